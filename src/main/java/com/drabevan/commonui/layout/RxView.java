/*
 * A plain View that carries an RxBaseHelper, built from its context, itself and its XML
 * attributes, and exposes it through RxHelper.
 */
package com.drabevan.commonui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabevan.commonui.layout.helper.RxBaseHelper;
import com.drabevan.commonui.layout.iface.RxHelper;

public class RxView extends View implements RxHelper<RxBaseHelper> {

    public RxBaseHelper helper;

    public RxView(Context context) {
        this(context, null);
    }

    public RxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The helper is assigned only here, after the View constructor returns.
     */
    public RxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RxBaseHelper(context, this, attrs);
    }

    @Override
    public RxBaseHelper getHelper() {
        return helper;
    }
}
