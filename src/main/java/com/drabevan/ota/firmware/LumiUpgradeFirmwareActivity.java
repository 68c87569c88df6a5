/*
 * Defines the screen routed at "/ota/firmware_upgrade", which only hosts another fragment.
 * initData resolves that fragment through the ARouter path "/ota/firmware_upgrade/fragment" and
 * hands it the launching intent's extras. It then installs the fragment as the root of the
 * container view.
 */
package com.drabevan.ota.firmware;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.ota.R;
import com.drabevan.ota.firmware.commonwidgets.base.LumiOTABaseActivity;

import me.yokeyword.fragmentation.ISupportFragment;

import org.jetbrains.annotations.Nullable;

@Route(path = "/ota/firmware_upgrade")
public class LumiUpgradeFirmwareActivity extends LumiOTABaseActivity{
    public static final String TAG = "LumiOTARouterMainActivity";


    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware_update);

    }

    @Override
    public void initData(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // For a fragment route, navigation() returns a fragment built with the bundle as its
        // arguments instead of opening a screen. The cast below requires that fragment to be an
        // ISupportFragment.
        Object firmwareFragment = ARouter.getInstance()
                    .build("/ota/firmware_upgrade/fragment")
                    .with(bundle)
                    .navigation();
        loadRootFragment(R.id.fragment_fimrware_container, (ISupportFragment) firmwareFragment);
    }

    @Override
    public int initView(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // The layout is set in onCreate instead, so no layout id is returned here.
        return 0;
    }
}
