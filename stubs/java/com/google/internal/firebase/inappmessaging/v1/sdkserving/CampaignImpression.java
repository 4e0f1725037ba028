// Stand-in for Firebase In-App Messaging's CampaignImpression proto (com.google.firebase:firebase-inappmessaging),
// which no registry here serves. Only the member the app calls: the id of the campaign seen.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

public final class CampaignImpression {
    private final String campaignId;

    public CampaignImpression(String campaignId) {
        this.campaignId = campaignId == null ? "" : campaignId;
    }

    public String getCampaignId() {
        return campaignId;
    }
}
