/*
 * Base activity that fills its services from the application's Hilt component by hand and builds
 * its view model by reflection. A context-available listener copies five provider values into the
 * inherited fields. The default view model factory constructs the requested class with
 * preferences, session and log from the same component. Both reach the component through
 * App.appContext, so the application must be an App whose component is an AppComponent.
 */
package ic;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.App;
import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.continuations.AppComponent;
import app.vehicle.AppSharedPreferences;

/**
 * The base of a screen that the activity component does not inject (the onboarding pager): when its context is
 * available it takes the tab shell's services from the application's component, and it builds its view model from
 * the preferences, session and log that every view model gets.
 */
public abstract class BaseViewModelActivity<ViewModelType extends ControllerViewModel> extends ControllerActivity<ViewModelType> {

    public BaseViewModelActivity() {
        // The listener is registered in the constructor, so it is in place before the activity's
        // context becomes available.
        addOnContextAvailableListener(context -> {
            AppComponent component = component();
            navigationStack = component.accountProvider.get();
            session = component.sessionProvider.get();
            networkStatusSource = component.settingsStoreProvider.get();
            navigator = component.intentCreatorProvider.get();
            router = component.zendeskManagerProvider.get();
        });
    }

    private static AppComponent component() {
        return (AppComponent) ((App) App.appContext).generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                AppComponent component = component();
                try {
                    // The view model class needs a public constructor taking exactly
                    // (AppSharedPreferences, Session, Log); without one, the reflective lookup
                    // fails and surfaces as IllegalStateException.
                    return modelClass.getConstructor(AppSharedPreferences.class, Session.class, Log.class)
                            .newInstance(component.sharedPreferencesProvider.get(), component.sessionProvider.get(), component.logProvider.get());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}
