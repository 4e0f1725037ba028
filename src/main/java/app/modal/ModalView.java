/*
 * A frame layout whose public resource manager is assigned from outside after inflation. The
 * constructor only passes the context and XML attributes on.
 */
package app.modal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.vehicle.ResourceManager;

/**
 * The frame a modal's content stands in; the view component fills its resource manager.
 */
public class ModalView extends FrameLayout {
    public ResourceManager resourceManager;

    public ModalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
