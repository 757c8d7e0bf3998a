// Stand-in for the MIoT device SDK (com.miot, not served by any registry): sets the alias under
// which push messages reach this user.
package com.miot.api;

public class Negotiator {
    private String miPushAlias;

    Negotiator() {
    }

    public void setMiPushAlias(final String alias, final CompletionHandler handler) {
        miPushAlias = alias;
        if (handler != null) {
            MiotManager.answer(handler::onSucceed);
        }
    }

    public String getMiPushAlias() {
        return miPushAlias;
    }
}
