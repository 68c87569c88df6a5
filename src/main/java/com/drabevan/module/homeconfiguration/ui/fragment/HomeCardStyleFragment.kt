/*
 * Lets the user choose a card style for the panel board passed in the arguments, showing the
 * candidate styles in a circular ViewPager2 and copying the chosen value into the entity on
 * confirm. onViewCreated builds the candidate list from the panel type and its first subject, then
 * updateUI adds wrapper copies for circular paging and jumps to the saved style. The page callback
 * records currentCardStyle, which the confirm button writes into uiStyle.cardStyle before calling
 * confirmListener.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.HomeCardCreator
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.CardStyleEntity
import com.drabevan.module.homeconfiguration.ui.adapter.HomeCardStyleAdapter
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.module.homeconfiguration.utils.widget.RoundIndicatorView
import com.drabevan.module.homeconfiguration.utils.widget.ViewPagerAnim

import java.util.Locale

class HomeCardStyleFragment : HomeBaseFragment() {
    companion object {
        fun getInstance(panelBoardEntity: PanelBoardEntity?): HomeCardStyleFragment {
            val fragment = HomeCardStyleFragment()
            // Reuses any existing arguments bundle; a null entity is stored as is, so
            // panelBoardEntity later reads null.
            val args = (fragment.arguments ?: Bundle()).apply {
                putSerializable("panelBoardEntity", panelBoardEntity)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The as? cast yields null when the key is missing or holds another type.
     */
    private val panelBoardEntity by lazy {
        arguments?.getSerializable("panelBoardEntity") as? PanelBoardEntity
    }

    /**
     * Set only by the page callback, which skips wrapper pages; while it is null, updateUI falls
     * back to the entity's stored style.
     */
    private var currentCardStyle: String? = null

    /**
     * The confirm handler does not pop this fragment, so the listener is where any step after
     * confirming happens.
     */
    var confirmListener: (() -> Unit)? = null

    private val adapter: HomeCardStyleAdapter by lazy { HomeCardStyleAdapter() }

    override fun getResLayoutId(): Int {
        return R.layout.home_page_card_style_list
    }

    private fun setBackListener() {
        requireView().findViewById<ImageView>(R.id.iv_back)?.let {
            it.clickWithFilter {
                pop()
            }
        }
        requireView().findViewById<RxTextView>(R.id.tv_cancel)?.let {
            it.clickWithFilter {
                pop()
            }
        }
        requireView().findViewById<RxTextView>(R.id.tv_confirm)?.let {
            it.clickWithFilter {
                // Writes whatever currentCardStyle holds, including null, and only when the entity
                // and its uiStyle are present.
                panelBoardEntity?.uiStyle?.cardStyle = currentCardStyle
                confirmListener?.invoke()
            }
        }
    }

    private fun updateUI(list: MutableList<CardStyleEntity>) {
        if (list.isEmpty()) {
            adapter.setNewInstance(list)
            return
        }
        val style = currentCardStyle ?: panelBoardEntity?.uiStyle?.cardStyle
        // An unmatched style gives -1, which is coerced to 0 (the first real item). Example:
        // [A,B,C] with saved style B gives 1; after padding, [C,A,B,C,A] has B at index 1+1=2.
        val currentPosition = list.indexOfFirst { styleEntity -> styleEntity.value == style }.coerceAtLeast(0)
        // Wrap the list with copies of the last and first items for circular paging
        if (list.size > 1) {
            // Once the last item is inserted at index 0, the original first item sits at index 1,
            // so list[1] appends a copy of it.
            list.add(0, list[list.size - 1])
            list.add(list[1])
        }
        adapter.setNewInstance(list)
        requireView().findViewById<ViewPager2>(R.id.recyclerview)?.let {
            // Deferred because updateUI runs before onViewCreated attaches the adapter, so the
            // jump must wait until the pager has its adapter.
            it.post {
                requireView().findViewById<ViewPager2>(R.id.recyclerview)?.apply {
                    setCurrentItem(currentPosition + 1, false)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackListener()
        requireView().findViewById<TextView>(R.id.tv_title)?.text = panelBoardEntity?.name
        // The type is lowercased before it is compared with the enum typeName.
        if (panelBoardEntity?.type?.lowercase(Locale.getDefault()) == Group.DEVICE_ENDPOINT_PANEL.typeName) {
            // Subjects may be raw Maps, which are converted to EndPointEx through a JSON round
            // trip and written back into subjects when non-empty. Any other element type yields no
            // endpoint, and the early return also skips binding the adapter below.
            val endPoint = panelBoardEntity?.let fo@  {
                val list = it.subjects.firstOrNull().let { first ->
                    if (first is Map<*, *>) {
                        it.subjects.map { old -> old.toJsonStr().toBean(EndPointEx::class.java) }
                            .toMutableList().apply { firstOrNull()?.let { _ -> it.subjects = toMutableList() } }
                    } else {
                        if (first is EndPointEx) {
                            it.subjects.map { old -> old as EndPointEx }.toMutableList()
                        } else {
                            mutableListOf()
                        }
                    }
                }
                return@fo list.firstOrNull()
            } ?: return
            // Builds one entry per supported card. Every entry shares the endpoint icon and the
            // same fixed value, so any selection stores that value.
            val cards = HomeCardCreator.getInstance().deviceCardSupport(endPoint)
            val endpointIconId = endPoint.endpointIconId
            cards.map {
                CardStyleEntity(
                    image = endpointIconId ?: "",
                    value = "common_midd_panel"
                )
            }.toMutableList().apply {
                updateUI(this)
            }
        } else {
            // Light and temperature panels get a house_ or room_ prefix, depending on whether the
            // first service subject is the home. Other types are looked up by their raw type.
            val scopeType = mutableListOf(
                Group.LIGHT_CONTROL_PANEL.typeName,
                Group.TEMPERATURE_CONTROL_PANEL.typeName
            ).run {
                if (contains(panelBoardEntity?.type)) {
                    val serviceEntity = panelBoardEntity?.let {
                        val list = it.subjects.firstOrNull().let { first ->
                            if (first is Map<*, *>) {
                                it.subjects.map { old -> old.toJsonStr().toBean(HomeServiceEntity::class.java) }
                                    .toMutableList().apply { firstOrNull()?.let { _ -> it.subjects = toMutableList() } }
                            } else {
                                if (first is HomeServiceEntity) {
                                    it.subjects.map { old -> old as HomeServiceEntity }.toMutableList()
                                } else {
                                    mutableListOf()
                                }
                            }
                        }
                        return@let list.firstOrNull()
                    }
                    // Like the endpoint branch, returning here leaves the pager without its
                    // adapter.
                    if (serviceEntity == null) {
                        return
                    }
                    if (serviceEntity.isHome()) "house_" + panelBoardEntity?.type else "room_" + panelBoardEntity?.type
                } else {
                    panelBoardEntity?.type
                }
            }
            // A missing service or card list becomes an empty list, which updateUI passes to the
            // adapter unpadded.
            HomeCardCreator.getInstance().findServiceByDeviceType(scopeType)?.cards
                ?.map {
                    CardStyleEntity(
                        value = it.name
                    )
                }?.toMutableList().apply {
                    updateUI(this ?: mutableListOf())
                }
        }
        // Attached after updateUI has filled the adapter, which is why updateUI posts its jump to
        // the current item.
        requireView().findViewById<ViewPager2>(R.id.recyclerview)?.adapter = adapter
        requireView().findViewById<RoundIndicatorView>(R.id.roundView)?.bindViewPager(
            requireView().findViewById(R.id.recyclerview), true
        )
        requireView().findViewById<ViewPager2>(R.id.recyclerview)?.setPageTransformer(ViewPagerAnim())
        requireView().findViewById<ViewPager2>(R.id.recyclerview)?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // When the list has wrapper copies, positions 0 and lastIndex are those copies, so
                // they change neither the page label nor the selection.
                if (adapter.data.size > 1 && (position == 0 || position == adapter.data.lastIndex)) {
                    return
                }
                requireView().findViewById<TextView>(R.id.tv_page)?.let {
                    // With wrapper copies, the real pages sit at positions 1..n, so the raw
                    // position reads as a 1-based page number.
                    it.text = String.format(getString(R.string.device_card_style_name_android), position)
                }
                // getItemOrNull returns null for an out-of-range position, and that null is
                // stored.
                currentCardStyle = adapter.getItemOrNull(position)?.value
            }
        })
    }
}
