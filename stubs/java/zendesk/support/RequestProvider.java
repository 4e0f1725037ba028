// Stand-in for Zendesk Support's RequestProvider: the user's support requests (tickets), kept in
// memory. A request made with createRequest counts as one unread update until it is marked read;
// an agent's reply (addAgentComment, the stand-in's hook in place of the server) adds another.
package zendesk.support;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import zendesk.core.Identity;
import zendesk.core.Zendesk;

public final class RequestProvider {
    private final Zendesk zendesk;
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, Integer> unread = new HashMap<>();

    RequestProvider(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

    private ErrorResponse noIdentity() {
        if (zendesk.getIdentity() != null) {
            return null;
        }
        return new ErrorResponse() {
            @Override
            public String getReason() {
                return "No identity is set";
            }

            @Override
            public int getStatus() {
                return 401;
            }

            @Override
            public boolean isNetworkError() {
                return false;
            }
        };
    }

    public void createRequest(CreateRequest createRequest, ZendeskCallback<Request> callback) {
        ErrorResponse error = noIdentity();
        if (error != null) {
            callback.onError(error);
            return;
        }
        Request request;
        synchronized (this) {
            request = new Request(UUID.randomUUID().toString(), createRequest.getSubject(), createRequest.getDescription());
            requests.add(request);
            unread.put(request.getId(), 1);
        }
        callback.onSuccess(request);
    }

    public void getAllRequests(ZendeskCallback<List<Request>> callback) {
        ErrorResponse error = noIdentity();
        if (error != null) {
            callback.onError(error);
            return;
        }
        List<Request> copy;
        synchronized (this) {
            copy = new ArrayList<>(requests);
        }
        callback.onSuccess(copy);
    }

    public void getUpdatesForDevice(ZendeskCallback<RequestUpdates> callback) {
        ErrorResponse error = noIdentity();
        if (error != null) {
            callback.onError(error);
            return;
        }
        Map<String, Integer> copy;
        synchronized (this) {
            copy = new HashMap<>(unread);
        }
        callback.onSuccess(new RequestUpdates(copy));
    }

    public synchronized void markRequestAsRead(String requestId, int commentCount) {
        unread.remove(requestId);
    }

    /** Stand-in hook in place of the server: an agent answers the request. */
    public synchronized void addAgentComment(String requestId) {
        Integer count = unread.get(requestId);
        unread.put(requestId, count == null ? 1 : count + 1);
    }
}
