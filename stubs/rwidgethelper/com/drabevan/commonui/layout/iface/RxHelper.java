// Stand-in for the view-helper library (RWidgetHelper, JitPack only) that the app repackaged under
// com.drabevan.commonui.layout: a view that carries a helper for its background and drawables.
package com.drabevan.commonui.layout.iface;

import com.drabevan.commonui.layout.helper.RxBaseHelper;

public interface RxHelper<T extends RxBaseHelper> {
    T getHelper();
}
