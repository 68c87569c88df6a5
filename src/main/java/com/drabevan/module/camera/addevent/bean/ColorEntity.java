/*
 * Parcelable holder for a colour string plus two separate selection values, a boolean and an int.
 */
package com.drabevan.module.camera.addevent.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ColorEntity implements android.os.Parcelable {
    private String color;
    /**
     * 是否选中
     */
    private boolean isSelected;

    /**
     * Set only by the int overload of setSelected; it is independent of isSelected, which only the
     * boolean overload sets.
     */
    private int selected;

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public ColorEntity() {
    }

    /**
     * Reads in the order writeToParcel writes: colour, the int selection, then the boolean as a
     * byte. Changing one side without the other misreads every later field.
     */
    public ColorEntity(Parcel in) {
        color = in.readString();
        selected = in.readInt();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<ColorEntity> CREATOR = new Creator<ColorEntity>() {
        @Override
        public ColorEntity createFromParcel(Parcel in) {
            return new ColorEntity(in);
        }

        @Override
        public ColorEntity[] newArray(int size) {
            return new ColorEntity[size];
        }
    };

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getColor() {
        return color;
    }

    public int getSelected() {
        return selected;
    }

    public boolean isSelected() {
        return isSelected;
    }


    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeInt(selected);
        // The boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
