// Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account, not served by any registry): the
// pending result of a sign-in; getResult gives it or throws its error.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

public class XiaomiOAuthFuture<V> {
    private final V result;
    private final XMAuthericationException error;

    XiaomiOAuthFuture(V result, XMAuthericationException error) {
        this.result = result;
        this.error = error;
    }

    public V getResult() throws IOException, OperationCanceledException, XMAuthericationException {
        if (error != null) {
            throw error;
        }
        return result;
    }
}
