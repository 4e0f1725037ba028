/*
 * State task that reports a suspension with cause 1, which disconnects the state machine and
 * notifies the callbacks.
 */
package gapi.manager;

public final class ConnectionSuspendedTask extends StateTask {
	public final ClientConnectionState connectionManager;
	public ConnectionSuspendedTask(ClientConnectionState manager, ConnectionState listener) {
		super(listener);
		this.connectionManager = manager;
	}
	@Override
	public final void runInState() {
		connectionManager.handleSuspended(1);
	}
}
