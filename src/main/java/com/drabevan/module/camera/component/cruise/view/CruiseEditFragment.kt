/*
 * Lets the user create or edit a camera cruise: a name plus an ordered list of preset positions,
 * each held for a chosen number of seconds. Changes go to `editingCruiseItem`, which starts as a
 * deep copy of `cruiseItem`; `mShowItems` is a flat row list built from it that the sticky-header
 * adapter displays. The row order is a name row, a count title, one `CruiseNodeWrap` per position,
 * an "add position" row, and a "delete cruise" row for saved cruises. Dialog callbacks and drag
 * events change `editingCruiseItem` and `mShowItems` together and set `hasEdit`, which colours the
 * toolbar save button. Saving and deleting go through `ModeViewModel`, and back presses are held
 * when unsaved changes remain.
 */
package com.drabevan.module.camera.component.cruise.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.EditConfirmationDialog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.model.entity.LifeHelperItemViewBean
import com.drabevan.external.model.entity.RecycleActionBean
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.base.ui.CameraPositionChooseDialog
import com.drabevan.module.camera.component.adapter.StickyHeadersCruiseAdapter
import com.drabevan.commonui.recycleview.adapter.SwipeMenuDraggableModule
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.model.entity.CruiseNode
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.ui.adapter.StickyHeadersLinearLayoutManager
import com.drabevan.module.camera.ui.dialog.wheel.picker.SinglePickerDialog2
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.camera.viewmodel.ModeViewModel
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The `AndroidExtensions` behaviour is delegated to an `AndroidExtensionsImpl` instance rather
 * than inherited, so the fragment keeps `BaseFragmentRvWithRefresh` as its only superclass.
 */
