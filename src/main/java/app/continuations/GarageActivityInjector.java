/*
 * Component contract for injecting the members of a GarageActivity.
 */
package app.continuations;

import com.velveria.carista.GarageActivity;

public interface GarageActivityInjector {
    void injectGarageActivity(GarageActivity garageActivity);
}
