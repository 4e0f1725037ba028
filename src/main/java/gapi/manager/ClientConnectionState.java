/*
 * Connection state in which tasks run at once against their matching client. While sign-in
 * listeners are registered, disconnect is put off and pendingReconnect is set. That flag makes the
 * next begin() post a ReconnectTask, and handleSuspended reports it. A DeadObjectException during
 * a run posts a ConnectionSuspendedTask instead of throwing.
 */
package gapi.manager;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

import gapi.api.ApiResult;
import gapi.common.ConnectionOutcome;
import gapi.internal.Checks;

import java.util.HashSet;

public final class ClientConnectionState implements ConnectionState {
	public final ConnectionStateMachine client;
	/**
	 * Set by a deferred disconnect and cleared by begin once the reconnect task has been posted.
	 */
	public boolean pendingReconnect = false;
	public ClientConnectionState(ConnectionStateMachine client) {
		this.client = client;
	}
	@Override
	public final void handleConnected(Bundle bundle) {}
	@Override
	public final void begin() {
		if (pendingReconnect) {
			pendingReconnect = false;
			client.postTask(new ReconnectTask(this, this));
		}
	}
	@Override
	public final void handleConnectionFailed(ConnectionOutcome result, com.google.android.gms.common.api.a_2<?> api, boolean notifyOnFailure) {}
	@Override
	public final void handleSuspended(int cause) {
		client.transitionToDisconnected();
		client.connectionCallbacks.notifySuspended(cause, pendingReconnect);
	}
	@Override
	public final void connect() {
		
	}
	@Override
	public final <A extends com.google.android.gms.common.api.a_2.b_2, R extends ApiResult, T extends com.google.android.gms.common.api.internal.a_2<R, A>> T enqueue(T t) {
		// Nothing is queued in this state, so enqueued tasks run at once through execute.
		return execute(t);
	}
	@Override
	public final boolean disconnect() {
		// A disconnect that is already deferred stays deferred, and further calls return false.
		if (pendingReconnect) {
			return false;
		}
		HashSet pendingResults = client.apiClient.signInListeners;
		// A disconnect is deferred while any sign-in listener is registered. If the set is null or
		// empty, the state machine moves to disconnected and true is returned.
		if (pendingResults != null && !pendingResults.isEmpty()) {
			pendingReconnect = true;
			for (SignInListener pendingResult: (HashSet<SignInListener>) pendingResults) {
				pendingResult.getClass();
			}
			return false;
		}
		client.transitionToDisconnected();
		return true;
	}
	@Override
	public final <A extends com.google.android.gms.common.api.a_2.b_2, T extends com.google.android.gms.common.api.internal.a_2<? extends ApiResult, A>> T execute(T apiTask) {
		try {
			
			ResultTracker watcher = client.apiClient.resultTracker;
			// The task is added to the result tracker and given its release callback before it
			// runs.
			watcher.results.add(apiTask);
			apiTask.zan(watcher.releaseCallback);
			
			ApiClientImpl apiManager = client.apiClient;
			com.google.android.gms.common.api.a_2.c_2 clientKey = apiTask.getClientKey();
			com.google.android.gms.common.api.a_2.f_2 apiClient = apiManager.clients.get(clientKey);
			Checks.checkPresent(apiClient, "Appropriate Api was not requested.");
			// The task runs when its client is connected or when no failure is recorded for its
			// client key. Only a disconnected client that has a recorded failure gets a failed
			// status.
			if (apiClient.isConnected() || !client.failedResults.containsKey(apiTask.getClientKey())) {
				apiTask.run((A) apiClient);
			} else {
				apiTask.setFailedResult(new Status(17, null, null, null));
			}			
		} catch (DeadObjectException e) {
			// The remote end is gone, so a suspension with cause 1 is posted for later, and the
			// task is still returned.
			client.postTask(new ConnectionSuspendedTask(this, this));
		}
		return apiTask;
	}
}
