/*
 * Holds one text option for a multi-type adapter list: a string resource id for its title, an
 * optional click listener, and enabled and selected flags that can be changed after creation.
 */
package com.drabevan.module.camera.ui.adapter.entity;

import android.view.View;

import androidx.annotation.StringRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.jetbrains.annotations.Nullable;

public final class FlexBoxTextEntity implements MultiItemEntity {
    private final int title;

    private boolean isEnable;

    private boolean isSelected;

    @Nullable
    private final View.OnClickListener onClickListener;

    @Override
    public int getItemType() {
        // Every instance reports type 0, so an adapter keyed on item type sees all of these
        // entities as the same kind.
        return 0;
    }

    public final int getTitle() {
        return this.title;
    }

    public final boolean isEnable() {
        return this.isEnable;
    }

    public final void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public FlexBoxTextEntity(@StringRes int title, @Nullable View.OnClickListener onClickListener) {
        this.title = title;
        this.onClickListener = onClickListener;
        // New entities start enabled; the selected flag keeps its false default until setSelected
        // is called.
        this.isEnable = true;
    }
}
