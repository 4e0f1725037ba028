/*
 * Forwards edited text to a listener only when it differs from the last text forwarded. The last
 * value lives in a shared ObjectRef, so the creator can seed it or read it back.
 */
package app.vehicle;

import android.text.Editable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Notify when text change with distinct distinctUntilChanged() semantic.
 */
public final class TextChangeWatcher extends TextChangeListener {

    public final ObjectRef<String> lastText;
    public final Consumer<String> listener;

    public TextChangeWatcher(ObjectRef<String> lastText, Consumer<String> listener) {
        super();
        this.lastText = lastText;
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable is skipped, and so is a null result from toString.
        if(s != null) {
            String text = s.toString();
            if(text != null) {
                ObjectRef<String> lastText = this.lastText;
                Consumer<String> listener = this.listener;
                // areEqual accepts null, so with an unset ref the first text is forwarded, even if
                // empty. A later edit that leaves the text equal to the stored value forwards
                // nothing.
                if(!Intrinsics.areEqual(lastText.element, text)) {
                    lastText.element = text;
                    listener.accept(text);
                }
            }
        }
    }
}
