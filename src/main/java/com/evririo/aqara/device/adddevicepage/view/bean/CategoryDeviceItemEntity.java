/*
 * A Room row in category_device_table describing one device entry under a category, which can also
 * be parcelled. Three list fields (dependsOn, pids, supportModels) are @Ignore'd in Room and
 * mirrored as fastjson JSON strings in text columns. Each list setter rewrites its JSON, and each
 * description setter parses the JSON back into its list, so setting either side updates the other.
 * equals and hashCode compare model alone.
 */
package com.evririo.aqara.device.adddevicepage.view.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A non-null categoryName must match an existing category_table key when a row is written. The
 * index serves lookups by categoryName, such as the relation in AddDeviceListDbEntity.
 */
@Keep
@Entity(
        tableName = "category_device_table",
        indices = {@Index(value = "categoryName")},
        foreignKeys = @ForeignKey(entity = AddDeviceListCategoryEntitiy.class, parentColumns = "categoryName", childColumns = "categoryName")
)

public class CategoryDeviceItemEntity implements Parcelable {

    // With autoGenerate, an id of 0 tells Room to assign a new id on insert.
    @PrimaryKey(autoGenerate=true)
    int id;

    // Keys meant for addHintString and getHintString.
    public static final String KEY_FAILED_HINT_TIPS = "failed_tips";
    public static final String KEY_FAILED_TITLE = "failed_title";

    @ColumnInfo(name = "area")
    String area;

    // Flags are stored as text.
    @ColumnInfo(name = "canScan")
    String canScan = CAN_SCAN_OFF;

    @ColumnInfo(name = "canFind")
    String canFind = CAN_FIND_OFF;

    @ColumnInfo(name = "linkType")
    String linkType = "0";

    // The in-memory form of the dependsOn column. Room stores only the JSON text in
    // dependsOnDescription.
    @Ignore
    List<String> dependsOn = new ArrayList<>();

    // Starts empty so getDependsOnDescription can build the JSON from the list on first use.
    @ColumnInfo(name = "dependsOn")
    String dependsOnDescription = "";

    @Ignore
    List<String> pids = new ArrayList<>();

    @ColumnInfo(name = "pids")
    String pidsDescription = "";

    @ColumnInfo(name = "deviceIcon")
    String deviceIcon;

    @ColumnInfo(name = "deviceName")
    String deviceName;

    @ColumnInfo(name = "model")
    String model;

    @ColumnInfo(name = "state")
    String state;

    @ColumnInfo(name = "version")
    String version;

    @ColumnInfo(name = "categoryName")
    String categoryName;

    @ColumnInfo(name = "guideContent")
    String guideContent;

    @ColumnInfo(name = "guideIcon")
    String guideIcon;

    @ColumnInfo(name = "overtime")
    String overtime;

    @ColumnInfo(name = "supportModels")
    String supportDescription;

    @ColumnInfo(name = "isPopupTerm")
    int isPopupTerm;

    @Ignore
    List<String> supportModels = new ArrayList<>();

    // Neither stored by Room nor shown in toString. It travels only through the parcel.
    @Ignore
    private HashMap<String,String> hintStringMap = new HashMap<>();

