/*
 * Validation contract. validate maps input text to a ConnectionState, which is either a
 * ValidationError carrying a message or the shared ConnectionStateRequest.VALID marker for
 * accepted input.
 */
package app.vehicle;

import kotlin.jvm.internal.Intrinsics;

public interface FieldState {

    ConnectionState validate(String text);

    abstract class ConnectionState {

        public static final class ValidationError extends ConnectionState {
            public final String message;

            public ValidationError(String errorMessage) {
                super();
                // The message is required; a null message fails the Kotlin check.
                Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
                message = errorMessage;
            }
        }

        public static final class ConnectionStateRequest extends ConnectionState {
            /**
             * A single shared instance, so callers can compare a result with VALID by identity.
             */
            public static final ConnectionStateRequest VALID = new ConnectionStateRequest();

        }
    }
}
