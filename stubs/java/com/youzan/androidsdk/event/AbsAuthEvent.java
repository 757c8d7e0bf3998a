// Stand-in for the YouZan shop SDK (com.youzan.androidsdk, not served by any registry): told when
// a shop page needs the user signed in.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent {
    public abstract void call(Context context, boolean isFirst);
}
