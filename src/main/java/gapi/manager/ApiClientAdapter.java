/*
 * Adapts a wrapped API object to the ApiClient contract by forwarding writes, reads, the context
 * and the looper to it. Adding or removing a sign-in listener does nothing here.
 */
package gapi.manager;

import android.content.Context;
import android.os.Looper;

import gapi.api.ApiResult;

public final class ApiClientAdapter<O extends com.google.android.gms.common.api.a_2.d_2> extends ApiClient {

	public final com.google.android.gms.common.api.b_2<O> api;

	public ApiClientAdapter(com.google.android.gms.common.api.b_2<O> api) {
		this.api = api;
	}

	@Override
	public final <A extends com.google.android.gms.common.api.a_2.b_2, T extends com.google.android.gms.common.api.internal.a_2<? extends ApiResult, A>> T executeWrite(T apiTask) {
		return api.doWrite(apiTask);
	}

	@Override
	public final Context getContext() {
		return api.getApplicationContext();
	}

	@Override
	public final Looper getLooper() {
		return api.getLooper();
	}

	@Override
	public final void addSignInListener(SignInListener listener) {

	}

	@Override
	public final void removeSignInListener(SignInListener listener) {

	}

	@Override
	public final <A extends com.google.android.gms.common.api.a_2.b_2, R extends ApiResult, T extends com.google.android.gms.common.api.internal.a_2<R, A>> T enqueueRead(T apiTask) {
		// Reads go through the wrapped object's doRead and writes through its doWrite, and the
		// task it returns is passed back to the caller.
		return api.doRead(apiTask);
	}

}
