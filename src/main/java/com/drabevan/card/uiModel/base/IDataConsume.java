/*
 * Single-method contract: an implementer takes non-null data and returns a boolean.
 */
package com.drabevan.card.uiModel.base;

import org.jetbrains.annotations.NotNull;

public interface IDataConsume {

    /**
     * 消费传入的数据
     */
    boolean consumeData(@NotNull Object data);

}
