package app.continuations;

import com.velveria.carista.UploadLogActivity;

/**
 * A one-method contract that injects into a given UploadLogActivity.
 */
public interface UploadLogActivityInjector {

    void inject(UploadLogActivity activity);
}
