// Stand-in for the one-click phone sign-in SDK (com.mobile.auth.gatewayauth, not served by any
// registry): receives the answer of a token request as the JSON of a TokenRet.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
