package com.drabevan.module.homeconfiguration.ui.adapter;

import android.view.View;
import android.view.ViewParent;

import com.drabevan.arms.utils.AppUtils;
import com.drabevan.module.homeconfiguration.HomeConstantKt;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.DimensionsKt;

public final class HomeCardFlowAdapterKt {
    /**
     * Returns the size of the first view, itself or an ancestor, whose width and height are both
     * positive. A zero in either dimension counts as unmeasured.
     */
    static final Pair<Integer, Integer> findContainerSize(View view) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            return TuplesKt.to(view.getWidth(), view.getHeight());
        } else {
            // Walk up the view tree until a measured ancestor is found, else fall back to the screen size
            ViewParent parent = view.getParent();
            // A parent that is not a View ends the walk.
            if (!(parent instanceof View)) parent = null;
            View parentView = (View) parent;
            if (parentView == null) {
                return findContainerSize$getScreenSize();
            } else {
                return findContainerSize(parentView);
            }
        }
    }

    /**
     * Used when no measured view exists up to the root. The width is the screen width minus a
     * dimension value; the height is the full screen height.
     */
    private static final Pair<Integer, Integer> findContainerSize$getScreenSize() {
        return TuplesKt.to(AppUtils.INSTANCE.getScreenWidth(HomeConstantKt.getApp()) - DimensionsKt.dimen(HomeConstantKt.getApp(), 2131166235), AppUtils.INSTANCE.getScreenHeidth(HomeConstantKt.getApp()));
    }
}
