/*
 * Hosts the local camera screen under an ARouter path. It reads its launch extras, then places one
 * root fragment built from them into the container of its layout.
 */
package com.drabevan.module.camera;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.external.base.ui.activity.BaseActivity;
import com.drabevan.external.base.ui.fragment.BaseFragment;
import com.drabevan.module.camera.config.CameraPageConfigEntity;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

@Route(path = "/lm_camera/AQARA_LOCAL_CAMERA_ACTIVITY")
public class LocalCameraActivity extends BaseActivity {

    @Autowired(name = "config")
    public CameraPageConfigEntity cameraConfig;
    @Autowired(name = "rtsp-url-map")
    public HashMap<Integer, String> rtspUrlMap;
    @Autowired(name = "lan-ip")
    public String lanIp;

    public BaseFragment rootFragment;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection must run before the fragment is built, because only injection fills the three
        // fields passed to it.
        ARouter.getInstance().inject(this);
        // When the activity is recreated with saved state, no new root fragment is built, and
        // rootFragment stays null.
        if (savedInstanceState == null) {
            rootFragment = AqaraLocalCameraFragment.newInstanceWithUrls(cameraConfig, rtspUrlMap, lanIp);
            loadRootFragment(R.id.fl_container, rootFragment);
        }
    }
}
