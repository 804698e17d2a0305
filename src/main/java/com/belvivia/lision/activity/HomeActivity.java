/*
 * Runs the app's home screen: a pull-to-refresh feed with a banner header, a left drawer with
 * account and cache actions, and a slide-up panel for speech recognition. initViews builds the
 * list, drawer and panel, then requests home data and user info through apiClient; the callback
 * objects receive the results. The recognition panel is opened and closed only through
 * toggleRecognize, which also starts or stops the Recognizer and guards against overlapping slides
 * with panelSliding. Two static timestamps throttle work across instances: a version check at most
 * once per 24 hours and a home reload after 30 minutes in the background. Intents with a "type"
 * extra route to a web page or the comments screen, each intent being handled only once.
 */
package com.belvivia.lision.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.image.loader.ImageLoaderHelper;
import com.image.loader.PlaceholderType;
import com.belvivia.audio.Recognizer;
import com.belvivia.lision.R;
import com.belvivia.lision.adapter.HomeAdapter;
import com.belvivia.lision.annotation.ActivityLayout;
import com.belvivia.lision.base.BaseActivity;
import com.belvivia.lision.dialog.AutoDismissDialog;
import com.belvivia.lision.dialog.ConfirmDialog;
import com.belvivia.lision.jpush.AliasManager;
import com.belvivia.lision.model.Banner;
import com.belvivia.lision.model.TrackInfo;
import com.belvivia.lision.model.User;
import com.belvivia.lision.net.ApiClient;
import com.belvivia.lision.net.ApiUrls;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.PrefsUtil;
import com.belvivia.lision.util.ScreenUtil;
import com.belvivia.lision.util.StringUtil;
import com.belvivia.lision.util.UrlUtils;
import com.belvivia.lision.view.CircleImageView;
import com.belvivia.lision.view.HomeCornerView;
import com.belvivia.lision.view.PullToRefreshListView;
import com.belvivia.lision.view.SwipeListener;
import com.belvivia.lision.view.SwipeState;
import com.belvivia.lision.view.SwipeView;
import com.belvivia.lision.view.VoiceLineView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.yyydjk.library.BannerLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@ActivityLayout(layout = R.layout.ac_home)
public class HomeActivity extends BaseActivity implements androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback, com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener,
        SwipeListener {
    /**
     * Fraction of the space below the header that the slide panel's height takes, before a fixed
     * 75dp is added.
     */
    private static final double SLIDING_RATIO_H = 0.75;
    /**
     * Request code checked in onRequestPermissionsResult to recognise the microphone permission
     * reply.
     */
    static final int REQUEST_CODE_RECORD_PERMISSION = 1;

    @BindView(R.id.fl_ac_home_recognize)
    FrameLayout fl_slide;
    @BindView(R.id.ll_home_stick)
    LinearLayout ll_stick;
    @BindView(R.id.lv_ac_home)
    PullToRefreshListView lv_home;
    @BindView(R.id.iv_ac_home_content_bottom)
    ImageView iv_bottom;
    @BindView(R.id.iv_ac_home_rearrange_or_down)
    ImageView iv_rearrange;
    @BindView(R.id.iv_ac_home_recognize_status)
    ImageView iv_recognizeStatus;
    @BindView(R.id.tv_ac_home_recognize_status)
    TextView tv_recognizeStatus;
    @BindView(R.id.ll_ac_home_recognize)
    PercentRelativeLayout ll_recognize;
    @BindView(R.id.tv_ac_home_recognize_hint)
    TextView tv_recognizeHint;
    @BindView(R.id.tv_ac_home_recognize_channel)
    TextView tv_recognizeChannel;
    @BindView(R.id.ac_home_sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.iv_ac_home_drawer_avatar)
    CircleImageView iv_drawerAvatar;
    @BindView(R.id.tv_ac_home_drawer_name)
    TextView tv_drawerName;
    @BindView(R.id.tv_ac_home_drawer_login)
    TextView tv_drawerLogin;
    @BindView(R.id.ll_ac_home_drawer_login)
    LinearLayout ll_login;
    @BindView(R.id.tv_ac_home_drawer_cache)
    TextView tv_drawerCache;
    @BindView(R.id.tv_ac_home_drawer_clear_cache)
    LinearLayout tv_drawerClearCache;
    @BindView(R.id.tv_ac_home_drawer_about_us)
    TextView tv_drawerAboutUs;
    @BindView(R.id.iv_head_menu)
    ImageView iv_menu;
    @BindView(R.id.dl_ac_home)
    DrawerLayout dl_home;
    @BindView(R.id.vlv_ac_home_content)
    VoiceLineView voiceLine;
    @BindView(R.id.v_ac_home_content_mask)
    View v_mask;
    @BindView(R.id.ll_ac_home_content_slide)
    LinearLayout ll_slide;
    @BindView(R.id.cv_ac_home_content)
    HomeCornerView cornerView;

    ApiClient apiClient = new ApiClient(this);// 数据请求处理类

    /**
     * Backing list handed to HomeAdapter; the adapter renders whatever this list holds.
     */
    List<TrackInfo> feedItems = new ArrayList<>();

    private BannerLayout banner;

    private View bannerHeader;

    View stickHeader;

    private ResponseCallback homeCallback = new HomeDataCallback(this);
    HomeAdapter homeAdapter;
    /**
     * Static, so it is shared by every instance; at its initial 0 the 24-hour test in
     * checkVersionIfDue always passes, so the first resume checks the version.
     */
    static long lastDailyCheckTime = 0;


    private final ResponseCallback userCallback = new UserInfoCallback(this);

    private final ResponseCallback avatarCallback = new UserCenterLaunchCallback(this);
    private ResponseCallback updateCallback = new VersionCheckCallback(this);

    Recognizer recognizer;
    String recognizedChannel;
    String helpUrl;
    // 面板正在切换时忽略新的切换
    boolean panelSliding;
    /**
     * Static background timestamp, set in onHidden and onActivityResult and read by onVisible to
     * decide whether to reload.
     */
    private static long lastBackgroundTime = 0;
    User currentUser;
    /**
     * Holds at most one open swipe row; the weak reference lets a recycled row be collected
     * without an explicit clear.
     */
    private WeakReference<SwipeView> openSwipeView = null;

    /**
     * A null user leaves the drawer untouched, so the login prompt stays visible; otherwise the
     * avatar is shown at 40dp and the name replaces the login text.
     */
    void showUserInfo(User user) {
        if (user != null) {
            ImageLoaderHelper.display(this, user.getIcon(), iv_drawerAvatar, ScreenUtil.dp2px(this, 40), PlaceholderType.AVATAR);
            tv_drawerLogin.setVisibility(View.GONE);
            tv_drawerName.setVisibility(View.VISIBLE);
            tv_drawerName.setText(user.getName());
        }
    }

    /**
     * With withSid set and a non-empty stored sid, the sid is appended as a "sid" parameter before
     * the page opens; an empty or missing sid opens the URL unchanged.
     */
    final void openUrl(String url, String title, boolean withSid) {
        if (withSid) {
            String sid = PrefsUtil.getSid(this);
            if (sid != null && sid.length() > 0) {
                url = UrlUtils.appendParam(url, "sid", sid);
            }
        }
        Intent intent = new Intent(this, TargetActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Sums file lengths depth-first; a plain file returns its own length and a directory returns
     * the total of its children.
     */
    private static long getDirSize(File dir) {
        long size = 0;
        if (dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                size += getDirSize(file);
            }
        } else {
            size += dir.length();
        }
        return size;
    }

    /**
     * Children are deleted before their parent because File.delete does not remove a non-empty
     * directory.
     */
    static void deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                deleteRecursively(file);
            }
        }
        dir.delete();
    }

    /**
     * Both headers are added before setAdapter, the order that older ListView versions require;
     * the banner header comes first, the stick header second.
     */
    private void initListView() {
        lv_home.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        lv_home.setOnRefreshListener(this);
        lv_home.getRefreshableView().setCacheColorHint(Color.TRANSPARENT);
        bannerHeader = LayoutInflater.from(this).inflate(R.layout.v_home_banner, null);
        banner = (BannerLayout) bannerHeader.findViewById(R.id.bl_ac_home_banner);
        lv_home.getRefreshableView().addHeaderView(bannerHeader);
        stickHeader = LayoutInflater.from(this).inflate(R.layout.v_home_stick, null);
        lv_home.getRefreshableView().addHeaderView(stickHeader);
        lv_home.setListener(new ChannelClickListener(this));
        homeAdapter = new HomeAdapter(this, feedItems);
        lv_home.setAdapter(homeAdapter);
        // The banner and the stick header start hidden so that an empty feed shows no blank header
        // space until data arrives.
        setBannerVisible(false);
        stickHeader.setVisibility(View.GONE);
        lv_home.setOnScrollListener(new ListScrollListener(this));
    }

    private void initDrawer() {
        dl_home.setScrimColor(getResources().getColor(R.color.half_transparent));
        dl_home.setDrawerListener(new HomeDrawerListener(this));
    }

    private void loadData() {
        apiClient.post(ApiUrls.home, homeCallback);
    }

    final void loadUserInfo() {
        apiClient.get(ApiUrls.user, userCallback);
    }

    /**
     * An empty or null list hides the banner; otherwise each banner's picture URL is collected in
     * order, so click positions line up with bannerList.
     */
    void showBanner(List<Banner> bannerList) {
        List<String> urls = new ArrayList<>();
        if (bannerList == null || bannerList.isEmpty())
            setBannerVisible(false);
        else {
            setBannerVisible(true);
            if (bannerList != null && !bannerList.isEmpty()) {
                for (Banner banner : bannerList) {
                    urls.add(banner.getPicture());
                }
            }
            banner.setViewUrls(urls);
            banner.setOnBannerItemClickListener(new ChannelItemClickListener(this, bannerList));
        }
    }

    /**
     * Acts only when the visibility actually changes, so repeated calls do not reset the padding;
     * a visible banner gets 4dp of bottom padding and a hidden one gets none.
     */
    private void setBannerVisible(boolean visible) {
        if (visible == false) {
            if (banner.getVisibility() != View.GONE) {
                banner.setVisibility(View.GONE);
                bannerHeader.setPadding(0, 0, 0, 0);
            }
        } else {
            if (banner.getVisibility() == View.GONE) {
                banner.setVisibility(View.VISIBLE);
                bannerHeader.setPadding(0, 0, 0, ScreenUtil.dp2px(this, 4));
            }
        }
    }

    private void initRecognizePanel() {
        // 向下滑buttom的图片
        if (ScreenUtil.getScreenWidth(this) < ScreenUtil.dp2px(this, 375)) {
            ((FrameLayout.LayoutParams) iv_bottom.getLayoutParams()).width = ScreenUtil
                    .getScreenWidth(this);
            iv_bottom.setScaleType(ScaleType.CENTER);
        }

        // Example: a 1920px-high screen with a 200px header gives (1920 - 200) * 0.75 = 1290px,
        // plus 75dp converted to pixels.
        int heightHead = getHeadHeight();

        // 设置slide控件的高度
        ll_slide.getLayoutParams().height = (int) ((ScreenUtil
                .getScreenHeight(this) - heightHead) * SLIDING_RATIO_H + ScreenUtil
                .dp2px(this, 75));

        // 设置slide控件宽度
        fl_slide.post(new SlideWidthUpdater(this));

        // 输入录音频道文字部分
        tv_recognizeChannel.setOnClickListener(new HelpClickListener(this));
        tv_recognizeChannel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_recognizeChannel.getPaint().setAntiAlias(true);

        tv_recognizeChannel.setVisibility(View.INVISIBLE);
        iv_rearrange.setOnClickListener(new RecordPermissionClickListener(this));

        // Touch dragging is disabled, so the panel moves only through setPanelState calls in
        // toggleRecognize.
        slidingLayout.setTouchEnabled(false);
        slidingLayout
                .addPanelSlideListener(new SlidingPanelListener(this));

        // Volume reporting is enabled so the voice line can read levels through its volume source
        // while recognition runs.
        recognizer = new Recognizer(new RecognizerCallback(this));
        recognizer.setVolumeEnabled(true);
        voiceLine.setVolumeSource(new RecognizeVolumeSource(this));
    }

    /**
     * Collapsed opens the panel, shows the mask and starts recognition; expanded does the reverse;
     * any other panel state, or a slide already in progress, makes the call a no-op.
     */
    final void toggleRecognize() {
        if (!panelSliding) {
            if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                panelSliding = true;
                v_mask.setVisibility(View.VISIBLE);
                recognize();
            } else if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                panelSliding = true;
                v_mask.setVisibility(View.GONE);
                stopRecognize();
            }
        }
    }

    /**
     * Used before pausing so recognition does not keep running while the screen is away.
     */
    private void collapseIfExpanded() {
        if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            toggleRecognize();
        }
    }

    /**
     * The window is 24 * 60 * 60 * 1000 = 86,400,000 ms measured from lastDailyCheckTime.
     */
    private void checkVersionIfDue() {
        if (System.currentTimeMillis() - lastDailyCheckTime > 24 * 60 * 60 * 1000L)// 24小时
            apiClient.get(ApiUrls.version, updateCallback);
    }

    /**
     * The external cache directory can be null, for example when external storage is unavailable,
     * so it is added only when present.
     */
    final long computeCacheSize() {
        File internalCacheDir = getCacheDir();
        File externalCacheDir = getExternalCacheDir();
        long size = getDirSize(internalCacheDir);
        return externalCacheDir != null ? size + getDirSize(externalCacheDir) : size;
    }

    /**
     * Clearing the intent first means a later call, such as on a new resume, finds no intent and
     * does nothing, so each intent is acted on once.
     */
    final void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            setIntent(null);
            String type = intent.getStringExtra("type");
            if (!StringUtil.isEmpty(type)) {
                if (type.equals("target")) {
                    Bundle extras = intent.getExtras();
                    if (extras != null && !StringUtil.isEmpty(extras.getString("web_url"))) {
                        String title = extras.getString("web_title");
                        String url = extras.getString("web_url");
                        // When request_sid is true the session is checked before opening, and
                        // IntentTargetLoginCallback receives the URL and title to open afterwards.
                        boolean requestSid = extras.getBoolean("request_sid", false);
                        if (!StringUtil.isEmpty(url)) {
                            if (!requestSid) {
                                openUrl(url, title, false);
                            } else {
                                apiClient.checkSession(new IntentTargetLoginCallback(this, url, title));
                            }
                        }
                    }
                } else if (type.equals("comment")) {
                    String comment = intent.getStringExtra("comment");
                    if (!StringUtil.isEmpty(comment)) {
                        Intent commentIntent = new Intent(this, CommentsActivity.class);
                        // Starts the comments screen with a new task and clears any activities
                        // above an existing copy of it.
                        commentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        commentIntent.putExtra("comment", comment);
                        startActivity(commentIntent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
            }
        }
    }

    /**
     * Sets the title, then builds the list, drawer and panel before the two network requests are
     * sent.
     */
    @Override
    public void initViews() {
        setTitle("聆视界");
        initListView();
        initDrawer();
        initRecognizePanel();
        loadData();
        loadUserInfo();
    }

    /**
     * A pull in either direction reloads the whole home feed and closes any open swipe row.
     */
    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        loadData();
        closeOpenSwipeView();
    }

    /**
     * Forgets the remembered row only when it is the one that just closed; a different row closing
     * leaves the reference unchanged.
     */
    @Override
    public void onSwipeClosed(SwipeView swipeView) {
        if (openSwipeView != null) {
            SwipeView swipe = openSwipeView.get();
            if (swipe != null && swipe.equals(swipeView)) {
                openSwipeView = null;
            }
        }
    }

    @Override
    public void onSwipeOpened(SwipeView swipeView) {
    }

    /**
     * On a Close state report, a different remembered row is closed and this one is remembered
     * instead; if it is the same row, nothing changes.
     */
    @Override
    public void onSwipeStateChanged(SwipeView swipeView, SwipeState state) {
        if (SwipeState.Close.equals(state)) {
            if (openSwipeView != null) {
                SwipeView swipe = openSwipeView.get();
                if (swipe != null) {
                    if (swipe.equals(swipeView)) {
                        return;
                    }
                    swipe.close();
                }
            }
            openSwipeView = new WeakReference<SwipeView>(swipeView);
        }
    }

    /**
     * Closes the drawer after a 300ms delay so that the transition to the new screen starts first.
     */
    @OnClick
    public void aboutUs() {
        startActivity(new Intent(this, AboutUsActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        closeOpenSwipeView();
        dl_home.postDelayed(new CloseDrawerDelayedRunnable(this), 300);
    }

    /**
     * Reloads only when more than 30 * 60 * 1000 = 1,800,000 ms have passed since the screen was
     * last hidden.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (System.currentTimeMillis() - lastBackgroundTime > 30 * 60 * 1000)// 30分钟
            loadData();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        lastBackgroundTime = System.currentTimeMillis();
    }

    /**
     * Bytes shown to the user in the confirmation dialog; clearCache reads it but does not compute
     * it.
     */
    long cacheSize;

    /**
     * If the drawer text reads exactly "0.00M" it shows a no-cache message instead of the dialog.
     * Example: 5,767,168 bytes is 5.5 MB and shows "5.50M"; anything at or below 0.01 MB shows
     * "0.00M".
     */
    @OnClick
    public void clearCache() {
        dl_home.closeDrawers();
        File internalCacheDir = getCacheDir();
        File externalCacheDir = getExternalCacheDir();
        ConfirmDialog dialog = new ConfirmDialog(this);
        if (tv_drawerCache.getText().toString().equals("0.00M")) {
            AutoDismissDialog.showMessage(this, "暂无缓存");
        } else {
            double size = cacheSize / 1024d / 1024d;
            String suffix;
            if (size <= 0.01) {
                suffix = "0.00M";
            } else {
                suffix = new DecimalFormat("#,##0.00M").format(size);
            }

            dialog.setMessage("清理缓存：" + suffix);
            dialog.addCancelButton();
            dialog.addButton("确定", new ClearCacheClickListener(this, dialog, internalCacheDir, externalCacheDir));
            dialog.show();
        }
    }

    /**
     * Without a loaded user this requests user info through avatarCallback; with one it opens the
     * user center and passes the user as "userBean".
     */
    @OnClick
    public void clickAvatar() {
        if (currentUser == null) {
            apiClient.post(ApiUrls.user, avatarCallback);
        } else {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("userBean", currentUser);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        closeOpenSwipeView();
        dl_home.postDelayed(new CloseDrawerRunnable(this), 300);
    }

    /**
     * Closes the remembered row if it still exists, then drops the reference either way.
     */
    public void closeOpenSwipeView() {
        if (openSwipeView != null) {
            SwipeView swipeView = openSwipeView.get();
            if (swipeView != null) {
                swipeView.close();
            }
            openSwipeView = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Only a request code and result code both equal to 51 trigger this path; resetting the
     * background time stops onVisible from reloading again within 30 minutes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 51 && resultCode == 51) {
            loadData();
            lastBackgroundTime = System.currentTimeMillis();
        }
    }

    /**
     * Back first closes the drawer, then collapses an expanded panel, and only then leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (dl_home.isDrawerOpen(Gravity.LEFT))
            dl_home.closeDrawers();
        else {
            if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                toggleRecognize();
            } else
                super.onBackPressed();
        }
    }

    @OnClick
    public void onClickMenu() {
        dl_home.openDrawer(Gravity.LEFT);
    }

    /**
     * Recognition is stopped before the base teardown so the Recognizer is not left running.
     */
    @Override
    protected void onDestroy() {
        stopRecognize();
        super.onDestroy();
    }

    /**
     * The new intent replaces the current one so that handleIntent reads it through getIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    /**
     * Collapsing goes through toggleRecognize, which also stops recognition unless a slide is
     * already in progress.
     */
    @Override
    protected void onPause() {
        collapseIfExpanded();
        super.onPause();
    }

    /**
     * Only a reply to the record request carrying exactly one permission and one result is
     * considered; a granted RECORD_AUDIO opens the panel.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_RECORD_PERMISSION && permissions.length == 1 && grantResults.length == 1) {
            String permission = permissions[0];
            if (Manifest.permission.RECORD_AUDIO.equals(permission)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toggleRecognize();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkVersionIfDue();
    }

    /**
     * Banner autoplay runs between onStart and onStop, so it pauses while the screen is not
     * visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AliasManager.getInstance().setAlias("");
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * Swaps the status icon for the live voice line, updates the labels, and then starts the
     * recognizer.
     */
    @OnClick
    public void recognize() {
        iv_recognizeStatus.setVisibility(View.INVISIBLE);
        voiceLine.setVisibility(View.VISIBLE);
        tv_recognizeStatus.setText("停止识别");
        tv_recognizeHint.setText("识别中……");
        tv_recognizeChannel.setVisibility(View.INVISIBLE);
        recognizer.start();
    }

    /**
     * Restores the idle icon and labels, stops the recognizer, and sets the volume to 0 so the
     * line does not show the last level.
     */
    @OnClick
    public void stopRecognize() {
        iv_recognizeStatus.setVisibility(View.VISIBLE);
        voiceLine.setVisibility(View.GONE);
        iv_recognizeStatus.setImageResource(R.drawable.icon_recognize_begin);
        tv_recognizeChannel.setVisibility(View.INVISIBLE);
        tv_recognizeStatus.setText("开始识别");
        tv_recognizeHint.setText("按键开始电视识别");
        recognizer.stop();
        voiceLine.setVolume(0);
    }
}
