/*
 * A Room row in category_table, keyed by categoryName, that also carries its device items in
 * memory and can be parcelled. The device list is @Ignore'd, so Room stores only the name and
 * icon; the items live in their own table and are joined back through AddDeviceListDbEntity.
 * setDevicelist stamps this category's name onto every item so their foreign key points here.
 */
package com.evririo.aqara.device.adddevicepage.view.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
@Entity(tableName = "category_table")
public class AddDeviceListCategoryEntitiy implements Parcelable {
    /**
     * Room needs a non-null primary key. The empty-string default satisfies that until a real name
     * is set.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "categoryName")
    String categoryName = "";
    @ColumnInfo(name = "categoryIcon")
    String categoryIcon;
    /**
     * Room neither stores nor loads this list. It is filled by setDevicelist, by unparcelling, or
     * by AddDeviceListDbEntity.getEntitiy.
     */
    @Ignore
    List<CategoryDeviceItemEntity> devicelist = new ArrayList<>();

    public AddDeviceListCategoryEntitiy() {
    }

    public AddDeviceListCategoryEntitiy(Parcel parcel) {
        categoryName = parcel.readString();
        categoryIcon = parcel.readString();
        // Rebuilds each element through CategoryDeviceItemEntity.CREATOR, matching writeTypedList
        // below.
        devicelist = parcel.createTypedArrayList(CategoryDeviceItemEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<CategoryDeviceItemEntity> getDevicelist() {
        // Removes null elements in place before returning, so the stored list itself changes, not
        // a copy.
        devicelist.removeAll(Collections.singleton(null));
        return devicelist;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Keeps the caller's list and copies this category's current name into every item. Set the
     * name first: renaming the category later does not update the items. A null list or null
     * element throws in the loop.
     */
    public void setDevicelist(List<CategoryDeviceItemEntity> devicelist) {
        this.devicelist = devicelist;
        for (CategoryDeviceItemEntity itemEntity : devicelist) {
            itemEntity.categoryName = this.categoryName;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(categoryName);
        parcel.writeString(categoryIcon);
        parcel.writeTypedList(devicelist);
    }

    public static final Creator<AddDeviceListCategoryEntitiy> CREATOR = new Creator<AddDeviceListCategoryEntitiy>() {
        @Override
        public AddDeviceListCategoryEntitiy createFromParcel(Parcel parcel) {
            return new AddDeviceListCategoryEntitiy(parcel);
        }

        @Override
        public AddDeviceListCategoryEntitiy[] newArray(int size) {
            return new AddDeviceListCategoryEntitiy[size];
        }
    };

}
