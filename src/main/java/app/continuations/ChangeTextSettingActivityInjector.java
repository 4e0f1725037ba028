/*
 * The app component implements this method, so a caller can cast the component and pass the
 * activity in.
 */
package app.continuations;

import com.velveria.carista.ChangeTextSettingActivity;

/**
 * Injection entry point that fills the fields of a ChangeTextSettingActivity.
 */
public interface ChangeTextSettingActivityInjector {
    void inject(ChangeTextSettingActivity activity);
}
