/*
 * Reads a field by reflection, logging and returning null on any failure.
 */
package com.didi.sdk.the_one_executors.hundredfiftyeightagbrxjr

import java.lang.reflect.Field

//获取某个对象的字段,如果是私有的一定要传isPrivate为true
fun getFieldSafe(obj: Any, fieldName: String, isPrivate: Boolean = false): Any? {
    return try {
        // getDeclaredField searches only the object's own class, so an inherited field gives null.
        val field: Field = obj.javaClass.getDeclaredField(fieldName)
        if (isPrivate) {
            field.isAccessible = true
        }
        field.get(obj)
    } catch (e: Exception) {
        LogUtil.e("getFieldSafe error on " + obj + " " + fieldName)
        null
    }
}
