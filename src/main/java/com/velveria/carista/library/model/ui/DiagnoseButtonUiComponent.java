/*
 * Describes one system's diagnose button by its name key and enabled flag, both returned by
 * getContents, so toggling the flag alone counts as new content.
 */
package com.velveria.carista.library.model.ui;

/** A button that starts diagnosing one system. */
public final class DiagnoseButtonUiComponent extends UiComponent {

    /** The string resource name of the label. */
    public final String nameResId;
    public final boolean isEnabled;

    public DiagnoseButtonUiComponent(long id, String nameResId, boolean isEnabled) {
        super(id);
        this.nameResId = nameResId;
        this.isEnabled = isEnabled;
    }

    @Override
    public Type getType() {
        return Type.DIAGNOSE_BUTTON;
    }

    @Override
    public Object[] getContents() {
        return new Object[]{nameResId, isEnabled};
    }
}
