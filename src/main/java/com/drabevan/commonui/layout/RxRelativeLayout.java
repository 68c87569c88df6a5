/*
 * A RelativeLayout that attaches an RxBaseHelper, built from its context, itself and its
 * attributes, and exposes it through the RxHelper interface.
 */
package com.drabevan.commonui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.drabevan.commonui.layout.helper.RxBaseHelper;
import com.drabevan.commonui.layout.iface.RxHelper;

public class RxRelativeLayout extends RelativeLayout implements RxHelper<RxBaseHelper> {

    public RxBaseHelper helper;

    public RxRelativeLayout(Context context) {
        this(context, null);
    }

    public RxRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created after super returns, so the helper is still null while the superclass
        // constructor runs.
        helper = new RxBaseHelper(context, this, attrs);
    }

    @Override
    public RxBaseHelper getHelper() {
        return helper;
    }
}
