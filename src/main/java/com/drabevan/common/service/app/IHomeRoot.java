/*
 * Provider with one call that shows or hides a dot.
 */
package com.drabevan.common.service.app;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IHomeRoot extends IProvider {
    void showHideDot(boolean isShow);
}
