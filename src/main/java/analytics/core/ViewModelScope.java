package analytics.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine scope of a view model (androidx.lifecycle's viewModelScope), cancelled when the
 * view model is cleared.
 */
public final class ViewModelScope {

    private ViewModelScope() {
    }

    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static CoroutineScope get(ViewModel viewModel) {
        return getViewModelScope(viewModel);
    }

    public static CoroutineScope of(ViewModel viewModel) {
        return getViewModelScope(viewModel);
    }
}
