/*
 * Holds an ordered list of JSON values, filled by parsing text from a JsonTokener, by copying a
 * Java array or a collection with each element passed through JsonObject.wrap, or by put.
 * Iteration and length read the list directly, while write renders it back to JSON text, which
 * toString and toIndentedString collect into a string.
 */
package com.belvivia.lision.json;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * JSON array
 */
public class JsonArray implements Iterable<Object> {
    private final ArrayList<Object> values = new ArrayList<Object>();

    public JsonArray() {
    }

    /**
     * Accepts an empty array "[]", stores a missing element as JsonObject.NULL and allows one
     * trailing comma: "[,1]" gives NULL then 1, "[1,,2]" gives 1, NULL, 2, and "[1,]" gives just
     * 1.
     */
    public JsonArray(JsonTokener tokener) {
        this();
        if (tokener.nextClean() != '[') {
            throw tokener.syntaxError("A JSONArray text must start with '['");
        }
        if (tokener.nextClean() != ']') {
            // Steps back so the first non-blank character after '[' is read again as the start of
            // the first element.
            tokener.back();
            for (; ; ) {
                if (tokener.nextClean() == ',') {
                    // The comma is pushed back so the separator switch below still sees it.
                    tokener.back();
                    this.values.add(JsonObject.NULL);
                } else {
                    tokener.back();
                    this.values.add(tokener.nextValue());
                }
                switch (tokener.nextClean()) {
                    case ',':
                        if (tokener.nextClean() == ']') {
                            return;
                        }
                        tokener.back();
                        break;
                    case ']':
                        return;
                    default:
                        throw tokener.syntaxError("Expected a ',' or ']'");
                }
            }
        }
    }

    /**
     * A null argument throws NullPointerException from getClass, and any object that is not an
     * array throws JsonException.
     */
    public JsonArray(Object array) {
        this();
        if (array.getClass().isArray()) {
            int length = Array.getLength(array);
            for (int i = 0; i < length; i += 1) {
                this.put(JsonObject.wrap(Array.get(array, i)));
            }
        } else {
            throw new JsonException(
                    "JSONArray initial value should be a string or collection or array.");
        }
    }

    /**
     * A null collection leaves the array empty; elements are wrapped here, unlike put, which
     * stores its argument unchanged.
     */
    public JsonArray(Collection<?> collection) {
        if (collection != null) {
            for (Object o : collection) {
                this.values.add(JsonObject.wrap(o));
            }
        }
    }

    public int length() {
        return this.values.size();
    }

    public JsonArray put(Object value) {
        this.values.add(value);
        return this;
    }

    @Override
    public Iterator<Object> iterator() {
        return this.values.iterator();
    }

    public Writer write(Writer writer, int indentFactor, int indent) {
        try {
            boolean commanate = false;
            int length = this.length();
            writer.write('[');

            // A single element is written inline with no line breaks, so a one-element array stays
            // on one line whatever indentFactor is.
            if (length == 1) {
                JsonObject.writeValue(writer, this.values.get(0),
                        indentFactor, indent);
            } else if (length != 0) {
                // Each element is indented one indentFactor deeper than the brackets and the
                // closing bracket returns to indent; line breaks appear only when indentFactor is
                // positive.
                final int newindent = indent + indentFactor;

                for (int i = 0; i < length; i += 1) {
                    if (commanate) {
                        writer.write(',');
                    }
                    if (indentFactor > 0) {
                        writer.write('\n');
                    }
                    JsonObject.indent(writer, newindent);
                    JsonObject.writeValue(writer, this.values.get(i),
                            indentFactor, newindent);
                    commanate = true;
                }
                if (indentFactor > 0) {
                    writer.write('\n');
                }
                JsonObject.indent(writer, indent);
            }
            writer.write(']');
            return writer;
        } catch (IOException e) {
            throw new JsonException(e);
        }
    }

    @Override
    public String toString() {
        // Uses the compact form with indentFactor 0, and any exception while writing makes this
        // return null instead of throwing.
        String str = null;
        try {
            str = this.toIndentedString(0);
        } catch (Exception ignore) {

        }
        return str;
    }

    public String toIndentedString(int indentFactor) {
        StringWriter sw = new StringWriter();
        synchronized (sw.getBuffer()) {
            return this.write(sw, indentFactor, 0).toString();
        }
    }
}
