/*
 * Per-API helper that takes service-binding reports and sign-in failures for one client. Binding
 * reports are posted to the manager's handler as a SignInRunnable. A sign-in failure disconnects
 * the client and fails its ApiConnection. The scopes, the sign-in accessor and the authInProgress
 * flag are read by SignInRunnable when it asks the client for its remote service.
 */
package gapi.manager;

import com.google.android.gms.common.api.Scope;

import gapi.common.ConnectionOutcome;
import gapi.internal.AccountAccessor;
import gapi.internal.BaseClient;
import gapi.internal.Checks;
import text.StringConcat;

import java.util.Set;

public final class SignInConnection implements BaseClient.ConnectionReportCallbacks, SignInResultHandler {
	public final ApiKey<?> apiKey;
	public final com.google.android.gms.common.api.a_2.f_2 client;
	public final ApiManager manager;
	public Set<Scope> requestedScopes;
	public boolean authInProgress;
	public AccountAccessor signInClient;
	public SignInConnection(ApiManager manager, com.google.android.gms.common.api.a_2.f_2 client, ApiKey apiKey) {
		this.manager = manager;
		signInClient = null;
		requestedScopes = null;
		authInProgress = false;
		this.client = client;
		this.apiKey = apiKey;
	}
	@Override
	public final void onReportServiceBinding(ConnectionOutcome result) {
		// Posting moves the report onto the manager's handler thread.
		manager.handler.post(new SignInRunnable(this, result));
	}
	public final void onSignInFailed(ConnectionOutcome result) {
		// The connection is looked up by apiKey each time. If none is registered, nothing happens.
		ApiConnection task = (ApiConnection) manager.connections.get(apiKey);
		if (task != null) {
			Checks.checkHandlerThread(task.manager.handler);
			com.google.android.gms.common.api.a_2.f_2 client = task.client;
			String clientName = client.getClass().getName();
			int length = clientName.length();
			String resultName = String.valueOf(result);
			int resultLength = resultName.length();
			// The buffer is presized with room for the fixed text: "onSignInFailed for " is 19
			// characters and " with " is 6, which gives 25, plus both names.
			StringBuilder sb = new StringBuilder(length + 25 + resultLength);
			String message = StringConcat.appendAll(sb, "onSignInFailed for ", clientName, " with ", resultName);
			client.disconnect(message);
			// The client is disconnected first, then the connection is failed with the same
			// outcome.
			task.failConnection(result, null);
		}
	}
}
