/*
 * Shows a permission banner, inflated from one layout with a name and a description text. It can
 * go over an Activity's window decor view or inside a parent the caller passes. Each of the two
 * modes keeps its own view in this object's fields. A show first detaches that mode's previous
 * banner, and each hide clears only its own mode. Nothing is attached when either string is null
 * or empty.
 */
package com.didi.map.lib.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.map.lib.R

object MapPermissionDescUtil {
    /**
     * Banner of the parent mode, tracked so the next show or hide can detach it.
     */
    private var rootViewInParent: View? = null
    private var rootView: View? = null
    /**
     * Decor view the window-mode banner was added to, or null after a hide.
     */
    private var decorView: ViewGroup? = null

    fun showPermissionDesc(context: Context?, name: String?, desc: String?) {
        // Only an Activity has a window whose decor view can host the banner.
        if (context == null || context !is Activity) {
            return
        }
        val window = context.window
        // Detach the previous banner before the fields point at the new window and view.
        decorView?.removeView(rootView)
        decorView = window.decorView as ViewGroup
        // Inflated without attaching, so it is added only when both texts are present.
        rootView = LayoutInflater.from(context).inflate(R.layout.map_publib_permission_toast_view, decorView, false)
        val tv_name = rootView?.findViewById<TextView>(R.id.permission_name)
        val tv_desc = rootView?.findViewById<TextView>(R.id.permission_desc)
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(desc) && decorView != null) {
            tv_name?.text = name
            tv_desc?.text = desc
            decorView?.addView(rootView)
        }
    }

    /**
     * Removes the view from the most recent showPermissionDesc; each new show already replaces an
     * earlier one.
     */
    fun hidePermissionDesc() {
        decorView?.removeView(rootView)
        // Clearing the decor view makes a repeated hide do nothing until the next show.
        decorView = null
    }

    /** 支持将view加在parent中*/
    fun showPermissionDescInParent(context: Context?, name: String?, desc: String?, parent: ViewGroup?) {
        if (parent == null || context == null) {
            return
        }
        (rootViewInParent?.parent as? ViewGroup)?.removeView(rootViewInParent)
        rootViewInParent = LayoutInflater.from(context).inflate(R.layout.map_publib_permission_toast_view, parent, false)
        val tv_name = rootViewInParent?.findViewById<TextView>(R.id.permission_name)
        val tv_desc = rootViewInParent?.findViewById<TextView>(R.id.permission_desc)
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(desc)) {
            tv_name?.text = name
            tv_desc?.text = desc
            parent.addView(rootViewInParent)
        }
    }

    /** 将view从parent中移除*/
    fun hidePermissionDescInParent(parent: ViewGroup?) {
        // This only detaches the banner if it sits in this same parent.
        parent?.removeView(rootViewInParent)
        rootViewInParent = null
    }
}
