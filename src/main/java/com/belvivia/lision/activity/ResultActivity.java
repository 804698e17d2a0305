/*
 * Shows the result of recognizing an audio clip, with a header holding an image, a name and
 * counts, above a three-tab pager. initViews sizes the header image, registers a push receiver,
 * the event-bus listener and the scroll listener, reads the "audioAddress" extra, and posts it
 * through apiClient with recognitionCallback. refreshResultViews renders resultBean into the
 * header, and setupPager builds the pages from a TargetDetail. A tab tap resets every tab, selects
 * the tapped one and scrolls the header away. When the scroll view reports the bottom, the header
 * is removed and scrolledToTop turns on, which changes the star icon and whether page changes
 * animate. Likes are posted to the result's like URL, and LikeInfoResponse events refresh the
 * button and count.
 */
package com.belvivia.lision.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import androidx.viewpager.widget.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.image.loader.ColorListener;
import com.image.loader.ImageLoaderHelper;
import com.image.loader.PlaceholderType;
import com.belvivia.lision.R;
import com.belvivia.lision.adapter.FragmentListAdapter;
import com.belvivia.lision.annotation.ActivityLayout;
import com.belvivia.lision.base.BaseFragment;
import com.belvivia.lision.base.BaseFragmentActivity;
import com.belvivia.lision.fragment.ActiveListener;
import com.belvivia.lision.fragment.FoundFragment;
import com.belvivia.lision.fragment.InteractFragment;
import com.belvivia.lision.fragment.IntroductionFragment;
import com.belvivia.lision.jpush.AliasManager;
import com.belvivia.lision.model.Banner;
import com.belvivia.lision.model.LikeInfoResponse;
import com.belvivia.lision.model.TargetDetail;
import com.belvivia.lision.net.ApiClient;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.EventBus;
import com.belvivia.lision.util.EventListener;
import com.belvivia.lision.util.ScreenUtil;
import com.belvivia.lision.view.ScrolledListener;
import com.belvivia.lision.view.ResultView;

import java.util.ArrayList;
import java.util.List;

@ActivityLayout(layout = R.layout.ac_result)
public class ResultActivity extends BaseFragmentActivity implements EventListener<LikeInfoResponse>, ActiveListener, ScrolledListener {

