// Stand-in for Realm's io.realm.internal.RealmObjectProxy: the interface of the generated proxy
// subclasses that Realm's native store hands out. The in-memory stand-in stores the model
// objects themselves, so no object implements it and the models' proxy branches never run.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
