/*
 * Turns JSON text into Java values for JsonObject and JsonArray, reading from a Reader one
 * character at a time with a single character of push-back. nextValue chooses by the first
 * non-blank character: a quoted string, a nested object or array, or bare text taken as a boolean,
 * null, a number or an unquoted string. End of input is reported as character 0, and callers test
 * for it.
 */
package com.belvivia.lision.json;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

/**
 * Reads JSON text one character at a time for JsonObject and JsonArray.
 */
public class JsonTokener {
    /**
     * previous is the last character returned. usePrevious makes the next read return it again.
     * index counts characters consumed, for error messages.
     */
    private final Reader reader;
    private char previous;
    private boolean usePrevious;
    private long index;

    public JsonTokener(Reader reader) {
        this.reader = reader;
    }

    public JsonTokener(String s) {
        this(new StringReader(s));
    }

    public void back() {
        // Only one character can be pushed back; two back() calls with no read in between throw.
        if (usePrevious) {
            throw new JsonException("Stepping back two steps is not supported");
        }
        usePrevious = true;
        index -= 1;
    }

    private char next() {
        int c;
        if (usePrevious) {
            usePrevious = false;
            c = previous;
        } else {
            try {
                c = reader.read();
            } catch (IOException e) {
                throw new JsonException(e);
            }
            // End of input (-1) and a NUL character both become 0.
            if (c <= 0) {
                c = 0;
            }
        }
        index += 1;
        previous = (char) c;
        return previous;
    }

    public char nextClean() {
        for (; ; ) {
            char c = next();
            // Every character up to and including space is skipped, so tabs and newlines count as
            // blanks. 0 is returned so callers can stop at end of input.
            if (c == 0 || c > ' ') {
                return c;
            }
        }
    }

    /**
     * Called after the opening quote and reads up to the same quote character, so inside single
     * quotes a double quote needs no escape. A line break or end of input before the closing quote
     * is an error.
     */
    private String nextString(char quote) {
        StringBuilder sb = new StringBuilder();
        for (; ; ) {
            char c = next();
            switch (c) {
                case 0:
                case '\n':
                case '\r':
                    throw syntaxError("Unterminated string");
                case '\\':
                    c = next();
                    switch (c) {
                        case 'b':
                            sb.append('\b');
                            break;
                        case 't':
                            sb.append('\t');
                            break;
                        case 'n':
                            sb.append('\n');
                            break;
                        case 'f':
                            sb.append('\f');
                            break;
                        case 'r':
                            sb.append('\r');
                            break;
                        case 'u':
                            char[] hex = new char[4];
                            for (int i = 0; i < 4; i++) {
                                hex[i] = next();
                            }
                            try {
                                sb.append((char) Integer.parseInt(new String(hex), 16));
                            } catch (NumberFormatException e) {
                                throw syntaxError("Illegal escape.");
                            }
                            break;
                        case '"':
                        case '\'':
                        case '\\':
                        case '/':
                            sb.append(c);
                            break;
                        default:
                            throw syntaxError("Illegal escape.");
                    }
                    break;
                default:
                    if (c == quote) {
                        return sb.toString();
                    }
                    sb.append(c);
            }
        }
    }

    public Object nextValue() {
        char c = nextClean();
        switch (c) {
            case '"':
            case '\'':
                return nextString(c);
            case '{':
                // Steps back so the JsonObject or JsonArray constructor sees its own opening
                // bracket.
                back();
                return new JsonObject(this);
            case '[':
                back();
                return new JsonArray(this);
        }
        StringBuilder sb = new StringBuilder();
        // Bare text runs until a control character, including the end-of-input 0, or a delimiter.
        // Spaces inside are kept here and trimmed afterwards.
        while (c >= ' ' && ",:]}/\\\"[{;=#".indexOf(c) < 0) {
            sb.append(c);
            c = next();
        }
        // Puts the delimiter back so the caller reads the ',' or '}' that ended the value.
        back();
        String string = sb.toString().trim();
        if ("".equals(string)) {
            throw syntaxError("Missing value");
        }
        if (string.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        }
        if (string.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        if (string.equalsIgnoreCase("null")) {
            return JsonObject.NULL;
        }
        char initial = string.charAt(0);
        if ((initial >= '0' && initial <= '9') || initial == '-') {
            try {
                // Text with a point or an exponent becomes a Double. Other numbers become an
                // Integer when they fit, e.g. 12, and a Long otherwise, e.g. 3000000000.
                if (string.indexOf('.') >= 0 || string.indexOf('e') >= 0 || string.indexOf('E') >= 0) {
                    return Double.valueOf(string);
                }
                Long value = Long.valueOf(string);
                if (value.longValue() == value.intValue()) {
                    return Integer.valueOf(value.intValue());
                }
                return value;
            } catch (NumberFormatException ignore) {
            }
        }
        // Text that fails to parse as a number, such as -x or 12ab, is kept as a plain string.
        return string;
    }

    public JsonException syntaxError(String message) {
        // Returns the exception rather than throwing it, so callers write throw syntaxError(...).
        // The position is the count of characters read.
        return new JsonException(message + " at " + index);
    }
}
