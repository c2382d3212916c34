/*
 * Type annotation with a required name and a version defaulting to 9, kept only in class files.
 */
package com.didi.hawaii.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface TypeMeta {
    String name();

    int version() default 9;
}
