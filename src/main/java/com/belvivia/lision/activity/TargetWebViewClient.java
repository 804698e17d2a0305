/*
 * Drives the loading dialog and the special links for the target screen's WebView. A page start
 * posts the show task at 500 ms and the dismiss task at 10 s. A finish or an error cancels both
 * and dismisses at once, so the dialog appears only for loads longer than half a second and is cut
 * off at ten. Finished web pages get the fullscreen hook script. rearrange: links toggle or leave
 * fullscreen, and other non-web schemes are handed to an external app.
 */
package com.belvivia.lision.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvivia.lision.R;

class TargetWebViewClient extends WebViewClient {
    final TargetActivity activity;

    TargetWebViewClient(TargetActivity activity) {
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Both pending tasks are removed before dismissing, so a show queued by onPageStarted
        // cannot pop up after the page is done.
        this.activity.webView.removeCallbacks(this.activity.showLoadingTask);
        this.activity.webView.removeCallbacks(this.activity.dismissLoadingTask);
        this.activity.dismissLoadingTask.run();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // The hook is injected only into http and https pages, and only after 500 ms.
            this.activity.webView.postDelayed(new FullscreenScriptRunnable(this), 500L);
        }

    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // about:blank loads are skipped, so they never schedule the loading dialog.
        if (!"about:blank".equals(url)) {
            this.activity.webView.postDelayed(this.activity.showLoadingTask, 500L);
            this.activity.webView.postDelayed(this.activity.dismissLoadingTask, 10000L);
        }

    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // On error, the same cancel-and-dismiss sequence as in onPageFinished runs first.
        this.activity.webView.removeCallbacks(this.activity.showLoadingTask);
        this.activity.webView.removeCallbacks(this.activity.dismissLoadingTask);
        this.activity.dismissLoadingTask.run();
        // The inline error page uses the failing URL as both its base and history URL, so it
        // stands in for the page that did not load.
        this.activity.webView.loadDataWithBaseURL(failingUrl, "<!DOCTYPE html>\n<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\" /></head><body style=\"width:100%; height:100%; margin:0; padding:0; background-color:#434343; overflow:hidden;\"><div style=\"padding-top:15%; font-size:larger; font-family:sans-serif; text-align:center; color:white;\">错误：网络故障</div></body></html>", "text/html", "UTF-8", failingUrl);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Web, script, data and blob URLs, plus about:blank, get the default handling. Every other
        // scheme is consumed here and returns true.
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("javascript:") && !url.startsWith("data:") && !url.startsWith("blob:") && !"about:blank".equals(url)) {
            if ("rearrange:toggleFullscreen".equalsIgnoreCase(url)) {
                this.activity.toggleFullScreen();
            } else if ("rearrange:exitFullscreen".equalsIgnoreCase(url)) {
                this.activity.setFullScreen(false);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // An external app is started only when some app can handle the intent. A failure
                // during launch is logged, and the link is dropped.
                if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
                    try {
                        this.activity.startActivity(intent);
                        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } catch (Exception e) {
                        Log.w(TargetActivity.class.getSimpleName(), "Unable to open: " + url);
                    }
                }
            }

            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
