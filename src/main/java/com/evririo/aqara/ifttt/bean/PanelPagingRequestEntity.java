/*
 * Describes one paged request for a panel's content: a panel id, a view id, function names, an
 * access string, a start index and a page size, sent as a Parcel. The Parcel constructor reads
 * exactly the sequence writeToParcel writes, which is panelId, viewId, functions, access,
 * startIndex, size. That sequence is not the field declaration order.
 */
package com.evririo.aqara.ifttt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PanelPagingRequestEntity implements Parcelable {

    private String panelId;
    /**
     * startIndex and size are plain ints with no range checks; the caller sets them, and both
     * default to 0.
     */
    private int startIndex;
    private int size;
    private List<String> functions;
    private String access;
    private String viewId;

    public PanelPagingRequestEntity() {
    }

    public PanelPagingRequestEntity(Parcel in) {
        panelId = in.readString();
        viewId = in.readString();
        // Pairs with writeStringList. A null list written by the sender is read back as null, not
        // as an empty list.
        functions = in.createStringArrayList();
        access = in.readString();
        startIndex = in.readInt();
        size = in.readInt();
    }

    public static final Creator<PanelPagingRequestEntity> CREATOR = new Creator<PanelPagingRequestEntity>() {
        @Override
        public PanelPagingRequestEntity createFromParcel(Parcel in) {
            return new PanelPagingRequestEntity(in);
        }

        @Override
        public PanelPagingRequestEntity[] newArray(int size) {
            return new PanelPagingRequestEntity[size];
        }
    };

    public String getAccess() {
        return access;
    }

    public List<String> getFunctions() {
        return functions;
    }

    public String getPanelId() {
        return panelId;
    }

    public int getSize() {
        return size;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public String getViewId() {
        return viewId;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public void setFunctions(List<String> functions) {
        this.functions = functions;
    }

    public void setPanelId(String panelId) {
        this.panelId = panelId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(panelId);
        dest.writeString(viewId);
        dest.writeStringList(functions);
        dest.writeString(access);
        dest.writeInt(startIndex);
        dest.writeInt(size);
    }
}
