/*
 * Shows the region list screen: the activity supplies its layout, then looks up a fragment through
 * the router and loads it into the content container with the extras the activity was started
 * with.
 */
package com.evririo.aqaralife.location;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.external.base.ui.activity.BaseActivity;
import com.evririo.aqaralife.R;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/region/RegionListActivity")
public class RegionListActivity extends BaseActivity {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_region_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The cast requires the route target to be an ISupportFragment.
        ISupportFragment iSupportFragment = (ISupportFragment) ARouter.getInstance().build("/region/RegionListActivity/fragment")
                .with(getIntent().getExtras()).navigation();

        loadRootFragment(R.id.fmSubContent, iSupportFragment);
    }
}
