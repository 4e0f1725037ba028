/*
 * Describes a tool button by its label key and three flags. getContents lists all four, so a
 * change in any one makes hasTheSameContentAs false and the button is redrawn.
 */
package com.velveria.carista.library.model.ui;

/**
 * A button that runs a tool action. A paid action needs the unlocked (paid) state unless it is
 * experimental.
 */
public final class ButtonUiComponent extends UiComponent {

    /** The string resource name of the label. */
    public final String textResId;
    public final boolean enabled;
    public final boolean paid;
    public final boolean experimental;

    public ButtonUiComponent(long id, String textResId, boolean enabled, boolean paid, boolean experimental) {
        super(id);
        this.textResId = textResId;
        this.enabled = enabled;
        this.paid = paid;
        this.experimental = experimental;
    }

    @Override
    public Type getType() {
        return Type.BUTTON;
    }

    @Override
    public Object[] getContents() {
        // The booleans are boxed here; deepEquals compares them by value.
        return new Object[]{textResId, enabled, paid, experimental};
    }
}
