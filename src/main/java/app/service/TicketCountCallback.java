/*
 * Adapts Zendesk's request-list callback to a count handler. Success passes the list size, while a
 * null list or an error both pass 0, so the handler cannot tell a failure from having no requests.
 */
package app.service;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zendesk.support.Request;

public final class TicketCountCallback extends ZendeskCallback<List<Request>> {
    public final Function1<Integer, Unit> onCount;

    public TicketCountCallback(Function1<Integer, Unit> historyCheck) {
        this.onCount = historyCheck;
    }

    @Override
    public final void onSuccess(List<Request> requests) {
        this.onCount.invoke(requests != null ? requests.size() : 0);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        onCount.invoke(0);
    }
}
