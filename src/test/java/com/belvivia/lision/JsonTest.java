/*
 * Checks the app's JsonObject parser and writer: text parses into nested objects and arrays,
 * writes back unchanged, reads absent keys as defaults and rejects malformed text with
 * JsonException.
 */
package com.belvivia.lision;

import com.belvivia.lision.json.JsonArray;
import com.belvivia.lision.json.JsonException;
import com.belvivia.lision.json.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class JsonTest {

    @Test
    public void parsesAndWritesNestedObjectsAndArrays() {
        // The name holds escaped quotes, and the array mixes an object, a decimal, null and a
        // string, so escaping and each kind of value make the round trip.
        String text = "{\"audio\":{\"name\":\"A \\\"b\\\"\",\"likes\":3,\"liked\":true},"
                + "\"targets\":[{\"views\":1},2.5,null,\"x\"],\"error\":null}";
        JsonObject params = new JsonObject(text);
        JsonObject audio = params.getObject("audio");
        assertEquals("A \"b\"", audio.getString("name"));
        assertEquals(3, audio.getInt("likes"));
        assertTrue(audio.getBoolean("liked"));
        assertTrue(params.getValue("targets") instanceof JsonArray);
        assertEquals(4, ((JsonArray) params.getValue("targets")).length());
        // Writing keeps key order, null members and 2.5 as written, so the output equals the input
        // text.
        assertEquals(text, params.toString());
        assertEquals(text, new JsonObject(params.toString()).toString());
    }

    @Test
    public void absentKeysReadAsEmptyAndNullRemoves() {
        JsonObject params = new JsonObject("{\"a\":null}");
        assertNull(params.getString("a"));
        assertNull(params.getString("missing"));
        assertNull(params.getObject("missing"));
        assertEquals(0, params.getInt("missing"));
        assertFalse(params.getBoolean("missing"));
        // put returns the object, so calls chain; putting null removes the key rather than storing
        // a null.
        params.put("b", "1").put("a", null);
        assertEquals("{\"b\":\"1\"}", params.toString());
    }

    @Test
    public void malformedTextIsASyntaxError() {
        // A top-level array, a missing colon, an unclosed object and a missing value must each
        // throw.
        for (String text : new String[]{"[1]", "{\"a\" 1}", "{\"a\":1", "{\"a\":}"}) {
            try {
                new JsonObject(text);
                fail("parsed " + text);
            } catch (JsonException expected) {
            }
        }
    }
}
