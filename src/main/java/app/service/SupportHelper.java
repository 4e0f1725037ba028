/*
 * Tracks whether the user has support requests and unread updates, publishing a HistoryState
 * through the status LiveData, which starts at NO_HISTORY. refreshStatus picks its path from the
 * current status. With no known history, it first counts all requests and asks for device updates
 * only if there is at least one; otherwise it asks for updates straight away. Both lookups are
 * asynchronous Zendesk calls, so status changes later, from the callbacks, through postValue. If
 * the provider store or the request provider is null, nothing is requested and status keeps its
 * value.
 */
package app.service;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.ProviderStore;
import zendesk.support.RequestProvider;
import zendesk.support.Support;

public final class SupportHelper {
    public final MutableLiveData<HistoryState> status;
    public final Zendesk zendesk;
    public final Support support;

    public SupportHelper(Zendesk zendesk, Support support) {
        this.zendesk = zendesk;
        this.support = support;
        // The shown code only ever sets status to non-null values, which refreshStatus relies on
        // when it reads the ordinal.
        status = new MutableLiveData<>(HistoryState.NO_HISTORY);
    }

    /** The signed-in user, as the support desk knows them (AppRepository sets it at sign-in). */
    public final void setIdentity(Identity identity) {
        zendesk.setIdentity(identity);
    }

    public final void refreshStatus() {
        HistoryState state = status.getValue();
        int i = state.ordinal();
        // Ordinal 2 is NO_HISTORY. NEW_MESSAGES and NO_NEW_MESSAGES both take the default branch.
        switch (i) {
            case 2 -> {
                // Without known history, look for any requests before checking for new messages
                final class HistoryCheck extends Lambda<Unit> implements Function1<Integer, Unit> {
                    HistoryCheck() {
                        super(1);
                    }

                    @Override
                    public final Unit invoke(Integer count) {
                        if (count.intValue() > 0) {
                            // At least one request exists, so the update count now decides between
                            // NEW_MESSAGES and NO_NEW_MESSAGES.
                            NewMessagesUpdater newMessagesUpdater = new NewMessagesUpdater(SupportHelper.this);
                            ProviderStore providerStore = support.provider();
                            if (providerStore != null) {
                                RequestProvider requestProvider = providerStore.requestProvider();
                                if (requestProvider != null) {
                                    requestProvider.getUpdatesForDevice(new UpdatesCountCallback(newMessagesUpdater));
                                }
                            }
                        } else {
                            // A failed request lookup also arrives here, because
                            // TicketCountCallback reports errors as 0.
                            status.postValue(HistoryState.NO_HISTORY);
                        }
                        return Unit.INSTANCE;
                    }
                }
                final Function1<Integer, Unit> historyCheck = new HistoryCheck();
                ProviderStore providerStore = this.support.provider();
                if (providerStore != null) {
                    RequestProvider requestProvider = providerStore.requestProvider();
                    if (requestProvider != null) {

                        requestProvider.getAllRequests(new TicketCountCallback(historyCheck));
                    }
                }
            }
            default -> {
                final class NewMessagesCheck extends Lambda<Unit> implements Function1<Integer, Unit> {
                    NewMessagesCheck() {
                        super(1);
                    }

                    @Override
                    public final Unit invoke(Integer count) {
                        int newMessagesCount = count.intValue();
                        // For example, 3 unread updates post NEW_MESSAGES, while 0 posts
                        // NO_NEW_MESSAGES, and a failed lookup also reports 0.
                        status.postValue(newMessagesCount > 0 ? HistoryState.NEW_MESSAGES : HistoryState.NO_NEW_MESSAGES);
                        return Unit.INSTANCE;
                    }
                }
                final Function1<Integer, Unit> newMessagesCheck = new NewMessagesCheck();
                ProviderStore providerStore = this.support.provider();
                if (providerStore != null) {
                    RequestProvider requestProvider = providerStore.requestProvider();
                    if (requestProvider != null) {
                        requestProvider.getUpdatesForDevice(new UpdatesCountCallback(newMessagesCheck));
                    }
                }
            }
        }
    }
}
