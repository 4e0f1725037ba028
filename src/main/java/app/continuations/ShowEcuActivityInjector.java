package app.continuations;

import com.velveria.carista.ShowEcuActivity;

/**
 * A one-method contract that injects into a given ShowEcuActivity.
 */
public interface ShowEcuActivityInjector {

    void inject(ShowEcuActivity activity);
}
