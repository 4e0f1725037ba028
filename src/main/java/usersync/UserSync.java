/*
 * Syncs a user profile with the Firestore document users/<uid> after an anonymous Firebase
 * sign-in. The constructor, reached through getInstance, signs in and on success reads the
 * document; UserSyncCompleteListener then merges stored vehicles and purchases into the static
 * profile. uploadUserData logs device integrity flags to analytics outside debug mode, then
 * overwrites the document with a "metadata" map built from profile. If no user is signed in during
 * an upload, savePending is set so the upload runs again after the next read completes. State is
 * shared through the static fields instance, profile and savePending.
 */
package usersync;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.velveria.carista.Analytics;
import com.velveria.carista.App;
import com.velveria.carista.library.model.VehicleProtocol;
import com.velveria.carista.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;


import app.vehicle.DeviceIntegrity;

public final class UserSync {

    /**
     * Set by getInstance on its first call; creating it starts the sign-in and the initial read.
     */
    public static UserSync instance;

    /**
     * Shared profile that UserSyncCompleteListener fills from the stored document and
     * uploadUserData writes back.
     */
    public static UserProfile profile = new UserProfile();
    /**
     * Receives read failures: a missing document reference, a failed fetch, or a document that
     * does not exist.
     */
    public interface Callback {
        void onError(Exception exception);
    }

    /**
     * Set when an upload finds no signed-in user; UserSyncCompleteListener clears it and calls
     * uploadUserData again after a read.
     */
    public static boolean savePending = false;


