// Stand-in for Realm's io.realm.RealmChangeListener: told, on the thread that registered it, when
// a committed write changed what it watches.
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
