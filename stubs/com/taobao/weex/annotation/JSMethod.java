// Stand-in for the Weex SDK, the host that runs pages: marks a method that a page calls.
package com.taobao.weex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JSMethod {
    /**
     * Weex's JSMethod also has an alias element, which this stub lacks.
     */
    boolean uiThread() default true;
}
