// Stand-in for Realm Java's io.realm.Realm (io.realm:realm-android-library): Realm's native core cannot
// load on a JVM. This keeps each configuration's objects in memory (one store per Realm path, shared
// by every instance and thread) and does the work that the app asks of Realm: queries by field name,
// writes inside transactions, deletes and inverse relationships. Nothing is written to disk.
package io.realm;

import android.content.Context;

import io.realm.annotations.LinkingObjects;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private static final Map<String, Store> stores = new HashMap<>();
    /** As in Realm, each thread gets one instance per path, counted by its opens and closes. */
    private static final ThreadLocal<Map<String, Realm>> threadInstances = ThreadLocal.withInitial(HashMap::new);
    private static File applicationFilesDir;

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean closed;
    /** True while this instance holds the write that it began. */
    private boolean writing;
    private int openCount;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationFilesDir == null) {
            applicationFilesDir = context.getFilesDir();
        }
    }

    static synchronized File getApplicationFilesDir() {
        if (applicationFilesDir == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return applicationFilesDir;
    }

    /** Opens the Realm of this configuration. The first open of a path runs its initial data. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Store store;
        boolean created = false;
        synchronized (Realm.class) {
            store = stores.get(configuration.getPath());
            if (store == null) {
                store = new Store();
                stores.put(configuration.getPath(), store);
                created = true;
            }
        }
        Map<String, Realm> instances = threadInstances.get();
        Realm realm = instances.get(configuration.getPath());
        if (realm == null || realm.store != store) {
            realm = new Realm(configuration, store);
            instances.put(configuration.getPath(), realm);
        }
        realm.openCount++;
        Transaction initialData = configuration.getInitialDataTransaction();
        if (created && initialData != null) {
            realm.executeTransaction(initialData);
        }
        return realm;
    }

    /** Drops the stored objects of this configuration, as deleting the Realm file does. */
    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        // Drops the store even while instances are open; those keep the old store, and the next
        // getInstance makes a fresh one and reruns the initial data. Real Realm throws
        // IllegalStateException when deleting a Realm that still has open instances.
        return stores.remove(configuration.getPath()) != null;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    private void checkIfValid() {
        // Checks only for close; real Realm also throws when an instance is used on a thread other
        // than the one that opened it.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(store, clazz, () -> store.all(clazz));
    }

    public void beginTransaction() {
        checkIfValid();
        if (store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.writeLock.lock();
        store.undo.clear();
        writing = true;
    }

    public void commitTransaction() {
        checkIfValid();
        store.checkInTransaction();
        store.undo.clear();
        writing = false;
        store.writeLock.unlock();
    }

    /** Ends the write, taking back the objects it added and deleted. */
    public void cancelTransaction() {
        checkIfValid();
        store.checkInTransaction();
        // Only additions and deletions are undone; field values set on managed objects during the
        // write stay changed, whereas real Realm rolls back every change.
        for (int i = store.undo.size() - 1; i >= 0; i--) {
            store.undo.get(i).run();
        }
        store.undo.clear();
        writing = false;
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return !closed && store.writeLock.isHeldByCurrentThread();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Stores the object (and the unmanaged objects it links to) and returns it managed. An object
     * that is already stored is returned as it is.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.checkInTransaction();
        // Manages the very object passed in and returns it; real Realm returns a new managed copy
        // and leaves the argument unmanaged. No primary key is looked up, so an object whose key
        // is already stored is added again rather than updating the stored one.
        store.manage((RealmObject) object);
        return object;
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        // Same as copyToRealmOrUpdate; real copyToRealm throws RealmPrimaryKeyConstraintException
        // when an object with the same primary key is already stored.
        return copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Each open needs its own close. The last close of a Realm that is still inside a write ends
     * the write without keeping it.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (--openCount > 0) {
            return;
        }
        threadInstances.get().remove(configuration.getPath(), this);
        if (writing && store.writeLock.isHeldByCurrentThread()) {
            cancelTransaction();
        }
        closed = true;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The objects of one Realm path. */
    static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        final List<Runnable> undo = new ArrayList<>();
        final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

        void checkInTransaction() {
            if (!writeLock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }

        synchronized <E> List<E> all(Class<E> clazz) {
            List<E> result = new ArrayList<>();
            List<RealmObject> table = tables.get(clazz);
            if (table != null) {
                for (RealmObject object : table) {
                    result.add(clazz.cast(object));
                }
            }
            return result;
        }

        synchronized void manage(RealmObject object) {
            if (object.store == this) {
                return;
            }
            if (object.store != null) {
                throw new IllegalArgumentException("Objects which belong to another Realm instance cannot be copied into this Realm.");
            }
            object.store = this;
            final List<RealmObject> table = tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
            table.add(object);
            undo.add(() -> {
                synchronized (Store.this) {
                    table.remove(object);
                    object.store = null;
                }
            });
            for (Class<?> c = object.getClass(); c != RealmObject.class && c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    LinkingObjects backlink = field.getAnnotation(LinkingObjects.class);
                    try {
                        if (backlink != null) {
                            field.set(object, backlinks(object, field, backlink.value()));
                        } else if (RealmObject.class.isAssignableFrom(field.getType())) {
                            RealmObject linked = (RealmObject) field.get(object);
                            if (linked != null) {
                                manage(linked);
                            }
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }

        /** The live list of the objects whose field linkField points at target. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private RealmResults<?> backlinks(RealmObject target, Field field, String linkField) {
            Class elementClass = (Class) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            field(elementClass, linkField);
            RealmQuery query = new RealmQuery(this, elementClass, () -> {
                List<Object> result = new ArrayList<>();
                for (Object candidate : all(elementClass)) {
                    // Matches by identity on a single-object field, so a link held in a RealmList
                    // never counts; real @LinkingObjects also follows RealmList fields.
                    if (read(candidate, linkField) == target) {
                        result.add(candidate);
                    }
                }
                return result;
            });
            return new RealmResults(query);
        }

        synchronized void delete(RealmObject object) {
            final List<RealmObject> table = tables.get(object.getClass());
            if (table == null || !table.remove(object)) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
            }
            object.store = null;
            undo.add(() -> {
                synchronized (Store.this) {
                    table.add(object);
                    object.store = Store.this;
                }
            });
        }

        static Field field(Class<?> clazz, String name) {
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(name);
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        return field;
                    }
                } catch (NoSuchFieldException ignored) {
                    // Look in the superclass.
                }
            }
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
        }

        static Object read(Object object, String name) {
            try {
                return field(object.getClass(), name).get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
