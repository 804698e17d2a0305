/*
 * Downloads a URL to a file on a worker thread and reports start, progress, completion and failure
 * to a listener through this Handler's messages. startDownload builds the URL and enqueues the
 * downloader on the shared task queue. run sends message 0, performs the download, and then tells
 * the queue it is done so the next task can start. In handleMessage, messages 0 to 3 map to
 * onStart, onProgress, onComplete and onFailed, on the looper of the thread that created the
 * handler. A non-200 status or any exception sends failure. Completion is sent 300 ms after the
 * last byte is written.
 */
package com.belvivia.lision.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader extends Handler implements Runnable {

    private static final String TAG = FileDownloader.class.getSimpleName();

    private Context context;

    private String url;
    private String filePath;
    private DownloadListener listener;

    public FileDownloader(Context context, String url, String filePath, DownloadListener listener) {
        this.context = context;
        this.url = url;
        this.filePath = filePath;
        this.listener = listener;
    }

    /**
     * Time of the last progress message. It is reset when reading begins and limits progress
     * messages to roughly ten a second.
     */
    private long lastProgressTime;

    private void runDownload() {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // 5 s to connect and 10 s between reads; a timeout throws and is reported as a
            // failure.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.connect();
            // Any status other than 200 fails before the output file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                sendEmptyMessage(3);
                return;
            }
            // 文件长度
            int fileLength = connection.getContentLength();
            // 使用输入流读取内容
            input = new BufferedInputStream(connection.getInputStream());
            // 使用目标文件构造输出流
            File file = new File(filePath);
            if (!file.getParentFile().exists()) {
                // Creates every missing level of folder.
                file.getParentFile().mkdirs();
            }
            // FileOutputStream truncates an existing file, so a new download overwrites the old
            // contents.
            output = new FileOutputStream(file);
            byte[] data = new byte[2048];
            int total = 0;
            int count;
            lastProgressTime = System.currentTimeMillis();
            while ((count = input.read(data)) != -1) {
                total += count;
                output.write(data, 0, count);
                // 控制进度消息的发送间隔
                long now = System.currentTimeMillis();
                // Progress is sent at most about every 100 ms so the listener thread is not
                // flooded, and only when the server declared a length.
                if (fileLength > 0 && now - lastProgressTime > 100) {
                    Message msg = new Message();
                    msg.what = 1;
                    // Percent of the declared length, e.g. 1024 of 4096 bytes gives 25.
                    msg.arg1 = (int) (total * 100f / fileLength);
                    sendMessage(msg);
                    lastProgressTime = now;
                }
            }
            // No final progress message is forced, so the last percent reported before onComplete
            // can be below 100.
            sendEmptyMessageDelayed(2, 300);
        } catch (Exception e) {
            // Any exception, such as an IO error, a timeout or a malformed URL, is reported as a
            // failure, and a partly written file is left in place.
            sendEmptyMessage(3);
        } finally {
            // Runs on success and on failure; errors while closing are ignored.
            if (connection != null) {
                connection.disconnect();
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void startDownload(Context context, String url, String filePath,
                                     DownloadListener listener) {
        // The URL goes through ApiUrls.buildUrl like API requests, but no sid parameter is added.
        url = ApiUrls.buildUrl(url);
        TaskQueue.getInstance().enqueue(new FileDownloader(context, url, filePath, listener));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                listener.onStart();
                break;
            case 1:
                listener.onProgress(msg.arg1);
                break;
            case 2:
                listener.onComplete();
                break;
            case 3:
                listener.onFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void run() {
        // Signalled from the worker thread but handled on the handler's looper.
        sendEmptyMessage(0);
        runDownload();
        // Reached after failures too, since runDownload catches exceptions itself, so the queue
        // slot is freed.
        TaskQueue.getInstance().onTaskComplete(this);
    }
}
