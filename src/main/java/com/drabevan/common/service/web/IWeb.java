/*
 * Declares a provider with two no-argument calls that open the privacy policy and the terms of
 * usage.
 */
package com.drabevan.common.service.web;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IWeb extends IProvider {
    public void goPrivacyPolicy();

    public void goTermsOfUsage();

}
