/*
 * Lists panel boards passed in as JSON, lets the user pick some, and returns the picked boards
 * through a callback before closing. newInstance packs the boards and the preselected ids into the
 * arguments. onCreate reads them back, and parsePanelList decodes them on the IO dispatcher, fills
 * panelList and the adapter's selection, then hands the rows to the adapter on the main thread.
 * Tapping Done maps each selected id back to the matching entities in panelList.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabevan.commonui.recycleview.MaxHeightRecycleView
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.ChooseAdapter
import com.drabevan.module.homeconfiguration.ui.adapter.ChooseItem
import com.drabevan.commonui.layout.RxConstraintLayout
import com.drabevan.commonui.layout.RxTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChooseBoardFragment : HomeBaseFragment() {

    /**
     * Every decoded board is kept here, filled once by parsePanelList, so that Done can turn
     * selected ids back into full entities.
     */
    private val panelList : MutableList<PanelBoardEntity> by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<PanelBoardEntity>() }
    /**
     * The caller must replace this before Done is tapped, or the chosen boards are dropped.
     */
    var selectRoomsCallback: (List<PanelBoardEntity>) -> Unit = {
    }

    private val selectRooms : MutableList<PanelBoardEntity> = mutableListOf()

    private val chooseAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // The first callback enables Done only while the list the adapter passes is non-empty; it
        // calls requireView, so it must fire only while the view exists.
        ChooseAdapter({ items ->
            requireView().findViewById<RxTextView>(R.id.tvDone).isEnabled = items.isNotEmpty()
        }, {
        })
    }

    companion object {
        private const val EXTRA_PANELS = "extra_panels"
        private const val EXTRA_SELECTED = "extra_selected"
        fun newInstance(panels: List<PanelBoardEntity>, panelIds: ArrayList<String>) =
            ChooseBoardFragment().apply {
                arguments = Bundle().apply {
                        putString(EXTRA_PANELS, panels.toJson())
                        // The ids travel as a Serializable ArrayList, which onCreate casts back.
                        putSerializable(EXTRA_SELECTED, panelIds)
                    }
            }
    }

    private fun initListener() {
        requireView().findViewById<RxTextView>(R.id.tvDone)?.clickWithFilter {
            val entities = mutableListOf<PanelBoardEntity>()
            // For each selected id, every board with that layoutEntityId is added, so two boards
            // sharing an id both come back.
            chooseAdapter.selectedItemMap.forEach {
                entities.addAll(panelList.filter { panelBoardEntity ->
                    panelBoardEntity.layoutEntityId == it
                })
            }
            // The callback runs before pop, while the fragment is still attached.
            selectRoomsCallback.invoke(entities)
            pop()
        }
        requireView().findViewById<RxTextView>(R.id.tvActionBack)?.clickWithFilter{
            pop()
        }
    }

    private fun initRecycleView() {
        val recyclerView = requireView().findViewById<MaxHeightRecycleView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = chooseAdapter
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_choose_room
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val panelList = arguments?.getString(EXTRA_PANELS, "") ?: ""
        // This expects the ArrayList that newInstance always stores.
        val panelIds = arguments?.getSerializable(EXTRA_SELECTED) as ArrayList<String>
        parsePanelList(panelList, panelIds)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.title_tv)?.text = app.getText(R.string.select_switch)
        initListener()
        initRecycleView()
        // The background shape depends on isHD.
        requireView().findViewById<RxConstraintLayout>(R.id.clRoot).setBackgroundResource(if (isHD) R.drawable.shape_bottom_fullscreen_white else R.drawable.shape_bottom_white)
    }

    private fun parsePanelList(panelList: String, panelIds: ArrayList<String>) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Blank JSON yields no rows instead of being parsed.
            val list = if (panelList.isBlank()) emptyList() else panelList.toList(PanelBoardEntity::class.java)
            this@ChooseBoardFragment.panelList.addAll(list)
            // Each board becomes one row keyed by layoutEntityId, with a null id or name shown as
            // empty; hidden boards get the eye-slash icon.
            val pairList = list.map { 
                ChooseItem(
                    it.layoutEntityId.orEmpty(),
                    it.name.orEmpty(),
                    if (it.isHidden) app.getDrawable(R.drawable.icon_status_eye_slash) else null
                )
            }.toMutableList()
            // Preselected ids enter the selection before setList, so those rows appear already
            // chosen.
            panelIds.forEach { 
                chooseAdapter.selectedItemMap.add(it)
            }
            // setList updates the RecyclerView, so this step switches back to Main.
            withContext(Dispatchers.Main) {
                chooseAdapter.setList(pairList)
            }
        }
    }
}
