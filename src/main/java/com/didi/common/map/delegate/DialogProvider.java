/*
 * Declares a dialog factory. resolveType picks an int type code for a Context, and createDialog
 * builds a Dialog for an Activity from a type code and a message resource. One overload also takes
 * a cancel listener.
 */
package com.didi.common.map.delegate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public interface DialogProvider {

    /**
     * Type codes run from 0 to 20, and no constant uses 12.
     */
    int TYPE_NONE = 0;
    int TYPE_DEFAULT = 1;
    int TYPE_WARNING = 2;
    int TYPE_ALERT = 3;
    int TYPE_PROGRESS = 4;
    int TYPE_CONFIRM = 5;
    int TYPE_ROUTE = 6;
    int TYPE_SEARCH = 7;
    int TYPE_NETWORK = 8;
    int TYPE_LOCATION = 9;
    int TYPE_SUCCESS = 10;
    int TYPE_PERMISSION = 11;
    int TYPE_ERROR = 13;
    int TYPE_RATE = 14;
    int TYPE_SHARE = 15;
    int TYPE_RETRY = 16;
    int TYPE_INFO = 17;
    int TYPE_HELP = 18;
    int TYPE_UPDATE = 19;
    int TYPE_TIMEOUT = 20;

    int resolveType(Context context);

    Dialog createDialog(Activity activity, int type, int msgRes);

    Dialog createDialog(Activity activity, int type, int msgRes,
                        DialogInterface.OnCancelListener cancelListener);
}
