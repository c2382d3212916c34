/*
 * Binds a list item layout whose ConstraintLayout root holds a NetImageView and a KfTextView. bind
 * resolves both by id and returns a binding only when both exist, otherwise it throws with the
 * name of the missing id. inflate wraps layout inflation around bind.
 */
package com.didi.sdk.business.view.hundredfiftyeightyxzssxg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class InterceptCustomListItemBinding implements androidx.viewbinding.ViewBinding {

    private final ConstraintLayout rootView;

    @NonNull
    public final NetImageView imageView;

    @NonNull
    public final KfTextView textView;

    /**
     * Delegates to getRootLayout, so both return the same ConstraintLayout instance.
     */
    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    private InterceptCustomListItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull NetImageView imageView,
            @NonNull KfTextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static InterceptCustomListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InterceptCustomListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root the parent's LayoutParams
        // without attaching it; attaching is done only by the addView step below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.hh_home_layout_intercept_custom_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InterceptCustomListItemBinding bind(@NonNull View rootView) {

        int id;
        // The image view is checked before the text view, so when both are absent the message
        // names the image id.
        missingId: {
            id = R.id.iv_img;
            NetImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tv_text;
            KfTextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a layout with a different top-level type
            // throws ClassCastException.
            return new InterceptCustomListItemBinding((ConstraintLayout) rootView, imageView, textView);
        }
        // Reached only after a failed lookup; the resource name of the stored id makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
