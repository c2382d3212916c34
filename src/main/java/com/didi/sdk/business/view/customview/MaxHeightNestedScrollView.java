/*
 * A NestedScrollView with a height cap: a positive maxHeight, read from XML or set later, turns
 * any larger height spec into an AT_MOST spec of that size before the normal measure runs.
 */
package com.didi.sdk.business.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.didi.sdk.business.view.R;

public class MaxHeightNestedScrollView extends NestedScrollView {
    private int maxHeight;

    /**
     * Leaves maxHeight at 0, so no cap applies until setMaxHeight is called.
     */
    public MaxHeightNestedScrollView(Context context) {
        super(context);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView, 0, 0);

        try {
            maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightNestedScrollView_maxHeight, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the dimension
            // throws; a missing attribute leaves the cap at 0.
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modifiedHeightSpec = heightMeasureSpec;
        if (maxHeight > 0) {
            // Example: a parent offering 1200px with a 600px cap gives AT_MOST 600, while an offer
            // of 400px passes through unchanged and keeps its original mode.
            if (MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
                modifiedHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }

        super.onMeasure(widthMeasureSpec, modifiedHeightSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Forces a new measure pass so the changed cap takes effect.
        requestLayout();
    }
}
