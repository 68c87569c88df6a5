/*
 * Holds one page of camera gallery results: the file list, face and car detail lists, storage
 * credentials and paging numbers. It also groups the files by local calendar day.
 * setCameraFileList resets the anchor day to today's midnight and clears both collections.
 * addCameraData then builds eight day buckets ending at the anchor, inserts each file into its
 * bucket newest first, and appends every file to the flat fileList. dataMap is filled only through
 * these two methods; the plain setters store collections as given.
 */
package com.drabevan.module.camera.album;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.drabevan.module.camera.aqara.album.entity.CarInfo;
import com.drabevan.module.camera.aqara.album.entity.FaceInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Keep
public class GallerySetData {

    /**
     * Keys are local-midnight millis. The LinkedHashMap keeps buckets in creation order, so when
     * it starts empty the newest day comes first.
     */
    private Map<Long, List<GalleryData>> dataMap = new LinkedHashMap<>();
    /**
     * Gson accepts the list under either the cameraFileList or the fileList key. Filling it this
     * way does not populate dataMap.
     */
    @SerializedName(value = "cameraFileList", alternate = "fileList")
    private List<GalleryData> fileList = new ArrayList<>();
    @SerializedName(value = "idDetailList")
    private List<FaceInfo> faceInfoList = new ArrayList<>();
    @SerializedName(value = "carDetailList")
    private List<CarInfo> carInfoList = new ArrayList<>();

    private String awsAccessKey;
    private String awsSecretKey;
    private String sessionToken;
    private String bucketName;

    private int startIndex;
    private int totalNum;

    private String region;
    private String endpoint;

    /**
     * Number of day buckets: the anchor day plus the seven days before it.
     */
    private static final int DAY_COUNT = 8;
    private static final long ONE_DAY_TIME = 24L * 60 * 60 * 1000;
    /**
     * Local-midnight anchor for the day buckets. 0 means not set yet, and the first addCameraData
     * sets it to today.
     */
    long dayTime = 0;

    public GallerySetData() {
    }

    /**
     * Truncates the calendar to local midnight in its own time zone, so all times within one day
     * map to the same key.
     */
    private void setDateTimeZero(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }


    /**
     * Stores only credentials, bucket and region; endpoint and the paging numbers keep their
     * defaults.
     */
    public GallerySetData(String awsAccessKey, String awsSecretKey, String sessionToken,
                          String bucketName, String region) {

        super();
        this.setAwsAccessKey(awsAccessKey);
        this.setAwsSecretKey(awsSecretKey);
        this.setSessionToken(sessionToken);
        this.setBucketName(bucketName);
        this.setRegion(region);
    }

    public void addCameraData(List<GalleryData> cameraData) {
        if (cameraData == null) return;
        Calendar calendar = Calendar.getInstance();
        // The anchor is set only once, so later pages reuse the same day buckets even if midnight
        // has passed since.
        if (dayTime <= 0) {
            setDateTimeZero(calendar);
            dayTime = calendar.getTimeInMillis();
        }
        for (int i = 0; i < DAY_COUNT; i++) {
            // Re-zeroing after stepping back keeps each key at midnight across daylight-saving
            // shifts. An anchor at 10 March 00:00 gives keys 10 March down to 3 March. Buckets
            // that already exist are kept.
            calendar.setTimeInMillis(dayTime);
            calendar.add(Calendar.DAY_OF_MONTH, -i);
            setDateTimeZero(calendar);
            long key = calendar.getTimeInMillis();
            if (getDataMap().get(key) == null) {
                getDataMap().put(key, new ArrayList<>());
            }
        }

        for (GalleryData videoData : cameraData) {
            calendar.setTimeInMillis(videoData.getTriggerTime());
            setDateTimeZero(calendar);
            long dayTs = calendar.getTimeInMillis();
            List<GalleryData> list = getDataMap().get(dayTs);
            // Files whose day falls outside the eight buckets get no entry in dataMap, but they
            // still reach fileList below.
            if (list != null) {
                int index = 0;
                // Skips past items at least as new as this one, keeping the list newest first. For
                // times [300,200,100], a new 200 stops at index 2, giving [300,200,200,100], with
                // equal times staying in arrival order.
                while (index < list.size()) { // 寻找适合插入的位置
                    if (list.get(index).getTriggerTime() >= videoData.getTriggerTime()) {
                        index++;
                    } else {
                        break;
                    }
                }
                list.add(index, videoData); // 比指定位置小的插入后面，比指定位置大的插入前面
            }
        }
        // fileList receives every file in the order given, including files from days with no
        // bucket.
        getFileList().addAll(cameraData);
    }


    public String getAwsAccessKey() {
        return awsAccessKey;
    }

    public String getAwsSecretKey() {
        return awsSecretKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public List<GalleryData> getCameraFileList() {
        return getFileList();
    }

    public List<CarInfo> getCarInfoList() {
        return carInfoList;
    }

    public Map<Long, List<GalleryData>> getDataMap() {
        return dataMap;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public List<FaceInfo> getFaceInfoList() {
        return faceInfoList;
    }

    public List<GalleryData> getFileList() {
        return fileList;
    }

    public Map<Long, List<GalleryData>> getGalleryDataMap() {
        return getDataMap();
    }

    public String getRegion() {
        return region;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setAwsAccessKey(String awsAccessKey) {
        this.awsAccessKey = awsAccessKey;
    }

    public void setAwsSecretKey(String awsSecretKey) {
        this.awsSecretKey = awsSecretKey;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * Re-anchors to today and clears the day buckets and the flat list, so the new list fully
     * replaces the old data.
     */
    public void setCameraFileList(List<GalleryData> cameraFileList) {
        Calendar calendar = Calendar.getInstance();
        setDateTimeZero(calendar);
        dayTime = calendar.getTimeInMillis();
        getDataMap().clear();
        getFileList().clear();
        addCameraData(cameraFileList);
    }

    public void setCarInfoList(List<CarInfo> carInfoList) {
        this.carInfoList = carInfoList;
    }

    public void setDataMap(Map<Long, List<GalleryData>> dataMap) {
        this.dataMap = dataMap;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setFaceInfoList(List<FaceInfo> faceInfoList) {
        this.faceInfoList = faceInfoList;
    }

    public void setFileList(List<GalleryData> fileList) {
        this.fileList = fileList;
    }

    /**
     * A null map becomes an empty HashMap, which, unlike the default LinkedHashMap, does not keep
     * key order.
     */
    public void setGalleryDataMap(Map<Long, List<GalleryData>> galleryDataMap) {
        if (galleryDataMap == null) {
            setDataMap(new HashMap<>());
            return;
        }
        setDataMap(galleryDataMap);
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Counts the flat fileList rather than dataMap, and returns 0 when a setter has stored null.
     */
    public int size() {
        if (getFileList() == null) return 0;
        return getFileList().size();
    }
}
