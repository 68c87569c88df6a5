/*
 * List item model that extends RecycleActionBean with a selection flag, an optional left-side text
 * and an item type. The item type starts at 1 and can be changed through setItemType.
 */
package com.drabevan.module.camera.addevent.bean;

import com.drabevan.external.model.entity.RecycleActionBean;

import org.jetbrains.annotations.Nullable;

public final class FaceEventBean extends RecycleActionBean {

    private boolean isSelected;

    /**
     * Each new item starts at 1; getItemType returns whatever setItemType last stored.
     */
    private int itemType = 1;

    @Nullable
    private String leftMainInfo;

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }


    @Nullable
    public final String getLeftMainInfo() {
        return this.leftMainInfo;
    }

    public final void setLeftMainInfo(@Nullable String leftMainInfo) {
        this.leftMainInfo = leftMainInfo;
    }


    @Override
    public int getItemType() {
        return this.itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
