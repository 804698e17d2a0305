/*
 * Shows a short toast using the custom dialog_auto layout, centred on screen, and cancels it after
 * one second through ToastCanceller.
 */
package com.belvivia.lision.util;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvivia.lision.R;

public class ToastUtil {
    public static  void showToast(Context context, String info) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_auto, null);
        TextView textView = (TextView) view.findViewById(R.id.dialog_auto_content);
        textView.setText(info);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();

        // new Handler() binds to the calling thread's Looper, so showToast must run on a thread
        // that has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new ToastCanceller(toast), 1000);
    }

}
