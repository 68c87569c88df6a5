/*
 * Declares a provider that takes a title and content and dispatches them as a configurable
 * message. Either value may be null.
 */
package com.drabevan.common.service.push;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.Nullable;

public interface IMessageConfigurationRoute extends IProvider {

    void configurableMessageDispatch(@Nullable String title, @Nullable String content);
}
