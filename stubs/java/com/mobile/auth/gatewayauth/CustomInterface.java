// Stand-in for the one-click phone sign-in SDK (com.mobile.auth.gatewayauth, not served by any
// registry): the click of a view the app adds to the sign-in page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
