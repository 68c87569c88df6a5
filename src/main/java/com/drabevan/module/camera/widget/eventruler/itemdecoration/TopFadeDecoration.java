/*
 * Draws a vertical fade over a RecyclerView, from transparent at the top padding plus
 * fadeMarginTop down to fadeColor. The fade ends at the top of the first attached child whose view
 * type is expectedItemType, or at the bottom padding if no such child is attached. The gradient is
 * rebuilt only when the faded area's width or height changes, and is otherwise reused across
 * frames.
 */
package com.drabevan.module.camera.widget.eventruler.itemdecoration;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TopFadeDecoration extends RecyclerView.ItemDecoration {
    public final Paint fadePaint;
    public final int fadeMarginTop;
    public final int fadeMarginStart;
    public final int fadeColor;
    public LinearGradient gradient;
    /**
     * Width and height of the last built gradient; -1 forces a build on the first draw.
     */
    public int cachedWidth = -1;
    public int cachedHeight = -1;
    public int expectedItemType;

    public TopFadeDecoration(int fadeMarginTop, int fadeMarginStart, int fadeColor, int expectedItemType) {
        this.fadeMarginTop = fadeMarginTop;
        this.fadeMarginStart = fadeMarginStart;
        this.fadeColor = fadeColor;
        fadePaint = new Paint();
        this.expectedItemType = expectedItemType;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int left = fadeMarginStart;
        int right = parent.getWidth();

        if (parent.getLayoutManager() == null) {
            return;
        }
        // Only attached children are scanned, so the fade stops above the first expected item
        // currently on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            if (holder.getItemViewType() == expectedItemType) {
                bottom = child.getTop();
                break;
            }
        }
        if (gradient == null || cachedWidth != right - left || cachedHeight != bottom - (top + fadeMarginTop)) {
            gradient = new LinearGradient(
                    0,
                    top + fadeMarginTop,
                    0,
                    bottom,
                    0x00000000,
                    fadeColor,
                    Shader.TileMode.CLAMP);
            cachedWidth = right - left;
            cachedHeight = bottom - (top + fadeMarginTop);
        }
        fadePaint.setShader(gradient);
        c.drawRect(left, top + fadeMarginTop, right, bottom, fadePaint);
        // Clears the shader so the paint holds no gradient outside this draw.
        fadePaint.setShader(null);
    }

}
