/*
 * Shows the endpoints of one device as a list of rows and opens the card edit screen for the
 * endpoint the user picks. The did, resourceId and endPointId arguments set by getInstance are
 * read once the enter animation ends. The cardList result callback is registered before the query
 * runs, so the result fills endPointExs. That list is then filtered and sorted. Next,
 * updateEndpoint renders it as rows, or it goes straight to HomeCardEditFragment when one endpoint
 * is left, or the fragment pops when none remain. A device_card_refresh event rebuilds the rows
 * from the same endPointExs.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.ui.adapter.LifeHelperAdapter
import com.drabevan.external.model.entity.CommonRvSpaceBean
import com.drabevan.external.model.entity.LifeHelperItemViewBean
import com.drabevan.external.model.entity.RecycleActionBean
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.getPositionId
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.viewmodel.HomeCardListViewModel
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.anim.FragmentAnimator

/**
 * 修改卡片
 */
@Route(path = "/homepage/device_setting_list_fragment")
class HomeCardEditListFragment : HomeBaseFragment() {

    /**
     * Scoped to this fragment; its cardList result is what fills endPointExs.
     */
    private val cardListViewModel by viewModels<HomeCardListViewModel>()

    /**
     * Backing list for the adapter: one spacer row followed by one row per endpoint, rebuilt on
     * each updateEndpoint call.
     */
    private val itemList: MutableList<Any> by lazy { ArrayList() }

    /**
     * Endpoints left after filtering and sorting; cleared and refilled on every card list result,
     * and reused by the refresh observer.
     */
    private val endPointExs = arrayListOf<EndPointEx>()

    /**
     * Built on first use, which happens in updateEndpoint; requireView throws if that comes before
     * the view exists, so the first call must follow view creation.
     */
    private val adapter by lazy {
        LifeHelperAdapter().apply {
            // Items that are not a RecycleActionBean holding an EndPointEx are ignored, so only
            // endpoint rows react to a tap.
            setOnItemClickListener { adapter, view, position ->
                (adapter.getItemOrNull(position) as? RecycleActionBean)?.data?.let {
                    (it as? EndPointEx)?.run {
                        start(HomeCardEditFragment.getInstance(this))
                    }
                }
            }
            requireView().findViewById<RecyclerView>(R.id.home_change_widget_list)?.adapter = this
        }
    }

    companion object {
        /**
         * Sets only did and resourceId, so endPointId is later read as -1 and every endpoint that
         * passes the resource filter is listed.
         */
        fun getInstance(did: String, resourceId: String? = null): ISupportFragment = HomeCardEditListFragment().apply {
            val args: Bundle = this.arguments ?: Bundle()
            args.putString("did", did)
            args.putString("resourceId", resourceId)
            arguments = args
        }

        /**
         * Stores endpointId, or -1 when it is null, which narrows the list to that one endpoint;
         * resourceId is not set.
         */
        fun getInstance(endPointEx: EndPointEx): ISupportFragment = HomeCardEditListFragment().apply {
            val args: Bundle = this.arguments ?: Bundle()
            args.putString("did", endPointEx.deviceId)
            args.putInt("endPointId", endPointEx.endpointId ?: -1)
            arguments = args
        }
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        // No enter, exit, pop enter or pop exit animation is used.
        return FragmentAnimator(0, 0, 0, 0)
    }

    /**
     * Reports this screen as dark mode to the base fragment.
     */
    override fun isDarkMode(): Boolean = true

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        val did = arguments?.getString("did")
        val resourceId = arguments?.getString("resourceId")
        // Missing key gives -1, which turns off the endpoint filter below.
        val endPointId = arguments?.getInt("endPointId", -1) ?: -1
        // No getInstance sets positionId, so this falls back to getPositionId() unless a caller
        // put the key in the arguments itself.
        val positionId = arguments?.getString("positionId") ?: getPositionId()

        cardListViewModel.cardList.handleResultSilence({
            endPointExs.clear()
            // Each entity yields at most one endpoint, the first of its subjects converted to
            // EndPointEx; entities with no subjects, or with subjects of another type, give null
            // and are dropped.
            endPointExs.addAll(it.mapNotNull { panelBoardEntity ->
                panelBoardEntity.subjects.firstOrNull().run {
                    when (this) {
                        is Map<*, *> -> {
                            panelBoardEntity.subjects.map { subj -> subj.toJsonStr().toBean(EndPointEx::class.java) }.toMutableList()
                                .apply {
                                    // Writes the converted list back into the entity, so its
                                    // subjects hold EndPointEx objects after this point.
                                    firstOrNull()?.let { panelBoardEntity.subjects = this.toMutableList() }
                                }
                        }
                        is EndPointEx -> {
                            panelBoardEntity.subjects.map { subj -> subj as EndPointEx }.toMutableList()
                        }
                        else -> {
                            mutableListOf<EndPointEx>()
                        }
                    }
                }.firstOrNull()
            }.toMutableList())

            if (!resourceId.isNullOrBlank()) {
                // Endpoints with null or empty objProperties are kept; one whose objProperties
                // contains resourceId stays, and one without it is removed.
                endPointExs.removeAll { !it.objProperties.isNullOrEmpty() && !it.objProperties!!.contains(resourceId) }
            }

            if (endPointId >= 0) {
                // With endPointId 2, only endpoints whose endpointId is 2 remain.
                endPointExs.removeAll { it.endpointId != endPointId }
            }

            // 根据 endpoint 排序
            if (endPointExs.size > 1) {
                // A null endpointId sorts before any number.
                endPointExs.sortBy { it.endpointId }
            }

            HomeQLinkConfigManager.getInstance().getDeviceSpec(endPointExs, false)

            // More than one endpoint gives a pick list, exactly one skips the list and opens its
            // editor as root, and zero closes this screen.
            when {
                endPointExs.size > 1 -> {
                    updateEndpoint(endPointExs)
                }

                endPointExs.size == 1 -> {
                    loadRootFragment(R.id.tabFragment, HomeCardEditFragment.getInstance(endPointExs.firstOrNull()))
                }
                else -> {
                    pop()
                }
            }
        })

        // 加载设备的endpoint状态，即开关grid
        cardListViewModel.queryCardList(
            Group.DEVICE_ENDPOINT_PANEL.typeName,
            positionId,
            subjectIds = mutableListOf(did ?: "")
        )

        // 监听endpoint修改，刷新列表
        LiveEventBus
            .get("device_card_refresh", EndPointEx::class.java)
            .observe(viewLifecycleOwner) {
                // Rebuilds the rows from the current endPointExs, not from the event payload; the
                // observer stops with the view lifecycle.
                updateEndpoint(endPointExs)
            }
    }

    private fun updateEndpoint(it: List<EndPointEx>) {
        val deviceInfoBeanList = ArrayList<LifeHelperItemViewBean>()

        it.forEach { info ->
            val beanInfo = LifeHelperItemViewBean()
            beanInfo.leftMainInfo = info?.endpointName
            beanInfo.showRightArrowImage = true
            beanInfo.data = info
            deviceInfoBeanList.add(beanInfo)
        }
        itemList.clear()
        // Leading spacer row, so endpoint rows start at adapter position 1.
        itemList.add(CommonRvSpaceBean(false, true))
        itemList.addAll(deviceInfoBeanList)

        adapter.setNewInstance(itemList)
        adapter.notifyDataSetChanged()

        // The toolbar title is set only once rows are shown.
        tvToolbarTitle?.text = getString(R.string.home_rename_name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onRetry() {
        super.onRetry()
    }

    override fun getResLayoutId(): Int = R.layout.home_edit_device_list_fragment
}
