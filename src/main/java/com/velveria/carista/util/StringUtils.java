package com.velveria.carista.util;

import java.nio.charset.StandardCharsets;

/**
 * Text helpers for setting values.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The text as the bytes written to a text setting (UTF-8); null stays null. */
    public static byte[] getBytes(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}
