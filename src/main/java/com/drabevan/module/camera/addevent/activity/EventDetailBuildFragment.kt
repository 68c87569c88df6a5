/*
 * Hosts a FaceListPage for one event and subject, built only from the arguments that the companion
 * launch method packs into a Bundle. launch stores did, the event, the subject and a view type,
 * then starts this fragment for result from a caller fragment. initData reads the same key strings
 * back, so the keys in both places must stay identical. Only the face-detect view type loads a
 * page into fl_container. A back press pops this fragment.
 */
package com.drabevan.module.camera.addevent.activity

import com.drabevan.module.camera.R

import android.os.Bundle
import android.view.View
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.fragment.FaceListPage

class EventDetailBuildFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    companion object {

        /**
         * This is the only view type that initData acts on, and it is also the fallback when the
         * viewType key is absent.
         */
        const val TYPE_COMMON_FACE_DETECT = 10012

        @JvmStatic
        fun launch(
            fragment: BaseSupportFragment,
            did: String,
            eventEntity: EventEntity,
            subjectEntity: SubjectEntity,
            viewType: Int
        ) {
            val eventDetailBuildFragment = EventDetailBuildFragment()
            val argument = Bundle().apply {
                putString("did", did)
                putParcelable("data", eventEntity)
                putParcelable("subjectEntity", subjectEntity)
                putInt("viewType", viewType)
            }
            eventDetailBuildFragment.arguments = argument
            // Constants.REQUEST_START_ACTIVITY is used as the request code, so a caller handling
            // the result sees that value.
            fragment.startForResult(eventDetailBuildFragment, Constants.REQUEST_START_ACTIVITY)
        }
    }

    private fun showCommonTriggerDetailItemPage(
        did: String,
        event: EventEntity,
        subjectEntity: SubjectEntity
    ) {
        loadRootFragment(
            R.id.fl_container, FaceListPage.newInstance(
                did,
                event,
                subjectEntity
            )
        )
    }

    override fun getResLayoutId(): Int {
        return R.layout.activity_event_detail_build_fragment
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {

        // If did is missing, it becomes an empty string rather than null.
        val did = arguments?.getString("did") ?: ""
        val subjectEntity =
            arguments?.getParcelable<SubjectEntity>("subjectEntity")
        // If arguments is null, the result is null and the else branch runs, so nothing is loaded.
        // If arguments exists but has no viewType, 10012 is used and the face page shows.
        when (arguments?.getInt("viewType", TYPE_COMMON_FACE_DETECT)) {
            TYPE_COMMON_FACE_DETECT -> {
                showCommonTriggerDetailItemPage(
                    did,
                    arguments?.getParcelable("data") ?: EventEntity(),
                    subjectEntity ?: SubjectEntity()
                )
            }
            else -> {
            }
        }
    }

    /**
     * Consumes the back press by popping this fragment instead of passing it on.
     */
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }


}
