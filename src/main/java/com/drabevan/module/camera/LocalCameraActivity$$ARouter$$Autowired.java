/*
 * Copies the launch intent's extras into LocalCameraActivity's fields when ARouter injection runs
 * for it: "config" as a Parcelable, "rtsp-url-map" as a serializable map and "lan-ip" as a string.
 */
package com.drabevan.module.camera;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.module.camera.config.CameraPageConfigEntity;

import java.util.HashMap;

public class LocalCameraActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LocalCameraActivity substitute = (LocalCameraActivity)target;
    substitute.cameraConfig = (CameraPageConfigEntity)substitute.getIntent().getParcelableExtra("config");
    substitute.rtspUrlMap = (HashMap<Integer, String>)substitute.getIntent().getSerializableExtra("rtsp-url-map");
    // If there is no extras bundle, or no "lan-ip" key, lanIp keeps its current value instead of
    // becoming null.
    substitute.lanIp = substitute.getIntent().getExtras() == null ? substitute.lanIp : substitute.getIntent().getExtras().getString("lan-ip", substitute.lanIp);
  }
}
