/*
 * Activity-scoped view model that holds two observable values, an integer stream state and a float
 * scale value; each getter returns the same MutableLiveData instance on every call.
 */
package com.drabevan.module.camera.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.drabevan.external.base.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class ActivityViewModel extends BaseViewModel {
    @NotNull
    private final MutableLiveData<Integer> streamStateLiveData = new MutableLiveData();
    @NotNull
    private final MutableLiveData<Float> mScaleValue = new MutableLiveData();

    @NotNull
    public final MutableLiveData<Float> getMScaleValue() {
        return this.mScaleValue;
    }

    @NotNull
    public final MutableLiveData<Integer> getStreamStateLiveData() {
        return this.streamStateLiveData;
    }
}
