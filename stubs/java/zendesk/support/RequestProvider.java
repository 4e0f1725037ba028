// Stand-in for Zendesk Support's RequestProvider: the user's support requests (tickets), kept in
// memory. As in the SDK, the updates for the device are the comments that the user has not yet read:
// the user's own request is read; an agent's answer (addAgentComment, the stand-in's hook in place of
// the server) is unread until the request is marked read with its comment count (the SDK's screens do
// that when they show the request).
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
    /** The comments of each request that the user has read. */
    private final Map<String, Integer> read = new HashMap<>();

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

    /**
     * The callback runs at once on the calling thread here, while the SDK answers from its server
     * and calls back later, on the main thread.
     */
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
            read.put(request.getId(), request.getCommentCount());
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
        Map<String, Integer> copy = new HashMap<>();
        synchronized (this) {
            for (Request request : requests) {
                int unread = request.getCommentCount() - read.get(request.getId());
                if (unread > 0) copy.put(request.getId(), unread);
            }
        }
        callback.onSuccess(new RequestUpdates(copy));
    }

    public synchronized void markRequestAsRead(String requestId, int commentCount) {
        read.put(requestId, commentCount);
    }

    /** Stand-in hook in place of the server: an agent answers the request. */
    public synchronized void addAgentComment(String requestId, String answer) {
        for (Request request : requests) {
            if (request.getId().equals(requestId)) request.answers.add(answer);
        }
    }
}
