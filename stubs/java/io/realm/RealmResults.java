// Stand-in for Realm's io.realm.RealmResults: the live answer of a query. It looks again whenever
// the Realm changed since it last looked, so it sees later writes; iterating goes over the rows
// of the moment, as Realm's iterators do. Change listeners are told after a commit that changed
// the rows or a value in them.
package io.realm;

import android.os.Handler;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmResults<E> extends AbstractList<E> {

    final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows = Collections.emptyList();
    private long rowsVersion = -1;
    /** The rows listeners were last told about. */
    private List<E> notified = Collections.emptyList();
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private List<E> rows() {
        realm.checkIfValid();
        RealmStore store = realm.store;
        synchronized (store) {
            if (rowsVersion != store.version) {
                rows = query.evaluate();
                rowsVersion = store.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    /** Deletes every row from the Realm; false when there was none. Only inside a write. */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        realm.checkIfInTransaction();
        List<E> current = new ArrayList<>(rows());
        for (E row : current) {
            realm.store.remove(row);
        }
        return !current.isEmpty();
    }

    /** Deletes one row from the Realm. Only inside a write. */
    public void deleteFromRealm(int location) {
        realm.checkIfValid();
        realm.checkIfInTransaction();
        realm.store.remove(rows().get(location));
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkIfValid();
        Handler handler = RealmStore.handlerOfThisThread();
        synchronized (realm.store) {
            if (listeners.isEmpty()) {
                notified = new ArrayList<>(rows());
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
                handlers.add(handler);
            }
            realm.store.watch(this);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        synchronized (realm.store) {
            int index = listeners.indexOf(listener);
            if (index >= 0) {
                listeners.remove(index);
                handlers.remove(index);
            }
            if (listeners.isEmpty()) {
                realm.store.unwatch(this);
            }
        }
    }

    /**
     * Called by the store at a commit, with the values the stored objects had before the write and
     * the objects an update wrote over: whether the rows or a value in them changed since the
     * listeners were last told.
     */
    boolean takeChange(Map<Object, Object[]> before, Set<Object> updated) {
        List<E> now = query.evaluate();
        boolean changed = now.size() != notified.size();
        for (int i = 0; !changed && i < now.size(); i++) {
            E row = now.get(i);
            Object[] old = before.get(row);
            changed = row != notified.get(i) || old == null || updated.contains(row) || RealmStore.changed(row, old);
        }
        notified = now;
        return changed;
    }

    /** Posts the change to each listener on the thread that added it. */
    void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            final RealmChangeListener<RealmResults<E>> listener = listeners.get(i);
            handlers.get(i).post(new Runnable() {
                @Override
                public void run() {
                    if (!realm.isClosed() && listeners.contains(listener)) {
                        listener.onChange(RealmResults.this);
                    }
                }
            });
        }
    }
}
