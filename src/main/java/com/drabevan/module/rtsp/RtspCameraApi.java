/*
 * Process-wide registry of RtspConnector objects keyed by device id, reached through a lazily
 * created singleton with double-checked locking on a volatile field. getOrCreateConnector creates
 * a connector on first use. For an existing id whose URLs differ, it stores the new URLs and stops
 * both the pulled stream and recorded-audio sending.
 */
package com.drabevan.module.rtsp;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class RtspCameraApi {

    public static final String TAG = RtspCameraApi.class.getSimpleName();

    public static volatile RtspCameraApi instance = null;

    public Map<String, RtspConnector> connectors;

    public RtspCameraApi() {
        connectors = new HashMap<>();
        Log.i(TAG, "RtspCameraApi()");
    }

    public static RtspCameraApi getInstance() {
        if (instance == null) {
            synchronized (RtspCameraApi.class) {
                if (instance == null) {
                    instance = new RtspCameraApi();
                }
            }
        }
        return instance;
    }

    public synchronized RtspConnector getConnector2(String did) {
        Log.i(TAG, "getConnector(), did: " + did);
        // Lookups and insertions lock the map itself, because HashMap has no locking of its own.
        synchronized (connectors) {
            return connectors.get(did);
        }
    }

    public RtspConnector getOrCreateConnector(String did, String sdUrl, String hdUrl, String fhdUrl, String lmkUrl) {
        synchronized (connectors) {
            RtspConnector rtspConnector = connectors.get(did);
            if (rtspConnector == null) {
                rtspConnector = new RtspConnector(did, sdUrl, hdUrl, fhdUrl, lmkUrl);
                connectors.put(did, rtspConnector);
            } else {
                // Matching URLs leave an existing connector and its stream untouched.
                if (!rtspConnector.isSameUrls(sdUrl, hdUrl, fhdUrl, lmkUrl)) {
                    rtspConnector.setUrls(sdUrl, hdUrl, fhdUrl, lmkUrl);
                    rtspConnector.stopPullStream();
                    rtspConnector.stopSendRecordAudio(null);
                }
            }
            return rtspConnector;
        }
    }
}
