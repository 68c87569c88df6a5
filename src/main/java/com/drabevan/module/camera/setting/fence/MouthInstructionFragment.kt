/*
 * Shows the mouth tutorial page inside its own layout, sets its title text once the view exists,
 * and is reachable through the router path. Back presses pop a child fragment while more than one
 * is stacked.
 */
package com.drabevan.module.camera.setting.fence

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R

/**
 * Registered with ARouter, so other modules can open it by this path string instead of referring
 * to the class.
 */
@Route(path = "/lm_camera/InstructionMouthFragment")
class MouthInstructionFragment : BaseFragment() {

    companion object {
        fun newInstance(): MouthInstructionFragment {
            return MouthInstructionFragment()
        }
    }

    override fun getResLayoutId() = R.layout.fragment_instruction_mouth

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title)?.setText(R.string.Camera_mouth_tutorial)
    }

    /**
     * Returning true consumes the back press after popping a child. With one or zero child entries
     * it returns false and leaves handling to the caller.
     */
    override fun onBackPressedSupport(): Boolean {
        return if (childFragmentManager.backStackEntryCount > 1) {
            popChild()
            true
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
