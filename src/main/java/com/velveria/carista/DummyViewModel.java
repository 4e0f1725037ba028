/*
 * A minimal view model that adds only an errorDialog LiveData to BaseViewModel and accepts any
 * intent. Screens can use the shared view-model plumbing this way without keeping state of their
 * own here.
 */
package com.velveria.carista;

import androidx.lifecycle.MutableLiveData;

import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.vehicle.AppSharedPreferences;

/**
 * The view model of the operation screens that keep their state in the activity
 * (CommunicationActivity): it only carries their error dialogs.
 */
public class DummyViewModel extends BaseViewModel {
    /**
     * Holds the dialog fragment itself rather than its text, and starts with no value.
     */
    public final MutableLiveData<ErrorDialogFragment> errorDialog = new MutableLiveData<>();

    public DummyViewModel(AppSharedPreferences appSharedPreferences, Session session, Log log) {
        super(appSharedPreferences, session, log);
    }

    /** The activity reads its own intent; nothing to set up here. */
    @Override
    public boolean initFromIntent(android.content.Intent intent, android.os.Bundle state) {
        return true;
    }
}
