/*
 * Lets the user choose and order the cameras shown on a monitor carousel panel card, then saves
 * the card. It works on a copy of the card passed in the arguments and converts the card's
 * subjects into EndPointEx items. The same list of those items is handed to both the "added"
 * adapter and the preview adapter, so adding, removing or dragging an item changes the preview's
 * data too, and the preview only needs a refresh afterwards. The "not added" candidates come from
 * a card query whose result arrives through an observer, and isChanged decides whether closing
 * asks for confirmation. The adapters are lazy and call requireView when they are built, so they
 * must first be used after the view exists.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.widget.TipsDialog
import com.drabevan.card.utils.RxVibrateUtils
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.load
import com.drabevan.module.homeconfiguration.viewmodel.HomeCardListViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

@Route(path = "/homepage/camera_setting_fragment")
class HomeCameraSettingFragment : HomeBaseFragment() {

    // 是否变化
    private var isChanged = false

    private val cardViewModel: HomeCardListViewModel by viewModels()
    private val viewModel: HomePanelViewModel by viewModels()

    /**
     * Null when the argument is missing or is not a PanelBoardEntity. Because this is a clone, the
     * assignments to subjects made here change the copy and not the argument's object. savePanel
     * uses !! on it, so a missing argument makes saving throw.
     */
    private val cardEntity: PanelBoardEntity? by lazy {
        arguments?.getSerializable("cardEntity")?.let {
            (it as? PanelBoardEntity)?.clone()
        }
    }

    override fun getResLayoutId() = R.layout.homepage_fragment_camera_setting

    override fun initViewModel() {
        super.initViewModel()
        // subjects 可能是反序列化出的 Map，需要转换成 EndPointEx
        val data = (cardEntity?.subjects?.firstOrNull()?.let { data ->
            if (data is Map<*, *>) {
                // When the first subject is a Map, every subject goes through JSON into
                // EndPointEx, and the typed list is written back to the card so savePanel works
                // with typed items.
                cardEntity!!.subjects.map {
                    it.toJsonStr().toBean(EndPointEx::class.java)
                }.toMutableList().also {
                    if (it.firstOrNull() != null) {
                        cardEntity!!.subjects = it.toMutableList()
                    }
                }
            } else if (data is EndPointEx) {
                // This cast assumes every subject is an EndPointEx once the first one is.
                cardEntity!!.subjects.map { it as EndPointEx }
            } else {
                emptyList<EndPointEx>()
            }
        } ?: emptyList<EndPointEx>()).filter { it.isDeleteOrNoPermission().not() }.toMutableList()

        // 已添加列表与预览共用同一数据，拖动排序后预览同步
        adapterAdded.setNewInstance(data)
        adapterCamera.setNewInstance(data)
        // Deleted or no-permission endpoints were filtered out above, so this hint shows only when
        // at least one usable camera remains in the added list.
        requireView().findViewById<TextView>(R.id.tvHint2)?.isVisible = data.isNotEmpty()

        // Only cards with exactly one subject count as candidates, and each one gives its single
        // endpoint. Endpoints already in the added list are dropped by equality. For example,
        // cards A [cam1], B [cam2, cam3] and C [cam4], with cam1 already added, give [cam4].
        cardViewModel.cardList.handleResultSilence({ cards ->
            val list = cards.filter { it.subjects.size == 1 }.map { entity ->
                val endPoints = entity.subjects.firstOrNull().let { data ->
                    if (data is Map<*, *>) {
                        entity.subjects.map {
                            it.toJsonStr().toBean(EndPointEx::class.java)
                        }.toMutableList().also {
                            if (it.firstOrNull() != null) {
                                entity.subjects = it.toMutableList()
                            }
                        }
                    } else if (data is EndPointEx) {
                        entity.subjects.map { it as EndPointEx }.toMutableList()
                    } else {
                        mutableListOf<EndPointEx>()
                    }
                }
                // first() relies on the size == 1 filter above.
                endPoints.first()
            }.filter { it !in adapterAdded.data }.toMutableList()
            adapterUnAdded.setNewInstance(list)
            requireView().findViewById<TextView>(R.id.tvHint1)?.isVisible = list.isNotEmpty()
        })
        // The result is delivered through the cardList observer registered just above, which is
        // why the observer comes first.
        cardViewModel.queryCardList(Group.MONITOR_CAROUSEL_PANEL.typeName, positionId)
    }

    /**
     * Holds the chosen cameras. Rows are dragged by the ivDrag handle, and tapping ivOperate moves
     * the row back to the unadded list.
     */
    private val adapterAdded by lazy {
        object : BaseQuickAdapter<EndPointEx, BaseViewHolder>(R.layout.homeconfiguration_item_camera_setting),
            DraggableModule {
            override fun convert(holder: BaseViewHolder, item: EndPointEx) {
                holder.setText(R.id.tvName, item.endpointName)
                    .setText(R.id.tvRoomName, item.endpointPositionName)
                holder.getViewOrNull<ImageView>(R.id.ivDevice)?.apply {
                    load(
                        HomeImageUrlManager.serviceImgUrl(item.endpointIconId, true),
                        R.drawable.homepage_bg_default_camera
                    )
                }
            }
        }.apply {
            addChildClickViewIds(R.id.ivOperate)
            draggableModule.apply {
                toggleViewId = R.id.ivDrag
                isDragEnabled = true
                // 触摸拖动手柄即可拖动，无需长按
                isDragOnLongPressEnabled = false
            }.setOnItemDragListener(object : OnItemDragListener {
                // Dragging reordered the list shared with the preview, so the preview is redrawn
                // in the new order and the row scales back to normal size.
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    adapterCamera.notifyDataSetChanged()
                    viewHolder?.itemView?.animate()?.scaleX(1f)
                    viewHolder?.itemView?.animate()?.scaleY(1f)
                }
                override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
                    isChanged = true
                }
                // Vibrates and enlarges the row to 1.1 times its size as feedback that the drag
                // has started.
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    RxVibrateUtils.vibrateDefault(context)
                    viewHolder?.itemView?.animate()?.scaleX(1.1f)
                    viewHolder?.itemView?.animate()?.scaleY(1.1f)
                }
            })
            setOnItemChildClickListener { _, _, position ->
                removeItem(getItem(position))
            }

        }.also {
            requireView().findViewById<RecyclerView>(R.id.addedList)?.adapter = it
        }
    }

    /**
     * Candidate cameras. The drag handle is hidden and the operate icon shows an add sign, and
     * tapping the row moves the camera into the added list.
     */
    private val adapterUnAdded by lazy {
        object : BaseQuickAdapter<EndPointEx, BaseViewHolder>(R.layout.homeconfiguration_item_camera_setting) {
            override fun convert(holder: BaseViewHolder, item: EndPointEx) {
                holder.setText(R.id.tvName, item.endpointName)
                    .setText(R.id.tvRoomName, item.endpointPositionName)
                    .setGone(R.id.ivDrag, true)
                holder.setImageResource(R.id.ivOperate, R.drawable.homepage_add)
                holder.getViewOrNull<ImageView>(R.id.ivDevice)?.apply {
                    load(
                        HomeImageUrlManager.serviceImgUrl(item.endpointIconId, true),
                        R.drawable.homepage_bg_default_camera
                    )
                }
            }
        }.apply {
            addChildClickViewIds(R.id.ivOperate)
            setOnItemClickListener { _, _, position ->
                addItem(getItem(position))
            }
        }.also {
            requireView().findViewById<RecyclerView>(R.id.unAddedList)?.adapter = it
        }
    }

    /**
     * Preview of the carousel, with the name and the room on two lines. Its data is the same list
     * as adapterAdded's, so it only needs notifyDataSetChanged after that list changes.
     */
    private val adapterCamera by lazy {
        object : BaseQuickAdapter<EndPointEx, BaseViewHolder>(R.layout.homeconfiguration_item_camera_card_sm) {
            override fun convert(holder: BaseViewHolder, item: EndPointEx) {
                holder.setText(R.id.tvCameraName, "${item.endpointName}\n${item.endpointPositionName}")
                holder.getViewOrNull<ImageView>(R.id.ivDevice)?.apply {
                    load(
                        HomeImageUrlManager.serviceImgUrl(item.endpointIconId, true),
                        R.drawable.homepage_bg_default_camera
                    )
                }
            }
        }.also {
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter = it
        }
    }

    /**
     * addData appends to the shared list, so the preview gets the item at the end. The hints then
     * follow whether each list is empty.
     */
    private fun addItem(item: EndPointEx) {
        isChanged = true
        adapterAdded.addData(item)
        adapterUnAdded.remove(item)
        adapterCamera.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.tvHint1)?.isVisible = !adapterUnAdded.data.isNullOrEmpty()
        requireView().findViewById<TextView>(R.id.tvHint2)?.isVisible = !adapterAdded.data.isNullOrEmpty()
    }

    /**
     * The mirror of addItem: the item is appended to the end of the unadded list, not returned to
     * its former place, and the preview loses it.
     */
    private fun removeItem(item: EndPointEx) {
        isChanged = true
        adapterUnAdded.addData(item)
        adapterAdded.remove(item)
        adapterCamera.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.tvHint1)?.isVisible = !adapterUnAdded.data.isNullOrEmpty()
        requireView().findViewById<TextView>(R.id.tvHint2)?.isVisible = !adapterAdded.data.isNullOrEmpty()
    }

    override fun isDarkMode() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With unsaved changes, closing asks for confirmation first; otherwise it goes straight
        // back.
        requireView().findViewById<ImageView>(R.id.ivClose)?.clickWithFilter {
            if (isChanged) {
                val dialog = TipsDialog()
                dialog.title = getString(R.string.other_common_modify_quit_tips)
                dialog.right = getString(R.string.common_exit)
                dialog.setRightClickListener {
                    it.dismiss()
                    back()
                }
                dialog.show(requireActivity())
            } else {
                back()
            }
        }

        requireView().findViewById<TextView>(R.id.tvSave)?.clickWithFilter {
            savePanel()
        }

        // Adds an empty footer, as tall as the homepage_180 dimension, after the last unadded row
        // as trailing space.
        adapterUnAdded.addFooterView(View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimension(R.dimen.homepage_180).toInt()
            )
        })
    }

    /**
     * Saving is refused with a toast when no camera is selected. Otherwise the preview's order
     * becomes the card's subject order.
     */
    private fun savePanel() {
        if (adapterCamera.data.isNullOrEmpty()) {
            showToast(getString(R.string.homeconfiguration_add_camera_description))
            return
        }

        cardEntity?.apply {
            subjects = adapterCamera.data.toMutableList()
        }

        // The edited card is sent wrapped as the only child of a new panel entity. The
        // layoutEntityId falls back to an empty string when the argument is missing.
        val entity = PanelBoardEntity().apply {
            layoutEntityId = arguments?.getString("layoutEntityId") ?: ""
            childNodes.add(cardEntity!!)
        }
        showLoadingDialog()
        // AutoDispose ties the subscription to the view's lifecycle, so a result that arrives
        // after the view is destroyed is not delivered.
        viewModel.editCardByPanel(entity)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(
                {
                    dismissDialog()
                    if (it.isSuccess) {
                        // On success, the wrapper entity is posted on the "event_edit" bus channel
                        // before leaving. On an error result the API message is shown, and any
                        // other result only closes the loading dialog.
                        LiveEventBus.get<Any>("event_edit").post(entity)
                        back()
                    } else if (it.isError) {
                        showApiError(it.message)
                    }
                }, {})
    }
}
