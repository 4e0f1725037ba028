/*
 * Phone number input row built in code: a suggestions dropdown for the calling code beside a text
 * field for the number. Screens fill the codes with setCodes, read the entry with getValue and
 * check it with validate, which marks each empty part. The three nested classes are immutable
 * holders of a code and a number.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.velveria.carista.R;

import java.util.ArrayList;
import java.util.List;

import app.modal.PhoneNumberLayoutListener;

/**
 * A phone number input: the country calling code (picked from the suggestions) and the number.
 */
public class PhoneNumberComponent extends LinearLayout {

    /** A phone number as the account screen shows it. */
    public static final class PhoneDetails {
        public final String code;
        public final String phone;

        public PhoneDetails(String code, String phone) {
            this.code = code;
            this.phone = phone;
        }
    }

    /** A phone number as the account stores it. */
    public static final class PhoneNumber {
        public final String code;
        public final String number;

        public PhoneNumber(String code, String number) {
            this.code = code;
            this.number = number;
        }
    }

    /** The value that the component's user entered. */
    public static final class Value {
        public final String phoneCode;
        public final String phone;

        public Value(String phoneCode, String phone) {
            this.phoneCode = phoneCode;
            this.phone = phone;
        }
    }

    public final CaristaSuggestionsDropdownView codeView;
    public final CaristaSuggestionsDropdownView dropdownView;
    public final CaristaEditText phoneView;
    public final View statusLine;

    public PhoneNumberComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        codeView = new CaristaSuggestionsDropdownView(context, null);
        // Both fields refer to one view; there is no separate dropdown.
        dropdownView = codeView;
        addView(codeView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        phoneView = new CaristaEditText(context, null);
        // Width 0 with weights 1 and 2 gives the code one third of the row and the number two
        // thirds: on a 300 px row, 100 px and 200 px.
        addView(phoneView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
        codeView.setHintText(context.getString(R.string.phone_code_hint));
        phoneView.setHintText(R.string.phone_number_hint);
        statusLine = codeView.findViewById(R.id.state_line);
        // The listener is given this component and runs on each layout change of the row.
        addOnLayoutChangeListener(new PhoneNumberLayoutListener(this));
    }

    public void setCodes(List<?> codes) {
        List<String> items = new ArrayList<>();
        for (Object code : codes) {
            // String.valueOf turns each item into text, so a null entry becomes the text "null".
            items.add(String.valueOf(code));
        }
        codeView.setSuggestionItems(items);
    }

    public Value getValue() {
        // The code is read from the text field inside the dropdown, so whatever text is there
        // counts, not only a picked suggestion.
        android.widget.TextView code = codeView.findViewById(R.id.auto_complete_text_view);
        String phone = phoneView.getInputText();
        // A null number becomes an empty string, so the isEmpty checks in validate never see null.
        return new Value(code.getText().toString(), phone != null ? phone : "");
    }

    /** Both the code and the number must be given; a missing one is marked as an error. */
    public boolean validate() {
        Value value = getValue();
        // Neither part is trimmed, so a code of " " counts as given. For example, code "+44" with
        // number "" gives false, and only phoneView is marked.
        boolean valid = !value.phoneCode.isEmpty() && !value.phone.isEmpty();
        if (!valid) {
            String error = getContext().getString(R.string.empty_input);
            if (value.phoneCode.isEmpty()) {
                codeView.setImmediateErrorState(error);
            }
            if (value.phone.isEmpty()) {
                phoneView.setImmediateErrorState(error);
            }
        }
        return valid;
    }
}
