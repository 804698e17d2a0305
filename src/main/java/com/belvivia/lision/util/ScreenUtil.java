/*
 * Reports the default display's width and height in pixels and converts dp to px. Above API 13 it
 * uses Display.getSize, and older versions use the deprecated getWidth and getHeight.
 */
package com.belvivia.lision.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtil {

	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // SDK_INT > 13 means 14 onward, although getSize already exists at 13 (HONEYCOMB_MR2).
        // getSize excludes system decorations such as the navigation bar.
        int width = Build.VERSION.SDK_INT > 13 ? getScreenWidth13(display) : display.getWidth();
        return width;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private static int getScreenWidth13(Display display) {
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }

	@SuppressWarnings("deprecation")
	public static int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int height = Build.VERSION.SDK_INT > 13 ? getScreenHeight13(display) : display.getHeight();
        return height;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private static int getScreenHeight13(Display display) {
        Point point = new Point();
        display.getSize(point);
        return point.y;
    }

    /**
     * dp to px for this screen's density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        // Example: 10 dp at density 1.5 gives 15 + 0.5 = 15.5, which truncates to 15. The added
        // 0.5 rounds positive values to the nearest pixel.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
