/*
 * readInput turns the decimal text into exactly width big-endian bytes. writeResult shows a value
 * back as one unsigned number and records its length in width, which then bounds the next input.
 */
package com.velveria.carista;

import android.os.Bundle;
import android.widget.EditText;

/**
 * Debug screen that edits the raw value at one address as an unsigned decimal number that fits the value's bytes. Nothing in the app opens it.
 * An input that does not parse is refused (readInput returns null and the save is skipped).
 */
public class ChangeDecimalRawValueActivity extends app.continuations.BaseDecimalRawValueActivity {
    public EditText input;
    /** The number of bytes of the value as read. */
    public int width = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_decimal_raw_value_activity);
        input = findViewById(R.id.tools_input);
    }

    @Override
    public byte[] readInput() {
        String text = input.getText().toString().trim();
        long number;
        try {
            number = Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
        // The value must fit in width bytes; for example, width 2 allows 0 to 65535. At 8 bytes
        // the shift would overflow, so only the sign test applies and any non-negative long is
        // allowed.
        if (number < 0 || (width < 8 && number >= (1L << (8 * width)))) {
            return null;
        }
        byte[] value = new byte[width];
        // Fills from the last byte backwards: 300 with width 2 gives the bytes 1 and 44.
        for (int i = width - 1; i >= 0; i--) {
            value[i] = (byte) number;
            number >>>= 8;
        }
        return value;
    }

    @Override
    public void writeResult(byte[] value) {
        if (value == null) {
            return;
        }
        width = value.length;
        input.setText(format(value));
    }

    public static String format(byte[] value) {
        long result = 0;
        for (byte b : value) {
            // Each byte shifts the total left by eight and adds its unsigned value, so the bytes 1
            // and 44 give 300.
            result = (result << 8) | (b & 0xFF);
        }
        return String.valueOf(result);
    }
}
