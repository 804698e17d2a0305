/*
 * Builds a modal confirmation with a message and a row of buttons that are collected before the
 * dialog is first created. setMessage, addButton and addCancelButton only record data. onCreate
 * turns each recorded button into an equal-width text view, so a button added after creation does
 * not appear. onStart plays the enter animation on the container, and close plays the exit
 * animation, whose listener hides the container and then dismisses the dialog.
 */
package com.belvivia.lision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvivia.lision.R;
import com.belvivia.lision.util.AnimationLoader;
import com.belvivia.lision.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认对话框
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * Animated content view; it is package-visible so ConfirmAnimationListener can hide it when
     * the exit animation ends.
     */
    View container;

    private AnimationSet enterAnimation;
    private AnimationSet exitAnimation;
    private String message;
    private List<ConfirmButton> buttons = new ArrayList<>();

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog addButton(String text, View.OnClickListener listener) {
        ConfirmButton button = new ConfirmButton(this);
        button.text = text;
        button.listener = listener;
        this.buttons.add(button);
        return this;
    }

    /**
     * Needs onCreate to have run, since container and exitAnimation are set there; the dialog is
     * dismissed only after the exit animation ends.
     */
    public void close() {
        container.startAnimation(exitAnimation);
    }

    /**
     * The listener is this dialog, so tapping the button calls close; onCreate also picks this
     * button's style by its exact label 取消.
     */
    public ConfirmDialog addCancelButton() {
        ConfirmButton button = new ConfirmButton(this);
        button.text = "取消";
        button.listener = this;
        buttons.add(button);
        return this;
    }

    @Override
    public void onClick(View v) {
        close();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        container = findViewById(R.id.dialog_confirm_container);
        TextView messageView = (TextView) findViewById(R.id.dialog_normal_content_textView);
        messageView.setText(message);

        enterAnimation = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        exitAnimation = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        // The exit animation, started by close(), hides the container and then dismisses the dialog.
        exitAnimation.setAnimationListener(new ConfirmAnimationListener(this));
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.dialog_normal_linearLayout);
        int padding = ScreenUtil.dp2px(getContext(), 12.0F);
        // Each button gets width 0 and weight 1, so the row is split evenly; with three buttons,
        // each takes a third.
        for (int i = 0; i < buttons.size(); i++) {
            TextView button = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            button.setLayoutParams(params);
            ConfirmButton confirmButton = buttons.get(i);
            button.setText(confirmButton.text);
            button.setOnClickListener(confirmButton.listener);
            button.setPadding(padding, padding, padding, padding);
            // The label, not the listener, decides the style: any button whose text equals 取消 gets
            // black text with no background, and every other button gets white text on the rounded
            // shape.
            if (confirmButton.text.equals("取消")) {
                button.setTextColor(getContext().getResources().getColor(R.color.black));
            } else {
                button.setTextColor(getContext().getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.shape_right_bottom_round);
            }
            button.setGravity(Gravity.CENTER);
            button.setTextSize(14);
            linearLayout.addView(button);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }

    /**
     * Replays the enter animation each time the dialog starts.
     */
    @Override
    protected void onStart() {
        container.startAnimation(enterAnimation);
    }
}
