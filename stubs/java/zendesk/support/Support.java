// Stand-in for Zendesk Support's Support singleton (Zendesk SDK, not served here). provider() is
// null until init is called with an initialized Zendesk.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;

    public void init(Zendesk zendesk) {
        if (zendesk.isInitialized()) {
            providerStore = new ProviderStore(new RequestProvider(zendesk));
        }
    }

    public boolean isInitialized() {
        return providerStore != null;
    }

    public ProviderStore provider() {
        return providerStore;
    }
}
