package app.continuations;

import com.velveria.carista.Enable2faActivity;

/**
 * Injection entry point that fills the fields of a Enable2faActivity.
 */
public interface Enable2faInjector2 {
    void inject(Enable2faActivity activity);
}
