// Stand-in for Realm's io.realm.RealmList: the list type of a model's to-many field. It is a plain
// list; the in-memory Realm stand-in gives each stored object its own list of stored objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
