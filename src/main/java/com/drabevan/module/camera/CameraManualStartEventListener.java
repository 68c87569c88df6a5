/*
 * Callback pair that receives a PlayerKey on bind and on unbind.
 */
package com.drabevan.module.camera;

import com.drabevan.module.camera.manager.PlayerKey;

public interface CameraManualStartEventListener {
    void bind(PlayerKey playerKey);

    void unbind(PlayerKey playerKey);
}
