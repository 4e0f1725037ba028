/*
 * A mutable record of a user's vehicles, purchases, adapter, and app and device details. update
 * overwrites the build and OS fields on every call but keeps a language already set. addVehicle
 * keeps equal vehicles out of the list, and both entry types compare by value, so entries built
 * from stored maps match ones built in code.
 */
package usersync;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.velveria.carista.App;
import com.velveria.carista.AppLanguage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The user's profile as UserSync keeps it in the user's Firestore document: the vehicles and
 * purchases seen on this device, the adapter, and the app and device details (update()).
 */
public final class UserProfile {
    public final List<VehicleEntry> vehicles = new ArrayList<>();
    public final List<PurchaseEntry> purchases = new ArrayList<>();
    public String adapter;
    public String language;
    public String buildVariant;
    public String appVersion;
    public int buildNumber;
    public String appType;
    public String os;
    public String osVersion;
    public int osVersionNumber;
    /** When the user last brought the app to the foreground, in seconds since 1970. */
    public long latestInteraction;

    /** Fills in the app and device details; the language only when none is set yet. */
    public void update() {
        // Debug wins over beta: with both flags set the variant is "debug".
        buildVariant = App.debugMode ? "debug" : App.betaMode ? "beta" : "release";
        // Reset first, so a failed package lookup or a null versionName leaves an empty string
        // rather than an earlier value.
        appVersion = "";
        try {
            PackageInfo info = App.appContext.getPackageManager().getPackageInfo(App.appContext.getPackageName(), 0);
            if (info.versionName != null) {
                appVersion = info.versionName;
            }
        } catch (Exception e) {
            // The version name stays empty.
        }
        // Fixed values, written the same on every call.
        buildNumber = 840099;
        appType = "GMS";
        os = "android";
        osVersion = Build.VERSION.RELEASE;
        osVersionNumber = Build.VERSION.SDK_INT;
        // Only an unset language is filled, so a language already held keeps its value across
        // calls.
        if (language == null) {
            language = AppLanguage.getCurrentLanguage();
        }
    }

    /** Adds the vehicle unless the same one is already there. */
    public void addVehicle(VehicleEntry vehicle) {
        // contains uses VehicleEntry.equals, so adding ("A", "x") and then a new ("A", "x") leaves
        // one entry, while ("A", "y") is added as a second one.
        if (!vehicles.contains(vehicle)) {
            vehicles.add(vehicle);
        }
    }

    public static final class VehicleEntry {
        public final String chassisId;
        public final String protocol;

        public VehicleEntry(String chassisId, String protocol) {
            this.chassisId = chassisId;
            this.protocol = protocol;
        }

        /** From the stored map {chassis_id, protocol}. */
        public VehicleEntry(Map map) {
            // A missing key gives a null field; a value that is not a String throws
            // ClassCastException.
            this((String) map.get("chassis_id"), (String) map.get("protocol"));
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof VehicleEntry)) {
                return false;
            }
            VehicleEntry other = (VehicleEntry) obj;
            // Objects.equals treats two null fields as equal, and hashCode hashes the same two
            // fields, so equal entries hash alike in sets and maps.
            return Objects.equals(chassisId, other.chassisId) && Objects.equals(protocol, other.protocol);
        }

        @Override
        public int hashCode() {
            return Objects.hash(chassisId, protocol);
        }
    }

    public static final class PurchaseEntry {
        public final String sku;

        public PurchaseEntry(String sku) {
            this.sku = sku;
        }

        /** From the stored map {sku}. */
        public PurchaseEntry(HashMap map) {
            // A missing sku gives a null sku; equals and hashCode below compare only sku, nulls
            // included.
            this((String) map.get("sku"));
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof PurchaseEntry && Objects.equals(sku, ((PurchaseEntry) obj).sku);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(sku);
        }
    }
}
