/*
 * Base binding for an EcuEntry row: subclasses keep the entry in ecuEntry through setEcuEntry, and
 * the zero field count leaves no observed field that could trigger a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.library.operation.CheckCodesOperation;

public abstract class EcuEntryBinding extends ViewDataBinding {

    public static final int NONE;
    public CheckCodesOperation.EcuEntry ecuEntry;

    static {
        NONE = 0;
    }

    public EcuEntryBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
    public abstract void setEcuEntry(CheckCodesOperation.EcuEntry EcuEntry);
}
