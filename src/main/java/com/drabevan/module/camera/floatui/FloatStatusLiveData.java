/*
 * Process-wide LiveData singleton mapping each open/closed flag to the last device id reported in
 * that state, so it never holds more than two entries. updateStatus changes the map under its lock
 * and then posts the same map object to observers.
 */
package com.drabevan.module.camera.floatui;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public class FloatStatusLiveData extends MutableLiveData<Map<Boolean, String>> {

    public static final String TAG = "FloatStatusLiveData";

    public HashMap<Boolean, String> statusMap = new HashMap<>();

    public static volatile FloatStatusLiveData instance;

    private FloatStatusLiveData() {}

    public static FloatStatusLiveData getInstance() {
        if (instance == null) {
            synchronized (FloatStatusLiveData.class) {
                if (instance == null) {
                    instance = new FloatStatusLiveData();
                }
            }
        }
        return instance;
    }

    /**
     * @param did 设备 id
     * @param isOpen false 该did是关闭状态；true 该did是开启状态
     */
    public void updateStatus(String did,boolean isOpen) {

        synchronized (statusMap) {
            statusMap.put(isOpen,did);
            // Example: updateStatus("a", true) then updateStatus("a", false) leaves only
            // false→"a", because the true entry also named "a".
            if (TextUtils.equals(statusMap.get(!isOpen),did)) {
                statusMap.remove(!isOpen);
            }
        }
        postValue(statusMap);
    }
}
