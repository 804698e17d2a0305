/*
 * Runs a script inside the target activity's WebView and picks the call by platform level. The
 * WebViewClient that posts this runnable is what gives it access to the activity.
 */
package com.belvivia.lision.activity;

import android.os.Build;

/**
 * Injects a script that hooks the fullscreen button of embedded players
 * and reports fullscreen changes through rearrange: URLs.
 */
class FullscreenScriptRunnable implements Runnable {
    final TargetWebViewClient client;

    FullscreenScriptRunnable(TargetWebViewClient client) {
        this.client = client;
    }

    public void run() {
        // TargetWebViewClient posts this runnable with a 500 ms delay, so it can fire after
        // teardown; a destroyed activity is left alone.
        if (!this.client.activity.wasDestroyed()) {
            // evaluateJavascript exists from KitKat on, and older releases load the same script as
            // a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The script walks the document and recurses into each iframe whose document it
                // can reach. On one video host it adds a capturing click handler. For the player's
                // fullscreen button, that handler navigates to rearrange:toggleFullscreen. It also
                // gives each video an ended listener that navigates to rearrange:exitFullscreen,
                // and a marker property keeps that listener from being added twice.
                this.client.activity.webView.evaluateJavascript("(function() { var r = function(d) { var h; switch (d.location.hostname) { case \'v.qq.com\': h = function(e) { if (e.target.nodeName.toLowerCase() == \'button\' && e.target.parentNode.className.indexOf(\'tvp_fullscreen_button\') >= 0) { var v = d.getElementsByTagName(\'video\'); for (var k = 0; k < v.length; k ++) { if (!v[k]._r_e_f_) { v[k].addEventListener(\'ended\', function() { d.location.href = \'rearrange:exitFullscreen\'; }); v[k]._r_e_f_ = true; } } d.location.href = \'rearrange:toggleFullscreen\'; } return false; }; break; default:    h = null; } if (h) { d.addEventListener(\'click\', h, true); } var f = d.getElementsByTagName(\'iframe\'); for (var i = 0; i < f.length; i ++) { var fd = f[i].contentDocument || f[i].contentWindow.document; if (fd) { r(fd); } } }; r(document); })();", null);
            } else {
                this.client.activity.webView.loadUrl("javascript:" + "(function() { var r = function(d) { var h; switch (d.location.hostname) { case \'v.qq.com\': h = function(e) { if (e.target.nodeName.toLowerCase() == \'button\' && e.target.parentNode.className.indexOf(\'tvp_fullscreen_button\') >= 0) { var v = d.getElementsByTagName(\'video\'); for (var k = 0; k < v.length; k ++) { if (!v[k]._r_e_f_) { v[k].addEventListener(\'ended\', function() { d.location.href = \'rearrange:exitFullscreen\'; }); v[k]._r_e_f_ = true; } } d.location.href = \'rearrange:toggleFullscreen\'; } return false; }; break; default:    h = null; } if (h) { d.addEventListener(\'click\', h, true); } var f = d.getElementsByTagName(\'iframe\'); for (var i = 0; i < f.length; i ++) { var fd = f[i].contentDocument || f[i].contentWindow.document; if (fd) { r(fd); } } }; r(document); })();");
            }

        }
    }
}
