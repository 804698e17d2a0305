/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it builds a text
 * report of the time, the Build fields and the stack trace, and stores it through CrashLogStore.
 * It then passes the exception on to whatever handler was installed before. Nothing is recorded
 * until init runs, because init both installs the handler and saves the context that the store
 * needs. getInstance hands out one shared object.
 */
package com.belvivia.lision.util;

import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 捕获未处理异常。
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	private CrashHandler() {
	}

	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	public void init(Context context) {
		this.context = context;
		// The previous handler is saved before being replaced, so a crash still reaches it after
		// the report is written.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZ");
		String time = formatter.format(new Date());

		String build = getBuildInfo();

		String exception = stackTraceToString(ex);

		StringBuffer report = new StringBuffer();
		report.append("Time: ");
		report.append(time);
		report.append("\n\n");
		report.append("Build:\n");
		report.append(build);
		report.append("\nException:\n");
		report.append(exception);

		// CrashLogStore overwrites its file, so only the most recent crash report survives.
		CrashLogStore.saveCrashLog(context, report.toString());

		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// With no earlier handler the process is ended here directly. Otherwise ending it is
			// left to that handler.
			Process.killProcess(Process.myPid());
		}
	}

	private String stackTraceToString(Throwable throwable) {
		StringWriter result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		throwable.printStackTrace(printWriter);
		printWriter.close();
		return result.toString();
	}

	private String getBuildInfo() {
		StringBuffer info = new StringBuffer();

		try {
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				String name = field.getName();
				// field.get(null) reads static fields. A null value or an instance field throws,
				// and the catch below then ends the loop, keeping the lines already appended.
				String value = field.get(null).toString();

				info.append(name);
				info.append('=');
				info.append(value);

				info.append("\n");
			}
		} catch (Exception e) {
		}

		return info.toString();
	}

}
