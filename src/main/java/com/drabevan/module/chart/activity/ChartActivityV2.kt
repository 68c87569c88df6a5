/*
 * The activity registered at the route every LumiChartManager method opens. It builds the chart
 * fragment at a sub-route, hands it the same extras, and loads it as the root fragment.
 */
package com.drabevan.module.chart.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity

import com.drabevan.module.chart.R
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/lm_msg_chart/main")
class ChartActivityV2 : BaseActivity() {

    override fun initData(savedInstanceState: Bundle?) {
        // 把页面参数原样转交给图表 Fragment
        val fragment = ARouter.getInstance().build("/lm_msg_chart/main/fragment")
            .with(intent.extras)
            .navigation() as ISupportFragment
        // 2131427814: Fragment 容器的 id
        loadRootFragment(R.id.container, fragment)
    }

    // 返回页面布局的 id
    override fun initView(savedInstanceState: Bundle?): Int {
        // This layout must contain the R.id.container view that initData loads the fragment into.
        return R.layout.chart_activity_main
    }
}
