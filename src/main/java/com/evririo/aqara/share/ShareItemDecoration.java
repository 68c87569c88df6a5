/*
 * Adds fixed pixel gaps around each RecyclerView item. Top, right and bottom apply to every item,
 * but left applies to all except the item at adapter position 0, so a left of 24 spaces neighbours
 * apart without a leading gap.
 */
package com.evririo.aqara.share;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ShareItemDecoration extends RecyclerView.ItemDecoration {

    public int right = 0;
    public int top = 0;
    public int left = 0;
    public int bottom = 0;

    public void setRight(int right) {
        this.right = right;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getChildAdapterPosition returns NO_POSITION, -1, for a view being removed; that is not
        // 0, so such a view also gets the left gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = left;
        }
        outRect.top = top;
        outRect.right = right;
        outRect.bottom = bottom;
    }
}
