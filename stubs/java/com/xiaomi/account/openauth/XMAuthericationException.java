// Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account, not served by any registry): the
// error of a sign-in that did not happen.
package com.xiaomi.account.openauth;

public class XMAuthericationException extends Exception {
    public XMAuthericationException(String message) {
        super(message);
    }
}
