/*
 * Fills services from the app component. The communication service gets a session from the session
 * provider, and the messaging service gets notification channels built around the firmware
 * checker.
 */
package app.continuations;

import com.velveria.carista.service.CommunicationService;

public final class CommunicationServiceInjector extends ServiceInjector {
    public final AppComponent component;

    public CommunicationServiceInjector(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final void inject(CommunicationService communicationService) {
        communicationService.session = this.component.sessionProvider.get();
    }

    /** The messaging service posts on the notification channels, which follow the permission settings. */
    @Override
    public final void inject(com.velveria.carista.messaging.FirebaseCloudMessagingService service) {
        // Each call builds a new NotificationChannels around whatever the provider returns at that
        // moment.
        service.channelManager = new app.service.NotificationChannels(this.component.firmwareCheckerProvider.get());
    }
}
