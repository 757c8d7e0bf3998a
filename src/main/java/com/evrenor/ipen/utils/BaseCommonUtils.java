/*
 * Returns a pseudo-random int from 0 up to max, exclusive.
 */
package com.evrenor.ipen.utils;

import java.util.Random;

public class BaseCommonUtils {

    public static int makeRandom(int max) {
        Random random = new Random();
        return random.nextInt(max);
    }
}
