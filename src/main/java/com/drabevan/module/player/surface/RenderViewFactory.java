/*
 * Subclasses decide which IRenderView implementation to build for a Context.
 */
package com.drabevan.module.player.surface;

import android.content.Context;

public abstract class RenderViewFactory {
    public abstract IRenderView createRenderView(Context context);
}
