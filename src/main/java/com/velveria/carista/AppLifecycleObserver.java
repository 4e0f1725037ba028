/*
 * Passes process lifecycle events into one shared SingleLiveEvent so other code can react when the
 * app moves between foreground and background. App registers the singleton with
 * ProcessLifecycleOwner and observes stateHolder. Each start or stop is logged before the event is
 * published.
 */
package com.velveria.carista;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.velveria.carista.util.Log;

import app.vehicle.SingleLiveEvent;

public class AppLifecycleObserver implements LifecycleEventObserver {
    public static volatile AppLifecycleObserver instance;
    /**
     * This is double-checked locking; the volatile field lets other threads see only a fully built
     * instance.
     */
    public static AppLifecycleObserver getInstance() {
        if (instance == null) {
            synchronized (AppLifecycleObserver.class) {
                if (instance == null) {
                    instance = new AppLifecycleObserver();
                }
            }
        }
        return instance;
    }

    public final SingleLiveEvent<Lifecycle.Event> stateHolder = new SingleLiveEvent<>();

    public final Lifecycle.Event getCurrentState() {
        // Reads the event held in the last value that onStateChanged published.
        return stateHolder.getValue().value;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if(event.equals(Lifecycle.Event.ON_STOP))
        {
            Log.tagged("AppLifecycleObserver","Entering background");
        }
        else if(event.equals(Lifecycle.Event.ON_START))
        {
            Log.tagged("AppLifecycleObserver","Entering foreground");
        }
        // Every event is published here, not only start and stop.
        stateHolder.setEvent(event);
    }

}
