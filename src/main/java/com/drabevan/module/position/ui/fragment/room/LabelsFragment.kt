/*
 * The kind chooses everything: 101.2 uses regionLabel and queryRegionLabel, and any other value
 * uses roomLabel and queryRoomLabel. initData loads the list once. Each tap in LabelsAdapter sends
 * setLabel, and every setLabelResult emission reloads the same kind for the room. This way the
 * list reflects the labels after each change.
 */
package com.drabevan.module.position.ui.fragment.room

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.position.R
import com.drabevan.module.position.databinding.PositionLabelsFragmentBinding
import com.drabevan.module.position.ui.adpater.LabelsAdapter
import com.drabevan.module.position.viewmodel.LabelsViewModel
import com.evririo.aqara.service.bean.RoomsEntity

/**
 * The labels of a room (`extra_room_info`) of one kind (`extra_tag_type`: 101.1 room types, one
 * chosen; 101.2 regions, several): a tap sets them in the cloud.
 */
@Route(path = "/position/LabelsFragment")
class LabelsFragment : BaseFragment() {
    /**
     * Activity-scoped, so screens in the same activity share the label data and results.
     */
    private val labelsViewModel by activityViewModels<LabelsViewModel>()
    private val binding by lazy { PositionLabelsFragmentBinding.bind(requireView()) }
    private val room by lazy { arguments?.getParcelable<RoomsEntity>("extra_room_info") }
    /**
     * When the argument is missing, the kind defaults to room types.
     */
    private val tagType by lazy { arguments?.getString("extra_tag_type") ?: "101.1" }
    private val labelsAdapter by lazy {
        // A missing room sends an empty room id.
        LabelsAdapter(tagType) { item, _ -> labelsViewModel.setLabel(item, tagType, room?.roomId.orEmpty()) }
    }

    override fun getResLayoutId(): Int = R.layout.position_labels_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvItems.layoutManager = LinearLayoutManager(requireContext())
        binding.rvItems.adapter = labelsAdapter
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        (if (tagType == "101.2") labelsViewModel.regionLabel else labelsViewModel.roomLabel)
            .handleResult(success = { labelsAdapter.setList(it) })
        // Reloads on every emission, whatever value it carries.
        labelsViewModel.setLabelResult.observe(viewLifecycleOwner) {
            if (tagType == "101.2") labelsViewModel.queryRegionLabel(room?.roomId) else labelsViewModel.queryRoomLabel(room?.roomId)
        }
    }

    /**
     * roomId is passed as it is, which may be null.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (tagType == "101.2") labelsViewModel.queryRegionLabel(room?.roomId) else labelsViewModel.queryRoomLabel(room?.roomId)
    }
}
