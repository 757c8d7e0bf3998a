// Stand-in for Realm's io.realm.RealmQuery: the stored objects of one class that meet its
// conditions. Conditions are joined by AND; or() starts another group of them, so the query
// matches an object that meets every condition of any one group. An optional sort orders the
// matches.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Condition>> groups = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    private RealmQuery(RealmQuery<E> other) {
        this.realm = other.realm;
        this.clazz = other.clazz;
        for (List<Condition> group : other.groups) {
            groups.add(new ArrayList<>(group));
        }
        this.sortField = other.sortField;
        this.sortOrder = other.sortOrder;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> or() {
        realm.checkIfValid();
        if (groups.get(groups.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        realm.checkIfValid();
        Field field = RealmStore.field(clazz, fieldName);
        if (!field.getType().isPrimitive() && !Comparable.class.isAssignableFrom(field.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "': sort is not supported on this type.");
        }
        this.sortField = field;
        this.sortOrder = sortOrder;
        return this;
    }

    /** The matches, kept up to date with later changes of the Realm. */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, new RealmQuery<>(this));
    }

    /** The first match, or null. */
    public E findFirst() {
        realm.checkIfValid();
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        realm.checkIfValid();
        return evaluate().size();
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        realm.checkIfValid();
        Field field = RealmStore.field(clazz, fieldName);
        // A null value is accepted here for any field, and on a primitive field it matches
        // nothing; Realm instead throws IllegalArgumentException when null is given for a field
        // that cannot hold null.
        if (value != null && kind(value.getClass()) != kind(field.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + value.getClass().getSimpleName() + ", expected " + field.getType().getSimpleName() + ".");
        }
        groups.get(groups.size() - 1).add(new Condition(field, value));
        return this;
    }

    /** Numbers compare with numbers, text with text, flags with flags. */
    private static int kind(Class<?> type) {
        if (type == boolean.class || type == Boolean.class) return 1;
        if (type == String.class) return 2;
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) return 3;
        return 4;
    }

    List<E> evaluate() {
        RealmStore store = realm.store;
        List<E> rows = new ArrayList<>();
        synchronized (store) {
            for (Object row : store.table(clazz)) {
                if (matches(row)) {
                    rows.add(clazz.cast(row));
                }
            }
        }
        if (sortField != null) {
            Comparator<E> comparator = (a, b) -> compare(RealmStore.read(sortField, a), RealmStore.read(sortField, b));
            Collections.sort(rows, sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        return rows;
    }

    private boolean matches(Object row) {
        // A query ending in or() leaves an empty group here, which matches every row; Realm
        // instead refuses such a query because its OR has no right-hand side.
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition condition : group) {
                if (!condition.matches(row)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** Nulls first, then natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        return ((Comparable) a).compareTo(b);
    }

    private static final class Condition {
        final Field field;
        final Object value;

        Condition(Field field, Object value) {
            this.field = field;
            this.value = value;
        }

        boolean matches(Object row) {
            Object actual = RealmStore.read(field, row);
            if (value == null || actual == null) {
                return value == actual;
            }
            if (value instanceof Number && actual instanceof Number) {
                if (value instanceof Float || value instanceof Double || actual instanceof Float || actual instanceof Double) {
                    return ((Number) actual).doubleValue() == ((Number) value).doubleValue();
                }
                return ((Number) actual).longValue() == ((Number) value).longValue();
            }
            return actual.equals(value);
        }
    }
}
