package gapi.manager;

import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Callback registered for the services-update receiver.
 */
public final class DialogDismissTask extends android.support.v4.media.a_2 {
	public final Dialog dialog;

	public final ErrorResolutionTask owner;

	public DialogDismissTask(ErrorResolutionTask task, AlertDialog d) {
		this.owner = task;
		this.dialog = d;
	}
	
	// Notifies the owner's callback, then closes the progress dialog if it is still visible.
	@Override
	public final void S() {
		owner.callback.onUpdated();
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
