/*
 * Provides a debug screen reachable through ARouter at /reactnative/ReactNativeDebugActivity.
 * initView supplies the act_rn_debug layout, and initData builds a ReactNativeDebugFragment,
 * passes it the launching Intent's extras as its arguments and loads it into container_fragment.
 */
package com.evririo.aqaralife.reactnative;

import com.evririo.aqaralife.R;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.external.base.ui.activity.BaseActivity;

import org.jetbrains.annotations.Nullable;

@Route(path = "/reactnative/ReactNativeDebugActivity")
public final class ReactNativeDebugActivity extends BaseActivity {
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_rn_debug;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ReactNativeDebugFragment fragment = new ReactNativeDebugFragment();
        fragment.setArguments(getIntent().getExtras());
        loadRootFragment(R.id.container_fragment, fragment);
    }
}
