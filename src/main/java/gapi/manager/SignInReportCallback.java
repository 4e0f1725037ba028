/*
 * Passes a service-binding report for one API to a ConnectingState under that state's lock. The
 * state is held through a WeakReference, so this callback does not keep it reachable.
 */
package gapi.manager;

import android.os.Looper;

import gapi.common.ConnectionOutcome;
import gapi.internal.BaseClient;
import gapi.internal.Checks;

import java.lang.ref.WeakReference;

public final class SignInReportCallback implements BaseClient.ConnectionReportCallbacks {
	public final WeakReference<ConnectingState> managerRef;
	public final com.google.android.gms.common.api.a_2<?> api;
	public final boolean notifyOnFailure;

	public SignInReportCallback(ConnectingState manager, com.google.android.gms.common.api.a_2<?> api, boolean notifyOnFailure) {
		managerRef = new WeakReference<>(manager);
		this.api = api;
		this.notifyOnFailure = notifyOnFailure;
	}

	@Override
	public final void onReportServiceBinding(ConnectionOutcome result) {
		ConnectingState manager = managerRef.get();
		// Once the state has been collected, the report is dropped.
		if (manager == null) {
			return;
		}
		// Reports must come in on the client's looper thread.
		Checks.checkState("onReportServiceBinding must be called on the GoogleApiClient handler thread", Looper.myLooper() == manager.stateMachine.apiClient.looper);
		manager.lock.lock();
		try { 
			// Reports count only while the state is at step 0, and any other step ignores them.
			if (!manager.checkStep(0)) {
				return;
			}
			if (!result.isSuccess()) {
				manager.handleFailure(result, api, notifyOnFailure);
			}
			// Every report reaches this check, successful or not, so the state may proceed after
			// each one.
			if (manager.isReadyToProceed()) {
				manager.proceed();
			}
		} finally {
			manager.lock.unlock();
		}
	}

}
