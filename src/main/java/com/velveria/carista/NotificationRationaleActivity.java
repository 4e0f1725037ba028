/*
 * Asks for the notification permission when the screen opens and finishes with RESULT_OK or
 * RESULT_CANCELED. Below Android 13 it finishes with RESULT_OK at once, since that permission is
 * not requested there at runtime.
 */
package com.velveria.carista;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Explains why the app asks for the notification permission, then asks for it (Android 13 and
 * later) and closes with the answer as its result.
 */
public class NotificationRationaleActivity extends app.continuations.InjectedViewModelActivity<NotificationRationaleViewModel> {

    /**
     * Registered while the activity is constructed, as the activity result API requires
     * registration before the activity starts.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                // A denied permission, or a dismissed dialog, gives RESULT_CANCELED.
                setResult(granted ? RESULT_OK : RESULT_CANCELED);
                finish();
            });

    @Override
    public Class<NotificationRationaleViewModel> getViewModelClass() {
        return NotificationRationaleViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the request is already running, and its answer still reaches the
        // launcher, so asking again would show a second prompt.
        if (savedInstanceState != null) {
            return;
        }
        // API level 33 is Android 13, the first release where POST_NOTIFICATIONS is a runtime
        // permission.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }
}
