package com.drabevan.module.chart.widget.menubutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The chart's floating menu: a column of menu buttons over a toggle button that opens and closes
 * it. Closed, only the toggle shows.
 */
public class FloatingActionMenu extends LinearLayout {
    private final FloatingActionButton menuButton;
    private boolean opened = false;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        menuButton = new FloatingActionButton(context);
        menuButton.setImageResource(android.R.drawable.ic_input_add);
        menuButton.setOnClickListener(v -> toggle(true));
        addView(menuButton);
    }

    /** Adds a button above the toggle, shown while the menu is open. */
    public void addMenuButton(FloatingActionButton button) {
        button.setVisibility(opened ? VISIBLE : GONE);
        addView(button, indexOfChild(menuButton));
    }

    public void removeAllMenuButtons() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != menuButton) removeViewAt(i);
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animate) {
        setOpened(true);
    }

    public void close(boolean animate) {
        setOpened(false);
    }

    public void toggle(boolean animate) {
        setOpened(!opened);
    }

    private void setOpened(boolean open) {
        opened = open;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) child.setVisibility(open ? VISIBLE : GONE);
        }
        menuButton.setRotation(open ? 45f : 0f);
    }

    /** Size of the menu column. */
    public void setMenuLayoutParams(ViewGroup.MarginLayoutParams params) {
        ViewGroup.LayoutParams current = getLayoutParams();
        if (current == null) {
            setLayoutParams(params);
            return;
        }
        current.width = params.width;
        current.height = params.height;
        setLayoutParams(current);
    }

    /** Landscape: side and bottom margins (px). */
    public void updateLandscapeLayout(float sideMargin, float bottomMargin) {
        setMargins(sideMargin, bottomMargin);
    }

    /** Portrait: side and bottom margins (px). */
    public void updatePortraitLayout(float sideMargin, float bottomMargin) {
        setMargins(sideMargin, bottomMargin);
    }

    private void setMargins(float sideMargin, float bottomMargin) {
        if (getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            params.rightMargin = (int) sideMargin;
            params.bottomMargin = (int) bottomMargin;
            setLayoutParams(params);
        }
    }
}
