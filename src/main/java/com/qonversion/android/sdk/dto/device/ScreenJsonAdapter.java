/*
 * Converts between JSON objects and Screen values whose height and width are both required,
 * non-null strings. One string adapter, fetched in the constructor, reads and writes both fields.
 * fromJson rejects a JSON null for either key as soon as it is read. It reports an absent key only
 * after the loop, checking height before width. toJson writes height then width.
 */
package com.qonversion.android.sdk.dto.device;

import b.t.n;
import b.w.c.h_2;

import g.g.a.b0;
import g.g.a.e0;
import g.g.a.h0.c;
import g.g.a.r;
import g.g.a.t;
import g.g.a.w;

import java.util.Objects;

public final class ScreenJsonAdapter extends r<Screen> {
    /**
     * height is index 0 and width is index 1, which is why the else branch of index != 0 reads
     * height.
     */
    private final w.a options;
    private final r<String> stringAdapter;

    public ScreenJsonAdapter(e0 moshi) {
        super();
        if (moshi == null) {
            h_2.f("moshi");
            throw null;
        }
        w.a jsonOptions = w.a.a("height", "width");
        h_2.b(jsonOptions, "JsonReader.Options.of(\"height\", \"width\")");
        this.options = jsonOptions;
        r<String> stringAdapter = moshi.d(String.class, n.c, "height");
        h_2.b(stringAdapter, "moshi.adapter(String::cl\u2026ptySet(),\n      \"height\")");
        this.stringAdapter = stringAdapter;
    }

    public String toString() {
        String result = "GeneratedJsonAdapter(Screen)";
        h_2.b(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public Screen fromJson(w reader) {
        if (reader != null) {
            reader.d();
            // width is declared first, but Screen is built as (height, width) below, following the
            // options order rather than this declaration order.
            String width = null;
            String height = null;
            while (reader.W()) {
                int index = reader.q0(this.options);
                // Index -1 calls s0 and t0 and leaves both values unchanged. An index other than
                // -1, 0 or 1 changes nothing.
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            // width goes through a temporary, while height below is assigned first
                            // and then checked. Both paths throw on null before the loop
                            // continues, so the outcome is the same.
                            String parsedWidth = this.stringAdapter.fromJson(reader);
                            if (parsedWidth != null) {
                                width = parsedWidth;
                            } else {
                                t unexpectedNull = c.n("width", "width", reader);
                                h_2.b(unexpectedNull, "Util.unexpectedNull(\"wid\u2026dth\",\n            reader)");
                                throw unexpectedNull;
                            }
                        }
                    } else {
                        height = this.stringAdapter.fromJson(reader);
                        if (height == null) {
                            t unexpectedNull = c.n("height", "height", reader);
                            h_2.b(unexpectedNull, "Util.unexpectedNull(\"hei\u2026        \"height\", reader)");
                            throw unexpectedNull;
                        }
                    }
                } else {
                    reader.s0();
                    reader.t0();
                }
            }
            reader.k();
            // When both keys are absent, only height is reported because it is checked first. The
            // input {"height":"1080"} fails on width.
            if (height == null) {
                t missingProperty = c.g("height", "height", reader);
                h_2.b(missingProperty, "Util.missingProperty(\"height\", \"height\", reader)");
                throw missingProperty;
            } else if (width != null) {
                // Reached only when both strings are non-null, so Screen never receives a null
                // here.
                return new Screen(height, width);
            } else {
                t missingProperty = c.g("width", "width", reader);
                h_2.b(missingProperty, "Util.missingProperty(\"width\", \"width\", reader)");
                throw missingProperty;
            }
        } else {
            h_2.f("reader");
            throw null;
        }
    }

    public void toJson(b0 writer, Screen screen) {
        if (writer != null) {
            // Only the Screen is null-checked. Its height and width go to the string adapter as
            // they are.
            Objects.requireNonNull(screen, "value was null! Wrap in .nullSafe() to write nullable values.");
            writer.d();
            writer.Z("height");
            this.stringAdapter.toJson(writer, screen.getHeight());
            writer.Z("width");
            this.stringAdapter.toJson(writer, screen.getWidth());
            writer.E();
            return;
        }
        h_2.f("writer");
        throw null;
    }
}
