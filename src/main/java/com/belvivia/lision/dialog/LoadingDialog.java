/*
 * Shows a non-cancelable spinner whose image turns a full circle every 1.2 seconds, without end.
 * One shared instance is kept across calls. showLoading does nothing for a destroyed base
 * activity, reuses the spinner for the same context, and replaces it when the context differs.
 * hideLoading dismisses the spinner and clears the shared reference. Rotation starts in show and
 * is cleared in dismiss.
 */
package com.belvivia.lision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.belvivia.lision.R;
import com.belvivia.lision.base.BaseActivity;
import com.belvivia.lision.base.BaseFragmentActivity;

/**
 * 加载旋转框
 */
public class LoadingDialog extends Dialog {

    /**
     * Shared spinner so repeated showLoading calls from one activity reuse one dialog until
     * hideLoading clears it.
     */
    private static LoadingDialog current;
    /**
     * Linear easing keeps the spin at a constant speed.
     */
    static final Interpolator interpolator = new LinearInterpolator();
    private Animation rotateAnimation;
    private ImageView imageView;

    public LoadingDialog(Context context) {
        super(context, R.style.UndimmedTheme);
    }

    private void initAnimation() {
        // The pivot is at half the view's width and height, so the image spins in place around its
        // center.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    /**
     * 显示加载框
     */
    public static void showLoading(Context context) {
        if (context instanceof BaseActivity && ((BaseActivity) context).wasDestroyed()) {
            return;
        }
        if (context instanceof BaseFragmentActivity && ((BaseFragmentActivity) context).wasDestroyed()) {
            return;
        }
        // A spinner left from another activity, one that may be gone, is closed and not reused.
        if (current != null && ((ContextWrapper) current.getContext()).getBaseContext() != context) {
            hideLoading(context);
        }
        // Reached with nothing showing or with the old spinner just cleared, so the new dialog is
        // bound to this context.
        if (current == null) {
            current = new LoadingDialog(context);
        }
        current.show();
    }

    /**
     * 隐藏加载框
     */
    public static void hideLoading(Context context) {
        // The context argument is not read; whatever shared spinner exists is closed.
        if (current != null) {
            try {
                // An IllegalArgumentException from dismiss is swallowed, so the shared reference
                // is still cleared below.
                current.dismiss();
            } catch (IllegalArgumentException e) {
            }
            current = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // imageView is set in onCreate, so this needs the dialog to have been shown at least once.
        imageView.clearAnimation();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        imageView = (ImageView) findViewById(R.id.iv_dialog_loading);
        // The back key and outside taps cannot close it; only hideLoading or a direct dismiss can.
        setCancelable(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        initAnimation();
    }

    @Override
    public void show() {
        super.show();
        // Rotation restarts on every show, because dismiss cleared it.
        imageView.startAnimation(rotateAnimation);
    }
}
