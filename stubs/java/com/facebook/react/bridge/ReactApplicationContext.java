// Stand-in for React Native (com.facebook.react; the served 0.20.1 needs native libraries and a JS
// engine): the application's context that a host hands to a package.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {

    public ReactApplicationContext(Context base) {
        super(base);
    }
}
