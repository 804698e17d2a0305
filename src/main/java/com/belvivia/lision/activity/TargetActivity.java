/*
 * Shows a web page whose address is built from the "web_url" extra, titled with "web_title".
 * initViews configures the WebView, attaches the chrome and page clients, and loads the page.
 * setFullScreen switches between a landscape full-screen mode and the normal portrait layout, and
 * isFullScreen makes repeated requests harmless. Back steps through the page history before
 * leaving the activity. The pause, resume and destroy overrides keep the WebView's timers and
 * pending loading-dialog runnables in step with the activity.
 */
package com.belvivia.lision.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvivia.lision.R;
import com.belvivia.lision.annotation.ActivityLayout;
import com.belvivia.lision.base.BaseActivity;
import com.belvivia.lision.dialog.LoadingDialog;
import com.belvivia.lision.net.ApiUrls;
import com.belvivia.lision.util.CrashLogStore;

@ActivityLayout(layout = R.layout.ac_target)
public class TargetActivity extends BaseActivity {

    @BindView(R.id.iv_head_right)
    ImageView iv_headRight;
    @BindView(R.id.vewv_ac_target_webview)
    WebView webView;
    @BindView(R.id.pb_ac_target_progressBar)
    ProgressBar progressBar;
    /**
     * Guards setFullScreen so that each switch runs only when the state actually changes.
     */
    private boolean isFullScreen = false;
    /**
     * Both runnables are removed from the web view's queue in onDestroy, and the dismiss task is
     * then run once directly.
     */
    Runnable showLoadingTask = new TargetShowDialogRunnable(this);
    Runnable dismissLoadingTask = new TargetDismissDialogRunnable(this);

    LoadingDialog loadingDialog;

    /**
     * Entering hides the header, forces landscape, sets the full-screen and keep-screen-on flags,
     * and dims the system bars. Leaving restores the header and portrait, clears both flags, shows
     * the system bars and reapplies the status bar through initStatusBar. A call that matches the
     * current state does nothing.
     */
    final void setFullScreen(boolean fullScreen) {
        if (fullScreen && !isFullScreen) {
            setHeadVisible(false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
            isFullScreen = true;
        } else if (!fullScreen && isFullScreen) {
            setHeadVisible(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            initStatusBar();
            isFullScreen = false;
        }
    }

    /**
     * The web database and the app cache share one directory from CrashLogStore.
     */
    private void initWebSettings() {
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(CrashLogStore.getWebViewDir(this).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 启用或禁止WebView拥有访问文件数据
        webSettings.setAllowFileAccess(true);
        // 能够缓存h5页面的数据 setAppCacheEnabled
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(CrashLogStore.getWebViewDir(this).getPath());
        // The cap is 1024 * 1024 * 10 = 10,485,760 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
    }

    final void toggleFullScreen() {
        setFullScreen(!isFullScreen);
    }

    @Override
    public void initViews() {
        // The extra is passed through ApiUrls.buildUrl, so it may be a partial address.
        String webUrl = ApiUrls.buildUrl(getIntent().getStringExtra("web_url"));
        setTitle(getIntent().getStringExtra("web_title"));
        iv_headRight.setVisibility(View.VISIBLE);
        iv_headRight.setImageResource(R.drawable.icon_exit_webview);
        initWebSettings();
        webView.setWebChromeClient(new TargetFullscreenChromeClient(this));
        webView.setWebViewClient(new TargetWebViewClient(this));
        webView.loadUrl(webUrl);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @OnClick
    public void onBack(View view) {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        // Walks back through the WebView's history first, and leaves the activity only when there
        // is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Loading stops and pending runnables are dropped before the view is torn down, so none of
        // them runs against a destroyed view.
        webView.stopLoading();
        webView.removeCallbacks(showLoadingTask);
        webView.removeCallbacks(dismissLoadingTask);
        dismissLoadingTask.run();
        super.onDestroy();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }

    @OnClick
    public void onDismiss(View view) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // pauseTimers is process-wide, pausing timers for every WebView in the app; onResume
            // restores them.
            webView.pauseTimers();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }


}
