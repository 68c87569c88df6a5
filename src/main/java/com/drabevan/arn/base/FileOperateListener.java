/*
 * Declares the file operations a host supplies to the React Native bridge: upload, several kinds
 * of download, zip, unzip, reading a file as Base64 or hex, and listing a directory. Results go
 * back to JavaScript through either a Promise or a Callback. downloadFileWithProgress takes
 * neither, so its outcome must reach JavaScript some other way.
 */
package com.drabevan.arn.base;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface FileOperateListener {

    void uploadFile(@NotNull ReactContext context, @NotNull String url, @NotNull String dirPath, @NotNull String filePath, @NotNull Promise promise);

    void downloadFile(@NotNull ReactContext context, @NotNull String dirPath, @NotNull String fileName, @NotNull
            ReadableMap header, @NotNull Promise promise);

    void zipFile(@NotNull ReactContext context, @NotNull String srcPath, @NotNull String dstPath, @NotNull
    String password, @NotNull Promise promise);

    /**
     * Unlike the other methods, this one may throw IOException. Such an exception propagates to
     * the caller rather than passing through the promise.
     */
    void unzipFile(@NotNull ReactContext context, @NotNull String srcPath, @NotNull String dstPath, @NotNull Promise promise) throws IOException;

    void downloadFileWithUrl(@NotNull ReactContext context, @NotNull String srcUrl, @NotNull String dirPath, @NotNull ReadableMap header, @NotNull Promise promise);

    void downloadFileWithProgress(@NotNull ReactContext context, @NotNull String srcUrl, @NotNull String dirPath, @NotNull ReadableMap header);

    void readFileToBase64(@NotNull ReactContext context, @NotNull String filePath, @NotNull Callback callback);

    void readFileToHexString(@NotNull ReactContext context, @NotNull String filePath, @NotNull Callback callback);

    void readFileList(@NotNull ReactContext context, @NotNull String dirPath, @NotNull Promise promise);
}
