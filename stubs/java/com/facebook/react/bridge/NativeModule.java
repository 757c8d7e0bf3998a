// Stand-in for React Native (com.facebook.react; the served 0.20.1 needs native libraries and a JS
// engine): a Java module that JS calls.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
