// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): which
// hot spot of a page a point falls in.
package com.dravaren.basesdk.service.loc.impl.alg;

public class HitResult {
    public int frameIndex = -1;
    public int hotSpotIndex = -1;
}
