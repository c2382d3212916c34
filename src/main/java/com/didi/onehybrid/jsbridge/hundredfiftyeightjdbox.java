/*
 * Method annotation kept at runtime, so code can read by reflection which methods the page may
 * call and under what name.
 */
package com.didi.onehybrid.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标出桥模块里网页可以调用的方法，hundredfiftyeightyxzssxg 是网页调用时的方法名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface hundredfiftyeightjdbox {
    String hundredfiftyeightyxzssxg();
}
