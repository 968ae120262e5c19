// Stand-in for the Facebook SDK's crash-shield marker annotation (no Facebook artifact in the build).
package com.facebook.internal.instrument.crashshield;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoHandleExceptions {
}
