// Stand-in for the MIoT device SDK (com.miot, not served by any registry): its checked error.
package com.miot.common.exception;

public class MiotException extends Exception {
    public MiotException(String message) {
        super(message);
    }
}
