/*
 * Writes a log id onto the record of every vehicle item in turn through updateRecordValue, then
 * reports back through mainHandler. The count is used only for the log line.
 */
package persistence;

import java.util.List;

import app.dto.VehicleListSnapshot;
import app.persistence.RealmPersistence;
import com.velveria.carista.util.Log;
import runnables.CallbackRunnable;

/**
 * After a log upload: marks every setting-history entry that went out with it with the log id,
 * so that it is not reported again, then calls back on the main thread. Runs on
 * RealmPersistence.executor.
 */
public final class ReportTask implements Runnable {
    public final RealmPersistence persistence;
    public final long logId;
    public final List<VehicleListSnapshot> vehicles;
    public final RealmPersistence.Callback callback;

    public ReportTask(RealmPersistence persistence, long logId, List<VehicleListSnapshot> vehicles, RealmPersistence.Callback callback) {
        this.persistence = persistence;
        this.logId = logId;
        this.vehicles = vehicles;
        this.callback = callback;
    }

    @Override
    public void run() {
        int count = 0;
        for (VehicleListSnapshot vehicle : vehicles) {
            // Each item is cast to VehicleItem, so any other element throws ClassCastException and
            // stops the run before the callback is posted.
            for (Object item : vehicle.items) {
                persistence.updateRecordValue(logId, ((VehicleListSnapshot.VehicleItem) item).uid);
                count++;
            }
        }
        Log.tagged("RealmPersistence", "Reported " + count + " settings with log id " + logId);
        // Because the callback is posted only after the loop, it runs after every update, on
        // mainHandler's thread.
        persistence.mainHandler.post(new CallbackRunnable(29, callback, null));
    }
}
