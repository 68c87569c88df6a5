/*
 * Exposes one non-null string, the fast-link URL, through getFastLinkUrl.
 */
package com.drabevan.arn;

import org.jetbrains.annotations.NotNull;

public interface IRNAccessInfo {

    @NotNull
    String getFastLinkUrl();
}
