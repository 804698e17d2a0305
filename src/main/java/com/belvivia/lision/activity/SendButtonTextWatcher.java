/*
 * Enables the chat send button only while the chat input holds text, by switching both its
 * background and its clickable flag after each edit.
 */
package com.belvivia.lision.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvivia.lision.R;
import com.belvivia.lision.util.StringUtil;

class SendButtonTextWatcher implements TextWatcher
{
    final CommentsActivity activity;

    SendButtonTextWatcher(CommentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Background and clickable change together, so the button looks disabled exactly when taps
        // on it are ignored.
        if(!StringUtil.isEmpty(editable.toString()))
        {
            activity.b_chatSend.setBackgroundResource(R.drawable.select_b_chat_send);
            activity.b_chatSend.setClickable(true);
        } else
        {
            activity.b_chatSend.setBackgroundResource(R.drawable.shape_light_gray_round);
            activity.b_chatSend.setClickable(false);
        }
    }

    /**
     * Only the finished text matters, so the before and during hooks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
    }
}
