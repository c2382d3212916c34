/* Stand-in for the sign-in SDK's sign-in page (com.didi.unifylogin.entrance): a plain empty screen. */
package com.didi.unifylogin.entrance;

import android.app.Activity;

public class OneLoginActivity extends Activity {
}
