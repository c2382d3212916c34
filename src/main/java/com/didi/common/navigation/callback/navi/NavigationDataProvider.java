/*
 * Supplies the current NavInfo on demand through a single getter.
 */
package com.didi.common.navigation.callback.navi;

import com.didi.common.navigation.data.NavInfo;

public interface NavigationDataProvider {
    NavInfo getNavInfo();
}
