// Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account, not served by any registry): the
// result of a sign-in (its authorisation code).
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {
    private final String code;

    public XiaomiOAuthResults(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
