// Stand-in for Realm's io.realm.annotations.PrimaryKey: the field that identifies an object, which
// copyToRealmOrUpdate matches on and copyToRealm keeps unique. Kept at run time, where the
// in-memory Realm stand-in reads it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
