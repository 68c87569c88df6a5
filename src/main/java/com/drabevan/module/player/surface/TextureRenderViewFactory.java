package com.drabevan.module.player.surface;

import android.content.Context;

/**
 * RenderView factory implementation based on TextureView
 *
 */

public class TextureRenderViewFactory extends RenderViewFactory {

    /**
     * Each call returns a new factory, and each createRenderView call makes a new view.
     */
    public static TextureRenderViewFactory create() {
        return new TextureRenderViewFactory();
    }

    /**
     * Create a TextureRenderView
     *
     * @param context context
     * @return TextureRenderView
     */
    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context);
    }
}
