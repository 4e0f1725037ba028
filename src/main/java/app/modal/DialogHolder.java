/*
 * Mutable holder for a single Dialog reference, which is null until assigned.
 */
package app.modal;

import android.app.Dialog;

public final class DialogHolder {

    public Dialog dialog;

}
