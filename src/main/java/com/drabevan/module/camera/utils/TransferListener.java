/*
 * Receives the outcome of a transfer identified by tid; abort defaults to false.
 */
package com.drabevan.module.camera.utils;

/**
 * <p>文件上传、下载的回调</p>
 */
public interface TransferListener {

    default boolean abort(){
        return false;
    }

    void onSuccess(int tid);

    void onError(int tid, Exception e);
}
