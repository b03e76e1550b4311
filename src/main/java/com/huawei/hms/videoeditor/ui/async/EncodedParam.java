/*
 * A runtime-retained marker for method parameters that carries an encoded flag, false by default,
 * readable by reflection.
 */
package com.huawei.hms.videoeditor.ui.async;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedParam {
    boolean encoded() default false;
}
