// Stand-in for React Native (com.facebook.react; the served 0.20.1 needs native libraries and a JS
// engine): what a host loads from an app: its native modules and its view managers.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/**
 * Unlike React Native 0.20.1, which also asks for createJSModules, this stub has no such method.
 */
public interface ReactPackage {

    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

    List<ViewManager> createViewManagers(ReactApplicationContext reactContext);
}
