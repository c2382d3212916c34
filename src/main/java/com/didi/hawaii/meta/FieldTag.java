/*
 * Field annotation with a value and a description, kept in class files but not visible to runtime
 * reflection.
 */
package com.didi.hawaii.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface FieldTag {

    String value() default "no";

    String description() default "no desc";

}
