package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;

public abstract class HiltInjectedActivity2<T extends BaseViewModel> extends BaseDialogActivity<T> implements fl.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 component;
    public boolean injected;
    public final Object lock;

    public HiltInjectedActivity2() {
        this.lock = new Object();
        this.injected = false;
        // Injection is registered in the constructor so it runs as soon as a context exists.
        addOnContextAvailableListener(new Validate2faActivityListener(this));
    }

    @Override
    public final Object b() {
        // Double-checked locking creates the component once; volatile makes the finished object
        // visible to other threads.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.component.b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return cl.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
