/*
 * Parses JSON object text into an insertion-ordered map and writes it back out. The JsonTokener
 * constructor loops over key, colon, value and separator, and leaves nested objects and arrays to
 * JsonTokener.nextValue. put wraps collections, arrays and maps into JsonArray or JsonObject.
 * writeValue and the private write recurse through nested values to produce text. NULL stands for
 * JSON null inside the map, while put with null deletes the key, so a key is either absent or
 * holds a non-null value.
 */
package com.belvivia.lision.json;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON object: the body of a request and the answer of the server. Its getters are lenient: a
 * missing or mistyped value gives null, 0 or false.
 */
public class JsonObject {

    /**
     * The JSON null value, kept apart from a missing key.
     */
    public static final Object NULL = new Object() {
        // Equal to itself and to Java null, so NULL.equals(x) tests for either form of null in one
        // call.
        @Override
        public boolean equals(Object object) {
            return object == null || object == this;
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public String toString() {
            return "null";
        }
    };

    /**
     * Keys keep insertion order, so toString writes them in the order they were parsed or put. A
     * repeated key keeps its first position but takes the later value.
     */
    private final Map<String, Object> map = new LinkedHashMap<String, Object>();

    public JsonObject() {
    }

    public JsonObject(String source) {
        this(new JsonTokener(source));
    }

    public JsonObject(JsonTokener tokener) {
        this();
        // The first non-blank character must be '{'. A nested object arrives here from nextValue,
        // which has stepped back over its brace.
        if (tokener.nextClean() != '{') {
            throw tokener.syntaxError("A JSONObject text must begin with '{'");
        }
        for (; ; ) {
            switch (tokener.nextClean()) {
                case 0:
                    throw tokener.syntaxError("A JSONObject text must end with '}'");
                case '}':
                    return;
                default:
                    tokener.back();
            }
            // The key is read as any value and turned into text, so an unquoted key such as {a:1}
            // is accepted and gives the key "a".
            String key = tokener.nextValue().toString();
            if (tokener.nextClean() != ':') {
                throw tokener.syntaxError("Expected a ':' after a key");
            }
            this.map.put(key, tokener.nextValue());
            switch (tokener.nextClean()) {
                // A semicolon separates pairs like a comma, and a separator right before '}' is
                // allowed, so {"a":1,} parses.
                case ';':
                case ',':
                    if (tokener.nextClean() == '}') {
                        return;
                    }
                    tokener.back();
                    break;
                case '}':
                    return;
                default:
                    throw tokener.syntaxError("Expected a ',' or '}'");
            }
        }
    }

    /**
     * A null value removes the key.
     */
    public JsonObject put(String key, Object value) {
        // Removing rather than storing NULL means getValue gives null for both a never-set key and
        // a cleared one. To write a JSON null, store JsonObject.NULL itself.
        if (value == null) {
            this.map.remove(key);
        } else {
            this.map.put(key, wrap(value));
        }
        return this;
    }

    /**
     * The stored value, or null when the key is absent.
     */
    public Object getValue(String key) {
        return key == null ? null : this.map.get(key);
    }

    /**
     * Null when the key is absent or holds JSON null.
     */
    public String getString(String key) {
        Object value = getValue(key);
        // Only JSON null and absent keys give null. Numbers and booleans come back as their
        // toString text, e.g. Integer 5 gives "5".
        return value == null || NULL.equals(value) ? null : value.toString();
    }

    public int getInt(String key) {
        Object value = getValue(key);
        // Any Number is narrowed with intValue, so Double 2.9 gives 2 and a Long outside int range
        // wraps around.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            // Numeric strings go through Double, so "3.7" gives 3. A missing key, a non-numeric
            // string or any other type gives 0.
            return value instanceof String ? (int) Double.parseDouble((String) value) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * False when the key is absent or is neither true nor "true".
     */
    public boolean getBoolean(String key) {
        Object value = getValue(key);
        return Boolean.TRUE.equals(value)
                || (value instanceof String && ((String) value).equalsIgnoreCase("true"));
    }

    /**
     * Null when the key is absent or holds no object.
     */
    public JsonObject getObject(String key) {
        Object value = getValue(key);
        return value instanceof JsonObject ? (JsonObject) value : null;
    }

    public static Object wrap(Object object) {
        if (object == null) {
            return NULL;
        }
        if (object instanceof Collection) {
            return new JsonArray((Collection<?>) object);
        }
        if (object.getClass().isArray()) {
            return new JsonArray(object);
        }
        // Map keys become strings through String.valueOf and values go through put. A null map
        // value therefore drops its key, and nested maps are wrapped recursively.
        if (object instanceof Map) {
            JsonObject params = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) object).entrySet()) {
                params.put(String.valueOf(e.getKey()), e.getValue());
            }
            return params;
        }
        return object;
    }

    private static String quote(String string) {
        StringBuilder sb = new StringBuilder(string.length() + 2);
        sb.append('"');
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                    sb.append('\\').append(c);
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < ' ') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    private static String numberToString(Number number) {
        String string = number.toString();
        if ((number instanceof Double || number instanceof Float) && string.indexOf('.') > 0
                && string.indexOf('e') < 0 && string.indexOf('E') < 0) {
            // Trailing zeros go first, then a bare point, so 2.50 gives 2.5 and 100.0 gives 100.
            // Exponent forms such as 1.0E10 were excluded above and stay as they are.
            while (string.endsWith("0")) {
                string = string.substring(0, string.length() - 1);
            }
            if (string.endsWith(".")) {
                string = string.substring(0, string.length() - 1);
            }
        }
        return string;
    }

    public static Writer writeValue(Writer writer, Object value, int indentFactor, int indent)
            throws IOException {
        if (value == null || NULL.equals(value)) {
            writer.write("null");
        } else if (value instanceof Number) {
            writer.write(numberToString((Number) value));
        } else if (value instanceof Boolean) {
            writer.write(value.toString());
        } else if (value instanceof JsonObject) {
            ((JsonObject) value).write(writer, indentFactor, indent);
        } else if (value instanceof JsonArray) {
            ((JsonArray) value).write(writer, indentFactor, indent);
        } else {
            // Other types are wrapped. A new JsonArray or JsonObject from that is written
            // recursively; otherwise the value's toString is quoted, so a Character or an enum
            // becomes a JSON string.
            Object wrapped = wrap(value);
            if (wrapped != value) {
                writeValue(writer, wrapped, indentFactor, indent);
            } else {
                writer.write(quote(value.toString()));
            }
        }
        return writer;
    }

    public static void indent(Writer writer, int indent) throws IOException {
        for (int i = 0; i < indent; i += 1) {
            writer.write(' ');
        }
    }

    private Writer write(Writer writer, int indentFactor, int indent) throws IOException {
        boolean commanate = false;
        final int newindent = indent + indentFactor;
        writer.write('{');
        for (Map.Entry<String, Object> entry : this.map.entrySet()) {
            if (commanate) {
                writer.write(',');
            }
            // With indentFactor 0 no newlines or spaces are written and newindent stays 0, giving
            // compact text such as {"a":1}.
            if (indentFactor > 0) {
                writer.write('\n');
            }
            indent(writer, newindent);
            writer.write(quote(entry.getKey()));
            writer.write(':');
            if (indentFactor > 0) {
                writer.write(' ');
            }
            writeValue(writer, entry.getValue(), indentFactor, newindent);
            commanate = true;
        }
        // An empty object prints as {} even when indenting, because no entry set commanate.
        if (indentFactor > 0 && commanate) {
            writer.write('\n');
            indent(writer, indent);
        }
        writer.write('}');
        return writer;
    }

    /**
     * Compact JSON text.
     */
    @Override
    public String toString() {
        try {
            return write(new StringWriter(), 0, 0).toString();
        } catch (IOException e) {
            return null;
        }
    }
}
