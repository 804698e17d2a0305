/*
 * Single-method callback that receives the view that was clicked.
 */
package com.belvivia.lision.view;

import android.view.View;

/**
 * 视图点击回调接口
 */

public interface ClickCallback {

    void onClick(View v);
}
