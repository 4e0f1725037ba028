/*
 * Callback that receives a result of type R through setResult.
 */
package gapi.manager;

public interface ResultCallback<R> {
	void setResult(R r);
}
