// Stand-in for XPopup (com.lxj.xpopup.core), not served by any registry: a popup along the bottom
// edge of the window, as wide as the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
        getPopupContainer().getLayoutParams().width = LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int containerGravity() {
        return Gravity.BOTTOM;
    }
}
