/*
 * ConstraintLayout whose extra styling is handled by an RxBaseHelper built from the same XML
 * attributes; getHelper exposes it through the RxHelper interface.
 */
package com.drabevan.module.homeconfiguration.utils.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevan.commonui.layout.helper.RxBaseHelper;
import com.drabevan.module.homeconfiguration.utils.layout.iface.RxHelper;

public class RxConstraintLayout extends ConstraintLayout implements RxHelper<RxBaseHelper> {

    public RxBaseHelper helper;

    public RxConstraintLayout(Context context) {
        this(context, null);
    }

    public RxConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper receives the same attrs, so whatever it reads comes from this layout's own
        // XML tag.
        helper = new RxBaseHelper<>(context, this, attrs);
    }

    @Override
    public RxBaseHelper getHelper() {
        return helper;
    }
}
