/*
 * View model for the onboarding screen that only passes preferences, session and log to
 * BaseViewModel and keeps no state of its own.
 */
package com.velveria.carista.onboarding;

import android.content.Intent;
import android.os.Bundle;

import com.velveria.carista.BaseViewModel;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.vehicle.AppSharedPreferences;

public class OnboardingContainerViewModel extends BaseViewModel {


    public OnboardingContainerViewModel(AppSharedPreferences env,
                                        Session session, Log log) {
        super(env, session, log);
    }

    @Override
    public final boolean initFromIntent(Intent intent, Bundle viewModelState) {
        // Every intent is accepted, including one with no extras.
        return true;
    }
}
