/*
 * Shows a full-screen dialog in which the user selects filter labels grouped into sections, then
 * works out which event conditions match those labels. The caller loads the sections and
 * conditions through updateDataList. The empty or content layout is chosen only once, in
 * onViewCreated, so data loaded later does not change which one is visible. Each label change and
 * each select/clear-all tap runs updateSelectAllState and updateSubTitle; both read the filtered
 * copy from selectedDataList, and the ids of matching events end up in selectedEventIdList.
 * Confirm, close and go-to-config all dismiss the dialog, and onDestroy then calls
 * onCloseDialogListener unless go-to-config cleared it first.
 */
package com.drabevan.module.camera.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraFilterDialogFragmentBinding
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.ui.adapter.FilterAdapter
import com.drabevan.module.camera.ui.adapter.entity.ColorLabelEntity
import com.drabevan.module.camera.ui.adapter.entity.FilterEntity
import com.drabevan.module.camera.ui.adapter.entity.TextLabelEntity

class FilterDialogFragment : BaseDialogFragment() {

    private lateinit var binding: LmCameraFilterDialogFragmentBinding

    var onConfirmListener: View.OnClickListener? = null
    var onGoToConfigClickListener: View.OnClickListener? = null
    private var filterAdapter: FilterAdapter = FilterAdapter()
    /**
     * Conditions matched against the selection; while this is null, updateSubTitle stops before
     * changing selectedEventIdList.
     */
    private var eventConditionEntityList: List<EventConditionEntity>? = null

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * The view comes from the binding in onCreateView instead.
     */
    override fun getResLayout(): Int = 0

    /**
     * Written only by updateSubTitle, so it reflects the last label change or select/clear-all,
     * not the state at confirm time.
     */
    var selectedEventIdList = emptyList<String>()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LmCameraFilterDialogFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    var onCloseDialogListener: View.OnClickListener? = null

    override fun onDestroy() {
        super.onDestroy()
        // Runs after every dismissal path except go-to-config, which sets this listener to null
        // before dismissing.
        onCloseDialogListener?.onClick(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root fills the screen, so a tap anywhere outside the consuming layoutDialog closes
        // the dialog.
        binding.root.setOnClickListener {
            dismiss()
        }

        // Consume clicks so they do not reach the root, which dismisses the dialog
        binding.layoutDialog.setOnClickListener { }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        view.findViewById<TextView>(R.id.sub_title).let {
            subTitle = it
        }
        context?.let {
            val drawable = ContextCompat.getDrawable(it, R.drawable.lm_camera_bg_line)
            if (drawable != null) {
                val dividerItemDecoration = DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
                dividerItemDecoration.setDrawable(drawable)
                binding.recyclerView.addItemDecoration(dividerItemDecoration)
            }
        }
        // The callback's arguments are ignored; any label change recomputes both the button text
        // and the matches.
        filterAdapter.onLabelSelectChangeListener = { _, _, _, _ ->
            updateSelectAllState()
            updateSubTitle()
        }

        binding.recyclerView.adapter = filterAdapter

        binding.btnConfirm.setOnClickListener {
            onConfirmListener?.onClick(it)
            dismiss()
        }
        binding.tvGoToConfig.setOnClickListener {
            // Cleared before dismiss so onDestroy does not also report a close for this path.
            onCloseDialogListener = null
            dismiss()
            onGoToConfigClickListener?.onClick(it)
        }
        binding.tvSelectAll.setOnClickListener {
            // The new list holds the same FilterEntity objects, so labels are changed in place;
            // setNewInstance then makes the adapter redraw.
            val dataListTemp = filterAdapter.data.toMutableList()
            // A tap clears every label when all are selected, and otherwise selects all. Labels
            // that are neither Text nor Color labels are left untouched.
            if (isSelectAll) {
                dataListTemp.forEach { filterEntity ->
                    filterEntity.labelsList.forEach { label ->
                        when (label) {
                            is TextLabelEntity -> {
                                label.isSelected = false
                            }

                            is ColorLabelEntity -> {
                                label.isSelected = false
                            }
                        }
                    }
                }
                filterAdapter.setNewInstance(dataListTemp)
            } else {
                dataListTemp.forEach { filterEntity ->
                    filterEntity.labelsList.forEach { label ->
                        when (label) {
                            is TextLabelEntity -> {
                                label.isSelected = true
                            }

                            is ColorLabelEntity -> {
                                label.isSelected = true
                            }
                        }
                    }
                }
                filterAdapter.setNewInstance(dataListTemp)
            }
            updateSelectAllState()
            updateSubTitle()
        }
        // Sets the initial button text and matches for data loaded before the view existed.
        updateSelectAllState()
        updateSubTitle()

        // Checked once; data passed to updateDataList afterwards does not switch these layouts.
        if (filterAdapter.data.isEmpty()) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.btnConfirm.visibility = View.GONE
            binding.tvSelectAll.visibility = View.GONE
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            binding.btnConfirm.visibility = View.VISIBLE
            binding.tvSelectAll.visibility = View.VISIBLE
        }

    }

