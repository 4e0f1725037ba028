/*
 * Wraps a native handle as a parcelable SettingRef whose CREATOR rebuilds instances from a handle.
 */
package com.velveria.carista.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velveria.carista.library.util.NativeParcelable;

public class LiveDataTool extends SettingRef {
	public LiveDataTool(long nativeHandle) {
		super(nativeHandle);
	}

	public static final Parcelable.Creator<LiveDataTool> CREATOR = new NativeParcelable.Creator<LiveDataTool>(LiveDataTool.class) {
		@Override
		public LiveDataTool create(long nativeHandle) {
			return new LiveDataTool(nativeHandle);
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
