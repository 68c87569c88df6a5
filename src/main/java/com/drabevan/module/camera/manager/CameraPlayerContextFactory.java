/*
 * Factory contract that builds a PlayerContext from a device did and a protocol type. The nested
 * default implementation returns null for every input, so callers must handle a null result.
 */
package com.drabevan.module.camera.manager;

import android.content.Context;

import com.drabevan.module.player.PlayerContext;

public interface CameraPlayerContextFactory {
    PlayerContext createPlayerContext(Context context, String did, int protocolType);


    final class DefaultCameraPlayerContextFactory implements CameraPlayerContextFactory {

        @Override
        public PlayerContext createPlayerContext(Context context, String did, int protocolType) {
            return null;
        }
    }
}
