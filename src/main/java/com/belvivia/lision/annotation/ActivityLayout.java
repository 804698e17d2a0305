/*
 * Type annotation giving an activity's layout resource id, kept at runtime for reflection; layout
 * defaults to -9999 when unset.
 */
package com.belvivia.lision.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * activity注入layout
 *
 */

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityLayout {

    int layout() default -9999;
}
