/*
 * Validates form input and returns either ConnectionStateRequest.VALID or a ValidationError with a
 * message taken from the Context. The log-in fields reuse the general checks: the user name is
 * checked as an e-mail, and the password and names as required text. Each rule tests for empty
 * input first, so that message takes priority over any format or length message.
 */
package app.vehicle;

import android.content.Context;

import app.vehicle.FieldState.ConnectionState;
import app.vehicle.FieldState.ConnectionState.ConnectionStateRequest;
import app.vehicle.FieldState.ConnectionState.ValidationError;

import com.velveria.carista.R;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StringValidation {
    public final Context context;

    /** The log-in form's user name is an e-mail address. */
    public final ConnectionState checkUsername(String input) {
        return validateEmail(input);
    }

    /** The log-in form only needs some password; its rules are checked at registration. */
    public final ConnectionState checkPassword(String input) {
        return validateRequired(input);
    }

    /** A first or last name: required, within the length limit. */
    public final ConnectionState validateName(String input) {
        return validateRequired(input);
    }

    /**
     * Trims before measuring, so whitespace-only input counts as empty. For example, "  ab  "
     * trims to "ab" and passes, while trimmed text longer than 256 characters gets the max-length
     * message.
     */
    public final ConnectionState validateRequired(String input) {
        String trimmed = input != null ? StringsKt.trim(input).toString() : null;
        // The 0/1 expression only tests whether the trimmed text is null or empty.
        return (trimmed != null && trimmed.length() != 0 ? 0 : 1) != 0 ?
            new ValidationError(context.getString(R.string.required_field)) :
            trimmed.length() > 256 ? new ValidationError(context.getString(R.string.field_input_exceeds_max_length)) : ConnectionStateRequest.VALID;
    }

    public final ConnectionState validateEmail(String input) {
        // Emptiness is tested before trimming. A whitespace-only "   " is therefore not empty
        // here; its trimmed form fails the pattern and gets the not-correct message instead.
        boolean isEmpty = input == null || input.length() == 0;
        if (isEmpty) {
            return new ValidationError(context.getString(R.string.empty_input));
        }
        boolean matches = false;
        if (input == null) {
            Pattern emailPattern = SettingFormatter.EMAIL_PATTERN;
        } else {
            // The pattern must match the whole trimmed string, not just part of it.
            matches = SettingFormatter.EMAIL_PATTERN.matcher(input.trim()).matches();
        }
        return !matches ? new ValidationError(context.getString(R.string.email_not_correct)) : ConnectionStateRequest.VALID;
    }

    public final ConnectionState validatePassword(String input) {
        // Accepts a trimmed length from 8 to 64 inclusive. For example, "  abcdefg " trims to 7
        // characters and fails.
        if ((input == null || StringsKt.trim(input).toString().length() < 8) || (input == null || StringsKt.trim(input).toString().length() > 64)) {
            // On failure, null or zero-length input gets the empty message. Anything else,
            // including whitespace-only text, gets the password-requirements message.
            boolean it = input == null || input.length() == 0;
            return it ? new ValidationError(context.getString(R.string.empty_input)) : new ValidationError(context.getString(R.string.password_requirements));
        } else {
            return ConnectionStateRequest.VALID;
        }
    }

    public final ConnectionState validateVehicleName(String input) {
        ConnectionState result;
        if (input == null || input.length() == 0) {
            result = new ValidationError(context.getString(R.string.empty_input));
        } else if (input.length() > 30) {
            String message = context.getString(R.string.vehicle_name_input_exceeds_max_length);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…input_exceeds_max_length)");
            result = new ValidationError(message);
        } else {
            result = ConnectionStateRequest.VALID;
        }
        return result;
    }

    public StringValidation(Context context) {
        super();
        this.context = context;
    }
}
