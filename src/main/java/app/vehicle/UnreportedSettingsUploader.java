/*
 * Background task that finds every vehicle with setting-history entries not yet reported,
 * serializes them to a JSON array, and uploads them through LogUploader.sendLog together with the
 * log fields it was given. The outcome code, the collected vehicle snapshots and the returned log
 * id are posted to resultLiveData as an UploadStatus. Without a persistence holder, no vehicles
 * are collected and only the log fields are sent.
 */
package app.vehicle;

import com.velveria.carista.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.persistence.RealmPersistence;
import app.dto.VehicleListSnapshot;
import app.storage.model.NotificationTemplate;
import app.storage.model.UserRecord;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import viewmodel.ViewModelCallback;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UnreportedSettingsUploader implements Runnable {

    /**
     * Gives access to the Realm persistence; when null, no database work is done.
     */
    public final ViewModelCallback sourceHolder;
    public final boolean forceUpload;
    public final int version;
    public final String clientUid;
    public final String email;
    public final String logMessage;
    public final String protocol;
    public final String chassisId;
    public final String vin;
    public final String debugData;
    public final MutableLiveData resultLiveData;

    public UnreportedSettingsUploader(
            ViewModelCallback sourceHolder,
            int version,
            String clientUid,
            String email,
            String logMessage,
            String protocol,
            String chassisId,
            String vin,
            String debugData,
            MutableLiveData resultLiveData
    ) {
        this.sourceHolder = sourceHolder;
        // Always false; it is passed as sendLog's first argument, which is reported as auto_sent.
        this.forceUpload = false;
        this.version = version;
        this.clientUid = clientUid;
        this.email = email;
        this.logMessage = logMessage;
        this.protocol = protocol;
        this.chassisId = chassisId;
        this.vin = vin;
        this.debugData = debugData;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public final void run() {
        ViewModelCallback sourceHolder = this.sourceHolder;
        boolean forceUpload = this.forceUpload;
        int version = this.version;
        String clientUid = this.clientUid;
        String email = this.email;
        String logMessage = this.logMessage;
        String protocol = this.protocol;
        String chassisId = this.chassisId;
        String vin = this.vin;
        String debugData = this.debugData;
        // Fields are copied into locals once, so the task reads a fixed set of values for the
        // whole run.
        MutableLiveData resultLiveData = this.resultLiveData;
        ArrayList<VehicleListSnapshot> vehicles;
        if (sourceHolder != null) {
            Realm realm = ((RealmPersistence) sourceHolder.persistence).openRealm();
            try {
                NotificationTemplate user = RealmPersistence.findUser(realm);
                vehicles = new ArrayList<>();
                RealmResults allVehicles = user.getVehicles();
                Iterator vehicleIterator = allVehicles.iterator();
                while (vehicleIterator.hasNext()) {
                    UserRecord vehicleRecord = (UserRecord) vehicleIterator.next();
                    RealmQuery query = vehicleRecord.getSettingHistory().where();
                    // Entries with a null sentReport count as unreported.
                    query.isNull("sentReport");
                    RealmResults unreported = query.findAll();
                    // Vehicles without unreported entries are left out, so the list may be empty
                    // even when the user has vehicles.
                    if (unreported.isEmpty()) {
                        continue;
                    }
                    // The snapshot is built from live RealmResults before the Realm is closed
                    // below, because Realm results cannot be read after close.
                    vehicles.add(new VehicleListSnapshot(vehicleRecord, unreported));
                }
                Log.d("RealmPersistence", "Found " + vehicles.size() + " vehicles that have unreported settings");
            } catch (Throwable th) {
                if (realm != null) {
                    try {
                        realm.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            realm.close();
        } else {
            // A null list, unlike an empty one, is posted as-is in the UploadStatus at the end.
            vehicles = null;
        }
        String settingsJson = null;
        // For a null or an empty list, settingsJson stays null and sendLog then omits the
        // settings-history property.
        if (vehicles != null && !vehicles.isEmpty()) {
            JSONArray vehiclesArray = new JSONArray();
            Iterator<VehicleListSnapshot> iterator = vehicles.iterator();
            while(iterator.hasNext()) {
                VehicleListSnapshot vehicle = iterator.next();
                try {
                    JSONObject vehicleObject = new JSONObject();
                    // Keys are paired with snapshot fields exactly as written here, and a key's
                    // name often differs from its field's name. Check both sides when changing
                    // either one.
                    vehicleObject.put("client_uid", vehicle.uid);
                    vehicleObject.put("vin", vehicle.vin);
                    vehicleObject.put("user_defined_vin", vehicle.name);
                    vehicleObject.put("protocol", vehicle.make);
                    vehicleObject.put("chassis_id", vehicle.model);
                    vehicleObject.put("user_defined_name", vehicle.color);
                    vehicleObject.put("last_connected_at", vehicle.mileage);
                    JSONArray historyArray = new JSONArray();
                    Iterator historyIterator = vehicle.items.iterator();
                    while(historyIterator.hasNext()) {
                        VehicleListSnapshot.VehicleItem item = (VehicleListSnapshot.VehicleItem)historyIterator.next();
                        JSONObject historyObject = new JSONObject();
                        // One JSON object per unreported history entry, nested under its vehicle's
                        // "setting_history" array.
                        historyObject.put("client_uid", item.uid);
                        historyObject.put("ecu_tag", item.protocol);
                        historyObject.put("app_version", item.name);
                        historyObject.put("new_raw_value", item.mileage);
                        historyObject.put("old_raw_value", item.chassisId);
                        historyObject.put("setting_gist", item.vin);
                        historyObject.put("timestamp", item.syncedAt);
                        historyObject.put("state", item.year);
                        historyObject.put("updated_raw_value", item.pictureUrl);
                        historyArray.put(historyObject);
                    }
                    vehicleObject.put("setting_history", historyArray);
                    vehiclesArray.put(vehicleObject);
                }
                catch (JSONException exception) {
                    // A serialization failure aborts the whole run, so nothing is uploaded or
                    // posted for that attempt.
                    throw new IllegalStateException("Could not transform VehicleListSnapshot to JSON: ", exception);
                }
            }
            settingsJson = vehiclesArray.toString();
        }
        // sendLog blocks until the upload returns, so run must execute on a worker thread.
        LogUploader.UploadOutcome status = LogUploader.sendLog(
                forceUpload, version, clientUid, email, logMessage,
                settingsJson, protocol, chassisId, vin, debugData);
        // postValue may be called from any thread; observers receive the status on the main
        // thread, and only the latest pending value is kept.
        resultLiveData.postValue(new LogUploader.UploadStatus(status.responseCode, vehicles, status.outcomeLogId));
    }
}
