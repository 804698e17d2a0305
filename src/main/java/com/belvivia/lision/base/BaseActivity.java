/*
 * Base for activities that inflate the layout named by their ActivityLayout annotation, bind
 * header views, make the status bar transparent with a spacer sized to it, and then call
 * initViews. The static activeCount, shared with BaseFragmentActivity, counts started activities
 * so onVisible and onHidden fire when the app shows its first screen or hides its last.
 * currentActivity tracks the most recently resumed activity. startForResult pairs one pending
 * ResultCallback with a fixed request code.
 */
package com.belvivia.lision.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.belvivia.lision.util.ScreenUtil;

import java.lang.reflect.Field;

public abstract class BaseActivity extends Activity {

    /**
     * Binding is optional, so these header fields stay null when the layout lacks the views;
     * setTitle and setHeadVisible require the header to be present.
     */
    @BindView(R.id.iv_head_back)
    public ImageView iv_back;
    @BindView(R.id.ll_status_bar)
    LinearLayout ll_status_bar;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Only one pending callback is kept; a second startForResult before the first result arrives
     * replaces it.
     */
    private ResultCallback resultCallback;
    private View contentView;
    private boolean destroyed;

    //-------------------------------------------activityManager-----------------------------------------
    public static int activeCount;
    /**
     * Set on each resume and cleared on destroy only if it still points at the destroyed activity,
     * so a newer activity resumed in the meantime stays current.
     */
    static Activity currentActivity;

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

    @Optional
    protected void setHeadVisible(boolean show) {
        if (show) {
            ll_head.setVisibility(View.VISIBLE);
            ll_status_bar.setVisibility(View.VISIBLE);
        } else {
            ll_head.setVisibility(View.GONE);
            ll_status_bar.setVisibility(View.GONE);
        }
    }

    @Optional
    protected int getHeadHeight() {
        // Adds the 48dp header, converted to pixels, to the status-bar height; for example 144 +
        // 72 = 216 when those conversions give 144 and 72.
        return ScreenUtil.dp2px(this, 48) + getStatusBarHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation and binding share one try, so a bad layout id skips setContentView and
        // binding, and the exception is only printed.
        try {
            contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            setContentView(contentView);
            ButterKnife.bind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Status-bar setup runs after binding because it resizes ll_status_bar; initViews runs
        // last so subclasses see bound views and a styled window.
        initStatusBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (currentActivity == this) {
            currentActivity = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Optional
    protected void initStatusBar() {

        // KitKat only: the translucent flag lets content draw under the status bar, and the spacer
        // is sized to the bar so the header starts below it.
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

        // Lollipop and later use layout-fullscreen flags plus a transparent bar color drawn by the
        // window instead of the translucent flag; the spacer sizing is the same.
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
        // Post-increment means onVisible fires only on the 0-to-1 step. When moving between
        // activities, the next one starts before the previous one stops, so the count goes 1, 2, 1
        // and neither hook fires.
        if (activeCount++ == 0) {
            onVisible();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pre-decrement means onHidden fires only when this stop leaves no started activity.
        if (--activeCount == 0) {
            onHidden();
        }
    }

    protected void onVisible() {

    }

    protected void onHidden() {

    }

    /**
     * With no ActivityLayout annotation it returns -9999, which is not a layout resource, so
     * inflation in onCreate throws and the exception is caught.
     */
    protected int getLayoutId() {
        ActivityLayout layoutId = getClass().getAnnotation(ActivityLayout.class);
        if (layoutId == null) {
            return -9999;
        }
        return layoutId.layout();
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean wasDestroyed() {
        return destroyed;
    }

    public void startForResult(Intent intent, ResultCallback callback) {
        resultCallback = callback;
        // The fixed request code lets onActivityResult pick out only results of this call for
        // resultCallback.
        this.startActivityForResult(intent, 782345);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 782345) {
            // The callback is cleared after one use, so it fires at most once per request; a
            // matching result with no callback pending is ignored.
            if (resultCallback != null) {
                resultCallback.onResult(resultCode);
                resultCallback = null;
            }
        }
    }

    //获取状态栏高度
    private int getStatusBarHeight() {
        // Reads the platform's internal status_bar_height resource id by reflection and converts
        // it to pixels; on any failure it returns 0, leaving the spacer with no height.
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
