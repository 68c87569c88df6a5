/*
 * Contract for collecting incoming byte chunks, reading them out to an ILockP2pCallback,
 * resetting, and creating new delegates.
 */
package com.drabevan.module.lock.callback.delegate;

import com.drabevan.module.lock.callback.ILockP2pCallback;

import org.jetbrains.annotations.NotNull;

public interface ICallbackDelegate {

   void reset();
   void addBytes(@NotNull byte[] bytes);
   boolean readBytes(@NotNull  ILockP2pCallback callback);
   @NotNull ICallbackDelegate newDelegate();

}
