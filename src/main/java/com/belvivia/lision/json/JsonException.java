/*
 * Unchecked exception for JSON parsing and writing errors; the cause-only constructor reuses the
 * cause's message.
 */
package com.belvivia.lision.json;

/**
 * JSON exception
 */
public class JsonException extends RuntimeException {
    public JsonException(String message) {
        super(message);
    }

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
