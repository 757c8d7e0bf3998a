// Stand-in for Realm's io.realm.FieldAttribute: what a migration can say about a field it adds.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
