/*
 * Activity reached through its ARouter path that inflates the shared container layout. It hosts a
 * LumiRNAccessFragment and passes the launch intent's extras on as that fragment's arguments.
 */
package com.drabevan.arn.container;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.arn.R;
import com.drabevan.external.base.ui.activity.BaseActivity;

import org.jetbrains.annotations.Nullable;

/**
 * Description : RN 接入页
 *
 */
@Route(path = "/lm_rn/page/access_page")
public final class LumiRNAccessActivity extends BaseActivity {

    @Override
    public int initView(@Nullable final Bundle savedInstanceState) {
        return R.layout.common_act_rn_container;
    }

    @Override
    public void initData(@Nullable final Bundle savedInstanceState) {
        var fragment = new LumiRNAccessFragment();
        // Forwarding the extras lets the fragment read the parameters the caller put on the route.
        // If the intent has no extras, the fragment gets null arguments.
        fragment.setArguments(getIntent().getExtras());
        loadRootFragment(R.id.container, fragment);
    }
}
