/*
 * Runs a trigger link by adding its name as a OneSignal in-app message trigger with the value
 * "true"; the link must be a TriggerLink, which createAction ensures.
 */
package promo;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class TriggerAction extends Lambda implements Function0 {
    public final RemoteConfig.Link link;

    public TriggerAction(RemoteConfig.Link link) {
        super(0);
        this.link = link;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        com.onesignal.OneSignal.getInAppMessages().addTrigger(((RemoteConfig.Link.TriggerLink) this.link).trigger, "true");
        return Unit.INSTANCE;
    }
}
