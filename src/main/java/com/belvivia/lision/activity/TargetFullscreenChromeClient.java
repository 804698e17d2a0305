/*
 * Lets web video go fullscreen inside the target screen. When the WebView offers a custom view, it
 * goes into the video container, the normal layout is hidden, and the activity enters fullscreen;
 * hiding reverses each step. The current view and its callback are kept between the show and hide
 * calls.
 */
package com.belvivia.lision.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belvivia.lision.R;

class TargetFullscreenChromeClient extends WebChromeClient {
    final TargetActivity activity;
    private View nonVideoLayout;
    private ViewGroup videoLayout;
    private View customView = null;
    private WebChromeClient.CustomViewCallback customViewCallback = null;

    TargetFullscreenChromeClient(TargetActivity activity) {
        this.activity = activity;
        // Both containers are looked up once here, so the activity's layout must already be set
        // when this client is built.
        this.nonVideoLayout = this.activity.findViewById(R.id.rl_ac_target_nonVideoLayout);
        this.videoLayout = (ViewGroup) this.activity.findViewById(R.id.rl_ac_target_videoLayout);
    }

    public void onHideCustomView() {
        super.onHideCustomView();
        this.nonVideoLayout.setVisibility(View.VISIBLE);
        this.videoLayout.setVisibility(View.INVISIBLE);
        // Removing the saved view and clearing the field leaves the container empty for the next
        // show.
        this.videoLayout.removeView(this.customView);
        this.customView = null;
        if (this.customViewCallback != null) {
            // The callback is told the custom view is gone, then dropped so it is notified only
            // once.
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        this.activity.setFullScreen(false);
    }

    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // This overload ignores the requested orientation and delegates to the two-argument form.
        this.onShowCustomView(view, callback);
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        this.customViewCallback = callback;
        this.customView = view;
        // A black background fills any part of the container that the video does not cover.
        this.customView.setBackgroundColor(Color.BLACK);
        // The video view fills the container.
        this.videoLayout.addView(this.customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.videoLayout.setVisibility(View.VISIBLE);
        this.nonVideoLayout.setVisibility(View.INVISIBLE);
        this.activity.setFullScreen(true);
    }
}
