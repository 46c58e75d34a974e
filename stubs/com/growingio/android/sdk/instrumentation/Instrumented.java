/*
 * Stand-in for the GrowingIO SDK's marker annotation for instrumented classes and methods; it
 * carries no behaviour.
 */
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Instrumented {
}