    /**
     * Returns null when nobody is signed in, which both callers treat as "not ready yet" rather
     * than as a crash.
     */
    public static DocumentReference getDocumentReference() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = auth.getCurrentUser();
        DocumentReference docRef = null;
        if(firebaseUser != null) {
            FirebaseFirestore firestore;
            firestore = FirebaseFirestore.getInstance();
            CollectionReference users = firestore.collection("users");
            String userId = firebaseUser.getUid();
            docRef = users.document(userId);
        }
        return docRef;
    }

    public static UserSync getInstance() {
        if(instance == null) {
            instance = new UserSync();
        }
        return instance;
    }

    public UserSync() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Task signInTask;
        // reuse the current user where possible, otherwise sign in
        signInTask = auth.signInAnonymously();

        // On success, the stored document is read into profile; read errors and sign-in failures
        // are only logged, so the profile keeps what it already has.
        signInTask.addOnCompleteListener(new OnCompleteListener<Object>() {
            @Override
            public final void onComplete(final Task<Object> t) {
                if(t.isSuccessful()) {
                    Log.d("FIRESTORE", "Logged in into firebase");
                    UserSync.this.readUserData(new UserSync.Callback() {
                        public final void onError(final Exception e) {
                            Log.e("FIRESTORE", "Failed reading firestore doc" + ' ' + e.toString());
                        }
                    });
                } else {
                    Log.e("FIRESTORE", "Failed log in into firebase. Error:" + t.getException().toString());
                }
            }
        });
    }

    public static void uploadUserData() {
        // report device integrity signals
        if(!App.debugMode) {
            Context ctx = App.appContext;
            boolean releaseFlavour = DeviceIntegrity.isSignatureValid(ctx);
            boolean debuggable = ((ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            boolean emulator = DeviceIntegrity.isEmulator();
            boolean installerIntegrity = DeviceIntegrity.hasTrustedInstaller(ctx);
            ArrayList<String> sigs = DeviceIntegrity.getSignatureHashes(ctx);
            // rf is "1" if any single check fails; for example a valid signature, no debug flag
            // and no emulator but an untrusted installer still gives rf = "1".
            boolean compromised = !releaseFlavour || debuggable || emulator || !installerIntegrity;
            // Root status is reported on its own under "rt" and does not feed into rf.
            boolean rooted = DeviceIntegrity.isRooted();
            Analytics.EventParams b = new Analytics.EventParams();
            b.put("rf", String.valueOf(compromised ? 1 : 0));
            b.put("vs", String.valueOf(releaseFlavour ? 1 : 0));
            b.put("dbg", String.valueOf(debuggable ? 1 : 0));
            b.put("emu", String.valueOf(emulator ? 1 : 0));
            b.put("vi", String.valueOf(installerIntegrity ? 1 : 0));
            // Hashes are keyed from sig1 upward, so two hashes become sig1 and sig2.
            for (int i = 0; i < sigs.size(); i++) {
                b.put(String.format("sig%d", i + 1), sigs.get(i));
            }
            b.put("rt", String.valueOf(rooted ? 1 : 0));
            App.ANALYTICS.logEvent("app_td", b);
        }

        final DocumentReference docRef = getDocumentReference();

        // The integrity event above has already been logged at this point, so the retry triggered
        // through savePending logs it a second time.
        if(docRef == null) {
            Log.e("FIRESTORE", "Couldn't get Firestore document reference to write to");
            savePending = true;
            return;
        }

        UserProfile currentProfile = profile;
        String nameForTracking = App.deviceLatestInfo.getNameForTracking();
        // The analytics property is set only when the tracked name differs, and the profile stores
        // the new name so the next upload compares against it.
        if(!Objects.equals(currentProfile.adapter, nameForTracking))
        {
            App.ANALYTICS.setUserProperty("adapter", nameForTracking);
            currentProfile.adapter = nameForTracking;
        }

        profile.update();

        UserProfile profile2 = profile;
        String pushId = null;

        HashMap entries = new HashMap();
        String key = "metadata";

        HashMap inner = new HashMap();
        String key2 = "push_id";

        if (!TextUtils.isEmpty(pushId)) {
            inner.put(key2, pushId);
        }

        // Vehicles become a list of maps holding chassis_id and protocol; with no vehicles the key
        // is left out entirely.
        if(!profile2.vehicles.isEmpty()) {
            List vehicleList = new ArrayList();
            Iterator vehicleIterator = profile2.vehicles.iterator();

            while(vehicleIterator.hasNext()) {
                UserProfile.VehicleEntry vehicle = (UserProfile.VehicleEntry)vehicleIterator.next();
                HashMap vehicleMap = new HashMap();
                String field = "chassis_id";
                vehicleMap.put(field, vehicle.chassisId);
                field = "protocol";
                vehicleMap.put(field, vehicle.protocol);
                vehicleList.add(vehicleMap);
            }

            key2 = "vehicles";

            inner.put(key2, vehicleList);
        }

        // The adapter key is left out when the name is null or empty.
        if(!TextUtils.isEmpty(profile2.adapter)) {
            key2 = "adapter";

            inner.put(key2, profile2.adapter);
        }

        // Only each purchase's sku is written, as a list of one-field maps.
        if(!profile2.purchases.isEmpty()) {
            List purchaseList = new ArrayList();
            Iterator purchaseIterator = profile2.purchases.iterator();

            while(purchaseIterator.hasNext()) {
                UserProfile.PurchaseEntry purchase = (UserProfile.PurchaseEntry)purchaseIterator.next();
                HashMap purchaseMap = new HashMap();
                String field = "sku";
                purchaseMap.put(field, purchase.sku);
                purchaseList.add(purchaseMap);
            }

            key2 = "purchases";
            inner.put(key2, purchaseList);
        }

        // These fields are written on every upload, even when their values are null.
        key2 = "app_build_variant";
        inner.put(key2, profile2.buildVariant);
        key2 = "app_version";
        inner.put(key2, profile2.appVersion);
        key2 = "app_build_number";
        inner.put(key2, profile2.buildNumber);
        key2 = "app_language";
        inner.put(key2, profile2.language);
        key2 = "app_type";
        inner.put(key2, profile2.appType);
        key2 = "os";
        inner.put(key2, profile2.os);
        key2 = "os_version";
        inner.put(key2, profile2.osVersion);
        key2 = "os_version_number";
        inner.put(key2, profile2.osVersionNumber);
        key2 = "latest_interaction";
        // Whole seconds since the epoch; for example 12,345 ms becomes 12.
        long intvalue = System.currentTimeMillis() / 1000L;
        inner.put(key2, intvalue);
        entries.put(key, inner);
        HashMap data = entries;
        Log.d("FIRESTORE", String.format("Sending Data for user %s", docRef.getId()));

        // set without merge options replaces the whole document, so any top-level field other than
        // metadata is removed; the outcome is only logged.
        docRef.set(data).addOnCompleteListener((OnCompleteListener) (new OnCompleteListener() {
            @Override
            public final void onComplete(Task t) {
                if(t.isSuccessful()) {
                    Log.d("FIRESTORE", "DocumentSnapshot successfully written!");
                } else {
                    Log.e("FIRESTORE", "Error writing document " + t.getException().toString());
                }

            }
        }));
    }

    /**
     * A null protocol is ignored; otherwise the entry stores the protocol's string form, and the
     * next upload sends it.
     */
    public static void addVehicle(String chassisId, VehicleProtocol protocol) {
        if(protocol == null)
            return;

        UserProfile profile = UserSync.profile;
        UserProfile.VehicleEntry vehicle = new UserProfile.VehicleEntry(chassisId, protocol.toString());
        profile.addVehicle(vehicle);
    }

    /**
     * Without a signed-in user the callback fails at once; otherwise the fetch result goes to
     * UserSyncCompleteListener, which merges it into profile and may run a pending upload.
     */
    void readUserData(final Callback callback) {
        DocumentReference docRef = getDocumentReference();

        if(docRef == null) {
            Log.e("FIRESTORE", "Couldn't get Firestore document reference to read from");
            callback.onError(new IllegalStateException("Couldn't get document reference"));
        } else {
            docRef.get().addOnCompleteListener(new UserSyncCompleteListener(callback));
        }
    }
}
