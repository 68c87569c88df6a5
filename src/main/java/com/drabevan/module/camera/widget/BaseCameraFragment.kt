package com.drabevan.module.camera.widget

import androidx.fragment.app.activityViewModels
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.viewmodel.ActivityViewModel

/**
 * Base of the camera pages (live view, playback, fences, modes): a BaseFragment that shares the
 * activity's ActivityViewModel (stream state, zoom scale) with the other camera pages of its activity.
 */
abstract class BaseCameraFragment : BaseFragment() {
    val activityViewModel: ActivityViewModel by activityViewModels()
}
