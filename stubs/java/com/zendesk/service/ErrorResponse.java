// Stand-in for Zendesk's com.zendesk.service.ErrorResponse.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();

    int getStatus();

    boolean isNetworkError();
}
