/*
 * Stores per-vehicle flags in the "ProfileManager" preferences file: whether diagnostic data was
 * sent, and whether a vehicle was found beta-eligible. Both flags key a vehicle by its VIN when
 * one is known, otherwise by protocol and chassis id.
 */
package app.vehicle;

import android.content.Context;

import com.velveria.carista.App;
import com.velveria.carista.library.model.VehicleProtocol;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.util.storage.Storage;
import com.velveria.carista.util.Log;

public final class DiagnosticsSentStore {
    public final Storage storage;
    // the same store under the name the upload-log screen uses (App.ddSentStore.entries)
    public final Storage entries;

    public DiagnosticsSentStore(Context context, VehicleInfoRepository vehicleInfoRepository) {
        storage = new Storage(context.getSharedPreferences("ProfileManager", Context.MODE_PRIVATE), vehicleInfoRepository);
        entries = storage;
    }

    /**
     * Debug builds always return true without reading storage. Otherwise, a stored int above zero
     * counts as sent.
     */
    public final boolean wasDataSent(Operation.RichState.General generalState) {

        if(App.debugMode) {
            Log.w("This is a dev build, so FAKING that debug data has been sent");
            return true;
        }

        String key = buildKey(
            VehicleProtocol.toNullableString(generalState.manufacturerSpecificProtocol),
            generalState.chassisId, generalState.vin);
        boolean dataSent = storage.getInt(key) > 0;
        Log.d("Checking if DD was sent with key = "+key+"; result = "+dataSent);
        return dataSent;
    }

    /**
     * A non-null VIN takes precedence. For example, VIN "V1" gives "dd_sent_V1", while a null VIN
     * with protocol "P" and chassis "C" gives "dd_sent_P_C". A null protocol or chassis id is
     * concatenated as the text "null".
     */
    public static String buildKey(String protocolId, String chassisId, String vin) {
        String id;
        if(vin != null) {
            id = vin;
        } else {
            id = protocolId + "_" + chassisId;
        }
        return "dd_sent_" + id;
    }

    /**
     * Uses the same id rule as buildKey with the prefix "beta_eligible_". True is stored as 840099
     * and false as 0. For example, a null VIN, "P", "C" and true store 840099 under
     * "beta_eligible_P_C".
     */
    public final void storeBetaEligibility(String protocolId, String chassisId, String vin, boolean result) {
        String key = "beta_eligible_";
        if(vin != null) {
            key += vin;
        } else {
            key += protocolId + "_" + chassisId;
        }
        Log.d("Storing beta eligibility: "+result+" with key: "+key);
        storage.put(key, result ? 840099 : 0);
    }
}
