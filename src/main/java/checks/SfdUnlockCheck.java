/*
 * Wraps the view model's reload(false) in a Runnable, so whoever holds it can start the recheck
 * later without a reference to the screen.
 */
package checks;

import com.velveria.carista.ChangeSettingViewModel;

/**
 * Runs after the unlock screen returned without an unlock: the change setting screen checks the
 * SFD status again, without showing loading.
 */
public final class SfdUnlockCheck implements Runnable {
    public final ChangeSettingViewModel<?> viewModel;
    public final int kind;

    public SfdUnlockCheck(ChangeSettingViewModel<?> viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void run() {
        viewModel.reload(false);
    }
}
