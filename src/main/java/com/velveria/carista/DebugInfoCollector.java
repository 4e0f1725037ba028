/*
 * Builds a plain-text, newline-separated report from the package manager, the Build constants and
 * the last known adapter name. Each call reads everything again, so the report reflects the moment
 * of the call.
 */
package com.velveria.carista;

import android.os.Build;

import com.velveria.carista.library.connection.DeviceLatestInfo;

/**
 * Builds the plain-text debug report that CollectDebugInfoViewModel shares: the app version, the
 * phone and Android version, and the last adapter that was connected.
 */
public class DebugInfoCollector {
    public final DeviceLatestInfo deviceLatestInfo;

    public DebugInfoCollector(DeviceLatestInfo deviceLatestInfo) {
        this.deviceLatestInfo = deviceLatestInfo;
    }

    public String collect() {
        StringBuilder sb = new StringBuilder();
        // A NameNotFoundException for the app's own package still produces an App line, so the
        // report always has exactly four lines.
        try {
            android.content.pm.PackageInfo info = App.appContext.getPackageManager().getPackageInfo(App.appContext.getPackageName(), 0);
            sb.append("App: ").append(info.versionName).append(" (").append(info.versionCode).append(")\n");
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            sb.append("App: unknown\n");
        }
        sb.append("Phone: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        sb.append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
        // A missing DeviceLatestInfo and an empty name both end up printed as none.
        String adapter = deviceLatestInfo != null ? deviceLatestInfo.getLastKnownNameForTracking() : "";
        sb.append("Last adapter: ").append(adapter.isEmpty() ? "none" : adapter).append('\n');
        return sb.toString();
    }
}
