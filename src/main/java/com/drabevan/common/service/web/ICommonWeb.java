/*
 * Declares the shared web provider. It opens a target URL with a title as either a Fragmentation
 * fragment or an activity, opens terms or privacy pages from a Context, and reloads a page through
 * a ViewModelStoreOwner.
 */
package com.drabevan.common.service.web;

import android.content.Context;

import androidx.lifecycle.ViewModelStoreOwner;

import com.alibaba.android.arouter.facade.template.IProvider;

import me.yokeyword.fragmentation.ISupportFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICommonWeb extends IProvider {

    /**
     * The returned fragment may be null, so callers check it before starting it.
     */
    @Nullable
    public ISupportFragment goTargetUrl(@NotNull String targetUrl, @NotNull String title);

    public void goTargetUrlWithActivity(@NotNull String targetUrl, @NotNull String title);

    public void goTermsOrPrivacy(@NotNull Context context, @NotNull String targetUrl);

    public void reloadUrl(@NotNull ViewModelStoreOwner viewModelStoreOwner,@NotNull String titleName);
}
