/*
 * Contract for fetching the bundle update entries of one business id, delivered asynchronously as
 * a single RxJava Single that emits the whole list.
 */
package com.drabevan.arn.load.bundle.config;

import com.drabevan.arn.IRNRelease;
import com.drabevan.arn.common.bean.RNBundleUpdateEntity;

import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IRNBundleConfigManager extends IRNRelease {
    @NotNull
    Single<List<RNBundleUpdateEntity>> getBundleConfigInfo(@NotNull String businessId);
}
