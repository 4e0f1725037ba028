/*
 * Maps a new-messages count onto the owning SupportHelper's status. A positive count posts
 * NEW_MESSAGES, and zero or less posts NO_NEW_MESSAGES. SupportHelper passes it, wrapped in an
 * UpdatesCountCallback, once it has found existing requests.
 */
package app.service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NewMessagesUpdater extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final SupportHelper owner;

    public NewMessagesUpdater(SupportHelper support) {
        super(1);
        this.owner = support;
    }

    @Override
    public final Unit invoke(Integer count) {
        int newMessagesCount = count.intValue();
        SupportHelper support = this.owner;
        support.status.postValue(newMessagesCount > 0 ? HistoryState.NEW_MESSAGES : HistoryState.NO_NEW_MESSAGES);

        return Unit.INSTANCE;
    }
}
