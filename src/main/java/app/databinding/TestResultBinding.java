/*
 * Abstract binding base that holds a test result for a concrete subclass to render, and it passes
 * zero observable-field slots to the library.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.library.model.TestResult;

public abstract class TestResultBinding extends ViewDataBinding {
    public TestResult mTestResult;

    public TestResultBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
    public abstract void setTestResult(TestResult testResult);

}
