// Stand-in for Realm's io.realm.RealmModel (Realm is an Android-only native library): the marker
// of a class whose objects the in-memory Realm stand-in stores.
package io.realm;

public interface RealmModel {
}
