// Stand-in for XPopup (com.lxj.xpopup.core), not served by any registry: a popup in the middle of
// the window.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
