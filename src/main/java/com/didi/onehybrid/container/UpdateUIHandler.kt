/*
 * Native side that receives UI update requests by target name, with any values.
 */
package com.didi.onehybrid.container

/**
 * 网页通过桥要求原生更新界面（如标题栏、按钮）时的处理者
 */
interface UpdateUIHandler {
    fun updateUI(target: String, vararg value: Any?)
}
