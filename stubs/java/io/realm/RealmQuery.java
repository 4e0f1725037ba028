// Stand-in for Realm Java's io.realm.RealmQuery (io.realm:realm-android-library): Realm's native core
// cannot load on a JVM, so the app's Realm calls run against the small in-memory store in Realm.java.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Conditions on fields named as in the model class. Conditions are joined with AND; or() starts a
 * new group, and an object matches when every condition of any one group holds.
 */
public class RealmQuery<E> {
    final Realm.Store store;
    final Class<E> clazz;
    private final Supplier<List<E>> source;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm.Store store, Class<E> clazz, Supplier<List<E>> source) {
        this.store = store;
        this.clazz = clazz;
        this.source = source;
        groups.add(new ArrayList<>());
    }

    /**
     * No check here that the Realm is open or used on its own thread. Realm's query methods throw
     * IllegalStateException in those cases.
     */
    private RealmQuery<E> add(String fieldName, Predicate<Object> condition) {
        Realm.Store.field(clazz, fieldName);
        groups.get(groups.size() - 1).add(object -> condition.test(Realm.Store.read(object, fieldName)));
        return this;
    }

    /**
     * A value of another type than the field simply fails to match here, while Realm throws
     * IllegalArgumentException for such a type mismatch.
     */
    private static boolean sameValue(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            if (stored instanceof Double || stored instanceof Float || value instanceof Double || value instanceof Float) {
                return ((Number) stored).doubleValue() == ((Number) value).doubleValue();
            }
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        return Objects.equals(stored, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, stored -> sameValue(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, stored -> sameValue(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, stored -> sameValue(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, stored -> sameValue(stored, value));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, Objects::nonNull);
    }

    /** Matches empty strings and empty collections; null is not empty. */
    public RealmQuery<E> isEmpty(String fieldName) {
        return add(fieldName, stored -> (stored instanceof String && ((String) stored).isEmpty())
                || (stored instanceof Collection && ((Collection<?>) stored).isEmpty()));
    }

    public RealmQuery<E> or() {
        if (groups.get(groups.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort order) {
        Realm.Store.field(clazz, fieldName);
        this.sortField = fieldName;
        this.sortOrder = order;
        return this;
    }

    List<E> evaluate() {
        List<E> result = new ArrayList<>();
        for (E object : source.get()) {
            for (List<Predicate<Object>> group : groups) {
                boolean all = true;
                for (Predicate<Object> condition : group) {
                    if (!condition.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    result.add(object);
                    break;
                }
            }
        }
        if (sortField != null) {
            final String field = sortField;
            Comparator<E> comparator = (a, b) -> compareValues(Realm.Store.read(a, field), Realm.Store.read(b, field));
            result.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        // Nulls sort first, as in Realm.
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> result = evaluate();
        return result.isEmpty() ? null : result.get(0);
    }

    public long count() {
        return evaluate().size();
    }
}
