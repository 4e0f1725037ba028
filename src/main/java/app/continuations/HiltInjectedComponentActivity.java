package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.BaseDialogActivity;
import com.velveria.carista.BaseViewModel;

public abstract class HiltInjectedComponentActivity<T extends BaseViewModel> extends BaseDialogActivity<T> implements fl.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 component;
    public boolean injected;
    public final Object lock;

    public HiltInjectedComponentActivity() {
        this.lock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ConnectActivityInjector2(this));
    }

    @Override
    public final Object b() {
        // The component is created lazily, at most once, using double-checked locking on lock.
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
