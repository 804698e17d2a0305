/*
 * Shows a one-button message dialog whose layout, views and animations are all prepared in the
 * constructor, so setMessage works before show. Starting the dialog plays the enter animation on
 * the container. The button calls close, which plays the exit animation; its listener hides the
 * container and then posts the dismiss.
 */
package com.belvivia.lision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.belvivia.lision.R;
import com.belvivia.lision.util.AnimationLoader;

/**
 * 消息对话框
 */
public class MessageDialog extends Dialog implements View.OnClickListener{

    /**
     * Package-visible so MessageAnimationListener can hide it when the exit animation ends.
     */
    View container;

    private TextView messageView;
    private TextView buttonView;

    private AnimationSet enterAnimation;
    private AnimationSet exitAnimation;

    public MessageDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_message);

        container = findViewById(R.id.dialog_message_container);
        messageView = (TextView) findViewById(R.id.tv_dialog_message_message);
        buttonView = (TextView) findViewById(R.id.tv_dialog_message_button);
        buttonView.setOnClickListener(this);

        enterAnimation = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        exitAnimation = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        // Like the confirm dialog, close() starts the exit animation, which then dismisses.
        exitAnimation.setAnimationListener(new MessageAnimationListener(this));


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }

    public void close(){
        container.startAnimation(exitAnimation);
    }

    /**
     * Writes straight to the view, so it can be called before or after show.
     */
    public void setMessage(String message){
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_message_button:
                // Plays the exit animation, which then dismisses the dialog.
                close();
                break;
            default:
                break;
        }
    }

    /**
     * Replays the enter animation each time the dialog starts.
     */
    @Override
    protected void onStart() {
        container.startAnimation(enterAnimation);
    }
}
