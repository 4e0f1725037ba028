/*
 * Coroutine body that marks one setting-history record of a vehicle as read. create copies the
 * captured repository, vehicle id and gist into a fresh instance bound to the given completion.
 * invoke then runs that instance's invokeSuspend, which opens a Realm, finds the newest matching
 * record, updates it inside a write transaction, and closes the Realm on both the success and the
 * failure paths.
 */
package app.vehicle;

import com.velveria.carista.util.Log;

import app.persistence.RealmPersistence;
import app.storage.model.NotificationRecord;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.velveria.carista.util.VehicleInfoRepository$markFeedbackProvided$1",
        f = "VehicleInfoRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MarkFeedbackProvidedAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String vehicleId;
    public final String settingGist;
    public final VehicleInfoRepository repository;

    public MarkFeedbackProvidedAction(
            VehicleInfoRepository repository,
            String vehicleId,
            String settingGist,
            Continuation<? super MarkFeedbackProvidedAction> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
        this.vehicleId = vehicleId;
        this.settingGist = settingGist;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each run needs its own instance tied to its completion, so the captured values are
        // copied rather than shared state being reused.
        return (Continuation)(new MarkFeedbackProvidedAction(this.repository, this.vehicleId, this.settingGist, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is cast to CoroutineScope but create does not use it; only the
        // continuation matters.
        return ((MarkFeedbackProvidedAction)(Object)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine resumed with a failure, this rethrows it before any database work
        // starts.
        ResultKt.throwOnFailure(result);
        RealmPersistence persistence = this.repository.getRealm();

        Realm realm = persistence.openRealm();
        try {
            RealmQuery query = RealmPersistence.findVehicle(realm, vehicleId)
                    .getSettingHistory().where();
            query.equalTo("gist", settingGist);
            // Sort by "createdAt", descending
            query.sort("createdAt", Sort.DESCENDING);
            // The descending createdAt sort makes findFirst return the most recent entry for this
            // gist when several exist.
            NotificationRecord record = (NotificationRecord) query.findFirst();
            if (record == null) {
                // No match is only logged; nothing is written and the coroutine still completes
                // with Unit.
                Log.d("RealmPersistence", "Trying to mark feedback for a unchanged setting.");
            }
            else {
                // Realm allows writes to managed objects only inside a transaction, so markRead
                // must stay between begin and commit.
                realm.beginTransaction();
                record.markRead();
                realm.commitTransaction();
            }
        } catch (Throwable th) {
            // On any failure the Realm is still closed, and an error from close is attached as
            // suppressed so the original throwable is the one rethrown.
            if (realm != null) {
                try {
                    realm.close();
                }
                catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        realm.close();
        return Unit.INSTANCE;
    }
}
