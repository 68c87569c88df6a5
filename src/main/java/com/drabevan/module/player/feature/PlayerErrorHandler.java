/*
 * Base for player error handlers, each bound to one PlayerContext. Every hook defaults to doing
 * nothing: false from shouldBlock, checkError and interceptError, and empty reset and onDestroy.
 * Subclasses override only the hooks they need.
 */
package com.drabevan.module.player.feature;

import com.drabevan.module.player.PlayerContext;
import com.drabevan.module.player.error.ErrorInfo;

public abstract class PlayerErrorHandler {

    public PlayerContext context;

    public PlayerErrorHandler(PlayerContext context) {
        this.context = context;
    }

    public boolean shouldBlock() {
        return false;
    }

    public boolean checkError(ErrorInfo error) {
        return false;
    }

    public void reset() {
    }

    /**
     * Returning true means this handler consumed the error.
     */
    public boolean interceptError(ErrorInfo errorInfo) {
        return false;
    }

    public void onDestroy() {

    }
}
