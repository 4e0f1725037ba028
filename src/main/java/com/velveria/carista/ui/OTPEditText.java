package com.velveria.carista.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One box of {@link OTPTextInput}: a single-digit field. After a paste the paste listener is told,
 * so OTPTextInput can spread the pasted code over the boxes.
 */
public class OTPEditText extends AppCompatEditText {

    public interface OnPasteListener {
        void onPaste(OTPEditText box);
    }

    private OnPasteListener pasteListener;

    public OTPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPasteListener(OnPasteListener listener) {
        this.pasteListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean handled = super.onTextContextMenuItem(id);
        if (id == android.R.id.paste && pasteListener != null) {
            pasteListener.onPaste(this);
        }
        return handled;
    }
}
