/*
 * Binds a layout whose LinearLayout root holds seven required child views: a LinearLayout, four
 * KfTextViews, a BarrageNetImageView and a plain View. inflate creates the layout and passes it to
 * bind, which resolves all seven by id and stops at the first one absent. As a result, every
 * instance that gets constructed has all fields set.
 */
package com.didi.sdk.business.view.hundredfiftyeightyxzssxg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.BarrageNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class GradientDialogBinding implements androidx.viewbinding.ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final KfTextView contentView;

    @NonNull
    public final View gradientHeaderView;

    @NonNull
    public final BarrageNetImageView iconView;

    @NonNull
    public final KfTextView negativeButton;

    @NonNull
    public final KfTextView positiveButton;

    @NonNull
    public final KfTextView titleView;

    /**
     * Returns the root typed as View for the ViewBinding interface; getRootLayout gives the same
     * object as a LinearLayout.
     */
    @Override
    @NonNull
    public View getRoot() { return getRootLayout(); }

    private GradientDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout buttonLayout,
            @NonNull KfTextView contentView,
            @NonNull View gradientHeaderView,
            @NonNull BarrageNetImageView iconView,
            @NonNull KfTextView negativeButton,
            @NonNull KfTextView positiveButton,
            @NonNull KfTextView titleView) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.contentView = contentView;
        this.gradientHeaderView = gradientHeaderView;
        this.iconView = iconView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleView = titleView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static GradientDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout_ XML attributes are dropped, so a container it is
        // later added to gives it default LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GradientDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams here; the view is attached by the
        // separate addView step, and attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.kf_layout_gradient_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GradientDialogBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run in the order buttonLayout, contentView, gradientHeaderView, iconView,
        // negativeButton, positiveButton, titleView. For example, if iconView is absent, the first
        // three succeed, id keeps the icon id, and the two buttons and the title are never
        // searched.
        missingId: {
            id = R.id.buttonLayout;
            LinearLayout buttonLayout = rootView.findViewById(id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.contentView;
            KfTextView contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.gradientHeaderView;
            View gradientHeaderView = rootView.findViewById(id);
            if (gradientHeaderView == null) {
                break missingId;
            }

            id = R.id.iconView;
            BarrageNetImageView iconView = rootView.findViewById(id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.negativeButton;
            KfTextView negativeButton = rootView.findViewById(id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.positiveButton;
            KfTextView positiveButton = rootView.findViewById(id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.titleView;
            KfTextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // The cast succeeds only when the layout's top view is a LinearLayout; otherwise it
            // throws ClassCastException.
            return new GradientDialogBinding((LinearLayout) rootView, buttonLayout, contentView,
                    gradientHeaderView, iconView, negativeButton, positiveButton, titleView);
        }
        // Reached only through a break; getResourceName turns the stored id into a readable name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));    }
}
