// Stand-in for OneSignal 5.x's IUserManager (the user behind OneSignal.getUser()): keeps the
// language, e-mails and the push subscription in memory.
package com.onesignal.user;

import com.onesignal.user.subscriptions.IPushSubscription;

import java.util.LinkedHashSet;
import java.util.Set;

public class IUserManager {
    private String language;
    private final Set<String> emails = new LinkedHashSet<>();
    private final IPushSubscription pushSubscription = new IPushSubscription();

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void addEmail(String email) {
        emails.add(email);
    }

    public void removeEmail(String email) {
        emails.remove(email);
    }

    public Set<String> getEmails() {
        return emails;
    }

    public IPushSubscription getPushSubscription() {
        return pushSubscription;
    }
}
