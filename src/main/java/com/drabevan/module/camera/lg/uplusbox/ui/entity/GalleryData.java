/*
 * Base for one gallery item that loads its media (DATA) and thumbnail (THUMB) lazily as RxJava
 * Singles and reports loading through LiveData. Subclasses implement fetching, downloading and
 * deletion. They call setState as they move between NO_LOADED, LOADING and LOADED, and setState in
 * turn drives progressVisibility. Subclasses post currentProgress directly.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.entity;

import androidx.annotation.IntDef;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class GalleryData<DATA, THUMB> {

    public static final int VIDEO_TYPE = 1;
    public static final int PHOTO_TYPE = 2;
    public static final int UNKNOWN_TYPE = 0;
    @IntDef({
            VIDEO_TYPE,
            PHOTO_TYPE,
            UNKNOWN_TYPE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface MEDIA_TYPE { }

    public static final int NO_LOADED = 0;
    public static final int LOADING = 1;
    public static final int LOADED = 2;

    @IntDef({
            NO_LOADED,
            LOADING,
            LOADED
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface State { }


    protected MutableLiveData<Integer> currentProgress = new MutableLiveData<>();
    protected MutableLiveData<Boolean> progressVisibility = new MutableLiveData<>();

    protected DATA data; // video/photo data
    protected String title = "", subTitle = "";
    protected String name;
    protected THUMB thumbnail;
    protected @MEDIA_TYPE
    int mediaType = GalleryData.UNKNOWN_TYPE;
    protected long timestamp;
    /**
     * Starts at NO_LOADED. Change it only through setState so that progressVisibility stays in
     * step with it.
     */
    protected int state = NO_LOADED;
    private int sourceType;

    public MutableLiveData<Integer> getCurrentProgress() {
        return currentProgress;
    }

    public LiveData<Boolean> getProgressVisibility() {
        return progressVisibility;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getMediaType() {
        return mediaType;
    }

    public abstract Single<DATA> getData();

    public abstract Single<THUMB> getThumbnail();

    public abstract Single<File> download();

    public abstract void delete();

    /**
     * Posts only when the state really changes, and uses postValue so it can be called from any
     * thread. Visibility is true only for LOADING, so both LOADED and NO_LOADED hide the progress.
     */
    public void setState(int state) {
        if (state != this.state) {
            this.state = state;
            if(state==LOADING){
                progressVisibility.postValue(true);
            }else{
                progressVisibility.postValue(false);
            }
        }

    }
}
