// Stand-in for Realm's io.realm.RealmObjectSchema: the fields and primary key of one class in a
// Realm, as a migration changes them. A class the store learnt from the model already has every
// field of the model, so adding one of those fields again with the same type is accepted; any
// other field that exists is refused, as in Realm.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {

    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /**
     * Any type is taken and INDEXED and REQUIRED are dropped; Realm throws for a type it cannot
     * store and applies both.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        boolean key = false;
        for (FieldAttribute attribute : attributes) {
            key |= attribute == FieldAttribute.PRIMARY_KEY;
        }
        Class<?> known = fields.get(fieldName);
        if (known != null && known != fieldType) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        if (key && primaryKey != null && !primaryKey.equals(fieldName)) {
            throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        }
        putField(fieldName, fieldType, key);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        if (objectSchema == null) {
            throw new IllegalArgumentException("Non-null 'objectSchema' required.");
        }
        Class<?> known = fields.get(fieldName);
        if (known != null && !RealmList.class.isAssignableFrom(known)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, RealmList.class);
        return this;
    }

    void putField(String fieldName, Class<?> fieldType, boolean key) {
        fields.put(fieldName, fieldType);
        if (key) {
            primaryKey = fieldName;
        }
    }

    RealmObjectSchema copy() {
        RealmObjectSchema copy = new RealmObjectSchema(className);
        copy.fields.putAll(fields);
        copy.primaryKey = primaryKey;
        return copy;
    }
}
