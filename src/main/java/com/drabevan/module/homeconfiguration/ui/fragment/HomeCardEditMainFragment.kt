/*
 * Container fragment with no logic of its own. Once its view is created, it hands its own
 * arguments to a new HomeCardEditListFragment and loads that as the root fragment of its
 * container.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/homepage/card_edit_main/fragment")
class HomeCardEditMainFragment : HomeBaseFragment() {

    private fun loadFragment(fragment: ISupportFragment) {
        loadRootFragment(R.id.tabFragment_container, fragment)
    }

    override fun getResLayoutId(): Int {
        return R.layout.card_edit_main_fragment_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val frag = HomeCardEditListFragment()
        // Passes the same Bundle on, so did and the other keys arrive unchanged.
        frag.arguments = arguments
        loadFragment(frag)
    }

}
