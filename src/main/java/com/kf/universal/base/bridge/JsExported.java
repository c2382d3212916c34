/*
 * Marks types; SOURCE retention means the marker is dropped at compile time.
 */
package com.kf.universal.base.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface JsExported {
}
