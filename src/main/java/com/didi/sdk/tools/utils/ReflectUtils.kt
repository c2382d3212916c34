package com.didi.sdk.tools.utils

import java.lang.reflect.Field

/**
 * Reads and writes a field by name, declared on the object's class or a superclass; given a Class,
 * the static field of that class.
 */
object ReflectUtils {

    /** The field's value, or null when there is no such field. */
    @JvmStatic
    fun getField(target: Any, name: String): Any? = find(target, name)?.get(owner(target))

    /** Sets the field; does nothing when there is no such field. */
    @JvmStatic
    fun setField(target: Any, name: String, value: Any?) {
        find(target, name)?.set(owner(target), value)
    }

    /**
     * A static field is read and written with a null receiver.
     */
    private fun owner(target: Any): Any? = if (target is Class<*>) null else target

    private fun find(target: Any, name: String): Field? {
        // Given a Class, the search starts at that class itself, not at java.lang.Class.
        var type: Class<*>? = if (target is Class<*>) target else target.javaClass
        while (type != null) {
            try {
                // getDeclaredField finds private fields, but only those of this one class, hence
                // the walk up the superclasses.
                return type.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        // Past Object the superclass is null, so no class declared the name.
        return null
    }
}
