/*
 * Sends one recorded chunk for recognition over HTTP on its own daemon thread and reports the
 * outcome. The chunk's string form becomes the code query parameter of a GET request, and the JSON
 * reply is read in full and checked for an error key and a string result. Under the recognizer's
 * lock, the first thread that reports calls stop() and then posts an ErrorRunnable or
 * ResultRunnable to the main-thread handler, so later threads find recording false. Streams and
 * the connection are closed quietly whatever happens.
 */
package com.belvivia.audio;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.json.JSONTokener;

final class RecognizeThread extends Thread {
    private Recognizer recognizer;
    private AudioBuffer buffer;

    public RecognizeThread(Recognizer recognizer, AudioBuffer buffer) {
        super();
        this.recognizer = recognizer;
        // Daemon, so a pending request does not keep the process alive.
        setDaemon(true);
        this.buffer = buffer;
    }

    @Override
    public final void run() {
        // A chunk whose thread starts after stop() is dropped without a request.
        if (recognizer.recording) {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            Reader reader = null;

            try {
                String url = "http://audio.example/audioserver/recognize?code=" + buffer;
                // Drops the reference to the direct buffer once its string form is built, so the
                // buffer can be collected during the network wait.
                buffer = null;

                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setUseCaches(false);
                connection.setAllowUserInteraction(false);
                // Each timeout is 4000 ms; exceeding either one throws, and the catch below
                // reports that as ServerError.
                connection.setConnectTimeout(4000);
                connection.setReadTimeout(4000);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Connection", "Close");
                connection.connect();
                boolean success = false;
                String result = null;
                // Any status other than 200 leaves success false, so the block below reports
                // ServerError.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();
                    reader = new InputStreamReader(inputStream, "UTF-8");
                    StringWriter writer = new StringWriter();
                    char[] chars = new char[1024];

                    // Copies the body in reads of up to 1024 chars until read returns -1.
                    for (int count = reader.read(chars); count >= 0; count = reader.read(chars)) {
                        writer.write(chars, 0, count);
                    }

                    JSONObject json = new JSONObject(new JSONTokener(writer.toString()));
                    writer.close();
                    // opt returns null only for an absent key, so any error value, even a JSON
                    // null, counts as failure.
                    if (json.opt("error") == null) {
                        Object value = json.opt("result");
                        // An explicit JSON null result is parsed as JSONObject.NULL, which is
                        // neither null nor a String, so it counts as failure; a missing result
                        // gives success with null text.
                        if (value == null || value instanceof String) {
                            result = (String) value;
                            success = true;
                        }
                    }
                }

                // Reports only while recording is still true. It reports on failure, on non-null
                // text, or once the request limit is exceeded, in which case the result may be
                // null. Stopping first, under the recognizer's lock, means threads that finish later
                // find recording false and stay silent.
                synchronized (recognizer) {
                    // Example: a reply of {} to the second chunk gives success with null text, and
                    // with requestCount 2 and maxRequests 4 nothing is reported and recording goes
                    // on.
                    if (recognizer.recording && (!success || result != null || recognizer.requestCount > recognizer.maxRequests)) {
                        if (!success) {
                            recognizer.stop();

                            if (recognizer.listener != null) {
                                recognizer.handler.post(new ErrorRunnable(recognizer, "ServerError"));
                            }
                        } else {
                            recognizer.stop();
                            if (recognizer.listener != null) {
                                recognizer.handler.post(new ResultRunnable(recognizer, result));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Timeouts, I/O errors and JSON parsing errors land here; only the first thread to
                // find recording true reports them as ServerError.
                synchronized (recognizer) {
                    if (recognizer.recording) {
                        recognizer.stop();

                        if (recognizer.listener != null) {
                            recognizer.handler.post(new ErrorRunnable(recognizer, "ServerError"));
                        }
                    }
                }
            } finally {
                // The reader is closed before the stream, and close failures are ignored so
                // disconnect still runs.
                try {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                        }
                    }

                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                }

                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
