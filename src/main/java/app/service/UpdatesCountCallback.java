/*
 * Adapts Zendesk's request-updates callback to a count handler. It passes totalUpdates on success
 * and 0 on error, so a failure reads as no new messages.
 */
package app.service;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zendesk.support.RequestUpdates;

public final class UpdatesCountCallback extends ZendeskCallback<RequestUpdates> {
    public final Function1<Integer, Unit> onCount;

    public UpdatesCountCallback(Function1<? super Integer, Unit> onCount) {
        // A handler that takes any supertype of Integer accepts an Integer, so the cast only
        // narrows the stored type.
        this.onCount = (Function1<Integer, Unit>) onCount;
    }

    @Override
    public final void onSuccess(RequestUpdates requestUpdates) {
        this.onCount.invoke(requestUpdates.totalUpdates());
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        onCount.invoke(0);
    }
}
