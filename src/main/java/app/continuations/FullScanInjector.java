package app.continuations;

import com.velveria.carista.FullScanActivity;

/**
 * Declares a single hook that takes a FullScanActivity to inject.
 */
public interface FullScanInjector {
    void inject(FullScanActivity fullScanActivity);
}