    /**
     * A label counts only if it is a Text or Color label with isSelected exactly true, so a null
     * flag counts as unselected. Empty data gives true.
     */
    val isSelectAll: Boolean
        get() {
            filterAdapter.data.forEach { filterEntity ->
                if (!filterEntity.labelsList.all { it is TextLabelEntity && it.isSelected == true || it is ColorLabelEntity && it.isSelected == true }) {
                    return false
                }
            }
            return true
        }

    val dataList: List<FilterEntity<*>>
        get() = filterAdapter.data

    /**
     * Builds a fresh FilterEntity for every section, even when none of its labels are selected.
     * For example, a section with three labels and one selected becomes a copy with the same id,
     * title and type and a one-item label list.
     */
    val selectedDataList: List<FilterEntity<*>>
        get() {
            val dataList: List<FilterEntity<*>> = filterAdapter.data
            val resultList: MutableList<FilterEntity<*>> = ArrayList(dataList.size)
            for (filterEntity in dataList) {
                resultList.add(
                    FilterEntity(
                        id = filterEntity.id,
                        title = filterEntity.title,
                        labelsList = filterEntity.labelsList.filter {
                            it is TextLabelEntity && it.isSelected == true
                                    || it is ColorLabelEntity && it.isSelected == true
                        }.toMutableList(),
                        type = filterEntity.type
                    )
                )
            }
            return resultList
        }

    fun updateDataList(
        dataList: List<FilterEntity<*>>,
        eventConditionEntities: List<EventConditionEntity>
    ) {
        eventConditionEntityList = eventConditionEntities
        filterAdapter.setNewInstance(dataList.toMutableList())
    }

    private fun updateSelectAllState() {
        // Compares the filtered copy against the full adapter data, using FilterEntity's equals.
        if (selectedDataList == filterAdapter.data) {
            binding.tvSelectAll.text = getString(R.string.lm_camera_clear_all)
        } else {
            binding.tvSelectAll.text = getString(R.string.lm_camera_select_all)
        }
    }
    /**
     * Looked up by id in onViewCreated; stays null if the layout has no such view, and the safe
     * calls below then do nothing.
     */
    private var subTitle: TextView? = null

    private fun updateSubTitle() {
        val dataList = selectedDataList
        // Sections are found by fixed ids 1, 2 and 3. Sections 1 and 2 contribute Text label ids,
        // and section 3 contributes Color label colorStr values.
        val timeList = dataList.find { it.id == 1 }?.labelsList?.mapNotNull {
            if (it is TextLabelEntity) it.id else null
        }?.toHashSet() ?: hashSetOf()
        val modeList = dataList.find { it.id == 2 }?.labelsList?.mapNotNull {
            if (it is TextLabelEntity) it.id else null
        }?.toHashSet() ?: hashSetOf()
        val colorList = dataList.find { it.id == 3 }?.labelsList?.mapNotNull {
            if (it is ColorLabelEntity) it.colorStr else null
        }?.toHashSet() ?: hashSetOf()
        // With nothing selected in any section, selectedEventIdList is cleared and the subtitle
        // keeps its previous value.
        if (timeList.isEmpty() && modeList.isEmpty() && colorList.isEmpty()) {
            selectedEventIdList = emptyList()
            return
        }
        // Without conditions, the method returns here and selectedEventIdList keeps its previous
        // value.
        val mEventConditionEntityList = eventConditionEntityList ?: return


        // An empty set places no constraint on its field. For example, with modeList {"m"}, no
        // times and colorList {"c"}, a condition passes when any of its DTOs has categoryValue "m"
        // and its color is "c". A null DTO list fails once any mode is selected.
        val list = mEventConditionEntityList.filter {
            val modeIsMatch = if (modeList.isEmpty())
                true
            else
                it.appDeviceTypeConditionDTOList?.any {
                    modeList.isNotEmpty() && modeList.contains(
                        it.categoryValue
                    )
                } == true
            modeIsMatch && (timeList.isEmpty() || (timeList.contains(it.positionId))) &&
                    (colorList.isEmpty() || (colorList.contains(it.color)))
        }

        // Events without an id are dropped. This is where a match sets selectedEventIdList.
        selectedEventIdList = list.mapNotNull {
            it.eventId
        }
        // With matches, the message views are hidden or blanked; with none, the no-event message
        // is shown in both the toolbar and subTitle.
        if (selectedEventIdList.isNotEmpty()) {
            subTitle?.visibility = View.GONE
            binding.mToolbar.subtitle=""
            binding.mToolbar.setSubtitleTextColor(Color.parseColor("#9922242F"))
        } else {
            binding.mToolbar.subtitle = getString(R.string.lm_camera_no_event)
            binding.mToolbar.setSubtitleTextColor(Color.parseColor("#FF4036"))
            subTitle?.setTextColor(Color.parseColor("#FF4036"))
            subTitle?.text = getString(R.string.lm_camera_no_event)
            subTitle?.visibility = View.VISIBLE
        }
    }

}
