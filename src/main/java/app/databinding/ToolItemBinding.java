/*
 * Binds a tool list item that has no variables and observes no data; it only maps its views into
 * fields and keeps the binding's pending state consistent. The constructor's first pass sets 0x1,
 * executeBindings() clears it, and nothing here sets a bit again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class ToolItemBinding extends ItemStatusBinding {
  public static final SparseIntArray ID_MAP;
  static  {
    ID_MAP = new SparseIntArray();
    ID_MAP.put(com.velveria.carista.R.id.beta_tag, 1);
    ID_MAP.put(com.velveria.carista.R.id.upsell_tag, 2);
    ID_MAP.put(com.velveria.carista.R.id.icon_iv, 3);
    ID_MAP.put(com.velveria.carista.R.id.tool_name_tv, 4);
    ID_MAP.put(com.velveria.carista.R.id.chevron_iv, 5);
    ID_MAP.put(com.velveria.carista.R.id.sendFeedback, 6);
    // Seven views are found by id into slots 1 to 7 of the eight-slot array; slot 0 is the root
    // layout.
    ID_MAP.put(com.velveria.carista.R.id.sendFeedbackPromptIndicator, 7);
  }
  // variables
  public long dirtyFlags = -1;
  public ToolItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, ID_MAP));
  }
  private ToolItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
    this.rootLayout.setTag(null);
    // Stores this binding on the root view under the dataBinding id.
    root.setTag(com.velveria.carista.R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The single bit only marks the first pass.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is ever registered, so field changes are ignored.
    return false;
  }

  @Override
  public final void executeBindings() {
    // Nothing to bind; clearing the flags is all that keeps hasPendingBindings() from reporting
    // pending work.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; every call returns false.
        return false;
    }
}
