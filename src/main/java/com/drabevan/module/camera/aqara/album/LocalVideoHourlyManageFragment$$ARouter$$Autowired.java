/*
 * Copies the camera entity and the hourly timestamp from a LocalVideoHourlyManageFragment's
 * arguments into its fields.
 */
package com.drabevan.module.camera.aqara.album;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.drabevan.api.camera.CameraEntity;

/** Fills LocalVideoHourlyManageFragment's @Autowired fields from its arguments (ARouter.inject). */
public class LocalVideoHourlyManageFragment$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    LocalVideoHourlyManageFragment substitute = (LocalVideoHourlyManageFragment) target;
    if (substitute.getArguments() != null) {
      substitute.cameraEntity = (CameraEntity) substitute.getArguments().getParcelable("key_camera_entity");
      // The field's current value is the default, so a missing "key_hourly_timestamp" leaves the
      // field unchanged rather than setting it to zero.
      substitute.hourlyTimestamp = substitute.getArguments().getLong("key_hourly_timestamp", substitute.hourlyTimestamp);
    }
  }
}
