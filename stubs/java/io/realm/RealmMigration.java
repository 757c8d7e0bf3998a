// Stand-in for Realm's io.realm.RealmMigration: called when a Realm is opened with a schema
// version above the one its store was last opened with.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
