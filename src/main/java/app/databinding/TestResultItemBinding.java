/*
 * Renders a test result as a row with description text, a status icon and a colored status label.
 * Setting the result raises a dirty bit and schedules a rebind. executeBindings then picks the
 * string, drawable and color according to whether the result is ready, and writes all four view
 * properties together. No fields are observed, so a change in readiness shows only after
 * setTestResult or invalidateAll is called again.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.vehicle.ViewBindingAdapters;

import com.velveria.carista.R;
import com.velveria.carista.library.model.TestResult;

public final class TestResultItemBinding extends TestResultBinding  {

    public final AppCompatImageView iconView;
    public final TextView status;
    public final TextView text;

    public TestResultItemBinding(DataBindingComponent bindingComponent, View root) {
        // Requests four slots, in tag order: the row layout, the text, the icon and the status
        // label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private TestResultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        this.text = (TextView) bindings[1];
        this.text.setTag(null);
        this.iconView = (AppCompatImageView) bindings[2];
        this.iconView.setTag(null);
        this.status = (TextView) bindings[3];
        this.status.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the initial-bind bit 1, which the 0x3 checks in executeBindings accept just as
            // they accept a newly set result.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setTestResult(TestResult testResult) {
        this.mTestResult = testResult;
        synchronized(this) {
            // Bit 0 marks a new result, and the value is stored first so the scheduled bind reads
            // it.
            mDirtyFlags |= 0x1L;
        }
        // Reports variable id 14, the same id that setVariable maps to the test result.
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean testResultReady = false;
        int statusColor = 0;
        int textText = 0;
        String statusText = null;
        Drawable iconDrawable = null;
        TestResult testResult = this.mTestResult;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null result leaves readiness false and the description at 0, so the row takes the
            // not-ready text, the error icon and the red color.
            if (testResult != null) {
                testResultReady = testResult.isReady();
                textText = testResult.getDescription();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(testResultReady) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // Each resource is chosen by readiness: ready gives the ready text, the check icon and
            // light blue, and anything else gives the not-ready text, the error icon and red.
            statusText = status.getResources().getString(testResultReady
                    ? R.string.status_ready
                    : R.string.status_not_ready);
            iconDrawable = AppCompatResources.getDrawable(iconView.getContext(), testResultReady
                    ? R.drawable.ic_ux_check
                    : R.drawable.ic_ux_error);
            statusColor = ViewDataBinding.getColorFromResource(status, testResultReady
                    ? R.color.ux_light_blue
                    : R.color.ux_red_error);
        }
        // All four views are written in one step whenever bit 0 or bit 1 was set, so the icon,
        // label and color always reflect the same readiness value.
        if ((dirtyFlags & 0x3L) != 0) {
            this.text.setText(textText);
            this.iconView.setImageDrawable(iconDrawable);
            ViewBindingAdapters.setText(this.status, statusText);
            this.status.setTextColor(statusColor);
        }
    }
    // bit 0: test result set, bit 1: initial bind
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            setTestResult((TestResult) variable);
            return true;
        }
        return false;
    }
}
