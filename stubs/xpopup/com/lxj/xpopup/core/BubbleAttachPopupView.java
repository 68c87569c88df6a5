// Stand-in for XPopup (com.lxj.xpopup.core), not served by any registry: a popup whose content sits
// in a rounded bubble (bubbleContainer) near the top of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BubbleAttachPopupView extends BasePopupView {
    protected FrameLayout bubbleContainer;

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubbleContainer = new FrameLayout(context);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(0xFFFFFFFF);
        bubble.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        bubbleContainer.setBackground(bubble);
        getPopupContainer().addView(bubbleContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected int containerGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bubbleContainer, true);
        }
    }
}
