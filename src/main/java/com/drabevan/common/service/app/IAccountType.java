/*
 * Provider answering two account-type flags: email, and all types.
 */
package com.drabevan.common.service.app;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAccountType extends IProvider {
    boolean isEmail();

    boolean isAllType();
}
