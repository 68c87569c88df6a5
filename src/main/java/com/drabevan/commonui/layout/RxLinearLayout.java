/*
 * A LinearLayout that creates an RxBaseHelper from its context, itself and its XML attributes, and
 * exposes it through RxHelper.
 */
package com.drabevan.commonui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabevan.commonui.layout.helper.RxBaseHelper;
import com.drabevan.commonui.layout.iface.RxHelper;

public class RxLinearLayout extends LinearLayout implements RxHelper<RxBaseHelper> {

    public RxBaseHelper helper;

    public RxLinearLayout(Context context) {
        this(context, null);
    }

    public RxLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attributes and a zero default style into this one, the
     * only place the helper is assigned.
     */
    public RxLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RxBaseHelper(context, this, attrs);
    }

    @Override
    public RxBaseHelper getHelper() {
        return helper;
    }
}
