/*
 * State task that tells the state machine's connection callbacks the connection is made, passing a
 * null bundle.
 */
package gapi.manager;

public final class ReconnectTask extends StateTask {
	public final ClientConnectionState connectionManager;

	public ReconnectTask(ClientConnectionState manager, ConnectionState callbacks) {
		super(callbacks);
		this.connectionManager = manager;
	}

	@Override
	public final void runInState() {
		connectionManager.client.connectionCallbacks.notifyConnected(null);
	}
}
