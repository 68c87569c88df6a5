/*
 * Shows four card categories as pages of a ViewPager2, each a HomeCardChooseFragment, with a
 * category strip kept in step with the pager through currentGroupIndex. Cards toggled in a page
 * reach updateSelectItem through each page's chooseListener, which updates newSelectData,
 * selectCount and the commit button label. oldSelectData is filled from the passed panel's cards
 * in onViewCreated, before the pager and strip are set up. On commit the fragment closes, turns
 * the current category item into a "panel_group" named after the chosen cards, and passes it with
 * the sorted selection to addListener.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.viewpager2.widget.ViewPager2

import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.HomeCardCategoryAdapter
import com.drabevan.module.homeconfiguration.ui.adapter.HomeCardCategoryPagerAdapter
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.search.outsideTouchHideInput

import kotlinx.android.synthetic.main.home_fragment_card_choose_list.*

import me.yokeyword.fragmentation.anim.FragmentAnimator

import org.jetbrains.anko.sdk27.coroutines.onTouch

class HomeCardChooseListFragment : HomeBaseFragment() {
    companion object {
        fun getInstance(
            entity: PanelBoardEntity? = null,
            createNewGroup: Boolean = false
        ) = HomeCardChooseListFragment().apply {
            // Keeps any arguments already set and adds to them; a null entity is stored as is.
            arguments = (arguments ?: Bundle()).apply {
                putSerializable("panelEntity", entity)
                putBoolean("create_new_group", createNewGroup)
            }
        }
    }

    private val panelEntity by lazy {
        (arguments?.getSerializable("panelEntity") as? PanelBoardEntity?)
    }

    /**
     * This order fixes both the page order and the category strip order, so a pager position, a
     * fragment index and a strip index all point at the same category.
     */
    private val types by lazy {
        mutableListOf(
            "home_service",
            "scene_panel",
            "device_endpoint_panel",
            "streaming"
        )
    }

    private val fragments by lazy {
        types.map { type ->
            HomeCardChooseFragment.getInstance(type, panelEntity?.themeType ?: "")
                .apply {
                    // Returning false rejects the toggle and shows the limit toast; returning true
                    // records it through updateSelectItem.
                    chooseListener = { entity ->
                        if (selectCount >= Int.MAX_VALUE && entity.uiState?.isSelect == false) {
                            val msg = getString(R.string.device_common_max_limit)
                            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                            false
                        } else {
                            updateSelectItem(entity)
                            true
                        }
                    }
                }
        }
    }

    private var currentGroupIndex = 0
    val newSelectData = mutableSetOf<PanelBoardEntity>()
    val oldSelectData = mutableSetOf<PanelBoardEntity>()

    /**
     * Rebuilds oldSelectData from the cards two levels below the panel and returns how many were
     * visited. For example, panels holding 3 and 2 cards give 5. A null panel gives 0 and an empty
     * set.
     */
    private fun countEditCards(entity: PanelBoardEntity?): Int {
        oldSelectData.clear()
        var count = 0
        entity?.childNodes?.forEach { panel ->
            panel.childNodes.forEach { card ->
                oldSelectData.add(card)
                count++
            }
        }
        return count
    }

    /**
     * Each entity's data picks a name, and the last entity's name wins. Its type field is
     * collected, so two distinct type values switch to the general name. An empty list returns "".
     */
    private fun getGroupName(entities: List<PanelBoardEntity>): String {
        val type = mutableSetOf<String>()
        var name = ""
        entities.forEach {
            when (it.data) {
                "device_endpoint_panel" -> {
                    type.add(it.type.orEmpty())
                    name = getString(R.string.homepage_board_card_type3)
                }
                "scene_panel" -> {
                    type.add(it.type.orEmpty())
                    name = getString(R.string.common_scene)
                }
                "streaming" -> {
                    type.add(it.type.orEmpty())
                    name = getString(R.string.homepage_card_type_player)
                }
                else -> {
                    type.add("home_service")
                    name = getString(R.string.homepage_board_card_type1)
                }
            }
        }
        if (type.size > 1) {
            name = getString(R.string.homepage_board_card_type0)
        }
        return name
    }

    private fun initRecyclerView() {
        // One placeholder entity per category, used as the strip's data once it is laid out.
        val groupTypes = types.map { PanelBoardEntity(type = it) }

        vp_card_list?.apply {
            // On HD the pages stack vertically and cannot be swiped, so only strip clicks move
            // between them.
            orientation = if (isHD()) ViewPager2.ORIENTATION_VERTICAL else ViewPager2.ORIENTATION_HORIZONTAL
            isUserInputEnabled = !isHD()
            adapter = HomeCardCategoryPagerAdapter(this@HomeCardChooseListFragment, fragments.toMutableList())
            offscreenPageLimit = 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentGroupIndex = position
                    selectGroup()
                }
            })
        }

        // The strip needs its measured width, so its data is set on the first layout pass only;
        // the listener removes itself and then highlights the first category.
        layout_card_group?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                layout_card_group?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                groupAdapter.setNewInstance(layout_card_group.width, groupTypes.toMutableList())
                currentGroupIndex = 0
                selectGroup()
            }
        })
    }

    private val groupAdapter by lazy {
        // The first access attaches the adapter to the strip; a click jumps the pager to that page
        // without animation.
        HomeCardCategoryAdapter().apply {
            setOnItemClickListener { _, _, position ->
                vp_card_list?.setCurrentItem(position, false)
            }

            rv_group_fragment_select?.adapter = this
        }
    }

    private fun selectGroup() {
        // Highlights only the current index; items with a null uiState are left untouched.
        groupAdapter.data.forEachIndexed { i, item ->
            item.uiState?.isSelect = currentGroupIndex == i
        }
        groupAdapter.notifyDataSetChanged()
    }

    private var addListener: ((PanelBoardEntity, List<PanelBoardEntity>) -> Unit)? = null

    fun setAddListener(addListener: (PanelBoardEntity, List<PanelBoardEntity>) -> Unit) {
        this.addListener = addListener
    }

    override fun getFragmentAnimator(): FragmentAnimator {
        return FragmentAnimator(0, 0)
    }

    override fun getResLayoutId(): Int = R.layout.home_fragment_card_choose_list

    override fun isDarkUiState(): Boolean = true

    override fun onBackPressedSupport(): Boolean {
        // A child fragment on the stack is popped before this fragment handles back.
        if (childFragmentManager.backStackEntryCount > 0) {
            popChild()
            return true
        }
        return super.onBackPressedSupport()
    }

    /**
     * Stores the count read by chooseListener and the commit check. For example, 3 gives the
     * commit text followed by "(3)", and 0 gives the bare commit text.
     */
    private fun setSelectCount(count: Int) {
        selectCount = count
        if (count > 0) {
            text_commit?.text = "${getString(R.string.home_commit)}(${count})"
        } else {
            text_commit?.text = getString(R.string.home_commit)
        }
    }

    /**
     * Orders cards by category: home services, then streaming, scenes and devices. Each bucket
     * keeps the set's insertion order.
     */
    private fun sortGroup(entities: MutableSet<PanelBoardEntity>): List<PanelBoardEntity> {
        val homeServices = mutableListOf<PanelBoardEntity>()
        val streams = mutableListOf<PanelBoardEntity>()
        val scenes = mutableListOf<PanelBoardEntity>()
        val devices = mutableListOf<PanelBoardEntity>()
        entities.forEach {
            when (it.data) {
                "streaming" -> streams.add(it)
                "scene_panel" -> scenes.add(it)
                "device_endpoint_panel" -> devices.add(it)
                else -> homeServices.add(it)
            }
        }

        return homeServices + streams + scenes + devices
    }

    internal var selectCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iv_close?.setOnClickListener {
            pop()
        }
        text_cancel?.setOnClickListener {
            pop()
        }
        // Starts from the existing card count; commit stays disabled until something new is
        // selected.
        setSelectCount(countEditCards(panelEntity))
        text_commit?.apply {
            isEnabled = false
            setOnClickListener {
                if (selectCount > Int.MAX_VALUE) {
                    val msg = getString(R.string.device_common_max_limit)
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Closes the screen first, then reuses the strip item at the current index,
                // changing it in place into the group passed to addListener.
                iv_close?.callOnClick()
                groupAdapter.getItem(currentGroupIndex).apply {
                    type = "panel_group"
                    name = getGroupName(newSelectData.toMutableList())
                    addListener?.invoke(this, sortGroup(newSelectData).toMutableList())
                }
            }
        }

        // Touching outside the search field hides the soft keyboard
        fl_card_list?.onTouch { _, event ->
            view.findViewById<ClearableEditText>(R.id.card_search)?.outsideTouchHideInput(event)
        }
        layout_card_content?.onTouch { _, event ->
            view.findViewById<ClearableEditText>(R.id.card_search)?.outsideTouchHideInput(event)
        }
        initRecyclerView()
    }

    /**
     * isSelect holds the state before the toggle. True or null removes the card, and false adds
     * it.
     */
    internal fun updateSelectItem(entity: PanelBoardEntity) {
        if (entity.uiState?.isSelect != false) {
            newSelectData.remove(entity)
        } else {
            newSelectData.add(entity)
        }

        // Commit is enabled only while new cards are chosen.
        text_commit?.isEnabled = newSelectData.isNotEmpty()
        // Counts the union, so a card already in the panel and chosen again counts once. For
        // example, 2 existing cards plus 1 different new card gives 3.
        setSelectCount(oldSelectData.plus(newSelectData).size)
    }
}
