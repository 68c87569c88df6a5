/*
 * Declares a provider with a single query, isChinaServer, which IRegion declares as well.
 */
package com.drabevan.common.service.region;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IUrl extends IProvider {

    public boolean isChinaServer();
}
