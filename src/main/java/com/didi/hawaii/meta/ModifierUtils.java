package com.didi.hawaii.meta;

import java.lang.reflect.Modifier;

/**
 * The bit values match java.lang.reflect.Modifier, so results from these helpers can be passed to
 * modifierToString.
 */
public class ModifierUtils {
    public static String modifierToString(int modifiers) {
        // Modifier.toString does not print the ENUM or ANNOTATION bits.
        return Modifier.toString(modifiers);
    }

    /**
     * The {@code int} value representing the {@code public}
     * modifier.
     */
    public static final int PUBLIC = 0x00000001;

    /**
     * The {@code int} value representing the {@code private}
     * modifier.
     */
    public static final int PRIVATE = 0x00000002;

    /**
     * The {@code int} value representing the {@code protected}
     * modifier.
     */
    public static final int PROTECTED = 0x00000004;

    /**
     * The value representing the static modifier.
     */
    public static final int STATIC = 0x00000008;

    /**
     * The {@code int} value representing the {@code final}
     * modifier.
     */
    public static final int FINAL = 0x00000010;

    /**
     * The {@code int} value representing the {@code synchronized}
     * modifier.
     */
    public static final int SYNCHRONIZED = 0x00000020;

    /**
     * The {@code int} value representing the {@code volatile}
     * modifier.
     */
    public static final int VOLATILE = 0x00000040;

    /**
     * The {@code int} value representing the {@code transient}
     * modifier.
     */
    public static final int TRANSIENT = 0x00000080;

    /**
     * The {@code int} value representing the {@code native}
     * modifier.
     */
    public static final int NATIVE = 0x00000100;

    public static final int INTERFACE = 0x00000200;

    /**
     * The {@code int} value representing the {@code abstract}
     * modifier.
     */
    public static final int ABSTRACT = 0x00000400;

    /**
     * The {@code int} value representing the {@code strictfp}
     * modifier.
     */
    public static final int STRICT = 0x00000800;

    /**
     * The {@code int} value representing the {@code enum}
     * modifier.
     */
    public static final int ENUM = 0x00004000;

    public static boolean isProtected(int modifiers) {
        return (modifiers & PROTECTED) != 0;
    }

    public static boolean isPackagePrivate(int modifiers) {
        // True only when none of the three access bits is set. For example, 0x18 (static final)
        // gives true.
        return (modifiers & (PROTECTED | PUBLIC | PRIVATE)) == 0;
    }

    public static int setPublic(int modifiers) {
        // & binds tighter than |, so protected and private are cleared before public is set. For
        // example, 0x0C (protected static) gives 0x09.
        return modifiers & (~(PROTECTED | PRIVATE)) | PUBLIC;
    }

    public static boolean isInterface(int modifiers) {
        return (modifiers & INTERFACE) != 0;
    }

    public static boolean isFinal(int modifiers) {
        return (modifiers & FINAL) != 0;
    }

    public static boolean isTransient(int modifiers) {
        return (modifiers & TRANSIENT) != 0;
    }

    public static boolean isNative(int modifiers) {
        return (modifiers & NATIVE) != 0;
    }

    public static boolean isSynchronized(int modifiers) {
        return (modifiers & SYNCHRONIZED) != 0;
    }

    public static boolean isStatic(int modifiers) {
        return (modifiers & STATIC) != 0;
    }

    public static boolean isEnum(int modifiers) {
        return (modifiers & ENUM) != 0;
    }

    public static boolean isStrict(int modifiers) {
        return (modifiers & STRICT) != 0;
    }

    public static int clearAccessModifiers(int modifiers) {
        // Leaves the member package-private and keeps every other flag.
        return modifiers & (~(PUBLIC | PROTECTED | PRIVATE));
    }

    public static boolean isVolatile(int modifiers) {
        return (modifiers & VOLATILE) != 0;
    }

    public static boolean isAbstract(int modifiers) {
        return (modifiers & ABSTRACT) != 0;
    }

    public static int setPrivate(int modifiers) {
        // Same pattern as setPublic. For example, 0x09 (public static) gives 0x0A.
        return modifiers & (~(PUBLIC | PROTECTED)) | PRIVATE;
    }

    public static boolean isAnnotation(int modifiers) {
        return (modifiers & ANNOTATION) != 0;
    }

    public static int setProtected(int modifiers) {
        return modifiers & (~(PUBLIC | PRIVATE)) | PROTECTED;
    }

    public static int clearFlags(int modifiers, int flags) {
        // With flags 0 the modifiers come back unchanged.
        return modifiers & (~flags);
    }

    /**
     * This is declared after isAnnotation, which is fine because it is a compile-time constant.
     */
    public static final int ANNOTATION = 0x00002000;

    public static boolean isPublic(int modifiers) {
        return (modifiers & PUBLIC) != 0;
    }

    public static boolean isPrivate(int modifiers) {
        return (modifiers & PRIVATE) != 0;
    }
}
