/*
 * Overrides one method: for a reader that is an h it calls o(), and for any other reader it
 * rewrites the reader's pending code i from one value to another.
 */
package com.b.a.d;

import com.b.a.b.a.h;
import com.b.a.b.u;

final class b extends u {

    // Turns a peeked name into the matching string value.
    @Override
    public void a(a reader) {
        if (reader instanceof h) {
            ((h) reader).o();
        } else {
            int p = reader.i;
            // A zero code is first filled in by a.access$400, then 13, 12 and 14 become 9, 8 and
            // 10; any other code throws, reporting the reader's line, column and path.
            if (p == 0) {
                p = a.access$400(reader);
            }
            if (p == 13) {
                reader.i = 9;
            } else if (p == 12) {
                reader.i = 8;
            } else if (p == 14) {
                reader.i = 10;
            } else {
                throw new IllegalStateException("Expected a name but was " + reader.f() + "  at line " + reader.v() + " column " + reader.w() + " path " + reader.q());
            }
        }
    }
}
