/*
 * Glide Key that carries everything needed to download one snapshot: its URL, file id, auth, key,
 * request id, device id and storage service. Equality, hashCode and the disk cache key all depend
 * only on the URL. Two photos with the same URL but different auth or request id therefore count
 * as the same image and share cache entries. hashCode and the key bytes are computed on first use
 * and cached, so reassigning url afterwards does not update them.
 */
package com.drabevan.module.camera.lg.uplusbox.model.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;

public class UBoxPhoto implements Key {
    public String url;
    public String fileId;
    public String auth;
    public String key;
    public String requestId;
    public String did;
    public String storageService;
    public byte[] keyBytes;
    public int hash;

    /**
     * Takes the snapshot download URL and snapshot file id from the Video, not its main media
     * fields.
     */
    public UBoxPhoto(Video boxVideo, String auth) {
        this(boxVideo.getSnapshotSearchDownloadUrl(), boxVideo.getSnapshotFileId(), auth, boxVideo.getKey(), boxVideo.getRequestId(), boxVideo.getDid(), boxVideo.getStorageService());
    }

    public UBoxPhoto(String url, String fileId, String auth, String key, String requestId, String did, String storageService) {
        this.url = url;
        this.fileId = fileId;
        this.auth = auth;
        this.key = key;
        this.requestId = requestId;
        this.did = did;
        this.storageService = storageService;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof UBoxPhoto) {
            UBoxPhoto other = (UBoxPhoto) o;
            // Requires a non-null URL on this object. Other fields are ignored.
            return getUrl().equals(other.getUrl());
        }
        return false;
    }

    /**
     * Always returns an empty map, so no extra headers come from the model.
     */
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public String getAuth() {
        return auth;
    }

    public String getUrl() {
        return url;
    }

    public String getDid() {
        return did;
    }

    public String getFileId() {
        return fileId;
    }

    public String getKey() {
        return key;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStorageService() {
        return storageService;
    }

    public void setStorageService(String storageService) {
        this.storageService = storageService;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int hashCode() {
        // A hash of 0 marks "not yet computed". For example, a URL whose String hash is 5 is
        // cached as 155.
        if ( this.hash == 0 ) {
            this.hash = this.getUrl().hashCode() * 31;
        }

        return this.hash;
    }

    public String getModelUrl() {
        return url;
    }

    /**
     * Throws MalformedURLException when the URL string cannot be parsed.
     */
    public URL toUrl() throws MalformedURLException {
        return new URL( this.getModelUrl() );
    }


    @Override
    public String toString() {
        return this.getUrl();
    }

    @Override
    public void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {
        // Glide builds the disk cache key from the URL bytes alone, so the cached file is keyed
        // only by URL.
        messageDigest.update( this.getKeyBytes() );
    }

    private byte[] getKeyBytes() {
        if ( this.keyBytes == null ) {
            // Key.CHARSET is UTF-8, so the same URL always yields the same bytes.
            this.keyBytes = this.getUrl().getBytes( Key.CHARSET);
        }
        return this.keyBytes;
    }

}
