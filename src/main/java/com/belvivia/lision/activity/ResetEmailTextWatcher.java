/*
 * Watches text on the reset screen and switches activity.tv_sure between a gray, unclickable state
 * and a white, clickable one.
 */
package com.belvivia.lision.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvivia.lision.R;

/**
 * 设置监听确认的文字的改变
 */
class ResetEmailTextWatcher implements TextWatcher {
    /**
     * Same rule as ResetNicknameTextWatcher: an empty text disables the confirm text, any other text
     * enables it.
     */
    final ResetActivity activity;

    ResetEmailTextWatcher(ResetActivity resetActivity) {
        activity = resetActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a truly empty string counts: "" turns it gray, while " " (a single space) already
        // enables it.
        if (s.toString().equals("")){
            activity.tv_sure.setClickable(false);
            activity.tv_sure.setTextColor(
                    activity.getResources().getColor(R.color.font_gray));
        }else {
            activity.tv_sure.setClickable(true);
            activity.tv_sure.setTextColor(
                    activity.getResources().getColor(R.color.white));
        }
    }

    /**
     * Left empty, because the state depends only on the final text and afterTextChanged alone is
     * enough.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
