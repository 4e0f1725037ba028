package usersync;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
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

import k4.l_2;

import mb.d_2;
import mb.s_2;

import na.j_2;

import oa.g;
import oa.t0_2;

import ob.a0_2;
import ob.f0_2;
import ob.h0_2;
import ob.m_2;
import ob.n_2;
import ob.u_2;
import ob.z_2;

import rb.i_2;
import rb.o_2;
import rb.p_2;

import sb.e_2;
import sb.k_2;

import vb.f_2;

import analytics.core.j1;

import app.vehicle.DeviceIntegrity;

/**
 * Syncs one Firestore document per user with the static UserProfile. All state is static, so every
 * instance shares the same profile and pending flag.
 */
public final class UserSync {

    public static UserSync instance;

    public static UserProfile profile = new UserProfile();
    public interface Callback {
        void onError(Exception exception);
    }

    /**
     * Set when an upload finds no signed-in user. The next successful read clears it and runs the
     * upload again.
     */
    public static boolean savePending = false;


    /**
     * Returns the document users/<uid> for the signed-in user, or null when nobody is signed in.
     * The default Firestore instance is created and cached on first use.
     */
    public static DocumentReference getDocumentReference() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        j_2 firebaseUser = auth.f;
        DocumentReference docRef = null;
        if(firebaseUser != null) {
            mb.j_2 component = ea.f_2.d().b(mb.j_2.class);
            r5.b_2.m(component, "Firestore component is not present.");
            FirebaseFirestore firestore;
            // The lock stops two callers from each creating and caching their own default
            // instance.
            synchronized (component) {
                firestore = (FirebaseFirestore) component.a.get("(default)");
                if (firestore == null) {
                    firestore = FirebaseFirestore.a(component.c, component.b, component.d, component.e, component.f);
                    component.a.put("(default)", firestore);
                }
            }
            // create the client lazily, once
            if (firestore.i == null) {
                rb.f_2 databaseId = firestore.b;
                synchronized (databaseId) {
                    // Checked again under the lock so that a client built meanwhile by another
                    // thread is not replaced.
                    if (firestore.i == null) {
                        com.google.firebase.firestore.c_2 settings = firestore.h;
                        j1 databaseInfo = new j1(firestore.b, firestore.c, settings.a, settings.b);
                        firestore.i = new n_2(firestore.a, databaseInfo, settings, firestore.d, firestore.e, firestore.f, firestore.j);
                    }
                }
            }
            p_2 usersPath = p_2.r("users");
            z_2 usersQuery = z_2.a(usersPath);
            // A collection path needs an odd number of segments; "users" alone has one.
            if (usersPath.n() % 2 != 1) {
                throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but "
                        + usersPath.g() + " has " + usersPath.n());
            }
            String userId = firebaseUser.Q();
            r5.b_2.m(userId, "Provided document path must not be null.");
            p_2 documentPath = (p_2) usersQuery.e.f(p_2.r(userId));
            // Adding the user id gives users/<uid>, two segments, and a document path must have an
            // even count.
            if (documentPath.n() % 2 != 0) {
                throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but "
                        + documentPath.g() + " has " + documentPath.n());
            }
            docRef = new DocumentReference(new i_2(documentPath), firestore);
        }
        return docRef;
    }

    /**
     * Creates the instance on first use. Construction starts sign-in and then the first read.
     */
    public static UserSync getInstance() {
        if(instance == null) {
            instance = new UserSync();
        }
        return instance;
    }

    /**
     * Sign-in has to finish before reading, because getDocumentReference returns null while no
     * user exists.
     */
    public UserSync() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        j_2 currentUser = auth.f;
        Task signInTask;
        // reuse the current user where possible, otherwise sign in
        if (currentUser != null && currentUser.R()) {
            g signedInUser = (g) auth.f;
            signedInUser.n = false;
            signInTask = Tasks.forResult(new t0_2(signedInUser));
        } else {
            signInTask = auth.e.zza(auth.a, auth.new d_2(), auth.i);
        }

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

    /**
     * Writes the profile under the "metadata" field of the user's document. With no signed-in user
     * it only sets savePending, and the upload runs again after the next successful read.
     */
    public static void uploadUserData() {
        // report device integrity signals
        if(!App.debugMode) {
            Context ctx = App.appContext;
            boolean releaseFlavour = DeviceIntegrity.isSignatureValid(ctx);
            boolean debuggable = ((ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            boolean emulator = DeviceIntegrity.isEmulator();
            boolean installerIntegrity = DeviceIntegrity.hasTrustedInstaller(ctx);
            ArrayList<String> sigs = DeviceIntegrity.getSignatureHashes(ctx);
            // rf is 1 as soon as any one check fails. A debuggable build with a valid signature
            // still gives rf=1.
            boolean compromised = !releaseFlavour || debuggable || emulator || !installerIntegrity;
            boolean rooted = DeviceIntegrity.isRooted();
            Analytics.EventParams b = new Analytics.EventParams();
            b.put("rf", String.valueOf(compromised ? 1 : 0));
            b.put("vs", String.valueOf(releaseFlavour ? 1 : 0));
            b.put("dbg", String.valueOf(debuggable ? 1 : 0));
            b.put("emu", String.valueOf(emulator ? 1 : 0));
            b.put("vi", String.valueOf(installerIntegrity ? 1 : 0));
            // Signature hashes are numbered from one, as sig1, sig2 and so on.
            for (int i = 0; i < sigs.size(); i++) {
                b.put(String.format("sig%d", i + 1), sigs.get(i));
            }
            b.put("rt", String.valueOf(rooted ? 1 : 0));
            App.ANALYTICS.logEvent("app_td", b);
        }

        final DocumentReference docRef = getDocumentReference();

        if(docRef == null) {
            Log.e("FIRESTORE", "Couldn't get Firestore document reference to write to");
            savePending = true;
            return;
        }

        UserProfile currentProfile = profile;
        String nameForTracking = App.deviceLatestInfo.getNameForTracking();
        // The adapter user property is sent only when the tracked name differs from the stored
        // one.
        if(!Objects.equals(currentProfile.adapter, nameForTracking))
        {
            App.ANALYTICS.setUserProperty("adapter", nameForTracking);
            currentProfile.adapter = nameForTracking;
        }

        // The profile is updated before any of its fields are copied into the map.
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

        // An empty vehicle list, an empty purchase list and a blank adapter are left out of the
        // map entirely instead of being written as empty values.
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

        if(!TextUtils.isEmpty(profile2.adapter)) {
            key2 = "adapter";

            inner.put(key2, profile2.adapter);
        }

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

        key2 = "app_build_variant";
        inner.put(key2, profile2.buildVariant);
        key2 = "app_version";
        inner.put(key2, profile2.appVersion);
        key2 = "app_build_number";
        inner.put(key2, profile2.buildNumber);
        key2 = "app_language";
        inner.put(key2, profile2.appLanguage);
        key2 = "app_type";
        inner.put(key2, profile2.appType);
        key2 = "os";
        inner.put(key2, profile2.os);
        key2 = "os_version";
        inner.put(key2, profile2.osVersion);
        key2 = "os_version_number";
        inner.put(key2, profile2.osVersionNumber);
        key2 = "latest_interaction";
        // Stored in whole seconds. For example, 1700000000123 ms becomes 1700000000.
        long intvalue = System.currentTimeMillis() / 1000L;
        inner.put(key2, intvalue);
        // Everything is nested under the single field "metadata", which is the field the read path
        // looks up.
        entries.put(key, inner);
        HashMap data = entries;
        Log.d("FIRESTORE", String.format("Sending Data for user %s", docRef.a.a.j()));

        mb.p_2 set_data = mb.p_2.c;
        r5.b_2.m(set_data, "Provided options must not be null.");
        m2.c_2 parsed;
        // In the MergeSet branch, only the fields in the mask are written. With no explicit mask,
        // the mask becomes every field found in the data.
        if(set_data.a) {
            s_2 serializer = docRef.b.g;
            sb.d_2 mask_ref = set_data.b;

            m2.c_2 dataInspector = new m2.c_2(f0_2.MergeSet);
            o_2 o_ = serializer.a(data, new l_2(dataInspector, rb.m_2.c));

            if (mask_ref != null) {
                // every field of the mask must be present in the data
                for (rb.m_2 fieldPath : mask_ref.a) {
                    boolean is_in_mask = false;
                    for (rb.m_2 elem : (Set<rb.m_2>) dataInspector.b) {
                        if (fieldPath.m(elem)) {
                            is_in_mask = true;
                            break;
                        }
                    }

                    // A masked field counts as present if it is either a data field or the target
                    // of a transform.
                    if (!is_in_mask) {
                        for (e_2 e_ : (ArrayList<e_2>) dataInspector.c) {
                            if (fieldPath.m(e_.a)) {
                                is_in_mask = true;
                                break;
                            }
                        }
                    }

                    if (!is_in_mask) {
                        String message = "Field '" + fieldPath.g()
                                + "' is specified in your field mask but not in your input data.";
                        throw new IllegalArgumentException(message);
                    }
                }

                // filter the transforms
                ArrayList filtered_trasform = new ArrayList();
                // Transforms outside the mask are dropped so that they cannot write fields the
                // mask excludes.
                for (e_2 e_ : (ArrayList<e_2>) dataInspector.c) {
                    rb.m_2 insp_fiel_path = e_.a;
                    Iterable<rb.m_2> fieldMask = mask_ref.a;
                    boolean temp_boolean;

                    Iterator<rb.m_2> maskIterator = fieldMask.iterator();
                    while (true) {
                        if (maskIterator.hasNext()) {
                            if (maskIterator.next().m(insp_fiel_path)) {
                                temp_boolean = true;
                                break;
                            }
                        } else {
                            temp_boolean = false;
                            break;
                        }
                    }
                    if (temp_boolean) {
                        filtered_trasform.add(e_);
                    }
                }

                List transforms = Collections.unmodifiableList(filtered_trasform);
                parsed = new m2.c_2(o_, mask_ref, transforms);
            } else {
                Set fieldmask = (Set) dataInspector.b;
                sb.d_2 fielmask_ref = new sb.d_2(fieldmask);

                List transforms = Collections.unmodifiableList((ArrayList) dataInspector.c);
                parsed = new m2.c_2(o_, fielmask_ref, transforms);
            }
        } else {
            s_2 serializer = docRef.b.g;
            m2.c_2 dataInspector = new m2.c_2(f0_2.Set);
            o_2 o_ = serializer.a(data, new l_2(dataInspector, rb.m_2.c));
            List transforms = Collections.unmodifiableList((ArrayList) dataInspector.c);
            parsed = new m2.c_2(o_, null, transforms);
        }

        n_2 client = docRef.b.i;
        i_2 key_ = docRef.a;
        sb.l_2 opts = sb.l_2.c;
        sb.d_2 mask = (sb.d_2)parsed.b;
        sb.f_2 mutation;
        if(mask != null) {
            o_2 value = (o_2)parsed.a;
            List transforms = (List)parsed.c;
            mutation = new k_2(key_, value, mask, opts, transforms);
        } else {
            o_2 value = (o_2)parsed.a;
            List transforms = (List)parsed.c;
            mutation = new sb.n_2(key_, value, opts, transforms);
        }

        List ops = Collections.singletonList(mutation);

        synchronized(client.d.a) {
        }

        // The write is queued on the client. Its outcome is only logged, and a failure does not
        // trigger another attempt.
        TaskCompletionSource writeTaskSource = new TaskCompletionSource();
        client.d.b(new androidx.emoji2.text.g(6, client, ops, writeTaskSource));
        writeTaskSource.getTask().continueWith(f_2.a, vb.m_2.a).addOnCompleteListener((OnCompleteListener) (new OnCompleteListener() {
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
     * Calls with a null protocol are ignored. Only the in-memory profile changes, so
     * uploadUserData must run before the entry is stored.
     */
    public static void addVehicle(String chassisId, VehicleProtocol protocol) {
        if(protocol == null)
            return;

        UserProfile profile = UserSync.profile;
        UserProfile.VehicleEntry vehicle = new UserProfile.VehicleEntry(chassisId, protocol.toString());
        profile.addVehicle(vehicle);
    }

    /**
     * Listens on the user's document and passes the result to UserSyncCompleteListener, which
     * merges it into the profile. When no user is signed in, the callback gets an
     * IllegalStateException instead.
     */
    void readUserData(final Callback callback) {
        DocumentReference docRef = getDocumentReference();

        if(docRef == null) {
            Log.e("FIRESTORE", "Couldn't get Firestore document reference to read from");
            callback.onError(new IllegalStateException("Couldn't get document reference"));
        } else {
            TaskCompletionSource docRefTaskSource = new TaskCompletionSource();
            TaskCompletionSource listenerTaskSource = new TaskCompletionSource();

            ob.j_2.a_2 build = new ob.j_2.a_2();
            build.a = true;
            build.b = true;
            build.c = true;

            n.a_2 executor = f_2.a;

            mb.c_2 listener = new mb.c_2(docRefTaskSource, listenerTaskSource);
            d_2 listener_ = new d_2(docRef, listener);

            ob.d_2<h0_2> plistener = new ob.d_2<>(executor, listener_);

            z_2 path = z_2.a(docRef.a.a);

            n_2 client = docRef.b.i;

            synchronized(client.d.a) {
            }

            a0_2 a0query = new a0_2(path, build, plistener);
            client.d.b(new m_2(client, a0query, 0));
            listenerTaskSource.setResult(new u_2(docRef.b.i, a0query, plistener));

            docRefTaskSource.getTask().addOnCompleteListener(new UserSyncCompleteListener(callback));
        }
    }
}
