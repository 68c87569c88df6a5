/*
 * FrameLayout that attaches an RxBaseHelper configured from its XML attributes and exposes it
 * through getHelper.
 */
package com.drabevan.module.homeconfiguration.utils.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.commonui.layout.helper.RxBaseHelper;

public class RxFrameLayout extends FrameLayout {

    private RxBaseHelper mHelper;

    public RxFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RxFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The shorter constructors pass 0 for both the style attribute and the style resource, so
        // no default style is applied.
        this(context, attrs, defStyleAttr, 0);
    }

    public RxFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The helper is built after the superclass constructor, from the same attrs the layout
        // received.
        mHelper = new RxBaseHelper<>(context, this, attrs);
    }

    public RxBaseHelper getHelper() {
        return mHelper;
    }

}
