/*
 * Declares a sharing provider. One call shares an invite URL from an Activity, and the other shows
 * sharing for a URL from a Fragment and Context.
 */
package com.drabevan.common.service.share;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;

public interface IAppShare extends IProvider {

    public void shareInviteByMini(@NotNull Activity activity, @NotNull String url);

    public void showShare(@NotNull Fragment mFragment, @NotNull Context context, @NotNull String url);

}
