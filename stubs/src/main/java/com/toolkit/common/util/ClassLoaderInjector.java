// Stand-in for the native-library loader's class-loader helper: puts a directory first on an
// Android class loader's native-library path; a loader without that path (the JVM's) is left as
// it is.
package com.toolkit.common.util;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class ClassLoaderInjector {
    @SuppressWarnings("unchecked")
    public static void inject(ClassLoader classLoader, File dir) {
        try {
            Field pathListField = Class.forName("dalvik.system.BaseDexClassLoader").getDeclaredField("pathList");
            pathListField.setAccessible(true);
            Object pathList = pathListField.get(classLoader);
            Field dirsField = pathList.getClass().getDeclaredField("nativeLibraryDirectories");
            dirsField.setAccessible(true);
            ((List<File>) dirsField.get(pathList)).add(0, dir);
        } catch (Throwable ignored) {
        }
    }
}
