/*
 * Converts between JSON objects and AdsDto values. trackingEnabled is a required boolean that may
 * not be null, and edfa is an optional string. The constructor builds the key list and both value
 * adapters once, and fromJson and toJson reuse them. Because of that, the position of each key in
 * options must match the index checks in fromJson. fromJson takes the keys in any order and builds
 * the AdsDto only after the loop, while toJson writes both keys in a fixed order.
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

public final class AdsDtoJsonAdapter extends r<AdsDto> {
    /**
     * Key order here sets the indices that fromJson checks: trackingEnabled is 0 and edfa is 1.
     */
    private final w.a options;
    private final r<Boolean> booleanAdapter;
    /**
     * edfa may be absent or null, so unlike trackingEnabled its result is stored without a null
     * check.
     */
    private final r<String> nullableStringAdapter;

    public AdsDtoJsonAdapter(e0 moshi) {
        super();
        if (moshi == null) {
            h_2.f("moshi");
            throw null;
        }
        w.a jsonOptions = w.a.a("trackingEnabled", "edfa");
        h_2.b(jsonOptions, "JsonReader.Options.of(\"trackingEnabled\", \"edfa\")");
        this.options = jsonOptions;
        // The adapter is fetched for the primitive Boolean.TYPE, yet fromJson still checks its
        // result for null before unboxing.
        r<Boolean> booleanAdapter = moshi.d(Boolean.TYPE, n.c, "trackingEnabled");
        h_2.b(booleanAdapter, "moshi.adapter(Boolean::c\u2026\n      \"trackingEnabled\")");
        this.booleanAdapter = booleanAdapter;
        r<String> nullableStringAdapter = moshi.d(String.class, n.c, "edfa");
        h_2.b(nullableStringAdapter, "moshi.adapter(String::cl\u2026      emptySet(), \"edfa\")");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    public String toString() {
        String result = "GeneratedJsonAdapter(AdsDto)";
        h_2.b(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public AdsDto fromJson(w reader) {
        if (reader != null) {
            reader.d();
            // Both start null, so after the loop a null trackingEnabled means the key never
            // appeared. A null edfa is allowed and passed through.
            Boolean trackingEnabled = null;
            String edfa = null;
            while (reader.W()) {
                int index = reader.q0(this.options);
                // Index -1 takes the else branch, which calls s0 and t0 and leaves both fields
                // unchanged. Any index other than -1, 0 or 1 does nothing.
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            edfa = this.nullableStringAdapter.fromJson(reader);
                        }
                    } else {
                        Boolean parsedTrackingEnabled = this.booleanAdapter.fromJson(reader);
                        // A JSON null is rejected here rather than treated as absent, so
                        // {"trackingEnabled":null} fails with the c.n result, not the c.g one.
                        if (parsedTrackingEnabled == null) {
                            t unexpectedNull = c.n("trackingEnabled", "trackingEnabled", reader);
                            h_2.b(unexpectedNull, "Util.unexpectedNull(\"tra\u2026trackingEnabled\", reader)");
                            throw unexpectedNull;
                        }
                        trackingEnabled = Boolean.valueOf(parsedTrackingEnabled.booleanValue());
                    }
                } else {
                    reader.s0();
                    reader.t0();
                }
            }
            reader.k();
            // Only trackingEnabled is required: for the input {"edfa":"x"} the loop leaves it null
            // and the c.g result is thrown.
            if (trackingEnabled != null) {
                return new AdsDto(trackingEnabled.booleanValue(), edfa);
            }
            t missingProperty = c.g("trackingEnabled", "trackingEnabled", reader);
            h_2.b(missingProperty, "Util.missingProperty(\"tr\u2026trackingEnabled\", reader)");
            throw missingProperty;
        }
        h_2.f("reader");
        throw null;
    }

    public void toJson(b0 writer, AdsDto adsDto) {
        if (writer != null) {
            // A null AdsDto fails before writer.d() runs, so nothing is written for it.
            Objects.requireNonNull(adsDto, "value was null! Wrap in .nullSafe() to write nullable values.");
            writer.d();
            writer.Z("trackingEnabled");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(adsDto.getTrackingEnabled()));
            writer.Z("edfa");
            // writer.Z("edfa") runs even when edfa is null, and that null is handed to
            // nullableStringAdapter as is.
            this.nullableStringAdapter.toJson(writer, adsDto.getEdfa());
            writer.E();
            return;
        }
        h_2.f("writer");
        throw null;
    }
}
