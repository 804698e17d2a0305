/*
 * Delayed step posted by RecognizerCallback. It opens ResultActivity with the recognized text as
 * the audioAddress extra, uses request code 51, and slides the new screen in from the right.
 */
package com.belvivia.lision.activity;

import android.content.Intent;

import com.belvivia.lision.R;

class ShowResultRunnable implements Runnable {

    final RecognizerCallback outer;
    final String text;

    ShowResultRunnable(RecognizerCallback outer, String text) {

        this.outer = outer;
        this.text = text;
    }

    @Override
    public void run() {
        Intent intent = new Intent(outer.activity, ResultActivity.class);
        intent.putExtra("audioAddress", text);
        outer.activity.startActivityForResult(intent, 51);
        outer.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
