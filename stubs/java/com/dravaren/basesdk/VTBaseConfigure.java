// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): its
// switches.
package com.dravaren.basesdk;

public class VTBaseConfigure {
    /** Whether finger reading may be used at all. */
    public static boolean fingerDdEnable = true;
}
