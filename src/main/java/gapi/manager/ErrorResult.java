/*
 * Pairs a connection outcome, checked to be non-null, with an int error code.
 */
package gapi.manager;

import gapi.common.ConnectionOutcome;
import gapi.internal.Checks;

public final class ErrorResult {

	public final int errorCode;

	public final ConnectionOutcome connectionResult;

	public ErrorResult(ConnectionOutcome connectionResult, int errorCode) {
		Checks.checkNotNull(connectionResult);
		this.connectionResult = connectionResult;
		this.errorCode = errorCode;
	}
}
