/*
 * A Room relation result that pairs one category row (@Embedded) with every device row whose
 * categoryName equals that row's key. getEntitiy hands the category back with those joined devices
 * copied into its own in-memory list.
 */
package com.evririo.aqara.device.adddevicepage.view.bean;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceListDbEntity {
    @Embedded
    private AddDeviceListCategoryEntitiy entitiy;

    @Relation(entity = CategoryDeviceItemEntity.class, parentColumn = "categoryName", entityColumn = "categoryName")
    private List<CategoryDeviceItemEntity> devicelist = new ArrayList<>();

    public List<CategoryDeviceItemEntity> getDevicelist() {
        return devicelist;
    }

    /**
     * Copies the related devices into the category only when its list is empty. For example, a
     * category with 0 items and 3 related rows comes back with those 3. A second call adds
     * nothing, because the list is no longer empty.
     */
    public AddDeviceListCategoryEntitiy getEntitiy() {
        if (entitiy != null) {
            if (entitiy.devicelist == null || entitiy.devicelist.size() <= 0) {
                entitiy.devicelist.addAll(devicelist);
            }
        }
        return entitiy;
    }

    public void setDevicelist(List<CategoryDeviceItemEntity> devicelist) {
        this.devicelist = devicelist;
    }

    public void setEntitiy(AddDeviceListCategoryEntitiy entitiy) {
        this.entitiy = entitiy;
    }
}
