/*
 * Hosts the camera cruise screens in one container and picks which screen to show from its
 * arguments. The companion launch helpers build a Bundle with a "type" key plus device and cruise
 * values, resolve this fragment through ARouter by its route path, attach the bundle, and start it
 * from the calling fragment. On creation, initData hands did and model to both view models and
 * then, on a fresh start only, loads a list or edit child according to type.
 */
package com.drabevan.module.camera.component.cruise.view

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootFragment
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.camera.viewmodel.ModeViewModel
import kotlin.jvm.JvmStatic

@Route(path = "/lm_camera/CameraCruiseList/fragment")
class CruiseDispatchFragment : BaseBackStackFragment(), RootFragment {

    /**
     * Both view models are scoped to this fragment and are initialized in initData before any
     * child fragment is loaded.
     */
    private val modeViewModel: ModeViewModel by viewModels()
    private val controllerViewModel: ControllerViewModel by viewModels()

    override fun getResLayoutId(): Int = R.layout.library_fragmentnative_camera_cruise_dispatch

    override fun initData(savedInstanceState: Bundle?) {
        val arguments = arguments
        // Reads type with get rather than getString, so a value that matches none of the three
        // constants reaches the else branch and no child is loaded.
        val type = arguments?.get("type")
        // A missing did or model becomes an empty string; launchForEditCruise puts neither, so an
        // edit launch initializes both view models with empty strings.
        val did = arguments?.getString("did").orEmpty()
        val model = arguments?.getString("model").orEmpty()
        modeViewModel.initViewModel(did, model)
        controllerViewModel.initViewModel(did, model)
        // Loads a child only when savedInstanceState is null, because on restore the fragment
        // manager brings back the existing child and loading again would add a second one.
        savedInstanceState ?: when (type) {
            // A missing type behaves like cruise_list, and the whole argument bundle is passed on
            // to the list.
            null -> loadRootFragment(R.id.container, CruiseListFragment.newInstance(arguments))
            TYPE_CRUISE_LIST -> loadRootFragment(R.id.container, CruiseListFragment.newInstance(arguments))
            TYPE_CRUISE_ADD -> loadRootFragment(R.id.container, CruiseEditFragment.newInstanceForCreate())
            TYPE_CRUISE_EDIT -> {
                // The !! holds here because a non-null type implies non-null arguments; getInt
                // yields 0 when "id" is absent.
                val id = arguments!!.getInt("id")
                loadRootFragment(R.id.container, CruiseEditFragment.newInstance(id))
            }
            else -> null
        }
    }

    companion object {
        const val TYPE_CRUISE_LIST = "cruise_list"
        const val TYPE_CRUISE_ADD = "cruise_add"
        const val TYPE_CRUISE_EDIT = "cruise_edit"

        @JvmStatic
        fun launchForCruiseList(fragment: BaseFragment, did: String, model: String) {
            val args = Bundle()
            args.putString("type", TYPE_CRUISE_LIST)
            args.putString("did", did)
            args.putString("model", model)
            // The path must equal the @Route value above, and the cast fails if navigation does
            // not return a BaseFragment.
            val target = ARouter.getInstance().build("/lm_camera/CameraCruiseList/fragment")
                .navigation() as BaseFragment
            target.arguments = args
            fragment.start(target)
        }

        @JvmStatic
        fun launchForAddingCruise(fragment: BaseFragment, did: String, model: String) {
            val args = Bundle()
            args.putString("type", TYPE_CRUISE_ADD)
            args.putString("did", did)
            args.putString("model", model)
            val target = ARouter.getInstance().build("/lm_camera/CameraCruiseList/fragment")
                .navigation() as BaseFragment
            target.arguments = args
            fragment.start(target)
        }

        @JvmStatic
        fun launchForEditCruise(fragment: BaseFragment, id: Int) {
            val args = Bundle()
            args.putString("type", TYPE_CRUISE_EDIT)
            args.putInt("id", id)
            val target = ARouter.getInstance().build("/lm_camera/CameraCruiseList/fragment")
                .navigation() as BaseFragment
            target.arguments = args
            fragment.start(target)
        }

        /**
         * Copies the caller's bundle first and then sets type, so any "type" already in that
         * bundle is overwritten.
         */
        fun launch(fragment: BaseFragment, type: String, arguments: Bundle?) {
            val args = Bundle()
            arguments?.let {
                args.putAll(it)
            }
            args.putString("type", type)
            val target = ARouter.getInstance().build("/lm_camera/CameraCruiseList/fragment")
                .navigation() as BaseFragment
            target.arguments = args
            fragment.start(target)
        }
    }
}
