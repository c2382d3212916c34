/*
 * Callback contract that receives an activity result's request code, result code and host
 * Activity.
 */
package com.sdk.poibase;

import android.app.Activity;

/**
 * 类说明:若Activity需要实现startActivityForResult请实现该接口
 */

public interface ActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Activity activity);
}
