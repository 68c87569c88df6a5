/*
 * Holds a flat list of gallery items plus an index of the same items grouped by local calendar
 * day, and carries them across a Parcel. The day map iterates newest day first, and each day's
 * list is kept in descending path order by an insertion scan. addCameraData and setCameraFileList
 * replace the list and rebuild the map. The Parcel constructor rebuilds the map from the
 * unparcelled list, since only the list and dayTime are written.
 */
package com.drabevan.module.camera.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LocalGallerySetData implements Parcelable {
    private static final int DAY_COUNT = 8;
    /**
     * 24 × 60 × 60 × 1000 milliseconds.
     */
    public static final long ONE_DAY_TIME = 86400000;

    /**
     * Keys are local-midnight timestamps; the reversed comparator makes a larger, later key
     * iterate before an earlier one.
     */
    public Map<Long, List<LocalGalleryData>> dataMap = new TreeMap<>(((o1, o2) -> o2.compareTo(o1)));
    public List<LocalGalleryData> fileList = new ArrayList<>();
    long dayTime = 0;

    public LocalGallerySetData() {
    }

    public LocalGallerySetData(Parcel in) {
        // Read order matches writeToParcel: the list first, then dayTime.
        fileList = in.createTypedArrayList(LocalGalleryData.CREATOR);
        dayTime = in.readLong();
        // The map is not in the Parcel, so it is regrouped here from the list just read.
        updateSetDataWithRightOrder();
    }

    public static final Creator<LocalGallerySetData> CREATOR = new Creator<LocalGallerySetData>() {
        @Override
        public LocalGallerySetData createFromParcel(Parcel in) {
            return new LocalGallerySetData(in);
        }

        @Override
        public LocalGallerySetData[] newArray(int size) {
            return new LocalGallerySetData[size];
        }
    };

    //日期时分秒清零
    private void setDateTimeZero(Calendar c) {
        //日期时分秒清零
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }


    /**
     * Sorts descending by path: for "b" and "a" the comparator returns -1, so "b" comes first;
     * equal paths give 0.
     */
    private void sortList(List<LocalGalleryData> list) {
        Collections.sort(list,
                (first, second) -> {
                    if (first.getPath().compareTo(second.getPath()) == 0)
                        return 0;
                    return first.getPath().compareTo(second.getPath()) > 0 ? -1 : 1;
                });
    }

    /**
     * 用传入的列表替换全部数据,并按天重新分组
     */

    public void addCameraData(List<LocalGalleryData> cameraFileList) {
        // A null list returns with the current data kept. Passing the list from getCameraFileList
        // leaves the set empty, because that list is cleared before the copy.
        if (cameraFileList == null)
            return;
        Calendar calendar = Calendar.getInstance();
        //直接用传过来的作为全部的列表
        fileList.clear();
        fileList.addAll(cameraFileList);
        sortList(fileList);
        if (dayTime <= 0) {
            setDateTimeZero(calendar);
            dayTime = calendar.getTimeInMillis();
        }
        dataMap.clear();

        for (LocalGalleryData data : fileList) {
            calendar.setTimeInMillis(data.getTime());
            setDateTimeZero(calendar);
            long time = calendar.getTimeInMillis();
            // Items are keyed by their time truncated to local midnight, so 09:00 and 23:59 of one
            // day share a list.
            List<LocalGalleryData> localGalleryDataList = dataMap.get(time);
            if (localGalleryDataList == null) {
                localGalleryDataList = new ArrayList<>();
                dataMap.put(time, localGalleryDataList);
            }
            // Skips entries whose path is greater than or equal to the new one and inserts before
            // the first smaller one: inserting b into [c, a] stops at index 1, giving [c, b, a].
            // An equal path lands after the existing ones.
            int index = 0;
            for (index = 0; index < localGalleryDataList.size(); index++) {
                if (localGalleryDataList.get(index).getPath().compareTo(data.getPath()) >= 0) {
                    continue;
                } else {
                    break;
                }
            }
            localGalleryDataList.add(index, data);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<LocalGalleryData> getCameraFileList() {
        return fileList;
    }

    public Map<Long, List<LocalGalleryData>> getGalleryDataMap() {
        return dataMap;
    }

    /**
     * 传入item,获取它所在那天内的所有数据
     */
    public List<LocalGalleryData> getSameDayList(LocalGalleryData date) {

        return getSameDayListByTimestamp(date.getTime());
    }

    public List<LocalGalleryData> getSameDayListByTimestamp(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        setDateTimeZero(calendar);
        long timestamp = calendar.getTimeInMillis();
        // Returns null, not an empty list, when no item falls on that day.
        return dataMap.get(timestamp);
    }


    /**
     * dayTime is reset to today's local midnight. Clearing comes before addCameraData's null
     * check, so a null argument leaves the set empty.
     */
    public void setCameraFileList(List<LocalGalleryData> cameraFileList) {
        Calendar calendar = Calendar.getInstance();
        setDateTimeZero(calendar);
        dayTime = calendar.getTimeInMillis();
        dataMap.clear();
        fileList.clear();
        addCameraData(cameraFileList);
    }

    /**
     * A null argument installs an empty LinkedHashMap, which iterates in insertion order rather
     * than newest day first. Later regrouping fills whichever map is installed.
     */
    public void setGalleryDataMap(Map<Long, List<LocalGalleryData>> dataMap) {
        if (dataMap == null)
            this.dataMap = new LinkedHashMap<>();
        else
            this.dataMap = dataMap;
    }


    public int size() {
        if (fileList == null)
            return 0;
        return fileList.size();
    }

    /**
     * Regroups without sorting fileList itself; only the per-day lists get descending path order,
     * through the same scan as addCameraData.
     */
    public void updateSetDataWithRightOrder() {
        if (fileList == null)
            return;
        Calendar calendar = Calendar.getInstance();
        if (dayTime <= 0) {
            setDateTimeZero(calendar);
            dayTime = calendar.getTimeInMillis();
        }
        dataMap.clear();
        for (LocalGalleryData data : fileList) {
            calendar.setTimeInMillis(data.getTime());
            setDateTimeZero(calendar);
            long time = calendar.getTimeInMillis();
            List<LocalGalleryData> localGalleryDataList = dataMap.get(time);
            if (localGalleryDataList == null) {
                localGalleryDataList = new ArrayList<>();
                dataMap.put(time, localGalleryDataList);
            }
            int index = 0;
            for (index = 0; index < localGalleryDataList.size(); index++) {
                if (localGalleryDataList.get(index).getPath().compareTo(data.getPath()) >= 0) {
                    continue;
                } else {
                    break;
                }
            }
            localGalleryDataList.add(index, data);
        }
    }

    public static class DataListPair {
        public List<LocalGalleryData> dataList = new ArrayList<>();
        public long time;

        /**
         * Copies the given list into its own ArrayList, whereas setDataList stores the passed
         * reference as is.
         */
        public DataListPair(long time, List<LocalGalleryData> dataList) {
            this.time = time;
            this.dataList.clear();
            this.dataList.addAll(dataList);
        }

        public List<LocalGalleryData> getDataList() {
            return dataList;
        }

        public long getTime() {
            return time;
        }

        public void setDataList(List<LocalGalleryData> dataList) {
            this.dataList = dataList;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(fileList);
        dest.writeLong(dayTime);

    }
}
