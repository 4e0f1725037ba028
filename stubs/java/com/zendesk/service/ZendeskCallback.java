// Stand-in for Zendesk's com.zendesk.service.ZendeskCallback (Zendesk Support SDK, not served here).
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse errorResponse);
}
