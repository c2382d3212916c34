/*
 * Binds the views of the activity_validate_id_card layout to typed fields. The inflate methods
 * build the view tree and pass its root to bind, which looks up each required child by ID. bind
 * either returns a binding that holds them or throws, naming the first ID it could not find.
 * Callers then reach the ID-number field, back icon, next and title texts and divider through the
 * public fields, and getRoot returns the layout root.
 */
package com.didi.sdk.foundation.passport.idcard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.passport.R;

public final class ValidateIdCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final EditText etIdNum;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vDivider;

    private ValidateIdCardBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull EditText etIdNum,
                                  @NonNull ImageView ivBack,
                                  @NonNull TextView tvNext,
                                  @NonNull TextView tvTitle,
                                  @NonNull View vDivider) {
        this.rootLayout = rootLayout;
        this.etIdNum = etIdNum;
        this.ivBack = ivBack;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static ValidateIdCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to resolve the root's layout parameters against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ValidateIdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the root is added by hand below, so passing
        // attachToParent as true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_validate_id_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ValidateIdCardBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break out of the block, it names the view that
        // was missing.
        int id;
        missingId:
        {
            id = R.id.et_id_num;
            EditText etIdNum = rootView.findViewById(id);
            if (etIdNum == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = rootView.findViewById(id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = rootView.findViewById(id);
            if (vDivider == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout; any other root type fails this cast.
            return new ValidateIdCardBinding((ConstraintLayout) rootView, etIdNum, ivBack, tvNext, tvTitle, vDivider);
        }
        // Lookups run in field order, so when several views are missing only the first is
        // reported; for example, et_id_num is reported before iv_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
