/*
 * ARouter provider contract that dispatches a configurable message by its non-null id.
 */
package com.drabevan.module.camera.api;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;

public interface IMessageDispatchRouter extends IProvider {
    void configurableMessageDispatch(@NotNull String messageId);
}
