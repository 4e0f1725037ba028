/*
 * Handles the result of fetching the user's Firestore document. A failed fetch goes to the
 * callback, and a missing document is reported as a parse error. An existing document's metadata
 * vehicles and purchases are merged into UserSync.profile. In both the missing and existing cases,
 * a pending upload flagged by UserSync.savePending is then run once, with the flag cleared first.
 */
package usersync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.velveria.carista.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class UserSyncCompleteListener  implements OnCompleteListener<DocumentSnapshot> {

    public final UserSync.Callback callback;


    public UserSyncCompleteListener(UserSync.Callback callback) { this.callback=callback; }

    @Override
    public final void onComplete(Task<DocumentSnapshot> t) {

        if(t.isSuccessful() == true) {
            DocumentSnapshot result;
            // A fetch that succeeds but finds no document is treated like a parse failure.
            if(t.getResult().exists()) {
                result = t.getResult();
            } else {
                result = null;
            }

            if(result == null) {
                callback.onError(new IllegalStateException("Couldn't parse document"));
                // The flag is cleared before uploading, so if the upload again finds no user it
                // only sets the flag anew instead of repeating the upload right away.
                if(UserSync.savePending) {
                    Log.d("FIRESTORE", "Saving user data after init neccessary");
                    UserSync.savePending = false;
                    UserSync.uploadUserData();
                }
            } else {
                Object metadata_return = result.get("metadata");

                // The cast expects metadata to be a map; any other stored type throws
                // ClassCastException here.
                HashMap metadata = (HashMap)metadata_return;

                UserProfile profile = UserSync.profile;
                if(metadata != null) {
                    List vehicles = (List)metadata.get("vehicles");

                    if(vehicles != null)

                    {
                        Iterable it = vehicles;
                        Iterator vehicleIterator = it.iterator();

                        while(vehicleIterator.hasNext()) {

                            HashMap vehicle_map = (HashMap)vehicleIterator.next();
                            // Duplicate handling for vehicles is left to profile.addVehicle.
                            UserProfile.VehicleEntry vehicle = new UserProfile.VehicleEntry(vehicle_map);
                            profile.addVehicle(vehicle);
                        }
                    }


                    List purchases = (List)metadata.get("purchases");

                    if(purchases != null) {
                        Iterable it = purchases;

                        Iterator iterator1 = it.iterator();

                        while(iterator1.hasNext()) {
                            Object purchaseMap = iterator1.next();
                            UserProfile.PurchaseEntry entry = new UserProfile.PurchaseEntry((HashMap)purchaseMap);

                            // Purchases already present by equals are skipped, so reading the same
                            // document twice adds each sku only once.
                            if(!profile.purchases.contains(entry))
                                profile.purchases.add(entry);
                        }

                    }
                }

                if(UserSync.savePending) {
                    Log.d("FIRESTORE", "Saving user data after init neccessary");
                    UserSync.savePending = false;
                    UserSync.uploadUserData();
                }
                return;
            }
        } else {
            // A failed fetch skips the pending upload, so savePending stays set for a later read.
            callback.onError(t.getException());
            return;
        }
    }
}
