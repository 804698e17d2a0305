/*
 * FragmentActivity counterpart of BaseActivity with the same flow: inflate the annotated layout,
 * bind header views, make the status bar transparent with a sized spacer, then call initViews. It
 * reads and writes BaseActivity's static activeCount and currentActivity, so the visibility hooks
 * and getCurrentActivity cover both kinds of activity together. It adds setHeadColor to tint the
 * header and spacer as one, and uses its own request code for startForResult.
 */
package com.belvivia.lision.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.belvivia.lision.R;
import com.belvivia.lision.annotation.ActivityLayout;

import java.lang.reflect.Field;

public abstract class BaseFragmentActivity extends FragmentActivity {


    @BindView(R.id.ll_status_bar)
    LinearLayout ll_status_bar;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.iv_head_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private View contentView;
    private boolean destroyed;
    /**
     * Single pending callback; a new startForResult replaces one still waiting.
     */
    private ResultCallback resultCallback;

    public abstract void initViews();

    @OnClick({R.id.iv_head_back})
    @Optional
    public void onBack() {
        finish();
    }

    @Override
    @Optional
    public void setTitle(int id) {
        tv_title.setText(id);
    }

    @Optional
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * Colors the header and the status-bar spacer together so the area under the transparent bar
     * matches the header; both views must be bound.
     */
    @Optional
    public void setHeadColor(int color) {
        ll_head.setBackgroundColor(color);
        ll_status_bar.setBackgroundColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation and binding are not in a try here, so a layout id that cannot be inflated
        // makes onCreate throw.
        contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(contentView);
        ButterKnife.bind(this);

        // Window styling needs the bound ll_status_bar; initViews runs last so subclasses see
        // bound views.
        applyStatusBarStyle();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Clears the shared pointer only when it still refers to this activity, so a newer resumed
        // activity stays current.
        if (BaseActivity.currentActivity == this) {
            BaseActivity.currentActivity = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Writes BaseActivity's shared field, so getCurrentActivity also returns fragment
        // activities.
        BaseActivity.currentActivity = this;
    }

    private void applyStatusBarStyle() {
        // KitKat only: the translucent status flag plus a spacer of the bar's height keeps the
        // header below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (ll_status_bar != null) {
                ll_status_bar.setVisibility(View.VISIBLE);
                int statusBarHeight = getStatusBarHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_status_bar.getLayoutParams();
                layoutParams.height = statusBarHeight;
                ll_status_bar.setLayoutParams(layoutParams);
            }
        }

        // Lollipop and later: layout-fullscreen flags with a transparent bar color let content
        // draw under the bar; the spacer again takes the bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            if (ll_status_bar != null) {
                ll_status_bar.setVisibility(View.VISIBLE);
                int statusBarHeight = getStatusBarHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_status_bar.getLayoutParams();
                layoutParams.height = statusBarHeight;
                ll_status_bar.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Uses the counter shared with BaseActivity, so onVisible fires only on the 0-to-1 step,
        // not when this activity opens from another started one.
        if (BaseActivity.activeCount++ == 0) {
            onVisible();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onHidden fires only when this stop brings the app-wide count to 0.
        if (--BaseActivity.activeCount == 0) {
            onHidden();
        }
    }

    protected void onVisible() {

    }

    protected void onHidden() {

    }

    /**
     * Returns the annotated layout id, or -9999 when the class has no ActivityLayout annotation.
     */
    protected int getLayoutId() {
        ActivityLayout layoutId = getClass().getAnnotation(ActivityLayout.class);
        if (layoutId == null) {
            return -9999;
        }
        return layoutId.layout();
    }

    public boolean wasDestroyed() {
        return destroyed;
    }

    public void startForResult(Intent intent, ResultCallback callback) {
        resultCallback = callback;
        // Request code 7823 marks results meant for resultCallback; results for other request
        // codes only reach super.
        this.startActivityForResult(intent, 7823);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7823) {
            // Cleared after delivery, so each startForResult gets at most one onResult.
            if (resultCallback != null) {
                resultCallback.onResult(resultCode);
                resultCallback = null;
            }
        }
    }

    //获取状态栏高度
    private int getStatusBarHeight() {
        // Reads the internal status_bar_height resource id by reflection and returns its pixel
        // size, or 0 if any step fails.
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
