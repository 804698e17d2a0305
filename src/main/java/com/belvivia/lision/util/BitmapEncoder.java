/*
 * Turns a bitmap into Base64 text of its JPEG bytes, built up in an in-memory buffer.
 */
package com.belvivia.lision.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapEncoder {

    // Compresses the bitmap as JPEG and returns it Base64-encoded, or null for a null bitmap
    public static String encodeToBase64(Bitmap bitmap) {
        String result = null;

        ByteArrayOutputStream baos = null;

        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();

                // Quality 100 keeps JPEG loss to its least, and the whole encoded image is held in
                // memory before Base64 makes it about a third larger.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT breaks the output into lines with newline characters, so the
                // string is not a single line.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            // A failure here leaves result null, so the caller gets null just as for a null
            // bitmap.
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

}
