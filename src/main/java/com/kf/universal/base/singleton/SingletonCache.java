/*
 * Keeps one instance per class in a static concurrent map, built on first request through the
 * class's no-argument constructor, even a private one. getInstance reads the map without locking,
 * then locks on the class object and checks again, so concurrent first calls build only one
 * instance; removeInstance and clear drop entries, after which the next call builds a fresh one.
 */
package com.kf.universal.base.singleton;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/** 单例缓存管理器，用于方便管理全局单例类，避免重复创建 */
public class SingletonCache {
    private static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    /** 获取或创建指定类的单例实例 @param clazz 类对象 @return 返回单例实例，创建失败时为 null */
    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> clazz) {
        // 先尝试从缓存获取
        Object instance = instances.get(clazz);
        if (instance != null) {
            return (T) instance;
        }

        // 同步块确保线程安全
        synchronized (clazz) {
            // 再次检查
            instance = instances.get(clazz);
            if (instance != null) {
                return (T) instance;
            }

            // 创建新实例
            try {
                Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
                instances.put(clazz, instance);
            } catch (Exception ignored) {
            }

            // On a construction failure nothing is stored, so a later call tries to construct
            // again.
            return (T) instance;
        }
    }

    /** 移除指定类的单例实例 @param clazz 类对象 */
    public static void removeInstance(Class<?> clazz) {
        instances.remove(clazz);
    }

    /** 清空所有单例缓存 */
    public static void clear() {
        instances.clear();
    }
}
