/*
 * Marks a bottom-bar update; ComponentAction supplies the behavior.
 */
package com.didichuxing.ui.core.jsonaction

import org.json.JSONObject

class BottomBarAction(private val mJSON: JSONObject?) : ComponentAction(mJSON)