    // Silently ignores a pair whose key or value is null or empty. Putting an existing key again
    // replaces its value.
    public void addHintString(String key,String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            hintStringMap.put(key,value);
        }
    }

    public CategoryDeviceItemEntity() {
    }

    // Reads the 22 values in exactly writeToParcel's order. Both the lists and their JSON strings
    // are carried, so nothing is re-parsed here.
    public CategoryDeviceItemEntity(Parcel parcel) {
        id = parcel.readInt();
        area = parcel.readString();
        canScan = parcel.readString();
        canFind = parcel.readString();
        linkType = parcel.readString();
        dependsOn = parcel.createStringArrayList();
        dependsOnDescription = parcel.readString();
        pids = parcel.createStringArrayList();
        pidsDescription = parcel.readString();
        deviceIcon = parcel.readString();
        deviceName = parcel.readString();
        model = parcel.readString();
        state = parcel.readString();
        version = parcel.readString();
        categoryName = parcel.readString();
        guideContent = parcel.readString();
        guideIcon = parcel.readString();
        overtime = parcel.readString();
        supportDescription = parcel.readString();
        isPopupTerm = parcel.readInt();
        supportModels = parcel.createStringArrayList();
        // readHashMap returns an untyped map. The class loader passed here only has to resolve the
        // String keys and values that writeMap stored.
        hintStringMap = parcel.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryDeviceItemEntity> CREATOR = new Creator<CategoryDeviceItemEntity>() {
        @Override
        public CategoryDeviceItemEntity createFromParcel(Parcel parcel) {
            return new CategoryDeviceItemEntity(parcel);
        }

        @Override
        public CategoryDeviceItemEntity[] newArray(int size) {
            return new CategoryDeviceItemEntity[size];
        }
    };

    // These constants are strings to match the text columns, and several share the same literal.
    // Compare each field against the constants meant for it.
    public static final String SCAN_TYPE_BLE = "1";
    public static final String CAN_SCAN_ON = "1";
    public static final String CAN_SCAN_OFF = "0";
    public static final String CAN_FIND_ON = "1";
    public static final String CAN_FIND_OFF = "0";
    public static final String FORCE_SCAN_ON = "2";
    public static final String SCAN_TYPE_OTHER = "0";



    public String getArea() {
        return area;
    }

    public String getCanFind() {
        return canFind;
    }

    public String getCanScan() {
        return canScan;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<String> getDependsOn() {
        return dependsOn;
    }

    // When the description is empty, builds it from dependsOn and caches it. For example, list
    // ["a"] gives the text ["a"], and an empty list gives [].
    public String getDependsOnDescription() {
        if (TextUtils.isEmpty(dependsOnDescription)) {
            dependsOnDescription = JSON.toJSONString(dependsOn);
        }
        return dependsOnDescription;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getGuideContent() {
        return guideContent;
    }

    public String getGuideIcon() {
        return guideIcon;
    }

    // A null or empty key returns an empty string, while an unknown key returns null.
    public String getHintString(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return hintStringMap.get(key);
    }

    public int getId() {
        return id;
    }

    public int getIsPopupTerm() {
        return isPopupTerm;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getModel() {
        return model;
    }

    public String getOvertime() {
        return overtime;
    }


    // Parses overtime as an int. For example, "45" gives 45, while null, empty or non-numeric text
    // such as "30s" gives 30.
    public int getOvertimeValue(){
        try {
            return Integer.parseInt(this.overtime);
        } catch (Exception e) {
            return 30;
        }
    }

    public List<String> getPids() {
        return pids;
    }

    // Same lazy JSON build as getDependsOnDescription, using pids.
    public String getPidsDescription() {
        if (TextUtils.isEmpty(pidsDescription)) {
            pidsDescription = JSON.toJSONString(pids);
        }
        return pidsDescription;
    }

    public String getState() {
        return state;
    }

    public String getSupportDescription() {
        return supportDescription;
    }

    public List<String> getSupportModels() {
        return supportModels;
    }

    public String getVersion() {
        return version;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCanFind(String canFind) {
        this.canFind = canFind;
    }

    public void setCanScan(String canScan) {
        this.canScan = canScan;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    // Copies into the existing list instead of keeping the caller's reference, then rewrites the
    // JSON. A null argument throws at addAll.
    public void setDependsOn(List<String> dependsOn) {
        this.dependsOn.clear();
        this.dependsOn.addAll(dependsOn);
        this.dependsOnDescription = JSON.toJSONString(dependsOn);
    }

    // Keeps the given text, then clears the list and refills it from the JSON. If parsing or
    // adding fails, the exception is printed and the list is left empty, while the description
    // still holds the given text.
    public void setDependsOnDescription(String dependsOnDescription) {
        this.dependsOnDescription = dependsOnDescription;
        try {
            this.dependsOn.clear();
            this.dependsOn.addAll(JSON.parseArray(dependsOnDescription, String.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setGuideContent(String guideContent) {
        this.guideContent = guideContent;
    }

    public void setGuideIcon(String guideIcon) {
        this.guideIcon = guideIcon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPopupTerm(int isPopupTerm) {
        this.isPopupTerm = isPopupTerm;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }


    // Same copy-then-rewrite-JSON pattern as setDependsOn.
    public void setPids(List<String> pids) {
        this.pids.clear();
        this.pids.addAll(pids);
        this.pidsDescription = JSON.toJSONString(pids);
    }

    // Same keep-clear-parse pattern as setDependsOnDescription: on failure pids ends up empty.
    public void setPidsDescription(String pidsDescription) {
        this.pidsDescription = pidsDescription;
        try {
            this.pids.clear();
            this.pids.addAll(JSON.parseArray(pidsDescription, String.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setState(String state) {
        this.state = state;
    }

    // Backs the supportModels column, whose name differs from this field's. It clears and
    // re-parses the list the same way, leaving it empty if parsing fails.
    public void setSupportDescription(String supportDescription) {
        this.supportDescription = supportDescription;
        try {
            this.supportModels.clear();
            this.supportModels.addAll(JSON.parseArray(supportDescription,String.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same copy-then-rewrite-JSON pattern for supportModels.
    public void setSupportModels(List<String> supportModels) {
        this.supportModels.clear();
        this.supportModels.addAll(supportModels);
        this.supportDescription = JSON.toJSONString(supportModels);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    // Covers every field except supportModels, isPopupTerm and hintStringMap.
    @Override
    public String toString() {
        return "CategoryDeviceItemEntity{" +
                "id=" + id +
                ", area='" + area + '\'' +
                ", canScan='" + canScan + '\'' +
                ", canFind='" + canFind + '\'' +
                ", linkType='" + linkType + '\'' +
                ", dependsOn=" + dependsOn +
                ", dependsOnDescription='" + dependsOnDescription + '\'' +
                ", pids=" + pids +
                ", pidsDescription='" + pidsDescription + '\'' +
                ", deviceIcon='" + deviceIcon + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", model='" + model + '\'' +
                ", state='" + state + '\'' +
                ", version='" + version + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", guideContent='" + guideContent + '\'' +
                ", guideIcon='" + guideIcon + '\'' +
                ", overtime='" + overtime + '\'' +
                ", supportDescription='" + supportDescription + '\'' +
                '}';
    }

    // Two items are equal when their models are equal or both null; ids and other fields are
    // ignored. For example, two rows with different ids and model "x" count as one in contains or
    // remove.
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // When the other model is non-null and differs, control falls through to Object.equals,
        // which is identity. Identity was already checked above, so the result is false.
        if (obj instanceof CategoryDeviceItemEntity) {
           String model = ((CategoryDeviceItemEntity) obj).model;
           if (model == null) {
               return this.model == null;
           } else {
               if (model.equals(this.model) ) {
                   return true;
               }
           }
        }
        return super.equals(obj);
    }

    // Built from model only, to stay consistent with equals. A null model gives 17; otherwise the
    // result is 31 * 17 + model.hashCode(), which is 527 + model.hashCode().
    @Override
    public int hashCode() {
        int hash = 17;
        if (model != null) {
            hash = 31 * hash + model.hashCode();
        }
        return hash;
    }

    // The flags argument is unused. This write order is the contract the Parcel constructor reads
    // back, so change both together.
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(area);
        parcel.writeString(canScan);
        parcel.writeString(canFind);
        parcel.writeString(linkType);
        parcel.writeStringList(dependsOn);
        parcel.writeString(dependsOnDescription);
        parcel.writeStringList(pids);
        parcel.writeString(pidsDescription);
        parcel.writeString(deviceIcon);
        parcel.writeString(deviceName);
        parcel.writeString(model);
        parcel.writeString(state);
        parcel.writeString(version);
        parcel.writeString(categoryName);
        parcel.writeString(guideContent);
        parcel.writeString(guideIcon);
        parcel.writeString(overtime);
        parcel.writeString(supportDescription);
        parcel.writeInt(isPopupTerm);
        parcel.writeStringList(supportModels);
        parcel.writeMap(hintStringMap);
    }
}
