/*
 * Shows a centred custom toast with an icon, a main text line and a hideable sub-line. The toast
 * and its views are created once, on first use, into static fields and reused by every later call,
 * so a new message replaces the text on the same Toast object. showCompleteToast switches to the
 * application context before creating them, so the cached static views hold no reference to an
 * Activity.
 */
package com.sdk.address.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.address.R;

public class ToastUtil {

    private static Toast toast;
    private static Toast spareToast;
    private static ImageView iconView;
    private static TextView mainTextView;
    private static TextView subContentView;
    private static TextView spareTextView;
    private static ImageView spareIconView;
    private static View toastRootView;
    private static View spareView;
    private static TextView extraTextView;

    public enum IconType {
        INFO, COMPLETE, ERROR
    }

    private static void initToast(Context context) {
        toastRootView = LayoutInflater.from(context).inflate(R.layout.poi_one_addrss_report_common_toast, null);
        iconView = toastRootView.findViewById(R.id.imgViewIcon);
        mainTextView = toastRootView.findViewById(R.id.txtViewContent);
        subContentView = toastRootView.findViewById(R.id.subContent);
        toast = new Toast(context);
        toast.setView(toastRootView);
        toast.setGravity(Gravity.CENTER,0,0);
    }

    /**
     * A null icon type falls back to the info drawable. Otherwise the enum value is compared by
     * name and picks its own drawable, for example COMPLETE selects the complete icon.
     */
    private static void setIcon(Context context, IconType iconType, ImageView target) {
        if (iconType == null) {
            target.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_info));
            return;
        }
        if (IconType.INFO.toString().equals(iconType.name())) {
            target.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_info));
        } else if (IconType.COMPLETE.toString().equals(iconType.name())) {
            target.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_complete));
        } else if (IconType.ERROR.toString().equals(iconType.name())) {
            target.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_error));;
        }
    }

    public static void showCompleteToast(Context context, String content) {
        context = context.getApplicationContext();
        // Initialisation runs only while toast is still null; afterwards the same root view, text
        // views and icon view are updated in place.
        if (toast == null) {
            initToast(context);
        }
        mainTextView.setText(content);
        // The sub-line is hidden because this toast shows only the main text and the complete
        // icon.
        subContentView.setVisibility(View.GONE);
        setIcon(context, IconType.COMPLETE, iconView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
