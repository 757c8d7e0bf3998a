// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the
// algorithm context that comes back with a recognised page (JSON, read with Gson).
package com.dravaren.basesdk.recognize.alg;

public class AlgContext {
    private int dst;

    public int getDst() {
        return dst;
    }
}
