// Stand-in for React Native (com.facebook.react; the served 0.20.1 needs native libraries and a JS
// engine): the context views of a React screen get. There is no JS host here: a call on a JS module
// is written to the log (tag: the module's name; message: the method and its arguments).
package com.facebook.react.uimanager;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.JavaScriptModule;

import java.lang.reflect.Proxy;

public class ThemedReactContext extends ContextWrapper {

    public ThemedReactContext(Context base) {
        super(base);
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> moduleInterface) {
        return moduleInterface.cast(Proxy.newProxyInstance(moduleInterface.getClassLoader(),
                new Class<?>[]{moduleInterface}, (proxy, method, args) -> {
                    Log.i(moduleInterface.getSimpleName(), method.getName() + " " + TextUtils.join(" ", args));
                    return null;
                }));
    }
}
