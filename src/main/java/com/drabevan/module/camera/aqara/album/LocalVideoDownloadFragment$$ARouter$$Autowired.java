/*
 * Copies the camera entity from a LocalVideoDownloadFragment's arguments into its cameraEntity
 * field, but only when the fragment has arguments.
 */
package com.drabevan.module.camera.aqara.album;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.drabevan.api.camera.CameraEntity;

/** Fills LocalVideoDownloadFragment's @Autowired fields from its arguments (ARouter.inject). */
public class LocalVideoDownloadFragment$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    LocalVideoDownloadFragment substitute = (LocalVideoDownloadFragment) target;
    // With no arguments, the field keeps whatever value it already held.
    if (substitute.getArguments() != null) {
      substitute.cameraEntity = (CameraEntity) substitute.getArguments().getParcelable("key_camera_entity");
    }
  }
}
