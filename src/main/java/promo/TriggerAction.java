package promo;

import mn.Lambda;

import ln.Function0;

import ym.Unit;

public final class TriggerAction extends Lambda implements Function0 {
    public final RemoteConfig.Link link;

    public TriggerAction(RemoteConfig.Link link) {
        super(0);
        this.link = link;
    }

    @Override // ln.Function0
    public final Object invoke() {
        // Adds the trigger with the value "true". The link must be a TriggerLink, or the cast
        // throws.
        ie.b_2.a().getInAppMessages().addTrigger(((RemoteConfig.Link.TriggerLink) this.link).trigger, "true");
        return Unit.INSTANCE;
    }
}
