// Stand-in for the maker's recognition SDK (com.dravaren, not served by any registry): the failure
// codes of its HTTP layer. A request that never got an answer fails with a code from 100 to 199.
package com.dravaren.basesdk.network.base;

public class HttpErrCode {
    /** No network connection: the request was not sent. */
    public static final int NETWORK_UNAVAILABLE = 101;
    /** The server could not be reached. */
    public static final int CONNECT_FAILED = 110;
    /** Connecting took too long. */
    public static final int CONNECT_TIMEOUT = 120;
    /** The answer took too long. */
    public static final int READ_TIMEOUT = 122;

    public static boolean isHttpErr(int code) {
        return code >= 100 && code < 200;
    }
}
