// Stand-in for the storage of Realm (io.realm, an Android-only native library): the data of one
// Realm, in memory, one store per configuration name for the life of the process. Objects are
// the model classes' own plain instances, read and written by reflection on their fields; a
// stored ("managed") object is the instance the store holds, so changes made to it inside a
// write stay in the store.
package io.realm;

import android.os.Handler;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final String name;
    RealmSchema schema = new RealmSchema();
    private long schemaVersion = -1;
    private RealmConfiguration openConfiguration;
    private int openCount;

    /**
     * Every thread reads these same instances, so other threads see a write before its commit,
     * unlike Realm, where another thread's write shows only after commit.
     */
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    /** Grows with every change, so that results know when to look again. */
    long version;

    private final ReentrantLock writeLock = new ReentrantLock();
    /** While a write runs: every stored object's values and every table as they were before it. */
    private Map<Object, Object[]> before;
    /**
     * While a write runs: the stored objects that an update copied over. Like Realm, which writes
     * every field of an updated object, such a write counts as a change even with equal values.
     */
    private Set<Object> updated;
    private Map<Class<?>, List<Object>> tablesBefore;
    private final List<RealmResults<?>> watched = new ArrayList<>();

    private RealmStore(String name) {
        this.name = name;
    }

    /**
     * Opens the store of the configuration: creates it at the configuration's schema version, or
     * migrates it when the version grew. A lower version, a growth without a migration, or a
     * configuration other than the one the store is open with now are refused, as in Realm.
     */
    static RealmStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            // Stores are keyed by file name alone; Realm keys by full path, where one name in two
            // directories is two files.
            RealmStore store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new RealmStore(configuration.getRealmFileName());
                STORES.put(store.name, store);
            }
            if (store.openCount > 0 && !store.openConfiguration.equals(configuration)) {
                throw new IllegalArgumentException("Configurations cannot be different if used to open the same file. "
                        + "Cached configuration: " + store.openConfiguration + ", new configuration: " + configuration);
            }
            long newVersion = configuration.getSchemaVersion();
            if (store.schemaVersion < 0) {
                store.schemaVersion = newVersion;
            } else if (newVersion < store.schemaVersion) {
                throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.",
                        newVersion, store.schemaVersion));
            } else if (newVersion > store.schemaVersion) {
                store.migrate(configuration);
            }
            store.openCount++;
            store.openConfiguration = configuration;
            return store;
        }
    }

    private void migrate(RealmConfiguration configuration) {
        RealmMigration migration = configuration.getMigration();
        if (migration == null) {
            // Realm raises RealmMigrationNeededException here; this stub raises a plain
            // RealmException.
            throw new RealmException("Migration is required due to the schema version of " + name + " changing from "
                    + schemaVersion + " to " + configuration.getSchemaVersion() + ", and no migration is set.");
        }
        // A migration that throws leaves the schema and its version as they were.
        RealmSchema kept = schema.copy();
        try {
            migration.migrate(new DynamicRealm(this), schemaVersion, configuration.getSchemaVersion());
        } catch (RuntimeException e) {
            schema = kept;
            throw e;
        }
        schemaVersion = configuration.getSchemaVersion();
    }

    /** One open Realm instance of this store was closed; its results stop listening. */
    void release(Realm realm) {
        synchronized (STORES) {
            openCount--;
        }
        synchronized (this) {
            for (int i = watched.size() - 1; i >= 0; i--) {
                if (watched.get(i).realm == realm) {
                    watched.remove(i);
                }
            }
        }
    }

    // ---- model classes -------------------------------------------------------------------------

    /** The persisted fields of a model class: every field but static and transient ones. */
    static List<Field> fields(Class<?> type) {
        synchronized (FIELDS) {
            List<Field> list = FIELDS.get(type);
            if (list == null) {
                list = new ArrayList<>();
                for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                    List<Field> own = new ArrayList<>();
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                            continue;
                        }
                        field.setAccessible(true);
                        own.add(field);
                    }
                    list.addAll(0, own);
                }
                FIELDS.put(type, list);
            }
            return list;
        }
    }

    static Field field(Class<?> type, String fieldName) {
        for (Field field : fields(type)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException(String.format("Invalid query: field '%s' not found in class '%s'.",
                fieldName, type.getSimpleName()));
    }

    static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + field, e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write " + field, e);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot create an object of " + type.getName(), e);
        }
    }

    // ---- data ----------------------------------------------------------------------------------

    /** The stored objects of a class, in the order they were added; the class joins the schema. */
    synchronized List<Object> table(Class<?> type) {
        List<Object> table = tables.get(type);
        if (table == null) {
            schema.register(type);
            table = new ArrayList<>();
            tables.put(type, table);
        }
        return table;
    }

    synchronized boolean isManaged(Object object) {
        return managed.contains(object);
    }

    /**
     * Stores a copy of the object, with copies of the objects it links to, and returns the stored
     * copy. An object stored already is returned as it is. With update, an object whose primary
     * key is stored already is overwritten in place; without it, that is refused.
     */
    synchronized Object copy(Object object, boolean update, Map<Object, Object> done) {
        if (managed.contains(object)) {
            return object;
        }
        Object copied = done.get(object);
        if (copied != null) {
            return copied;
        }
        Class<?> type = object.getClass();
        List<Object> table = table(type);
        Field key = primaryKey(type);
        Object target = null;
        if (key != null) {
            Object keyValue = read(key, object);
            for (Object row : table) {
                if (Objects.equals(read(key, row), keyValue)) {
                    if (!update) {
                        throw new RealmException("Primary key value already exists: " + keyValue + " ("
                                + type.getSimpleName() + "." + key.getName() + ")");
                    }
                    target = row;
                    break;
                }
            }
        }
        boolean created = target == null;
        if (created) {
            target = newInstance(type);
        }
        done.put(object, target);
        for (Field field : fields(type)) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                value = copy(value, update, done);
            } else if (RealmList.class.isAssignableFrom(field.getType())) {
                // A stored object's list is never null and holds stored objects.
                RealmList<Object> list = new RealmList<>();
                if (value != null) {
                    for (Object item : (List<?>) value) {
                        list.add(item instanceof RealmModel ? copy(item, update, done) : item);
                    }
                }
                value = list;
            }
            write(field, target, value);
        }
        if (created) {
            table.add(target);
            managed.add(target);
        } else if (updated != null) {
            updated.add(target);
        }
        version++;
        return target;
    }

    /** An unmanaged copy of a stored object and of the stored objects it links to. */
    synchronized Object detach(Object object, Map<Object, Object> done) {
        Object copied = done.get(object);
        if (copied != null) {
            return copied;
        }
        Class<?> type = object.getClass();
        Object copy = newInstance(type);
        done.put(object, copy);
        for (Field field : fields(type)) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                value = detach(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (List<?>) value) {
                    list.add(item instanceof RealmModel ? detach(item, done) : item);
                }
                value = list;
            }
            write(field, copy, value);
        }
        return copy;
    }

    synchronized void remove(Object object) {
        // A deleted object stays a readable plain instance here; in Realm it turns invalid and
        // reading it throws.
        if (!managed.remove(object)) {
            return;
        }
        List<Object> table = tables.get(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                break;
            }
        }
        version++;
    }

    synchronized void removeAll(Class<?> type) {
        for (Object row : new ArrayList<>(table(type))) {
            remove(row);
        }
    }

    synchronized void removeAll() {
        for (Class<?> type : new ArrayList<>(tables.keySet())) {
            removeAll(type);
        }
    }

    // ---- writes --------------------------------------------------------------------------------

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /** One write at a time: a write on another thread waits for this one to end. */
    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + name);
        }
        writeLock.lock();
        synchronized (this) {
            before = new IdentityHashMap<>();
            updated = Collections.newSetFromMap(new IdentityHashMap<>());
            for (Object row : managed) {
                before.put(row, values(row));
            }
            tablesBefore = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
                tablesBefore.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }

    /** Ends the write and tells the listeners whose results it changed. */
    void commit() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        try {
            synchronized (this) {
                version++;
                for (RealmResults<?> results : watched) {
                    if (results.takeChange(before, updated)) {
                        results.notifyListeners();
                    }
                }
            }
        } finally {
            end();
        }
    }

    /** Ends the write and puts back every object and value as they were when it began. */
    void cancel() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        try {
            synchronized (this) {
                tables.clear();
                tables.putAll(tablesBefore);
                managed.clear();
                for (List<Object> table : tables.values()) {
                    managed.addAll(table);
                }
                for (Map.Entry<Object, Object[]> entry : before.entrySet()) {
                    restore(entry.getKey(), entry.getValue());
                }
                version++;
            }
        } finally {
            end();
        }
    }

    private void end() {
        before = null;
        updated = null;
        tablesBefore = null;
        writeLock.unlock();
    }

    /** A stored object's field values; a list is kept with its own contents. */
    static Object[] values(Object row) {
        List<Field> fields = fields(row.getClass());
        Object[] values = new Object[fields.size() * 2];
        for (int i = 0; i < fields.size(); i++) {
            Object value = read(fields.get(i), row);
            values[2 * i] = value;
            if (value instanceof RealmList) {
                values[2 * i + 1] = new ArrayList<>((List<?>) value);
            }
        }
        return values;
    }

    /** Whether a stored object's values differ from ones taken with values(). */
    static boolean changed(Object row, Object[] saved) {
        Object[] now = values(row);
        for (int i = 0; i < now.length; i += 2) {
            boolean differs = now[i] instanceof RealmList || saved[i] instanceof RealmList
                    ? !Objects.equals(now[i + 1], saved[i + 1])
                    : !Objects.equals(now[i], saved[i]);
            if (differs) {
                return true;
            }
        }
        return false;
    }

    private static void restore(Object row, Object[] values) {
        List<Field> fields = fields(row.getClass());
        for (int i = 0; i < fields.size(); i++) {
            Object value = values[2 * i];
            if (value instanceof RealmList) {
                @SuppressWarnings("unchecked")
                RealmList<Object> list = (RealmList<Object>) value;
                list.clear();
                list.addAll((List<?>) values[2 * i + 1]);
            }
            write(fields.get(i), row, value);
        }
    }

    // ---- listeners -----------------------------------------------------------------------------

    // Results are lists, equal when their rows are; the store tells them apart by identity.
    synchronized void watch(RealmResults<?> results) {
        for (RealmResults<?> each : watched) {
            if (each == results) {
                return;
            }
        }
        watched.add(results);
    }

    synchronized void unwatch(RealmResults<?> results) {
        for (int i = watched.size() - 1; i >= 0; i--) {
            if (watched.get(i) == results) {
                watched.remove(i);
            }
        }
    }

    static Handler handlerOfThisThread() {
        if (android.os.Looper.myLooper() == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        return new Handler(android.os.Looper.myLooper());
    }
}
