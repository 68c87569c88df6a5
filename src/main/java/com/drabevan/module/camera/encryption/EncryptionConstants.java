/*
 * Names the attribute under which a photo's decryption key is queried, and a default query list
 * holding only that name, reachable statically or through the INSTANCE getter.
 */
package com.drabevan.module.camera.encryption;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 存放加密相关的常量
 */
public final class EncryptionConstants {
    // 照片解密的密钥
    @NotNull
    public static final String IMAGE_SECRET_KEY_ATTR = "image_secret_key";

    @NotNull
    public static final EncryptionConstants INSTANCE = new EncryptionConstants();

    /**
     * Read-only one-element list built with the Kotlin standard library's listOf.
     */
    @NotNull
    public static final List<String> DEFAULT_QUERY_ATTRS = CollectionsKt.listOf(IMAGE_SECRET_KEY_ATTR);

    @NotNull
    public final List<String> getDEFAULT_QUERY_ATTRS() {
        return DEFAULT_QUERY_ATTRS;
    }

    private EncryptionConstants() {

    }
}
