/*
 * Declares an ARouter provider that looks up the current location and delivers it to a Kotlin
 * callback instead of returning it.
 */
package com.drabevan.api.position;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.drabevan.external.utils.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface ILocation extends IProvider {
    void getCurrentLocation(@NotNull Context context,@NotNull Function1<? super Location, Unit> onResult);
}
