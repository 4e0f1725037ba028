/*
 * Callbacks for a connection that was made, with a bundle, or suspended, with a cause code.
 */
package gapi.manager;

import android.os.Bundle;

public interface ConnectionCallbacks {

	public void onConnected(Bundle bundle);
	
	public void onConnectionSuspended(int cause);
}
