/*
 * A Callable that acts by kind; owner and callback are untyped and cast for the chosen kind, so a
 * wrong pairing throws ClassCastException when run.
 */
package tasks;

import app.dto.UserDto;
import app.persistence.RealmPersistence;

import java.util.concurrent.Callable;

/**
 * A task picked by kind, for an executor. Kind 10 reads the current user from RealmPersistence on
 * the executor's thread, hands it to the callback and returns it.
 */
public final class IndexedTask implements Callable<UserDto> {
    public final int kind;
    public final Object owner;
    public final Object callback;

    public IndexedTask(int kind, Object owner, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public UserDto call() {
        switch (kind) {
            case 10:
                // The callback gets the user on the executor's thread before call returns; a null
                // user is passed on as is.
                UserDto user = ((RealmPersistence) owner).getUser();
                ((RealmPersistence.Callback) callback).onResult(user);
                return user;
            default:
                // Under ExecutorService.submit this exception reaches the caller wrapped in an
                // ExecutionException.
                throw new IllegalArgumentException("Unknown task kind: " + kind);
        }
    }
}
