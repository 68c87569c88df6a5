/*
 * Identifies one encrypted S3 image for Glide. It carries the object key (the url), the encryption
 * key and the AwsSpec used to fetch it. Equality, hashing and the disk cache key depend only on
 * the url. So two photos with the same url but different encryption keys or specs share cache
 * entries.
 */
package com.drabevan.module.camera.aqara.album.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.utils.AwsSpec;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;

public class AwsPhoto implements Key {
    public String url;
    public String encryptionKey;
    public AwsSpec awsSpec;
    public byte[] keyBytes;
    public int cachedHash;

    public GalleryData galleryData;

    public AwsPhoto(String url, String encryptionKey, AwsSpec awsSpec) {
        this.url = url;
        this.encryptionKey = encryptionKey;
        this.awsSpec = awsSpec;
    }

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            // Computed once and reused, so a later change to the public url field does not change
            // the disk cache key.
            keyBytes = getUrl().getBytes(CHARSET);
        }
        return keyBytes;
    }

    public AwsSpec getAwsSpec() {
        return awsSpec;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AwsPhoto) {
            final AwsPhoto other = (AwsPhoto) o;
            return getUrl().equals(other.getUrl());
        }
        return false;
    }

    public String getObjectKey() {
        return url;
    }

    public URL toUrl() throws MalformedURLException {
        return new URL(url);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash has not been computed yet. If the product really is 0, it is
        // recomputed on every call. For example, a url hash h gives 31 * h, with int overflow
        // wrapping.
        if (cachedHash == 0) {
            cachedHash = getUrl().hashCode();
            cachedHash = 31 * cachedHash;
        }
        return cachedHash;
    }

    @Override
    public String toString() {
        return getUrl();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET is Glide's Key.CHARSET (UTF-8), so the url's UTF-8 bytes are the whole disk
        // cache key.
        messageDigest.update(getKeyBytes());
    }
}
