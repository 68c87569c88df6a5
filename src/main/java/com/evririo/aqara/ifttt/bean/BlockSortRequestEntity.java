/*
 * Carries a request to reorder the blocks of a panel and passes it between Android components as a
 * Parcel. The outer object holds a panel id, a view id, an int option, the blocks to order and a
 * list of function names. Each BlocksBean pairs a subject id with an index and a service id.
 * writeToParcel and the Parcel constructor must handle fields in the same order, so a new field
 * has to go into both at the same position.
 */
package com.evririo.aqara.ifttt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BlockSortRequestEntity implements Parcelable {
    private String panelId;
    /**
     * Defaults to "shortcut" only for objects built with the no-argument constructor; the Parcel
     * constructor replaces it with whatever the sender wrote.
     */
    private String viewId = "shortcut";
    private int option;
    private List<BlocksBean> blocks;
    private List<String> functions;

    public BlockSortRequestEntity(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. blocks is created here and
     * filled by readList, so after unparceling it is a new list and not the sender's instance.
     */
    public BlockSortRequestEntity(Parcel in) {
        panelId = in.readString();
        viewId = in.readString();
        option = in.readInt();
        blocks = new ArrayList<>();
        // The nested class's loader lets readList rebuild each element as a BlocksBean through its
        // CREATOR.
        in.readList(blocks, BlocksBean.class.getClassLoader());
        functions = in.createStringArrayList();
    }

    public static final Creator<BlockSortRequestEntity> CREATOR = new Creator<BlockSortRequestEntity>() {
        @Override
        public BlockSortRequestEntity createFromParcel(Parcel in) {
            return new BlockSortRequestEntity(in);
        }

        @Override
        public BlockSortRequestEntity[] newArray(int size) {
            return new BlockSortRequestEntity[size];
        }
    };

    public List<BlocksBean> getBlocks() {
        return blocks;
    }

    public List<String> getFunctions() {
        return functions;
    }

    public int getOption() {
        return option;
    }

    public String getPanelId() {
        return panelId;
    }

    public String getViewId() {
        return viewId;
    }

    public void setBlocks(List<BlocksBean> blocks) {
        this.blocks = blocks;
    }

    public void setFunctions(List<String> functions) {
        this.functions = functions;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public void setPanelId(String panelId) {
        this.panelId = panelId;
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
        dest.writeInt(option);
        // Paired with readList in the Parcel constructor; the elements are written as Parcelable
        // values, which BlocksBean is.
        dest.writeList(blocks);
        dest.writeStringList(functions);
    }

    public static class BlocksBean implements  Parcelable {
        private String subjectId;
        private int index;
        private String serviceId;

        public BlocksBean(){

        }

        /**
         * Leaves serviceId null.
         */
        public BlocksBean(String subjectId,int index){
            this.subjectId = subjectId;
            this.index = index;
        }

        /**
         * Mirrors BlocksBean.writeToParcel: subjectId, then index, then serviceId.
         */
        public BlocksBean(Parcel in) {
            subjectId = in.readString();
            index = in.readInt();
            serviceId = in.readString();
        }

        public static final Creator<BlocksBean> CREATOR = new Creator<BlocksBean>() {
            @Override
            public BlocksBean createFromParcel(Parcel in) {
                return new BlocksBean(in);
            }

            @Override
            public BlocksBean[] newArray(int size) {
                return new BlocksBean[size];
            }
        };

        public int getIndex() {
            return index;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(subjectId);
            dest.writeInt(index);
            dest.writeString(serviceId );
        }
    }
}
