/*
 * Lets an implementing type hand out a helper whose type extends RxBaseHelper.
 */
package com.drabevan.module.homeconfiguration.utils.layout.iface;

import com.drabevan.commonui.layout.helper.RxBaseHelper;

public interface RxHelper<T extends RxBaseHelper>{
    T getHelper();
}
