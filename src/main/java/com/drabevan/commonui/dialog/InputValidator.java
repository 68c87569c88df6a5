package com.drabevan.commonui.dialog;

import org.jetbrains.annotations.NotNull;

/**
 * The interface Input validator.
 */
public interface InputValidator {
    /**
     * Is valid boolean.
     *
     * @param text the text
     * @return the boolean
     */
    boolean isValid(@NotNull String text);
}
