// Stand-in for React Native (com.facebook.react; the served 0.20.1 needs native libraries and a JS
// engine): marks the setter of a view property that JS sets.
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactProp {
    /**
     * Unlike React Native's ReactProp, this stub has no customType or default-value elements.
     */
    String name();
}
