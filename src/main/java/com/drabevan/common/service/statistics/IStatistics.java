/*
 * Declares an analytics provider with install, activation and cache-reset calls. None of them
 * takes arguments or returns a value.
 */
package com.drabevan.common.service.statistics;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IStatistics extends IProvider {

    /**
     * 第一次打开app，在首页调用
     */
    void trackInstall();

    /**
     * 激活app，每次打开app，在首页调用
     */
    void trackActivation();

    /**
     * 重置本地事件缓存。当修改用户属性之后，调用此方法可确保之后的事件都能带着修改后的属性
     */
    void resetCache();
}
