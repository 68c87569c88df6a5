/*
 * Provides a user's avatar URL, nickname and account, each as a non-null string.
 */
package com.drabevan.arn;

import org.jetbrains.annotations.NotNull;

public interface IRNAqaraUserInfo {

    @NotNull
    String getAvatarUrl();

    @NotNull
    String getNickName();

    @NotNull
    String getAccount();
}
