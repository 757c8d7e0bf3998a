// Stand-in for the one-click phone sign-in SDK (com.mobile.auth.gatewayauth, not served by any
// registry): told when the app's own layout on the sign-in page has been created.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
