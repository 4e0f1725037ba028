/*
 * Root Hilt singleton component for the app, whose abstract getters are implemented by Dagger's
 * generated subclass. It also implements PricingItem.PriceSource and LogUploader.SessionProvider,
 * so those types can pull their dependencies from the graph.
 */
package com.velveria.carista;

import app.continuations.AppInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class CaristaComponent implements AppInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, SingletonComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent,
        billing.PricingItem.PriceSource, support.LogUploader.SessionProvider {

    /**
     * getPriceFormatter simply returns whatever this getter supplies.
     */
    public abstract app.vehicle.ResourceManager getResourceManager();

    /** PricingItem's entry point: prices are formatted with the graph's resource manager. */
    @Override
    public app.vehicle.ResourceManager getPriceFormatter() {
        return getResourceManager();
    }
}
