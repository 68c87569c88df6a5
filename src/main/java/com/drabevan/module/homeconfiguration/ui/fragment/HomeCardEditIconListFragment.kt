/*
 * Screen that lists the icon ids from HomeQLinkConfigManager as TraitEnum items and highlights the
 * current icon. When an icon is tapped, it passes that icon's value to onIconChangedListener and
 * then pops itself.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.alink.model.entitis.TraitEnum
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment

/**
 * 选择card_icon界面
 */
class HomeCardEditIconListFragment : HomeBaseFragment() {
    /**
     * Set by the caller before any tap. It receives an empty string when the tapped item's value
     * is null.
     */
    var onIconChangedListener: ((String) -> Unit)? = null

    /**
     * IconListAdapter compares each item's value with this to choose the highlight, so set it
     * before the list is bound.
     */
    var currentIconName: String = ""

    /**
     * Built on first access, which happens in onViewCreated. It attaches itself to the rv
     * RecyclerView through view!!, so it must not be touched before the view exists.
     */
    private val iconAdapter by lazy {
        IconListAdapter(this@HomeCardEditIconListFragment, R.layout.home_card_icon_item)
            .apply {
                setOnItemClickListener { _, _, position ->
                    val icon = getItem(position)
                    onIconChangedListener?.invoke(icon.value.orEmpty())
                    pop()
                }
                view!!.findViewById<RecyclerView>(R.id.rv)?.run {
                    adapter = this@apply
                }
            }
    }

    override fun getResLayoutId() = R.layout.home_activity_card_icon_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.iv_back)?.let {
            it.clickWithFilter {
                pop()
            }
        }

        // When the manager returns no config, the list is never set and the screen stays empty.
        HomeQLinkConfigManager.instance.getQlinkAllIcons()?.run {
            iconAdapter.setList(this.iconIds?.map { it -> TraitEnum(it) })
        }
    }
}
