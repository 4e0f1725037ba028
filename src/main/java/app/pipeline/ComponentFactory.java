/*
 * Builds a new ComponentBundle from eight injected providers each time it is asked for a
 * component. The constructor only stores the providers, so nothing is resolved until get() runs.
 */
package app.pipeline;

import cache.CacheStore;
import di.ComponentSource;
import user.UserStore;

public final class ComponentFactory implements ComponentSource {

    public final inject.Provider<SettingsStore> settingsProvider;
    public final inject.Provider<CacheStore> cacheProvider;
    public final inject.Provider<RepositoryStore> repositoryProvider;
    public final inject.Provider<SessionStore> sessionProvider;
    public final inject.Provider<ClientStore> clientProvider;
    public final inject.Provider<UserStore> userProvider;
    public final inject.Provider<DataStore> dataProvider;
    public final inject.Provider<StateStore> storeProvider;

    /**
     * Providers are stored as given and none is called here, so a provider that fails to produce
     * its value only fails later, inside get().
     */
    public ComponentFactory(final inject.Provider<SettingsStore> settingsProvider, final inject.Provider<CacheStore> cacheProvider, final inject.Provider<RepositoryStore> repositoryProvider, final inject.Provider<SessionStore> sessionProvider, final inject.Provider<ClientStore> clientProvider, final inject.Provider<UserStore> userProvider,
                            final inject.Provider<DataStore> dataProvider,
                            final inject.Provider<StateStore> storeProvider) {
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.clientProvider = clientProvider;
        this.userProvider = userProvider;
        this.dataProvider = dataProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        // Each call asks all eight providers afresh, in argument order from left to right, and
        // wraps the results in a new bundle; whether the stores inside are shared between bundles
        // depends only on what each provider returns.
        return new ComponentBundle(this.settingsProvider.get(), this.cacheProvider.get(), this.repositoryProvider.get(), this.sessionProvider.get(), this.clientProvider.get(), this.userProvider.get(), this.dataProvider.get(), this.storeProvider.get());
    }
}
