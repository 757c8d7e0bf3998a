/*
 * Registers a plain Android LinearLayout as a native view group that React Native JS can render by
 * the name from getName, with one fresh layout built for each instance.
 */
package com.evrenor.ipen.view.widget.react;

import android.widget.LinearLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * 描述：LinearLayout的管理器
 */
public class LinearLayoutManager extends ViewGroupManager<LinearLayout> {

    @Override
    public String getName() {
        return "LinearLayoutManager";
    }

    @Override
    protected LinearLayout createViewInstance(ThemedReactContext reactContext) {
        return new LinearLayout(reactContext);
    }

}
