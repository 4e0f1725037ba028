// Stand-in for Firebase In-App Messaging's MessagesProto (com.google.firebase:firebase-inappmessaging),
// which no registry here serves. Only the members the app calls: a message's content with the case
// of its message details (in the proto's order: banner, modal, image only, card, not set), and a
// text with its string.
package com.google.firebase.inappmessaging;

public final class MessagesProto {
    private MessagesProto() {
    }

    public static final class Content {
        public enum MessageDetailsCase {
            BANNER, MODAL, IMAGE_ONLY, CARD, MESSAGEDETAILS_NOT_SET
        }

        private final MessageDetailsCase messageDetailsCase;

        /**
         * Public constructors stand in for the generated proto's builders; a null case gives
         * MESSAGEDETAILS_NOT_SET.
         */
        public Content(MessageDetailsCase messageDetailsCase) {
            this.messageDetailsCase = messageDetailsCase == null ? MessageDetailsCase.MESSAGEDETAILS_NOT_SET : messageDetailsCase;
        }

        public MessageDetailsCase getMessageDetailsCase() {
            return messageDetailsCase;
        }
    }

    public static final class Text {
        private final String text;

        public Text(String text) {
            this.text = text == null ? "" : text;
        }

        public String getText() {
            return text;
        }
    }
}
