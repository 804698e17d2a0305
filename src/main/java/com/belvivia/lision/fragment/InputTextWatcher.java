/*
 * Watches the chat input and restyles the fragment's b_send button after every edit. Only
 * afterTextChanged does any work, so the button follows the final text of each edit.
 */
package com.belvivia.lision.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvivia.lision.R;
import com.belvivia.lision.util.StringUtil;

/**
 * Keeps the fragment's send button in step with the chat input: enabled and highlighted only while
 * the text is non-empty.
 */
class InputTextWatcher implements TextWatcher
{
    final InteractFragment fragment;

    InputTextWatcher(InteractFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // StringUtil.isEmpty decides what counts as empty. Background and clickable state are
        // always set together, so the button's look matches whether it takes clicks.
        if(!StringUtil.isEmpty(editable.toString()))
        {
            fragment.b_send.setBackgroundResource(R.drawable.select_b_chat_send);
            fragment.b_send.setClickable(true);
        } else
        {
            fragment.b_send.setBackgroundResource(R.drawable.shape_light_gray_round);
            fragment.b_send.setClickable(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
    }
}
