/*
 * Contract for a script-exposed object that reports the name by which it is known in script.
 */
package com.drabevan.module.web.js;

import org.jetbrains.annotations.NotNull;

public interface IJavascriptInterface {
    @NotNull String jsName();
}
