/*
 * A FrameLayout that creates an RxBaseHelper from its context, itself and its attributes. Unlike
 * the other layouts here, it keeps the helper in a private field and exposes it only through a
 * plain getHelper method, not the RxHelper interface.
 */
package com.drabevan.commonui.layout;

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
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here. The four-argument FrameLayout constructor it calls
     * needs API level 21 or later.
     */
    public RxFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mHelper = new RxBaseHelper(context, this, attrs);
    }

    public RxBaseHelper getHelper() {
        return mHelper;
    }
}
