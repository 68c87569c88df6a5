/*
 * Starts and stops audio recording; only the start call takes a Promise, which may be null.
 */
package com.drabevan.arn;

import com.facebook.react.bridge.Promise;

import org.jetbrains.annotations.Nullable;

public interface IRNAudioModule {

    void startAudioRecode(@Nullable Promise promise);

    void stopAudioRecode();
}
