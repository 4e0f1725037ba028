/*
 * Handles a binding report on the manager's handler thread. A failed report fails the
 * ApiConnection. A successful one asks the client for its remote service, using the stored
 * accessor and scopes if the client requires sign-in, or its connectionless scopes if it does not.
 */
package gapi.manager;

import android.util.Log;

import gapi.common.ConnectionOutcome;

public final class SignInRunnable implements Runnable {
	public final ConnectionOutcome result;
	public final SignInConnection signInConnection;
	public SignInRunnable(SignInConnection conn, ConnectionOutcome result) {
		this.signInConnection = conn;
		this.result = result;
	}
	@Override
	public final void run() {
		ApiConnection task = (ApiConnection) signInConnection.manager.connections.get(signInConnection.apiKey);
		// If the connection was removed before this ran, the report is dropped.
		if (task == null) {
			return;
		}
		if (result.isSuccess()) { //Result Successful
			signInConnection.authInProgress = true;
			if (signInConnection.client.requiresSignIn()) {
				if (!signInConnection.authInProgress) {
					return;
				}
				// With no sign-in accessor set, no service request is made.
				if (signInConnection.signInClient != null) {
					signInConnection.client.getRemoteService(signInConnection.signInClient, signInConnection.requestedScopes);
				}
				return;
			} else {
				try {
					signInConnection.client.getRemoteService(null, signInConnection.client.getScopesForConnectionlessNonSignIn());
					return;
				} catch (SecurityException e) {
					Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
					signInConnection.client.disconnect("Failed to get service from broker.");
					task.failConnection(new ConnectionOutcome(10), null);
					return;
				}
			}
		} else { //Result not successful.
			task.failConnection(result, null);
		}
	}
}
