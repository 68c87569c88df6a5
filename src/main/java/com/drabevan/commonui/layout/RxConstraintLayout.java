/*
 * A ConstraintLayout that builds an RxBaseHelper from its context, itself and its XML attributes
 * while it is constructed, and exposes the helper through the RxHelper interface so callers can
 * reach it without knowing the concrete layout class.
 */
package com.drabevan.commonui.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevan.commonui.layout.helper.RxBaseHelper;
import com.drabevan.commonui.layout.iface.RxHelper;

public class RxConstraintLayout extends ConstraintLayout implements RxHelper<RxBaseHelper> {

    public RxBaseHelper helper;

    public RxConstraintLayout(Context context) {
        this(context, null);
    }

    public RxConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, and this is the only place the helper is assigned, after
     * super returns.
     */
    public RxConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RxBaseHelper(context, this, attrs);
    }

    @Override
    public RxBaseHelper getHelper() {
        return helper;
    }
}