class CruiseEditFragment : BaseFragmentRvWithRefresh(), AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Scoped to the root fragment, like `controllerViewModel`, so `did` and
     * `currentCruiseListLiveData` are the instances the parent screen already filled.
     */
    private val modeViewModel by viewModels<ModeViewModel>(ownerProducer = {
        CommonUtils.findRootFragment(this)
    })

    /**
     * 这里用@CommonUtils 为了跟母体Fragment的ViewModel是保持同一个实例对象，这样子才能拿到数据
     */
    private val controllerViewModel by viewModels<ControllerViewModel>(ownerProducer = {
        CommonUtils.findRootFragment(this)
    })
    /**
     * The cruise as it was when the screen opened. `onBackPressedSupport` compares it with
     * `editingCruiseItem` to decide whether to warn about unsaved changes.
     */
    var cruiseItem = CruiseEntity()// 数据源
    /**
     * Every edit on this screen writes here. `initData` deep-copies `cruiseItem` into it when an
     * id is passed, and for a new cruise it stays a fresh entity that only has `did` set.
     */
    var editingCruiseItem = CruiseEntity()// 编辑中的数据源


    /**
     * Row action tags. `setOnItemClickListener` compares a clicked `RecycleActionBean`'s `action`
     * against these to choose a dialog.
     */
    val ADD_POSITION_MENU_ACTION_ID = "add_position"
    val DELETE_CRUISE_MENU_ACTION_ID = "delete_cruise"

    /**
     * Holds the "add position" row built by `loadData`, replaced on each rebuild.
     */
    var editBean: CenterMenuItemBean? = null

    val CRUISE_NAME_ACTION_ID = "cruise_name_action"
    val CRUISE_CHANGE_ITEM_POSITION = "cruise_change_position"
    val CRUISE_CHANGE_ITEM_TIME = "cruise_change_item_time"

    val CRUISE_EXPAND_DETAIL = "cruise_expand_detail_action"

    /**
     * A single title row instance reused across rebuilds, so its index in `mShowItems` can be
     * found with `indexOf` and refreshed after positions are added or removed.
     */
    val positionCountHintBean = TitleBean();

    /**
     * Backing list for the adapter: `loadData` hands this same list to `setNewInstance`, and the
     * click and dialog handlers mutate it in place, then notify the adapter by index.
     */
    private val mShowItems = mutableListOf<Any>()

    /**
     * Whichever preset-chooser dialog is open, multi-select or single-select. Its item and confirm
     * callbacks reach it through this field to refresh rows and dismiss it.
     */
    var positionChooseDialog: CameraPositionChooseDialog? = null

    private val cruiseEditAdapter: StickyHeadersCruiseAdapter by lazy {

        // Supplies `SwipeMenuDraggableModule` as the adapter's draggable module, so the casts
        // below that call `addSupportDragType`/`addSupportSwipeType` hold.
        val tempAdapter = object : StickyHeadersCruiseAdapter() {
            override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
                return SwipeMenuDraggableModule(baseQuickAdapter)
            }
        }
        tempAdapter.apply {
            // Drag and swipe are switched on, then limited to rows of item type 111, so the name,
            // title and menu rows stay fixed.
            draggableModule.isDragEnabled = true
            draggableModule.isSwipeEnabled = true
            (draggableModule as SwipeMenuDraggableModule).addSupportDragType(111)
            (draggableModule as SwipeMenuDraggableModule).addSupportSwipeType(111)
            // Nothing is written while a row is moving. The new order is read from `mShowItems`
            // only when the drag ends.
            draggableModule.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    // Fades the dragged row from white to light grey over 300 ms to show it has
                    // been picked up. `onItemDragEnd` fades it back.
                    val anim = ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245, 245, 245))
                    anim.addUpdateListener {
                        viewHolder?.itemView?.setBackgroundColor(it.animatedValue as Int)
                    }
                    anim.duration = 300
                    anim.start()
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int
                ) {
                }

                // This cast assumes the draggable module always passes a non-null
                // `BaseViewHolder`.
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    val v = viewHolder as BaseViewHolder
                    val anim = ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE)
                    anim.addUpdateListener {
                        v.itemView.setBackgroundColor(it.animatedValue as Int)
                    }
                    anim.duration = 300
                    anim.start()
                    // The draggable module has already reordered the adapter data, which is
                    // `mShowItems`, so positions are rebuilt from it to match what the user sees.
                    updatePositionListSort()
                }

            })
            // One provider per row kind: position title, position item and centred menu row.
            addItemProvider(CruisePositionEditTitleProvider())
            addItemProvider(CruisePositionEditItemProvider())
            addItemProvider(CenterMenuItemBeanProvider())

            // add item childview click id
            addChildClickViewIds(R.id.cruise_position_choose, R.id.cruise_position_time, R.id.cruise_position_delete)

            // item click
            setOnItemClickListener { adapter, view, position ->

                if (position < 0 || position >= mShowItems.size) return@setOnItemClickListener
                // Only rows that carry an action tag respond, so the count title row is ignored
                // here. The bounds check guards against stale positions.
                val clickedObj = mShowItems[position]
                if (clickedObj !is RecycleActionBean) return@setOnItemClickListener
                val action = clickedObj.action
                if (TextUtils.equals(action, ADD_POSITION_MENU_ACTION_ID)) {
                    showMultiPositionDialog()
                } else if (TextUtils.equals(DELETE_CRUISE_MENU_ACTION_ID, action)) {
                    showDeleteConfirmDialog()
                } else if (TextUtils.equals(CRUISE_NAME_ACTION_ID, action)) {
                    showRenameDialog()
                } else if(TextUtils.equals(CRUISE_EXPAND_DETAIL, action)){
                    // Tapping a position row toggles its expanded detail, and re-binding that one
                    // row redraws it open or closed.
                    if(mShowItems[position] is CruiseNodeWrap){
                        val nodeWrap = (mShowItems[position] as CruiseNodeWrap)
                        nodeWrap.isExpand = !nodeWrap.isExpand
                    }
                    adapter.notifyItemChanged(position)
                }
            }

            // Handles the choose, time and delete buttons inside an expanded position row. Each
            // branch acts only when the row is a `CruiseNodeWrap` and then returns.
            setOnItemChildClickListener { adapter, view, position ->
                Logs.d("biubiubiubiu---- >>> click child --->> ", view.id, ":${R.id.cruise_position_delete}:$view",mShowItems[position])
                if(view.id == R.id.cruise_position_choose){
                    if(mShowItems[position] is CruiseNodeWrap){
                        val nodeWrap = mShowItems[position] as CruiseNodeWrap
                        showPositionChooseDialog(nodeWrap)
                    }
                    return@setOnItemChildClickListener
                }
                if(view.id == R.id.cruise_position_time){
                    if(mShowItems[position] is CruiseNodeWrap){
                        val nodeWrap = mShowItems[position] as CruiseNodeWrap
                        showTimeChangeDialog(nodeWrap)
                    }
                    return@setOnItemChildClickListener
                }
                if(view.id == R.id.cruise_position_delete){
                    if(mShowItems[position] is CruiseNodeWrap){
                        val nodeWrap = mShowItems[position] as CruiseNodeWrap
                        // Removes the node from the editing model first, so the count title
                        // computed next already reflects the new size, for example from 3
                        // positions to 2.
                        editingCruiseItem.positionList.remove(nodeWrap.data)

                        // 更新巡航点title数字
                        positionCountHintBean.title = if(editingCruiseItem.positionList.size == 0){
                            getString(R.string.cruise_position_empty)
                        }else{
                            getString(R.string.cruise_position_set_title,editingCruiseItem.positionList.size)
                        }

                        // The index is looked up before the wrapper leaves `mShowItems`. When it
                        // is not found, the list and adapter are left untouched, though the model
                        // change above still stands.
                        val index = mShowItems.indexOf(nodeWrap)
                        if(index >= 0){
                            adapter.notifyItemChanged(mShowItems.indexOf(positionCountHintBean))// 更新列表title
                            adapter.notifyItemRemoved(index)
                            mShowItems.remove(nodeWrap)
                        }
                        // Any removal counts as an edit, so the save button colour is recomputed.
                        // It turns active only if a name and at least 2 positions remain.
                        hasEdit = true
                        adjustSaveBtnUI(true)
                    }
                    return@setOnItemChildClickListener
                }
            }

        }
    }

    companion object {
        /**
         * Opens an existing cruise. `initData` reads the `"id"` argument and looks the cruise up
         * in the shared cruise list.
         */
        fun newInstance(cruiseId: Int): CruiseEditFragment {
            val fragment = CruiseEditFragment()
            val bundle = Bundle()
            bundle.putInt("id", cruiseId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Creates a fragment with no arguments, so `initData` leaves `editingCruiseItem` as a new
         * cruise (id ≤ 0) and shows the new-task title.
         */
        fun newInstanceForCreate(): CruiseEditFragment {
            return CruiseEditFragment()
        }
    }

    /**
     * Starts a preset-position query on the shared controller view model and builds every row from
     * `editingCruiseItem` without waiting for it. The query result only ends the refresh indicator
     * or shows an error toast.
     */
    private fun loadData() {
        controllerViewModel.queryPresetPosition().observeOn(AndroidSchedulers.mainThread()).`as`(
            AutoDispose.autoDisposable(
                mScopeProvider
            )
        ).subscribe({
            // Results that are still loading are ignored. A failed result that is no longer
            // loading shows its message.
            if (it.isSuccess) {
                updateRefreshingState(false)
            } else if (!it.isLoading) {
                CommonUtils.showToast(it.message)
                updateRefreshingState(false)
            }
        }, {
            updateRefreshingState(false)
        })
        // Rows are appended straight into `mShowItems`, so callers rebuilding the list must clear
        // it first, as `onRefresh` does.
        showSuccess()
        // A missing name shows the hint text on the row. `editingCruiseItem.name` itself stays
        // empty, so saving is still refused.
        val cruiseName = if (TextUtils.isEmpty(editingCruiseItem.name)) {
            resources.getString(R.string.cruise_position_name_hint)
        } else {
            editingCruiseItem.name
        }

        val nameBean = LifeHelperItemViewBean.Builder()
            .leftMainInfo(resources.getString(R.string.cruise_position_name))
            .rightTvString(cruiseName)
            .showRightArrowImage(true)
            .build()
        nameBean.action = CRUISE_NAME_ACTION_ID
        mShowItems.add(nameBean)

        // The title shows either an empty-state text or a count, for example "3" when three
        // positions are set. The child delete handler and the add confirm handler update it the
        // same way.
        if(editingCruiseItem.positionList.isEmpty()){
            positionCountHintBean.title = getString(R.string.cruise_position_empty)
        }else{
            positionCountHintBean.title = getString(R.string.cruise_position_set_title,editingCruiseItem.positionList.size)
        }
        mShowItems.add(positionCountHintBean)// position count hint title


        // Each position gets its own wrapper tagged as expandable, so the same tap handler expands
        // any of them.
        for (cruiseNode in editingCruiseItem.positionList) {
            val nodeWrap = CruiseNodeWrap(cruiseNode)
            nodeWrap.action = CRUISE_EXPAND_DETAIL
            mShowItems.add(nodeWrap)
        }

        val addPositionItemBean = CenterMenuItemBean(
            resources.getString(R.string.cruise_add_position),
            resources.getColor(R.color.color_5373f6)
        )
        editBean = addPositionItemBean
        // add_position
        addPositionItemBean.action = ADD_POSITION_MENU_ACTION_ID
        // The add row draws the closing bottom line only when it is the last row, which happens
        // for a new cruise because no delete row follows it.
        addPositionItemBean.showBottomLine = editingCruiseItem.id <= 0
        mShowItems.add(addPositionItemBean)

        // Only a cruise that already exists (id > 0) can be deleted, so a new one gets no delete
        // row.
        if (editingCruiseItem.id > 0) {
            val menuItemBean = CenterMenuItemBean(
                resources.getString(R.string.delete_the_cruise),
                resources.getColor(R.color.color_ef6547), 0, true
            )
            // delete_cruise
            menuItemBean.action = DELETE_CRUISE_MENU_ACTION_ID
            menuItemBean.showBottomLine = true

            mShowItems.add(menuItemBean)
        }
        // Hands `mShowItems` itself to the adapter, and the in-place mutations elsewhere depend on
        // that.
        cruiseEditAdapter.setNewInstance(mShowItems)
    }


    /**
     * 删除巡航弹窗
     */
    private fun showDeleteConfirmDialog() {
        // Asks for confirmation, then deletes the cruise by id through the mode view model.
        val confirmationDialog = SecondaryConfirmationDialog().setContentInfo(resources.getString(R.string.delete_cruise_hint))
                .setConfirmClickListener(listener = object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, content: String?) {
                        // This stream is not moved to the main thread here, so the dialog and
                        // toast calls run on whatever thread the view model delivers on.
                        modeViewModel.deleteCruiseList(editingCruiseItem.id)
                                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                                .subscribe({
                                    dialog.dismiss()
                                    if (it.isSuccess) {
                                        // 将这个标记设置为true 要不然退出后会检测已经修改了巡航点 导致弹窗
                                        forceExit = true
                                        activity?.onBackPressed()
                                    } else if (!it.isLoading) {
                                        CommonUtils.showToast(it.message)
                                    }
                                }, {
                                    if (it is ApiException) {
                                        CommonUtils.showToast(it.errMsg)
                                    } else {
                                        CommonUtils.showToast(it.message)
                                    }
                                })
                    }
                })
        // Shows the dialog anchored to the bottom of the screen, with the layout adjusted by the
        // shared dialog helper.
        DialogUtils.INSTANCE.compatPadDialog(confirmationDialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        confirmationDialog.show(childFragmentManager, "showDeleteConfirmDialog")

    }

    var timeChooseDialog: SinglePickerDialog2<String>? = null

    private fun showInputMethod() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * List shared by both position dialogs. Each dialog clears and refills it with fresh wrappers
     * around the shared preset list, so selections never carry over between openings.
     */
    val positionData = mutableListOf<Any>()
    /**
     * Multi-select chooser that appends new cruise positions. A single cruise may hold at most 10
     * positions in total.
     */
    fun showMultiPositionDialog() {

        positionData.clear()
        // When the preset list has not been loaded yet, the dialog opens empty.
        controllerViewModel.currentPresetPositionListLiveData.value?.forEach {
            val positionEntityWrap = PresetPositionEntityWrap().apply {
                isMultiType = true
                data = it
            }
            positionData.add(positionEntityWrap)
        }

        positionChooseDialog = CameraPositionChooseDialog().setTitle(getString(R.string.cruise_position_select_title))
            .setData(positionData)
            .setUIType(1)
            .setProvider(CameraPositionChooseDialogProvider())
            .addItemClickListener{adapter, view, position ->
                if (position >= 0 && position < positionData.size) {
                    val positionEntityWrap: PresetPositionEntityWrap = positionData[position] as PresetPositionEntityWrap
                    // Only new selections are limited. `selectedCount` starts at 1 to count the
                    // item being tapped. With 7 existing positions and 2 already ticked, a third
                    // tick gives 7 + 3 = 10 and is allowed, while a fourth gives 11 and is
                    // refused.
                    if(!positionEntityWrap.isSeleced){
                        var selectedCount = 1
                        for (obj in positionData) {
                            if (obj is PresetPositionEntityWrap && obj.isSeleced) selectedCount++
                        }
                        if(editingCruiseItem.positionList.size + selectedCount >10){// 数量大于了限制10个 不让继续选择
                            CommonUtils.showToast(getString(R.string.cruise_position_max_count))
                            return@addItemClickListener
                        }
                    }
                    // Deselecting is always allowed. After the toggle only this row is redrawn.
                    positionEntityWrap.isSeleced = !positionEntityWrap.isSeleced
                    (positionChooseDialog)?.updateItemUI(positionEntityWrap)
                    // The confirm button is enabled only while at least one preset is ticked.
                    val enable = positionData.any { o: Any? -> o is PresetPositionEntityWrap && o.isSeleced }
                    positionChooseDialog?.updateConfirmBtnEnable(enable)
                }
            }
        positionChooseDialog?.onConfirmClickListener = View.OnClickListener { v ->
            positionChooseDialog?.dismiss()
            // Every ticked preset becomes a new node, even when the same preset is already in the
            // cruise.
            val wraps = ArrayList<RecycleActionBean>()
            for (obj in positionData) {
                if (obj is PresetPositionEntityWrap && obj.isSeleced) {
                    val entity = obj.data as PresetPositionEntity
                    val cruiseNode = CruiseNode(10, entity.id, entity.imgUrl, entity.name, entity.position, entity.secretKey)// 这里配置巡航的时间默认是10s
                    val nodeWrap = CruiseNodeWrap(cruiseNode)
                    nodeWrap.action = CRUISE_EXPAND_DETAIL
                    wraps.add(nodeWrap)
                }
            }
            // Finds where to insert: right after the last existing position row. With no positions
            // it stays 2, just below the name row (0) and the count title (1). With three
            // positions at indices 2–4 it becomes 5.
            var selectCount = 0
            var positionI = 2
            for ((index,item) in mShowItems.withIndex()) { // 查找当前巡航点的个数
                if(item is CruiseNodeWrap){
                    selectCount++
                    positionI = index + 1 // 并记录最后的巡航点位置
                }
            }
            // The limit is checked again against the rows actually shown. The dialog has already
            // been dismissed, so when it is refused nothing is added.
            if(selectCount + wraps.size > 10){
                CommonUtils.showToast(getString(R.string.cruise_position_max_count))
                return@OnClickListener
            }
            // The model list and `mShowItems` get the same nodes in the same order, so they stay
            // in step.
            for (wrap in wraps) {
                editingCruiseItem.positionList.add(wrap.data as CruiseNode)
            }

            positionCountHintBean.title = if(selectCount + wraps.size == 0){
                getString(R.string.cruise_position_empty)
            }else{
                getString(R.string.cruise_position_set_title,editingCruiseItem.positionList.size)
            }

            // Several rows are inserted at once, so the whole adapter is refreshed rather than
            // single items.
            mShowItems.addAll(positionI,wraps)
            cruiseEditAdapter.notifyDataSetChanged()

            // 编辑成功
            hasEdit = true
            adjustSaveBtnUI(true)
        }
        DialogUtils.INSTANCE.compatPadDialog(positionChooseDialog!!, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        positionChooseDialog?.show(childFragmentManager, "positionDialog");
    }

    /**
     * 选择某一个预置点作为巡航点
     */
    fun showPositionChooseDialog(nodeWrap: CruiseNodeWrap) {
        // Single-select chooser that replaces the preset behind one existing position. The
        // duration and the row's place in the list are kept.
        positionData.clear()
        controllerViewModel.currentPresetPositionListLiveData.value?.forEach {
            // The preset currently used by this node is pre-ticked by id match.
            val isCruiseSelected = nodeWrap.node?.id == it.id
            val positionEntityWrap = PresetPositionEntityWrap().apply {
                isMultiType = false
                isSeleced = isCruiseSelected
                data = it
            }
            positionData.add(positionEntityWrap)
        }

        positionChooseDialog = CameraPositionChooseDialog().setTitle(getString(R.string.cruise_position_select_title))
                .setData(positionData)
                .setUIType(2)
                .setProvider(CameraPositionChooseDialogProvider())
                .addItemClickListener { adapter, view, position ->
                    positionData.forEach {
                        if (it is PresetPositionEntityWrap) {
                            it.isSeleced = false
                        }
                    }
                    if (position >= 0 && position < positionData.size) {
                        val positionEntityWrap: PresetPositionEntityWrap =
                                positionData[position] as PresetPositionEntityWrap
                        positionEntityWrap.isSeleced = !positionEntityWrap.isSeleced
                    }
                    // Any tap counts as an edit, even one that picks the preset already in use.
                    tvToolbarRight?.text = resources.getString(R.string.cruise_position_save)// 保存按钮亮起
                    hasEdit = true
                    adjustSaveBtnUI(true)

                    positionChooseDialog?.dismiss()

                    // Copies the chosen preset's fields onto the existing node object. Both
                    // `editingCruiseItem.positionList` and the row wrapper refer to that node, so
                    // no list needs rebuilding.
                    val selectedCruiseWrap =
                            positionData.firstOrNull { it is PresetPositionEntityWrap && it.isSeleced } ?: return@addItemClickListener
                    val entity = (selectedCruiseWrap as PresetPositionEntityWrap).data as PresetPositionEntity
                    nodeWrap.node?.name = entity.name
                    nodeWrap.node?.position = entity.position
                    nodeWrap.node?.id = entity.id
                    nodeWrap.node?.imgUrl = entity.imgUrl
                    nodeWrap.node?.secretKey = entity.secretKey
                    nodeWrap.node?.type = entity.type
                    // Only the changed row is redrawn. It is skipped if the wrapper has left
                    // `mShowItems` meanwhile.
                    val selectedIndex = mShowItems.indexOf(nodeWrap)
                    if(selectedIndex >=0 ) cruiseEditAdapter.notifyItemChanged(selectedIndex)
                    positionChooseDialog?.dismiss()
                }
        DialogUtils.INSTANCE.compatPadDialog(positionChooseDialog!!, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        positionChooseDialog?.show(childFragmentManager, "showPositionChooseDialog")
    }

    /**
     * Smallest hold time in seconds. A picker index maps to seconds as index + 5.
     */
    val TIME_OFFSET = 5// 时间类型的
    var timeChooseDataList = mutableListOf<String>()

    /**
     * Fills the picker with "5" to "60", which is 56 entries. This block must come after
     * `TIME_OFFSET` and `timeChooseDataList` in the class, because properties and `init` blocks
     * run in source order.
     */
    init {
        var i = TIME_OFFSET
        while (i < 61) {
            timeChooseDataList.add(i.toString())
            i++
        }
    }

    /**
     * Lets the user pick how long the camera stays on this position. The chosen value is written
     * straight onto the node.
     */
    fun showTimeChangeDialog(node: CruiseNodeWrap) {

        val timeDialog = SinglePickerDialog2<String>(activity, getString(R.string.cruise_position_time_hint), true, timeChooseDataList)
        timeDialog.setIndexPickListener {
            // Turns the picked index back into seconds, for example index 5 gives 10 s.
            val realTime = (it.plus(TIME_OFFSET))
            hasEdit = true
            adjustSaveBtnUI(true)

            timeChooseDialog?.dismissDialog()
            (node.data as CruiseNode).duration = realTime
            cruiseEditAdapter.notifyItemChanged(mShowItems.indexOf(node))
        }
        timeDialog.setLabel(resources.getString(R.string.ai_second))


        // Pre-selects the node's current duration, for example 10 s gives index 5. A duration
        // below 5 s selects the first entry.
        node.node?.duration?.let {
            val index = it.minus(TIME_OFFSET)
            if (index < 0) {
                timeDialog.setSelectedIndex(0)
            } else if (index > 60) {
                timeDialog.setSelectedIndex(60)
            } else {
                timeDialog.setSelectedIndex(index)
            }
        }
        timeDialog.show()
        timeChooseDialog = timeDialog
        // Layout is adjusted after `show()`, using the dialog object the picker exposes, and the
        // picker is kept in `timeChooseDialog` so the pick callback can dismiss it.
        DialogUtils.INSTANCE.compatPadDialog(timeChooseDialog!!.dialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))

    }


    /**
     * Edits the cruise name. A name is accepted only if it is non-empty, passes the format check
     * and is at most 40 characters. If not, a toast is shown and the dialog stays open.
     */
    private fun showRenameDialog() {
        val nameHint = getString(R.string.cruise_position_name_hint)
        val defaultTitle =
            if (editingCruiseItem.name.isNullOrEmpty()) nameHint else editingCruiseItem.name
        val renameDialog = EditConfirmationDialog().setContentInfo(resources.getString(R.string.cruise_position_name))
            .setEditContent(editingCruiseItem.name ?: "")
            .setConfirmClickListener(
                getString(R.string.long_press_item_rename),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, content: String?) {
                        if (TextUtils.isEmpty(content)) {
                            CommonUtils.showToast(getString(R.string.edit_room_name_hint))
                            return
                        }
                        if (!FormatUtils.isPosDevServiceFormatValid(content)) {
                            CommonUtils.showToast(getString(R.string.main_custom_list_name_verify))
                            return
                        }
                        if (content != null && content.length > 40) {
                            CommonUtils.showToast(getString(R.string.custom_list_name_length_max))
                            return
                        }
                        dialog.dismiss()
                        editingCruiseItem.name = content ?: ""
                        // The toolbar title follows the new name, for a new cruise as well, where
                        // it replaces the "new task" label.
                        if(editingCruiseItem.id >= 0 && !TextUtils.isEmpty(content)) tvToolbarTitle?.text = content

                        hasEdit = true
                        adjustSaveBtnUI(true)
                        // The name row is found by its action tag, not by index, and then only
                        // that row is redrawn.
                        for(index in 0 until mShowItems.size){
                            if(mShowItems[index] is LifeHelperItemViewBean && TextUtils.equals(CRUISE_NAME_ACTION_ID,
                                    (mShowItems[index] as LifeHelperItemViewBean).action)){

                                val cruiseName = if(TextUtils.isEmpty(editingCruiseItem.name)){
                                    resources.getString(R.string.cruise_position_name_hint)
                                }else{
                                    editingCruiseItem.name
                                }

                                (mShowItems[index] as LifeHelperItemViewBean).rightTvString = cruiseName!!
                                cruiseEditAdapter.notifyItemChanged(index)
                                break
                            }
                        }
                    }
                })
        DialogUtils.INSTANCE.compatPadDialog(renameDialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM).outsideCancelTouchable(true))
        renameDialog.show(childFragmentManager, "renameDialog")

    }

    /**
     * Loads the cruise to edit, sets up the toolbar and builds the rows. `did` is copied first so
     * a new cruise is saved for the same device.
     */
    override fun initData(savedInstanceState: Bundle?) {
        editingCruiseItem.did = modeViewModel.did
        arguments?.let {
            val cruisePositionId = it.getInt("id", -1)
            // An id that is not found in the cruise list leaves `editingCruiseItem` as a new
            // cruise, with only `did` set.
            if (cruisePositionId >= 0) {
                val cruiseItem = modeViewModel.currentCruiseListLiveData.value?.firstOrNull { it.id == cruisePositionId }
                if (cruiseItem != null) {
                    this.cruiseItem = cruiseItem
                    // A deep copy is taken, so edits do not touch `cruiseItem` until a save
                    // succeeds.
                    this.editingCruiseItem.deepCopy(this.cruiseItem)
                }
            }
        }

        // The save button is always shown. `adjustSaveBtnUI` only changes its colour from active
        // to grey.
        tvToolbarRight?.text = resources.getString(R.string.cruise_position_save)// 保存按钮亮起
        tvToolbarRight?.setOnClickListener(saveCruiseListener)// 保存按钮

        // Existing cruises have id > 0. Anything else is treated as a new cruise and gets the
        // new-task title.
        if (editingCruiseItem.id <= 0) {// 触发新增巡航点
            tvToolbarTitle?.text = resources.getString(R.string.new_cruise_task_name)
            adjustSaveBtnUI(true)
        } else {
            tvToolbarTitle?.text = editingCruiseItem.name
            adjustSaveBtnUI(true)
        }
        loadData()
    }

    /**
     * `show` sets visibility only. The colour turns active when the cruise has a name, at least 2
     * positions and at least one edit, for example a named cruise with 1 position stays grey.
     */
    private fun adjustSaveBtnUI(show: Boolean) {
        if(show){
            tvToolbarRight?.visibility = View.VISIBLE
        }else{
            tvToolbarRight?.visibility = View.GONE
        }
        if(!TextUtils.isEmpty(editingCruiseItem.name) && editingCruiseItem.positionList.size >= 2 && hasEdit){// 改过值
            tvToolbarRight?.setTextColor(this.resources.getColor(R.color.color_5373f6))// 保存按钮亮起
        }else{
            tvToolbarRight?.setTextColor(this.resources.getColor(R.color.gray_666))// 保存按钮灰掉
        }
    }
    
    /**
     * Saves the cruise, refusing a missing name with a toast and fewer than 2 positions silently.
     * Unlike the button colour, `hasEdit` is not checked.
     */
    private val saveCruiseListener = View.OnClickListener {

        if (TextUtils.isEmpty(editingCruiseItem.name)) {
            CommonUtils.showToast(getString(R.string.cruise_position_name_hint))
            return@OnClickListener
        }

        if (editingCruiseItem.positionList.size < 2) {
            return@OnClickListener
        }

        val loadingDialog = initLoadingDialog()
        // After a successful create (id ≤ 0) the cruise list is queried again, so the shared list
        // includes the new entry. Updates pass their own result through.
        modeViewModel.createOrUpdateCruise(editingCruiseItem)
            .flatMap { if (it.isSuccess && editingCruiseItem.id <= 0) modeViewModel.queryCruiseList().toFlowable() else Flowable.just(it) }// 新建成功后再查一次列表
                .doOnSubscribe{
                    loadingDialog?.showLoading(getString(R.string.cruise_save_loading_tips))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe({
                    // The loading dialog stays up while loading results arrive and is closed by
                    // the first result that is not loading.
                    if(!it.isLoading){
                        loadingDialog?.dismiss()
                    }
                    if (it.isSuccess) {
                        // Pointing the working copy at the original makes the comparison in
                        // `onBackPressedSupport` see no change, so going back skips the save
                        // prompt.
                        editingCruiseItem = this.cruiseItem
                        activity?.onBackPressed()
                    }
                }, {
                    loadingDialog?.dismiss()
                    it.printStackTrace()
                    if (it is ApiException) {
                        CommonUtils.showToast(it.errMsg)
                    } else {
                        CommonUtils.showToast(it.message)
                    }
                })
    }
    /**
     * Set by every edit handler. Only changes the save button colour.
     */
    private var hasEdit = false
    /**
     * Back-navigation prompt: one button stays on the page, the other discards the changes and
     * leaves.
     */
    private fun showSaveDialog() {
        val confirmationDialog = SecondaryConfirmationDialog().setContentInfo(resources.getString(R.string.cruise_task_back_hint))
                .setUIType(1001)
                .setCancelClickListener(resources.getString(R.string.cruise_task_not_save_continue),
                        object : OnClickListener {
                            override fun onClick(dialog: DialogFragment, content: String?) {
                                dialog.dismiss()
                            }
                        })
                .setConfirmClickListener(resources.getString(R.string.cruise_not_save),
                        object : OnClickListener {
                            override fun onClick(dialog: DialogFragment, content: String?) {
                                // 将这个标记设置为true 要不然退出后会检测已经修改了巡航点 导致弹窗
                                forceExit = true
                                dialog.dismiss()
                                _mActivity.onBackPressed()
                            }
                        })
        DialogUtils.INSTANCE.compatPadDialog(confirmationDialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        confirmationDialog.show(childFragmentManager, "saveEditChangeDialog")
    }

    /**
     * Once set, `onBackPressedSupport` lets navigation through without comparing the edited and
     * original cruise.
     */
    var forceExit = false

    /**
     * Returning true consumes the back press and shows the discard prompt instead. A cruise with
     * no positions is always let through. Otherwise the prompt appears when the working copy
     * differs from the original (using the entity's `equals`) and `forceExit` is unset.
     */
    override fun onBackPressedSupport(): Boolean {
        if (editingCruiseItem.positionList != null && !editingCruiseItem.positionList.isEmpty()) {
            if (editingCruiseItem != cruiseItem && !forceExit) {
                showSaveDialog()
                return true
            }
        }
        return false
    }

    /**
     * Gives the adapter `mShowItems` again after the enter animation, so rows built in `initData`
     * show even if the list was attached before they existed.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        cruiseEditAdapter.setNewInstance(mShowItems)
    }

    // 更新sort值
    private fun updatePositionListSort() {
        // Rebuilds the position order from the row order after a drag, so the saved sequence
        // matches the screen.
        editingCruiseItem.positionList.clear()
        mShowItems.forEach{
            if(it is CruiseNodeWrap){
                editingCruiseItem.positionList.add(it.data as CruiseNode)
            }
        }
        hasEdit = true
        adjustSaveBtnUI(true)
    }

    /**
     * Rows are cleared first because `loadData` only appends.
     */
    override fun onRefresh() {
        mShowItems.clear()
        loadData()
    }

    /**
     * Pull-to-refresh is disabled, so `onRefresh` runs only if the base class calls it directly.
     */
    override fun isEnableRefresh(): Boolean {
        return false
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_cruise_edit

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> {
        return cruiseEditAdapter
    }

    /**
     * The sticky-header manager pairs with `StickyHeadersCruiseAdapter` to pin header rows while
     * scrolling.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return StickyHeadersLinearLayoutManager<RecyclerView.Adapter<*>>(_mActivity)
    }

    /**
     * No refresh view model is used. Data comes from the two shared view models instead.
     */
    override fun getViewModel(): BaseRefreshViewModel? {
        return null
    }
}
