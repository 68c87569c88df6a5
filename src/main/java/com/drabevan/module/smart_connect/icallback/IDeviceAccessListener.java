/*
 * Reports device access as either a did string or an int error with a message.
 */
package com.drabevan.module.smart_connect.icallback;

import org.jetbrains.annotations.Nullable;

public interface IDeviceAccessListener {

    void accessResult(@Nullable String did);

    void accessFail(int errorCode, @Nullable String errorMessage);

}
