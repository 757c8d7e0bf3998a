// Stand-in for Realm's io.realm.Realm (an Android-only native database): a thread's handle on the
// in-memory store of one configuration. As in Realm, getInstance gives a thread the same instance
// of a configuration until it has been closed as often as it was got; data changes only inside a
// write (executeTransaction, or beginTransaction with commitTransaction or cancelTransaction),
// and a cancelled or failed write leaves the data as it was.
package io.realm;

import java.io.Closeable;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class Realm implements Closeable {

    private static final ThreadLocal<Map<String, Realm>> OPEN = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    final RealmStore store;
    private final RealmConfiguration configuration;
    private int references = 1;
    private boolean closed;

    /** The work of one write. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    /**
     * This thread's instance of the configuration's Realm. The first open creates the store, or
     * runs the configuration's migration when its schema version is higher than the store's.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.getRealmFileName());
        if (realm != null) {
            if (!realm.configuration.equals(configuration)) {
                throw new IllegalArgumentException("Configurations cannot be different if used to open the same file. "
                        + "Cached configuration: " + realm.configuration + ", new configuration: " + configuration);
            }
            realm.references++;
            return realm;
        }
        realm = new Realm(RealmStore.open(configuration), configuration);
        open.put(configuration.getRealmFileName(), realm);
        return realm;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of the object and of the objects it links to; returns the stored copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkNotNullObject(object);
        checkIfValid();
        checkIfInTransaction();
        return (E) store.copy(object, false, new IdentityHashMap<>());
    }

    /**
     * Like copyToRealm, but a stored object with the same primary key is overwritten. A class
     * without a primary key is refused.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkNotNullObject(object);
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        checkIfValid();
        checkIfInTransaction();
        return (E) store.copy(object, true, new IdentityHashMap<>());
    }

    /** An unmanaged copy of a stored object, which later writes do not touch. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkNotNullObject(realmObject);
        checkIfValid();
        if (!store.isManaged(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) store.detach(realmObject, new IdentityHashMap<>());
    }

    /** Deletes every stored object of the class. Only inside a write. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        checkIfInTransaction();
        store.removeAll(clazz);
    }

    /** Deletes every stored object. Only inside a write. */
    public void deleteAll() {
        checkIfValid();
        checkIfInTransaction();
        store.removeAll();
    }

    /** Starts a write; waits while another thread writes to the same Realm. */
    public void beginTransaction() {
        checkIfValid();
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit();
    }

    public void cancelTransaction() {
        checkIfValid();
        store.cancel();
    }

    public boolean isInTransaction() {
        checkIfValid();
        return store.isInTransaction();
    }

    /** Runs the work as one write: committed when it returns, cancelled when it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closes this thread's instance once it has been closed as often as it was got. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (--references > 0) {
            return;
        }
        if (store.isInTransaction()) {
            store.cancel();
        }
        closed = true;
        Map<String, Realm> open = OPEN.get();
        if (open.get(configuration.getRealmFileName()) == this) {
            open.remove(configuration.getRealmFileName());
        }
        store.release(this);
    }

    /**
     * Only closing is checked here; Realm also throws IllegalStateException when an instance is
     * used from a thread other than the one that got it.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfInTransaction() {
        if (!store.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static void checkNotNullObject(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }
}
