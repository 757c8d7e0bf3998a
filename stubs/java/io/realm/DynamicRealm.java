// Stand-in for Realm's io.realm.DynamicRealm: the untyped view of a Realm that a migration gets;
// here it gives the schema of the store being migrated.
package io.realm;

public class DynamicRealm {

    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }
}
