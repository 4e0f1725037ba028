/*
 * Each handled object is copied field by field into RequestDetails, its kind becoming an ordinal
 * through EnumHelper, before CoreHub.getInstance() dispatches the wrapped event.
 */
package analytics.core;

import enums.EnumHelper;

/**
 * Turns a NetworkRequest2 object into a request event and dispatches it to the hub.
 */
public final class NetworkRequestHandler implements Listener {
    @Override
    public final void handle(Object obj) {
        // Any object that is not a NetworkRequest2 throws ClassCastException here.
        NetworkRequest2 request = (NetworkRequest2) obj;

        // Arguments are positional, so their order must match the RequestDetails constructor.
        RequestDetails requestDetails = new RequestDetails(
                EnumHelper.toOrdinal(request.kind),
                request.url,
                request.method,
                request.contentType,
                request.userAgent,
                request.accept,
                request.timeout,
                request.retries
        );

        final RequestEvent event = new RequestEvent(requestDetails, 3);
        CoreHub.getInstance().dispatchEvent(event);

        "NetworkProvider".concat(String.valueOf(request));
    }
}
