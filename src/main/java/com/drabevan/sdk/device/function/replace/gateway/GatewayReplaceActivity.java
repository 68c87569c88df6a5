/*
 * Hosts the gateway-replacement flow as a routed screen. initView returns the base container
 * layout, then initData creates GatewayReplaceMainFragment, passes it the launching intent's
 * extras as arguments (null when there is no intent), and loads it into the container as the root
 * fragment.
 */
package com.drabevan.sdk.device.function.replace.gateway;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.sdk.device.function.R;
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseActivity;

import org.jetbrains.annotations.Nullable;

@Route(path = "/lm_device_function/replace_gateway")
public final class GatewayReplaceActivity extends DeviceFunctionBaseActivity {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.device_function_activity_base;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        GatewayReplaceMainFragment fragment = new GatewayReplaceMainFragment();
        Intent intent = getIntent();
        fragment.setArguments(intent != null ? intent.getExtras() : null);
        loadRootFragment(R.id.activity_base_container, fragment);
    }
}
