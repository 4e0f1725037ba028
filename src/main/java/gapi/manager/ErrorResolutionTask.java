/*
 * Runnable that resolves a connection error for a started ResolutionCallback. It takes the first
 * path that applies. If the outcome has a resolution, that resolution is launched through
 * GoogleApiActivity. Otherwise, if the availability checker has a resolution intent, its error
 * dialog is shown. Error 18 gets a progress dialog. Anything else is reported back to the
 * callback.
 */
package gapi.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.GoogleApiActivity;

import gapi.common.AvailabilityChecker;
import gapi.common.ConnectionOutcome;
import gapi.internal.Checks;
import gapi.internal.ErrorMessages;

public final class ErrorResolutionTask implements Runnable {
	public final ResolutionCallback callback;
	public final ErrorResult errorResult;

	public ErrorResolutionTask(ResolutionCallback activateCallbacks, ErrorResult error) {
		this.callback = activateCallbacks;
		this.errorResult = error;
	}

	@Override
	public final void run() {
		// A callback that is not started gets nothing, and its pendingError is left unchanged.
		if (!callback.started) {
			return;
		}
		ConnectionOutcome error = errorResult.connectionResult;
		if (error.hasResolution()) {
			LifecycleHost mLifecycleFragment = callback.mLifecycleFragment;
			Activity activity = callback.getActivity();
			PendingIntent pendingIntent = error.resolution;
			Checks.checkNotNull(pendingIntent);
			// The failing client id in the intent is the ErrorResult's code, not the outcome's own
			// error code.
			int errorCode = errorResult.errorCode;
			Intent intent = new Intent(activity, GoogleApiActivity.class);
			intent.putExtra("pending_intent", pendingIntent);
			intent.putExtra("failing_client_id", errorCode);
			intent.putExtra("notify_manager", false);
			// Started for a result with request code 1 from the callback's lifecycle host.
			mLifecycleFragment.startActivityForResult(intent, 1);
			return;
		}
		AvailabilityChecker errorService = callback.availability;
		int errorCode = error.errorCode;
		// A non-null resolution intent for the outcome's code means the checker can offer its
		// error dialog, with the callback as its listener.
		if (errorService.getErrorResolutionIntent(callback.getActivity(), errorCode, null) != null) {
			errorService = callback.availability;
			Activity activity = callback.getActivity();
			errorService.showErrorDialog(activity, callback.mLifecycleFragment, error.errorCode, callback);
			return;
		}
		// Services are updating: show a progress dialog that is dismissed once the update is done.
		if (error.errorCode == 18) {
			Activity activity = callback.getActivity();
			ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
			progressBar.setIndeterminate(true);
			progressBar.setVisibility(View.VISIBLE);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setView(progressBar);
			builder.setMessage(ErrorMessages.getMessage(18, activity));
			builder.setPositiveButton("", null);
			AlertDialog errorDialog = builder.create();
			// The dialog is shown under a fixed tag, with the callback passed along.
			AvailabilityChecker.showDialog(activity, errorDialog, "GooglePlayServicesUpdatingDialog", callback);
			Context appContext = callback.getActivity().getApplicationContext();
			DialogDismissTask dismissTask = new DialogDismissTask(this, errorDialog);
			// Registered on the application context. When triggered, DialogDismissTask calls the
			// callback's onUpdated and closes this dialog if it is still showing.
			AvailabilityChecker.registerUpdateReceiver(appContext, dismissTask);
			return;
		}
		errorCode = errorResult.errorCode;
		// No resolution path applies, so the pending error is cleared before the callback handles
		// the outcome with the ErrorResult's code.
		callback.pendingError.set(null);
		callback.onError(error, errorCode);
	}
}
