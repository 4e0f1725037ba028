/*
 * A no-argument function bound to an unlock-setting view model. Calling it asks the view model to
 * open the additional account info and returns Unit.
 */
package app.continuations;

import com.velveria.carista.UnlockSettingViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnlockSettingRefresher extends Lambda implements Function0 {

    public final UnlockSettingViewModel model;

    public UnlockSettingRefresher(UnlockSettingViewModel model) {
        super(0);
        this.model = model;
    }

    @Override
    public final Object invoke() {
        this.model.openAdditionalAccountInfo();
        return Unit.INSTANCE;
    }
}
