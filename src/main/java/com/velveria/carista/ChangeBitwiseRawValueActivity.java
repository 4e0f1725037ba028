/*
 * readInput turns the digits into bytes, eight digits per byte with the most significant bit
 * first. writeResult shows a value back and records its byte count in width.
 */
package com.velveria.carista;

import android.os.Bundle;
import android.widget.EditText;

/**
 * Debug screen that edits the raw value at one address as bits (a multiple of 8 zeros and ones). Nothing in the app opens it.
 * An input that does not parse is refused (readInput returns null and the save is skipped).
 */
public class ChangeBitwiseRawValueActivity extends app.continuations.InjectableActivity2 {
    public EditText input;
    /** The number of bytes of the value as read. */
    public int width = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_bitwise_raw_value_activity);
        input = findViewById(R.id.tools_input);
    }

    @Override
    public byte[] readInput() {
        String text = input.getText().toString().trim();
        // Both rules are needed: the pattern rejects empty text and any other character, and the
        // length check rejects a partial byte such as nine digits.
        if (!text.matches("[01]+") || text.length() % 8 != 0) {
            return null;
        }
        byte[] value = new byte[text.length() / 8];
        for (int i = 0; i < value.length; i++) {
            // Parsing as an int and then casting keeps the low eight bits, so "11111111" becomes
            // 255 and then the byte -1.
            value[i] = (byte) Integer.parseInt(text.substring(i * 8, i * 8 + 8), 2);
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
        StringBuilder sb = new StringBuilder();
        for (byte b : value) {
            // Masking with 0xFF gives 0 to 255, so a negative byte does not print as 32 bits.
            String bits = Integer.toBinaryString(b & 0xFF);
            // toBinaryString drops leading zeros, so 5 gives "101", which is padded to "00000101".
            sb.append("00000000".substring(bits.length())).append(bits);
        }
        return sb.toString();
    }
}
