// Stand-in for Realm's io.realm.RealmSchema: the classes a Realm holds. A store learns a model
// class when the app first stores or queries it, and a migration adds classes with create().
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema() {
    }

    /** The schema of the class, or null when this Realm does not hold it. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /** Adds a class; one that exists already is refused, as in Realm. */
    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema objectSchema = new RealmObjectSchema(className);
        classes.put(className, objectSchema);
        return objectSchema;
    }

    /** Registers a model class under its simple name with the fields and key it declares. */
    void register(Class<?> type) {
        String className = type.getSimpleName();
        if (classes.containsKey(className)) {
            return;
        }
        RealmObjectSchema objectSchema = new RealmObjectSchema(className);
        for (java.lang.reflect.Field field : RealmStore.fields(type)) {
            objectSchema.putField(field.getName(), field.getType(),
                    field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class));
        }
        classes.put(className, objectSchema);
    }

    RealmSchema copy() {
        RealmSchema copy = new RealmSchema();
        for (Map.Entry<String, RealmObjectSchema> entry : classes.entrySet()) {
            copy.classes.put(entry.getKey(), entry.getValue().copy());
        }
        return copy;
    }
}
