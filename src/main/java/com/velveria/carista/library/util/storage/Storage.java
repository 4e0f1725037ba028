/*
 * Wraps shared preferences with fixed defaults and one-line writes. It also hands changed-setting
 * events to a job that runs on the vehicle repository it was given.
 */
package com.velveria.carista.library.util.storage;

import android.content.SharedPreferences;

import app.vehicle.VehicleInfoRepository;

/**
 * The app's key-value settings (theme, last seen version, ...), kept in shared preferences.
 * A missing string reads as "", a missing int as 0.
 */
public final class Storage {
    public final SharedPreferences preferences;
    public final VehicleInfoRepository vehicleInfoRepository;

    public Storage(SharedPreferences preferences, VehicleInfoRepository vehicleInfoRepository) {
        this.preferences = preferences;
        this.vehicleInfoRepository = vehicleInfoRepository;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key) {
        // A stored empty string and a missing key both read as "", so use contains to tell them
        // apart.
        return preferences.getString(key, "");
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void put(String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after the put sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * The library reports a change it wrote to the car: it is kept in the current vehicle's history
     * and uploaded (SaveChangedSettingJob), on the caller's thread.
     */
    public void saveChangedSetting(ChangedSettingEvent event) throws InterruptedException {
        // runBlocking blocks the calling thread until the job's suspending run finishes. If that
        // thread is interrupted, the interrupt surfaces as InterruptedException.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new app.vehicle.SaveChangedSettingJob(vehicleInfoRepository, event).run(continuation));
    }
}
