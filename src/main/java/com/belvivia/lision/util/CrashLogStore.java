/*
 * Keeps at most one crash report, in a file named crash.log inside a "crash" cache directory.
 * Saving replaces the earlier report, reading returns it as text, and deleting removes it. Both
 * directories come from the image loader's StorageUtils and are cached in static fields on first
 * use, so later calls reuse that result whatever context they pass. I/O errors are caught and
 * dropped: a failed save leaves no file or a partial one, and a failed read returns whatever text
 * was read before the error.
 */
package com.belvivia.lision.util;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * 未处理异常日志。
 * 
 */
public class CrashLogStore {

	/**
	 * Resolved once per process, like the crash directory, as a "webView" subfolder of the app's
	 * cache.
	 */
	private static File webViewDir = null;
	public static File getWebViewDir(Context context) {
		if(webViewDir == null) {
			webViewDir = StorageUtils.getIndividualCacheDirectory(context, "webView");
		}
		return webViewDir;
	}
	
	public static void saveCrashLog(Context context, String data) {
		// Blank or whitespace-only reports are dropped, leaving any earlier log in place.
		if (StringUtil.isEmpty(data)) {
			return;
		}

		File dir = getCrashDir(context);
		if (!dir.exists()) {
			// mkdir creates only the last directory level. If it fails, opening the file below
			// throws and the catch ends the save.
			dir.mkdir();
		}
		File file = new File(dir, "crash.log");

		FileOutputStream outputStream = null;
		OutputStreamWriter writer = null;

		try {
			// Opened without append, so each save truncates the file and replaces the previous
			// report.
			outputStream = new FileOutputStream(file);
			writer = new OutputStreamWriter(outputStream, "UTF-8");

			writer.write(data);
			writer.flush();
		} catch (Exception e) {
		} finally {
			// Closing the writer also closes the stream beneath it, so the second close finds it
			// already closed.
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e2) {
				}
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Exception e2) {
				}
			}
		}
	}

	public static String readCrashLog(Context context) {
		File dir = getCrashDir(context);
		if (!dir.exists()) {
			// null means no report was saved or it was deleted, whereas an unreadable file gives
			// an empty or partial string.
			return null;
		}

		File file = new File(dir, "crash.log");
		if (!file.exists()) {
			return null;
		}

		FileInputStream inputStream = null;
		InputStreamReader reader = null;

		StringBuilder result = new StringBuilder();
		
		try {
			inputStream = new FileInputStream(file);
			reader = new InputStreamReader(inputStream, "UTF-8");
			
			char[] buffer = new char[1024];
            int length = reader.read(buffer);
            while (length >= 0) {
            	result.append(buffer, 0, length);
            	
            	length = reader.read(buffer);
            }
		} catch (Exception e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e2) {
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e2) {
				}
			}
		}

		return result.toString();
	}

	public static void deleteCrashLog(Context context) {
		File dir = getCrashDir(context);
		if (!dir.exists()) {
			return;
		}

		File file = new File(dir, "crash.log");
		if (!file.exists()) {
			return;
		}

		file.delete();
	}

	/**
	 * Cached after the first lookup without synchronization, so two first calls at the same time
	 * may each compute it.
	 */
	private static File crashDir = null;
	private static File getCrashDir(Context context) {
		if(crashDir == null) {
			crashDir = StorageUtils.getIndividualCacheDirectory(context, "crash");
		}
		return crashDir;
	}

}
