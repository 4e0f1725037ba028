/*
 * Dialog activity base that prepares the OTP verification screen for Hilt injection. It registers
 * an OtpVerificationInjectionListener at construction, creates its activity component manager once
 * on demand under a lock, and routes default view-model creation through Hilt's activity factory.
 */
package app.continuations;

import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;

public abstract class InjectableOtpVerificationActivity<T extends BaseViewModel> extends BaseDialogActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * OtpVerificationInjectionListener injects only while this is false and sets it first.
     */
    public boolean injected = false;

    public InjectableOtpVerificationActivity() {
        addOnContextAvailableListener(new OtpVerificationInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The first test avoids locking after creation; the second, inside the lock, keeps a
        // racing thread from replacing an existing manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the inherited factory for view models that Hilt does not supply.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
