package com.belvivia.lision.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;

import com.belvivia.lision.app.App;

import java.util.List;

public class AppState {

    /**
     * True when the state is 1 or 2, that is in front or in the background.
     */
    public static boolean isAppRunning() {
        int state = getAppState();
        return state != 3;
    }
    public static boolean isAppOnTop() {
        int state = getAppState();
        return state == 1;
    }


    /**
     * Returns the running state of the application.
     * state value:
       APPLICATION_STATE_IN_FRONT（1）：程序正在前台
       APPLICATION_STATE_IN_BACK（2）：程序在后台
       APPLICATION_STATE_CLOSE（3）：程序没打开或被完全被关闭

     */
    private static int getAppState() {
        Context context = App.getInstance().getApplicationContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks is deprecated, and newer versions may return only this app's own tasks.
        // An empty list means no task of the app is open.
        List<RunningTaskInfo> taskList = am.getRunningTasks(20);

        int state = 0;
        if (taskList.isEmpty() || !taskList.get(0).topActivity.getPackageName().equals("com.belvivia.lision")) {
            for (RunningTaskInfo task : taskList) {
                if (task.topActivity.getPackageName().equals("com.belvivia.lision")) {
                    state = 2;
                    break;
                }
            }
            if (state == 0) {
                state = 3;
            }
        } else {
            state = 1;
        }
        return state;
    }

}
