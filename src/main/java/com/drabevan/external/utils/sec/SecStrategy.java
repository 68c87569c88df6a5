/*
 * Defines a pluggable string cipher: implementations receive an Android Context in init, then
 * encrypt or decrypt text using a key.
 */
package com.drabevan.external.utils.sec;

import android.content.Context;

import java.security.GeneralSecurityException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SecStrategy {

    void init(@NotNull Context context);

    /**
     * The result may be null, and failures are declared as GeneralSecurityException or
     * IllegalArgumentException.
     */
    @Nullable
    String encrypt(@NotNull String content, @NotNull String key) throws GeneralSecurityException, IllegalArgumentException;

    @Nullable
    String decrypt(@NotNull String content, @NotNull String key) throws GeneralSecurityException, IllegalArgumentException;

}
