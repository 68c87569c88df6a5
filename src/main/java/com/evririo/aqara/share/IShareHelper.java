/*
 * Declares an ARouter provider for sharing. Callers put a title, url, image and content on it with
 * setters, read them back with getters, and start a share with share or shareMini, passing an
 * activity. It also answers installation checks, keeps a success flag, and passes results back
 * through ShareResultListener codes and ThirdPartAuthListener callbacks.
 */
package com.evririo.aqara.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IShareHelper extends IProvider {

    void initializeShare(@NotNull Context context);

    void setTitle(@NotNull String title);

    void setUrl(@NotNull String url);

    void setImage(@NotNull String image);

    void setContent(@NotNull String content);

    void setShareResultListener(@Nullable IShareHelper.ShareResultListener shareResultListener);

    @Nullable
    String getTitle();

    @Nullable
    String getUrl();

    @Nullable
    String getImage();

    @Nullable
    String getContent();

    /**
     * Boxed and nullable, as are isInstalled and isWeChatInstalled, so if (isShareSuccess())
     * throws NullPointerException when the result is null; Boolean.TRUE.equals(...) does not.
     */
    @Nullable
    Boolean isShareSuccess();

    void setShareSuccess(boolean shareSuccess);

    @Nullable
    Boolean isInstalled(@NotNull Activity context, @NotNull ShareType shareType);

    @Nullable
    Boolean isWeChatInstalled(@NotNull Activity context);

    void share(@NotNull Activity context, @NotNull ShareType shareType, @NotNull String userName, @NotNull String nick, @NotNull String emailAddress);

    void shareMini(@NotNull Activity context, @NotNull String id, @NotNull String title, @NotNull String emailAddress, @NotNull String nick);

    void getWeChatInfo(@NotNull Activity activity, @NotNull ThirdPartAuthListener listener);

    void onActivityResult(@NotNull Activity activity, int requestCode, int resultCode, @Nullable @androidx.annotation.Nullable Intent data);

    void preInit(@NotNull Context context);

    void release(@NotNull Context context);

    public static interface ShareResultListener {
        void onSuccess(int code);

        void onFailed(int code);
    }
}
