/*
 * Sets up process-wide state at application start, but only in the process whose /proc cmdline
 * name equals the expected main-process name. There it stores the singleton, installs the crash
 * handler, uploads any stored crash log and starts JPush. The crash log goes out as a GET report
 * request with type "Crash". crashCallback deletes the log only when a non-null response arrives,
 * so an upload that gets no response leaves the log for the next start to send again.
 */
package com.belvivia.lision.app;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.net.ApiClient;
import com.belvivia.lision.net.ApiUrls;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.CrashHandler;
import com.belvivia.lision.util.CrashLogStore;
import com.belvivia.lision.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class App extends Application {

    private static App instance = null;

    public static synchronized App getInstance() {
        return instance;
    }

    public static String getProcessName() {
        String processName = null;
        try {
            // cmdline holds the process name followed by NUL bytes; trim removes them because '\0'
            // counts as whitespace for trim.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader reader = new BufferedReader(new FileReader(file));
            processName = reader.readLine().trim();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            processName = null;
        }
        return processName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes of the app skip all setup, so getInstance returns null in them.
        if (!"com.belvivia.lision".equals(getProcessName())) {
            return;
        }
        instance = this;
        CrashHandler.getInstance().init(this);

        String crash = CrashLogStore.readCrashLog(this);
        if (!StringUtil.isEmpty(crash)) {
            ApiClient client = new ApiClient(this);
            JsonObject params = new JsonObject();
            params.put("type", "Crash");
            params.put("content", crash);
            client.get(ApiUrls.report, params, crashCallback);
        }

        //jpush
        JPushInterface.setDebugMode(false);//此处是为了调试,关闭后会丢失一些调试信息
        JPushInterface.init(this);
    }

    /**
     * Field initializer runs at construction, before onCreate, so the callback exists when the
     * report is sent.
     */
    private ResponseCallback crashCallback = new CrashCallback(this);

}