    @BindView(R.id.sv_ac_result)
    ResultView scrollView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_ac_result_result)
    LinearLayout ll_head;
    @BindView(R.id.fl_ac_result_image)
    FrameLayout fl_image;
    @BindView(R.id.iv_ac_result_image)
    ImageView iv_image;
    @BindView(R.id.tv_ac_result_name)
    TextView tv_name;
    @BindView(R.id.tv_ac_result_like_number)
    TextView tv_likeNumber;
    @BindView(R.id.tv_ac_result_recognize_number)
    TextView tv_recognizeNumber;
    @BindView(R.id.vp_ac_result_container)
    ViewPager vp_container;
    @BindView(R.id.tv_ac_result_found)
    TextView tv_found;
    @BindView(R.id.tv_ac_result_interact)
    TextView tv_interact;
    @BindView(R.id.tv_ac_result_brief_introduction)
    TextView tv_introduction;
    @BindView(R.id.iv_ac_result_found_start)
    ImageView iv_star;
    @BindView(R.id.ll_ac_result_interact)
    LinearLayout ll_interact;
    @BindView(R.id.ll_ac_result_like)
    LinearLayout ll_like;
    @BindView(R.id.tv_ac_result_like)
    TextView tv_like;
    @BindView(R.id.ll_ac_result_brief_introduction)
    LinearLayout ll_introduction;
    @BindView(R.id.ll_ac_result_found)
    RelativeLayout ll_found;
    /**
     * The current recognition result; onLike and refreshResultViews check it for null before most
     * uses.
     */
    Banner resultBean;
    /**
     * Chooses the interact tab's icon in resetTabs, and is cleared when that tab is selected.
     */
    boolean hasUnreadMessage;
    String name;
    /**
     * Built in setupPager; null until then.
     */
    private FragmentListAdapter pagerAdapter;
    private final ApiClient apiClient = new ApiClient(this);
    private String audioAddress;
    private String subject;
    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    private ResultMessageReceiver pushReceiver;
    private ColorListener imageLoadListener = new ResultHeadColorListener(this);
    private FoundFragment foundFragment;
    /**
     * Set once the header has been removed by onScrolledToBottom and never cleared in this class.
     * It picks the filled or outline star and is passed as the smooth-scroll flag on page changes.
     */
    boolean scrolledToTop = false;
    private ResponseCallback recognitionCallback = new ResultInfoCallback(this);
    private ResponseCallback likeCallback = new ResultLikeCallback(this);
    /**
     * Null until setupPager runs; onScrolledToBottom calls startChat on it when page 1 is showing.
     */
    InteractFragment interactFragment;


    /**
     * Draws the tab icon above its label on a white background with black text; setTabSelected is
     * the red and white counterpart.
     */
    final void setTabNormal(ViewGroup tab, TextView textView, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set to
        // its minimum size first or the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setTextColor(getResources().getColor(R.color.black));
        tab.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Fades the view from fully opaque to fully transparent over 50 ms. setFillAfter keeps it
     * transparent when the animation ends, and whatever comes next is left to TitleFadeInListener.
     */
    private void blinkView(TextView view) {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(50);
        animation.setFillAfter(true);
        animation.setAnimationListener(new TitleFadeInListener(this, view));
        view.startAnimation(animation);
    }

    /**
     * A null token is skipped. HIDE_NOT_ALWAYS leaves a keyboard open if the user forced it open
     * explicitly.
     */
    void hideKeyboard(IBinder windowToken) {
        if (windowToken != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The tab order here (found, interact, introduction) must match the indices 0, 1 and 2 used by
     * setNavigation and the item-1 check in onScrolledToBottom.
     */
    void setupPager(TargetDetail detail) {
        // Only foundFragment receives the detail, under the argument key "resultBean"; the other
        // two pages get no arguments.
        List<BaseFragment> fragments = new ArrayList<>();
        foundFragment = new FoundFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultBean", detail);
        foundFragment.setArguments(bundle);
        interactFragment = new InteractFragment();
        IntroductionFragment introductionFragment = new IntroductionFragment();
        fragments.add(foundFragment);
        fragments.add(interactFragment);
        fragments.add(introductionFragment);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        vp_container.setAdapter(pagerAdapter);
        // Each call adds another page-change listener to the same pager.
        vp_container.addOnPageChangeListener(new ResultPageChangeListener(this));
    }

    /**
     * Returns true, meaning outside, for a null or non-EditText focus. The horizontal extent runs
     * from the field's left edge across a full screen width, not the field's width. On a 1080 px
     * screen a field at x=40 spans 40 to 1120, so any touch to its right within its rows counts as
     * inside. The comparisons are strict, so a touch exactly on an edge counts as outside.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            int bottom = y + view.getHeight();
            int right = x + ScreenUtil.getScreenWidth(this);
            return !(event.getX() > x && event.getX() < right && event.getY() > y && event.getY() < bottom);
        }
        return true;
    }

    private void setTabSelected(ViewGroup tab, TextView textView, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setTextColor(getResources().getColor(R.color.white));
        tab.setBackgroundColor(getResources().getColor(R.color.red));
    }

    /**
     * Swaps both the icon and the label between the followed and not-followed states, using the
     * same bounds step as the tab methods.
     */
    final void updateLikeButton(boolean isLike) {
        if (isLike) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_like_true);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_like.setCompoundDrawables(null, drawable, null, null);
            tv_like.setText("已关注");
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_like_false);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_like.setCompoundDrawables(null, drawable, null, null);
            tv_like.setText("关注");
        }
    }

    /**
     * Sizes the header frame to the screen width at a 4:3 ratio, and the inner image to the screen
     * width minus 36 dp at 16:9. On a 1080 px screen at density 3, the frame is 1080 by 810 and
     * the image is 972 by 546, since 972 * 9 / 16 = 546.75 truncates. The casts require fl_image
     * to sit in a LinearLayout and iv_image in a FrameLayout. The default colour fills the header
     * until imageLoadListener reports another.
     */
    private void adjustImageSize() {
        LinearLayout.LayoutParams layoutParams;
        layoutParams = (LinearLayout.LayoutParams) fl_image.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(this);
        layoutParams.height = layoutParams.width * 3 / 4;
        fl_image.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2;
        layoutParams2 = (FrameLayout.LayoutParams) iv_image.getLayoutParams();
        layoutParams2.width = ScreenUtil.getScreenWidth(this) - ScreenUtil.dp2px(this, 36);
        layoutParams2.height = layoutParams2.width * 9 / 16;
        iv_image.setLayoutParams(layoutParams2);
        setHeadColor(getResources().getColor(R.color.default_image_color));
        fl_image.setBackgroundColor(getResources().getColor(R.color.default_image_color));
    }

    /**
     * Returns all three tabs to their unselected look so that setNavigation can then select
     * exactly one. The star stays hidden unless the found page reports an active target.
     */
    private void resetTabs() {
        setTabNormal(ll_found, tv_found, R.drawable.icon_found_false);
        if (foundFragment == null || !foundFragment.hasActiveTarget()) {
            iv_star.setVisibility(View.GONE);
        } else {
            iv_star.setVisibility(View.VISIBLE);
            iv_star.setImageResource(R.drawable.icon_found_star_false);
        }
        if (hasUnreadMessage) {
            setTabNormal(ll_interact, tv_interact, R.drawable.icon_interact_message);
        } else {
            setTabNormal(ll_interact, tv_interact, R.drawable.icon_interact_false);
        }
        setTabNormal(ll_introduction, tv_introduction, R.drawable.icon_brief_introduction_false);
    }

    /**
     * Posts to the audio address itself, as read from the intent in initViews.
     */
    private void requestResult() {
        apiClient.post(audioAddress, recognitionCallback);
    }

    /**
     * Sets the push alias to the result's subject, then loads the picture with imageLoadListener,
     * which drives the header colour. The text falls back to null or "0" when resultBean is null.
     */
    final void refreshResultViews() {
        subject = resultBean.getSubject();
        AliasManager.getInstance().setAlias(subject);
        ImageLoaderHelper.display(this, resultBean == null ? null : resultBean.getPicture(), iv_image, PlaceholderType.BIG, imageLoadListener);
        name = resultBean == null ? null : resultBean.getName();
        tv_name.setText(name);
        updateLikeButton(resultBean != null && resultBean.isLiked());
        tv_likeNumber.setText("关注人数 " + (resultBean == null ? "0" : String.valueOf(resultBean.getLikes())));
        tv_recognizeNumber.setText("识别次数 " + (resultBean == null ? "0" : String.valueOf(resultBean.getRecognitions())));
    }

    /**
     * Listens for the push SDK's message-received broadcast limited to the app's package category,
     * at the highest priority.
     */
    private void registerPushReceiver() {
        pushReceiver = new ResultMessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        filter.addCategory("com.belvivia.lision");
        registerReceiver(pushReceiver, filter);
    }

    /**
     * Takes the liked state and count from the event rather than from resultBean, so resultBean
     * itself is not updated here.
     */
    @Override
    public void onEvent(LikeInfoResponse event) {
        updateLikeButton(event.isLiked());
        tv_likeNumber.setText("关注人数 " + event.getLikes());
    }

    /**
     * Only activation is handled: the filled star shows once the header is gone, and the outline
     * star before that. Deactivation leaves the star as it was.
     */
    @Override
    public void onActiveChanged(boolean isActive) {
        if (isActive) {
            if (scrolledToTop) {
                iv_star.setVisibility(View.VISIBLE);
                iv_star.setImageResource(R.drawable.icon_found_star_true);
            } else {
                iv_star.setVisibility(View.VISIBLE);
                iv_star.setImageResource(R.drawable.icon_found_star_false);
            }
        }
    }


    /**
     * Hides the keyboard when a finger lifts outside the focused text field. The event is always
     * passed on, so taps still reach their views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && isTouchOutsideEditText(getCurrentFocus(), ev)) {
            hideKeyboard(getWindow().getDecorView().getWindowToken());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Result code 51 goes back with an intent that names HomeActivity. The slide animation is
        // applied after super.finish so it replaces the default exit transition.
        setResult(51, new Intent(this, HomeActivity.class));
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void initViews() {
        // Sizing comes before the request so the header already shows its default colour while the
        // result loads.
        setTitle("识别结果");
        adjustImageSize();
        registerPushReceiver();
        EventBus.getInstance().register(LikeInfoResponse.class, this);
        scrollView.setScrolledListener(this);
        // A missing extra gives null, which is then posted as the address.
        audioAddress = getIntent().getStringExtra("audioAddress");
        requestResult();
    }

    /**
     * Called when the scroll view reaches its bottom. The header is taken out of the scroll view,
     * so it does not come back. Chat starts at once only if the interact page, index 1, is
     * current.
     */
    @Override
    public void onScrolledToBottom() {
        scrolledToTop = true;
        scrollView.removeView(ll_head);
        if (vp_container.getCurrentItem() == 1) {
            interactFragment.startChat();
        }
    }


    /**
     * Returns null until a result has been stored.
     */
    public Banner getAudio() {
        return resultBean;
    }

    public String getAudioAddress() {
        return audioAddress;
    }

    /**
     * Undoes the event-bus and receiver registrations that initViews made.
     */
    @Override
    protected void onDestroy() {
        EventBus.getInstance().unregister(this);
        unregisterReceiver(pushReceiver);
        super.onDestroy();
    }

    /**
     * Does nothing when there is no result or its like URL is null or empty; otherwise the
     * response goes to likeCallback.
     */
    @OnClick
    public void onLike(View view) {
        String likeUrl = resultBean == null ? null : resultBean.getLike();
        if (likeUrl != null && likeUrl.length() > 0) {
            apiClient.post(likeUrl, likeCallback);
        }
    }

    /**
     * Scrolls the header away over 400 ms; the title blinks while it is not yet gone. Page changes
     * animate only after the header is gone.
     */
    @OnClick
    public void setNavigation(View view) {
        resetTabs();
        if (!scrollView.scrollToBottom(400)) {
            blinkView(tv_title);
        }
        switch (view.getId()) {
            case R.id.ll_ac_result_found:
                setTabSelected(ll_found, tv_found, R.drawable.icon_found_true);
                // Applies the same active-target rule as resetTabs, but with the filled star for
                // the selected tab.
                if (foundFragment == null || !foundFragment.hasActiveTarget()) {
                    iv_star.setVisibility(View.GONE);
                } else {
                    iv_star.setVisibility(View.VISIBLE);
                    iv_star.setImageResource(R.drawable.icon_found_star_true);
                }
                vp_container.setCurrentItem(0, scrolledToTop);
                break;
            case R.id.ll_ac_result_interact:
                // Selecting the interact tab counts its messages as read, so the next resetTabs
                // shows the plain icon.
                hasUnreadMessage = false;
                setTabSelected(ll_interact, tv_interact, R.drawable.icon_interact_true);
                vp_container.setCurrentItem(1, scrolledToTop);
                break;
            case R.id.ll_ac_result_brief_introduction:
                setTabSelected(ll_introduction, tv_introduction, R.drawable.icon_brief_introduction_true);
                vp_container.setCurrentItem(2, scrolledToTop);
                break;
        }
    }

}
