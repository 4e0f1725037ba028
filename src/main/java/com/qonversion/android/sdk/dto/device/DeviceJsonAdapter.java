/*
 * Converts between JSON objects and Device values that have eight required fields. os, screen and
 * ads go through their own nested adapters, and the five string fields share one string adapter.
 * The constructor resolves every adapter from the given moshi once and keeps them in final fields
 * for fromJson and toJson. fromJson takes the keys in any order and rejects an explicit null for a
 * field as soon as it is read. After the loop it checks for absent fields in a fixed order and
 * throws on the first one found. toJson writes all eight keys in options order.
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

public final class DeviceJsonAdapter extends r<Device> {
    /**
     * Position in this list is the case label in fromJson: os 0, screen 1, deviceId 2, model 3,
     * carrier 4, locale 5, timezone 6, ads 7. Reordering the keys without reordering the cases
     * would store values in the wrong locals.
     */
    private final w.a options;
    private final r<AdsDto> adsDtoAdapter;
    private final r<Os> osAdapter;
    private final r<Screen> screenAdapter;
    /**
     * One adapter, looked up under the deviceId name, serves deviceId, model, carrier, locale and
     * timezone, in both directions.
     */
    private final r<String> stringAdapter;

    public DeviceJsonAdapter(e0 moshi) {
        super();
        if (moshi == null) {
            h_2.f("moshi");
            throw null;
        }
        w.a jsonOptions = w.a.a("os", "screen", "deviceId", "model", "carrier", "locale", "timezone", "ads");
        h_2.b(jsonOptions, "JsonReader.Options.of(\"o\u2026cale\", \"timezone\", \"ads\")");
        this.options = jsonOptions;
        Class<Os> osClass = Os.class;
        n emptySet = n.c;
        r<Os> osAdapter = moshi.d(osClass, emptySet, "os");
        h_2.b(osAdapter, "moshi.adapter(Os::class.java, emptySet(), \"os\")");
        this.osAdapter = osAdapter;
        r<Screen> screenAdapter = moshi.d(Screen.class, emptySet, "screen");
        h_2.b(screenAdapter, "moshi.adapter(Screen::cl\u2026ptySet(),\n      \"screen\")");
        this.screenAdapter = screenAdapter;
        r<String> stringAdapter = moshi.d(String.class, emptySet, "deviceId");
        h_2.b(stringAdapter, "moshi.adapter(String::cl\u2026ySet(),\n      \"deviceId\")");
        this.stringAdapter = stringAdapter;
        r<AdsDto> adsDtoAdapter = moshi.d(AdsDto.class, emptySet, "ads");
        h_2.b(adsDtoAdapter, "moshi.adapter(AdsDto::cl\u2026 emptySet(),\n      \"ads\")");
        this.adsDtoAdapter = adsDtoAdapter;
    }

    public String toString() {
        String result = "GeneratedJsonAdapter(Device)";
        h_2.b(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    public Device fromJson(w reader) {
        if (reader != null) {
            // Each local starts null and is set when its key is read. A repeated key simply
            // overwrites the earlier value, because nothing records whether a case already ran.
            Os os = null;
            reader.d();
            String deviceId = null;
            Screen screen = null;
            String model = null;
            String carrier = null;
            String locale = null;
            String timezone = null;
            AdsDto adsDto = null;
            while (reader.W()) {
                // The index follows options order. Apart from 0 through 7, only -1 has a case, so
                // any other value matches nothing and the loop moves on.
                switch (reader.q0(this.options)) {
                    case -1:
                        // For index -1, s0 and t0 are called and no local changes.
                        reader.s0();
                        reader.t0();
                        break;
                    case 0:
                        Os parsedOs = this.osAdapter.fromJson(reader);
                        // Null and absent are told apart: {"os":null} throws the c.n result right
                        // here, while an absent os reaches the c.g check after the loop.
                        if (parsedOs != null) {
                            os = parsedOs;
                            break;
                        } else {
                            t unexpectedNull = c.n("os", "os", reader);
                            h_2.b(unexpectedNull, "Util.unexpectedNull(\"os\", \"os\", reader)");
                            throw unexpectedNull;
                        }
                    case 1:
                        screen = this.screenAdapter.fromJson(reader);
                        if (screen == null) {
                            t unexpectedNull = c.n("screen", "screen", reader);
                            h_2.b(unexpectedNull, "Util.unexpectedNull(\"scr\u2026        \"screen\", reader)");
                            throw unexpectedNull;
                        }
                        break;
                    case 2:
                        // Each string is null-checked at read time, so a null left after the loop
                        // can only mean its key never appeared.
                        deviceId = this.stringAdapter.fromJson(reader);
                        if (deviceId == null) {
                            t unexpectedNull = c.n("deviceId", "deviceId", reader);
                            h_2.b(unexpectedNull, "Util.unexpectedNull(\"dev\u2026      \"deviceId\", reader)");
                            throw unexpectedNull;
                        }
                        break;
                    case 3:
                        model = this.stringAdapter.fromJson(reader);
                        if (model == null) {
                            t unexpectedNull = c.n("model", "model", reader);
                            h_2.b(unexpectedNull, "Util.unexpectedNull(\"mod\u2026del\",\n            reader)");
                            throw unexpectedNull;
                        }
                        break;
                    case 4:
                        carrier = this.stringAdapter.fromJson(reader);
                        if (carrier == null) {
                            t unexpectedNull = c.n("carrier", "carrier", reader);
                            h_2.b(unexpectedNull, "Util.unexpectedNull(\"car\u2026       \"carrier\", reader)");
                            throw unexpectedNull;
                        }
                        break;
                    case 5:
                        locale = this.stringAdapter.fromJson(reader);
                        if (locale == null) {
                            t unexpectedNull = c.n("locale", "locale", reader);
                            h_2.b(unexpectedNull, "Util.unexpectedNull(\"loc\u2026        \"locale\", reader)");
                            throw unexpectedNull;
                        }
                        break;
                    case 6:
                        timezone = this.stringAdapter.fromJson(reader);
                        if (timezone == null) {
                            t unexpectedNull = c.n("timezone", "timezone", reader);
                            h_2.b(unexpectedNull, "Util.unexpectedNull(\"tim\u2026      \"timezone\", reader)");
                            throw unexpectedNull;
                        }
                        break;
                    case 7:
                        adsDto = this.adsDtoAdapter.fromJson(reader);
                        if (adsDto == null) {
                            t unexpectedNull = c.n("ads", "ads", reader);
                            h_2.b(unexpectedNull, "Util.unexpectedNull(\"ads\", \"ads\", reader)");
                            throw unexpectedNull;
                        }
                        break;
                }
            }
            reader.k();
            // Absent fields are checked in options order and only the first is reported. For input
            // holding just os and model, the error names screen, not deviceId or the others.
            if (os == null) {
                t missingProperty = c.g("os", "os", reader);
                h_2.b(missingProperty, "Util.missingProperty(\"os\", \"os\", reader)");
                throw missingProperty;
            } else if (screen == null) {
                t missingProperty = c.g("screen", "screen", reader);
                h_2.b(missingProperty, "Util.missingProperty(\"screen\", \"screen\", reader)");
                throw missingProperty;
            } else if (deviceId == null) {
                t missingProperty = c.g("deviceId", "deviceId", reader);
                h_2.b(missingProperty, "Util.missingProperty(\"de\u2026eId\", \"deviceId\", reader)");
                throw missingProperty;
            } else if (model == null) {
                t missingProperty = c.g("model", "model", reader);
                h_2.b(missingProperty, "Util.missingProperty(\"model\", \"model\", reader)");
                throw missingProperty;
            } else if (carrier == null) {
                t missingProperty = c.g("carrier", "carrier", reader);
                h_2.b(missingProperty, "Util.missingProperty(\"carrier\", \"carrier\", reader)");
                throw missingProperty;
            } else if (locale == null) {
                t missingProperty = c.g("locale", "locale", reader);
                h_2.b(missingProperty, "Util.missingProperty(\"locale\", \"locale\", reader)");
                throw missingProperty;
            } else if (timezone == null) {
                t missingProperty = c.g("timezone", "timezone", reader);
                h_2.b(missingProperty, "Util.missingProperty(\"ti\u2026one\", \"timezone\", reader)");
                throw missingProperty;
            } else if (adsDto != null) {
                // deviceId, model, carrier, locale and timezone are all String, so swapping two of
                // them here would still compile. Their order has to be kept in step with Device's
                // constructor.
                return new Device(os, screen, deviceId, model, carrier, locale, timezone, adsDto);
            } else {
                t missingProperty = c.g("ads", "ads", reader);
                h_2.b(missingProperty, "Util.missingProperty(\"ads\", \"ads\", reader)");
                throw missingProperty;
            }
        } else {
            // With a null reader, h_2.f runs first. If it returns, throw null raises a
            // NullPointerException, so the method never returns normally without a reader.
            h_2.f("reader");
            throw null;
        }
    }

    public void toJson(b0 writer, Device device) {
        if (writer != null) {
            // Only the Device itself is checked. Its fields are passed to the adapters below
            // without null checks.
            Objects.requireNonNull(device, "value was null! Wrap in .nullSafe() to write nullable values.");
            // Keys go out in options order. fromJson does not depend on that order, but it keeps
            // the output stable.
            writer.d();
            writer.Z("os");
            this.osAdapter.toJson(writer, device.getOs());
            writer.Z("screen");
            this.screenAdapter.toJson(writer, device.getScreen());
            writer.Z("deviceId");
            this.stringAdapter.toJson(writer, device.getDeviceId());
            writer.Z("model");
            this.stringAdapter.toJson(writer, device.getModel());
            writer.Z("carrier");
            this.stringAdapter.toJson(writer, device.getCarrier());
            writer.Z("locale");
            this.stringAdapter.toJson(writer, device.getLocale());
            writer.Z("timezone");
            this.stringAdapter.toJson(writer, device.getTimezone());
            writer.Z("ads");
            // ads is written last, matching its index 7.
            this.adsDtoAdapter.toJson(writer, device.getAds());
            writer.E();
            return;
        }
        h_2.f("writer");
        throw null;
    }
}
