/*
 * Fills a checkable list and writes the choice back into the event it was given. The arguments
 * carry the device id, the event and its subject. The ids already stored in the event's first
 * parameter decide which rows start checked. The shared rows list feeds the adapter, is replaced
 * whenever a load finishes and is read by confirm. Confirm keeps the rows' order when joining ids
 * and names, sets the fragment result, then pops the page.
 */
package com.drabevan.module.camera.addevent.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.CommonUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository
import com.evririo.aqara.ifttt.automationeditpage.TriggerParams
import com.uber.autodispose.AutoDispose

/**
 * Picks whom a face (or car) linkage event watches for: the camera's named faces, or its cars for
 * a car event, each with a check mark. Confirming writes the chosen ids and names into the event's
 * first parameter and returns the event and its subject to the page that asked.
 */
class FaceListPage : BaseFragment() {

    /**
     * These keys are written by newInstance and read back in onViewCreated and confirm, so they
     * must stay in step.
     */
    companion object {
        private const val KEY_DID = "did"
        private const val KEY_EVENT = "event"
        private const val KEY_SUBJECT = "subject"

        @JvmStatic
        fun newInstance(did: String, eventEntity: EventEntity, subjectEntity: SubjectEntity) = FaceListPage().apply {
            arguments = Bundle().apply {
                putString(KEY_DID, did)
                putParcelable(KEY_EVENT, eventEntity)
                putParcelable(KEY_SUBJECT, subjectEntity)
            }
        }
    }

    /**
     * The id and name come from the loaded face or car; checked starts from the event's stored ids
     * and is flipped by taps on the list.
     */
    private class Row(val id: Long, val name: String, var checked: Boolean)

    private val rows = mutableListOf<Row>()
    private val repository = CameraAlbumRepository()

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_face_list_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val did = arguments?.getString(KEY_DID).orEmpty()
        val event = arguments?.getParcelable<EventEntity>(KEY_EVENT) ?: EventEntity()
        // Example: a value of "12,,34" splits into "12", "" and "34", and the blank is dropped,
        // giving {"12","34"}; a missing first parameter gives an empty set, so no row starts
        // checked.
        val chosen = event.params.firstOrNull()?.value.orEmpty().split(",").filter { it.isNotBlank() }.toSet()
        val list = view.findViewById<RecyclerView>(R.id.rv_items)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = rows.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(CheckedTextView(parent.context).apply {
                    setCheckMarkDrawable(android.R.drawable.checkbox_off_background)
                    setPadding(32, 32, 32, 32)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = rows[position]
                (holder.itemView as CheckedTextView).apply {
                    text = row.name
                    isChecked = row.checked
                    setOnClickListener {
                        row.checked = !row.checked
                        // The listener flips the row captured at bind time, then redraws the
                        // holder's current position so the check mark matches.
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }
                }
            }
        }
        // Only the car-detection trigger id loads cars; every other event id loads faces.
        val isCar = CommonUtils.getCommonTriggerOrActionId(event.eventDefinitionId.orEmpty()) == "detect_car_event"
        // Rows with an empty name are dropped before display, and the empty-state text shows when
        // none are left.
        val showRows: (List<Row>) -> Unit = { loaded ->
            rows.clear()
            rows.addAll(loaded.filter { it.name.isNotEmpty() })
            list.adapter?.notifyDataSetChanged()
            view.findViewById<TextView>(R.id.tv_empty).visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        }
        if (isCar) {
            // Emissions still loading are skipped, so only a finished response replaces the rows;
            // the subscription ends with the page's scope provider.
            repository.getCarInfo(did).`as`(AutoDispose.autoDisposable(mScopeProvider)).subscribe { response ->
                if (!response.isLoading) showRows(response.data.orEmpty().map { Row(it.carId, it.carName.orEmpty(), it.carId.toString() in chosen) })
            }
        } else {
            repository.getFaceInfo(did).`as`(AutoDispose.autoDisposable(mScopeProvider)).subscribe { response ->
                if (!response.isLoading) showRows(response.data.orEmpty().map { Row(it.faceId, it.faceName.orEmpty(), it.faceId.toString() in chosen) })
            }
        }
        view.findViewById<View>(R.id.btn_confirm).setOnClickListener { confirm(event) }
    }

    private fun confirm(event: EventEntity) {
        val picked = rows.filter { it.checked }
        val params = event.params.toMutableList()
        // An event with no parameters gets a new one appended, so the choice always lands in the
        // first parameter.
        val param = params.firstOrNull() ?: TriggerParams().also { params.add(it) }
        // Example: checked rows (12, "x") and (34, "y") give the value "12,34" and the paramName
        // "x,y"; with nothing checked both become empty strings.
        param.value = picked.joinToString(",") { it.id.toString() }
        param.paramName = picked.joinToString(",") { it.name }
        event.params = params
        setFragmentResult(me.yokeyword.fragmentation.ISupportFragment.RESULT_OK, Bundle().apply {
            putParcelable(Constants.INTENT_KEY_CONNECT_EVENT_ENTITY, event)
            // The subject is returned unchanged, as it came in the arguments.
            putParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_ENTITY, arguments?.getParcelable<SubjectEntity>(KEY_SUBJECT))
        })
        pop()
    }
}
