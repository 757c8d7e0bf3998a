// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): a point
// in frame coordinates.
package com.dravaren.basesdk.service.loc.impl.alg;

public class Point2f {
    public float x;
    public float y;

    public Point2f(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
