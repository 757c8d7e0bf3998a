// Stand-in for React Native (com.facebook.react; the served 0.20.1 needs native libraries and a JS
// engine): arguments that come from JS.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    String getString(int index);

    int getInt(int index);
}
