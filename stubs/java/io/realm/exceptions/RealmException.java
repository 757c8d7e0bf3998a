// Stand-in for Realm's io.realm.exceptions.RealmException: the error Realm raises for a write it
// refuses (a duplicate primary key, a schema change without a migration).
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
