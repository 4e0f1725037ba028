/*
 * Stores Subscription models through the ModelStore base, which receives the name "subscriptions",
 * the preferences, and a factory that builds empty Subscription instances. Replacing all models
 * passes straight through unless the tag is HYDRATE. For HYDRATE, device fields already held
 * locally are first copied onto the incoming push model, so the hydrated data does not overwrite
 * them.
 */
package app.subscription;

import java.util.List;

import functions.Function0;

import models.ModelStore;

import org.json.JSONException;

import preferences.Preferences;

import runtime.Lambda;

public final class SubscriptionStore extends ModelStore {
    public SubscriptionStore(Preferences prefs) throws JSONException {
        super(SubscriptionStoreFactory.INSTANCE, "subscriptions", prefs);
    }

    @Override
    public void replaceAll(List models, String tag) {
        // Any other tag, including null, replaces the models unchanged.
        if (!"HYDRATE".equals(tag)) {
            super.replaceAll(models, tag);
        } else {
            // The list's monitor is held across both the merge and the base replace, so code that
            // locks the same list sees them as one step.
            synchronized (models) {
                // Keep the locally known device fields of the first push subscription
                for (Subscription model : (List<Subscription>) models) {
                    if (model.getType() != SubscriptionType.PUSH) {
                        continue;
                    }
                    // Looks up the stored model with the same id; if none exists, the incoming
                    // values stay as received.
                    Subscription existingModel = (Subscription) get(model.getId());
                    if (existingModel != null) {
                        model.setSdk(existingModel.getSdk());
                        model.setDeviceOS(existingModel.getDeviceOS());
                        model.setCarrier(existingModel.getCarrier());
                        model.setAppVersion(existingModel.getAppVersion());
                        model.setStatus(existingModel.getStatus());
                    }
                    break;
                }

                super.replaceAll(models, tag);
            }
        }
    }

    /**
     * Shared singleton factory whose invoke returns a new, empty Subscription on every call.
     */
    public static final class SubscriptionStoreFactory extends Lambda<Subscription> implements Function0<Subscription> {
        public static final SubscriptionStore.SubscriptionStoreFactory INSTANCE = new SubscriptionStore.SubscriptionStoreFactory();

        public SubscriptionStoreFactory() {
            super(0);
        }

        @Override
        public final Subscription invoke() {
            return new Subscription();
        }
    }
}
