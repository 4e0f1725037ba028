// Stand-in for Realm Java's io.realm.RealmResults (io.realm:realm-android-library): Realm's native core
// cannot load on a JVM, so the app's Realm calls run against the small in-memory store in Realm.java.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A live query result: every read runs its query again, so objects added, changed or deleted later
 * show up the way they do in Realm.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    List<E> snapshot() {
        return query.evaluate();
    }

    @Override
    public E get(int location) {
        return snapshot().get(location);
    }

    @Override
    public int size() {
        return snapshot().size();
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isValid() {
        // Always true in this stub, while Realm's results turn invalid once their Realm is closed.
        return true;
    }

    /** A query over the objects of this result. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(query.store, query.clazz, this::snapshot);
    }

    public E first() {
        List<E> items = snapshot();
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(0);
    }

    public E last() {
        List<E> items = snapshot();
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(items.size() - 1);
    }

    /** Deletes every object of this result. Only allowed inside a write transaction. */
    public boolean deleteAllFromRealm() {
        query.store.checkInTransaction();
        List<E> items = new ArrayList<>(snapshot());
        for (E item : items) {
            query.store.delete((RealmObject) item);
        }
        return !items.isEmpty();
    }
}
