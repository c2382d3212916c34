/*
 * Builds the NavigationDelegate for a map by picking an adapter class name from the map's vendor,
 * loading that class by reflection and calling its public constructor. create always passes
 * (Context, Map), and on any exception it tries EmptyNavigation with the same arguments before
 * returning null. createWithNoMapView adds a Google support check and builds DiDiNavigationNewApi
 * through its Context-only constructor, with no fallback. The two private instantiate helpers hold
 * the shared lookup, construct and type-check steps, which create repeats inline. Because classes
 * are loaded by name, an adapter absent at run time shows up as an exception, not a build error.
 */
package com.didi.common.navigation;

import android.content.Context;
import android.util.Log;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.MapVendorSupport;
import com.didi.common.maptype.MapVendorSelector;
import com.didi.common.navigation.delegate.navi.NavigationDelegate;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class NavigationDelegateFactory {

    /**
     * Returns null when the vendor matches no case or the built object does not implement
     * NavigationDelegate; the empty fallback runs only when an exception is thrown.
     */
    public static NavigationDelegate create(Context context, Map map) {
        MapVendor vendor = map.getVendor();
        try {
            // A null vendor makes the switch throw NullPointerException, which is caught below and
            // leads to the EmptyNavigation fallback.
            switch (vendor) {
                case GOOGLE: {
                    Class<?> naviClass = null;
                    // With Google tiles enabled for this context, the DiDi adapter class is chosen
                    // for a Google-vendor map instead of the Google adapter.
                    if (MapVendorSelector.isGoogleTileEnabled(context)) {
                        naviClass = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigation");
                    } else {
                        naviClass = Class.forName("com.didi.common.navigation.adapter.googleadapter.GoogleNavigation");
                    }
                    Constructor<?> constructor = naviClass.getConstructor(new Class[]{Context.class, Map.class});
                    Object obj = constructor.newInstance(new Object[]{context, map});
                    // If the object is not a NavigationDelegate, control reaches the break and the
                    // method returns null without trying the fallback.
                    if (obj instanceof NavigationDelegate) {
                        return (NavigationDelegate) obj;
                    }
                }
                break;
                // All four vendors share one adapter class, built with the (Context, Map)
                // constructor.
                case TENCENT:
                case AMAP:
                case DIDI:
                case DMAP_ONLY: {
                    Log.e("Map", "passenger_5.2.12_bug_fix_flag");
                    Class<?> newApiClass = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigationNewApi");
                    Constructor<?> newApiConstructor = newApiClass.getConstructor(new Class[]{Context.class, Map.class});
                    Object newApiObj = newApiConstructor.newInstance(new Object[]{context, map});
                    if (newApiObj instanceof NavigationDelegate) {
                        return (NavigationDelegate) newApiObj;
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            // Lands here for a missing class, a missing constructor, or a constructor that throws.
            Log.e("Map", "NavigationDelegateFactory.create() exception", e);
            // Fall back to an empty navigation when the adapter cannot be created
            try {
                Log.e("Map", "init empty navigation - 5.2.12added");
                Class<?> emptyClass = Class.forName("com.didi.common.navigation.adapter.emptyadapter.EmptyNavigation");
                Constructor<?> emptyConstructor = emptyClass.getConstructor(new Class[]{Context.class, Map.class});
                Object emptyObj = emptyConstructor.newInstance(new Object[]{context, map});
                if (emptyObj instanceof NavigationDelegate) {
                    return (NavigationDelegate) emptyObj;
                }
            } catch (Exception e2) {
                // If the empty adapter also fails, execution falls to the final return and the
                // caller gets null.
                Log.e("Map", "NavigationDelegateFactory.create() exception2" + e);
            }
        }
        return null;

    }

    /**
     * Looks up the public (Context, Map) constructor, builds the object and returns it only if it
     * implements NavigationDelegate, otherwise null; reflection failures propagate to the caller.
     */
    private static NavigationDelegate instantiate(Context context, Map map, Class clazz) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Constructor<?> constructor = clazz.getConstructor(new Class[]{Context.class, Map.class});
        Object obj = constructor.newInstance(new Object[]{context, map});
        if (obj instanceof NavigationDelegate) {
            return (NavigationDelegate) obj;
        }
        return null;
    }

    /**
     * Same steps as the overload above, but for adapters whose public constructor takes only a
     * Context, so the map is not passed on.
     */
    private static NavigationDelegate instantiate(Context context, Class clazz) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Constructor<?> constructor = clazz.getConstructor(new Class[]{Context.class});
        Object obj = constructor.newInstance(new Object[]{context});
        if (obj instanceof NavigationDelegate) {
            return (NavigationDelegate) obj;
        }
        return null;
    }

    /**
     * Unlike create, any error is only logged and null returned, with no EmptyNavigation fallback;
     * AMAP has no case here, so it reaches default and returns null.
     */
    public static NavigationDelegate createWithNoMapView(Context context, Map map) {
        MapVendor vendor = map.getVendor();
        try {
            switch (vendor) {
                case GOOGLE: {
                    Class navigationClazz = null;
                    if (MapVendorSelector.isGoogleTileEnabled(context)) {
                        navigationClazz = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigation");
                    } else {
                        // A checkVendorSupport result of 0 selects the Google adapter; any other
                        // result selects EmptyNavigation.
                        if (MapVendorSupport.checkVendorSupport(context, MapVendor.GOOGLE) == 0) {
                            navigationClazz = Class.forName("com.didi.common.navigation.adapter.googleadapter.GoogleNavigation");
                        } else {
                            navigationClazz = Class.forName("com.didi.common.navigation.adapter.emptyadapter.EmptyNavigation");
                        }
                    }
                    return instantiate(context, map, navigationClazz);
                }

                case TENCENT:
                case DIDI:
                case DMAP_ONLY: {
                    Class naviClass = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigationNewApi");
                    // Built from the Context alone here, whereas create hands the same class the
                    // map as well.
                    return instantiate(context, naviClass);
                }
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("Map", "NavigationDelegateFactory.createWithNoMapView() exception", e);
        }
        return null;
    }

}
