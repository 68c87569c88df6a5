/*
 * Shows the cruise list as a ListDialog and sets up its header buttons, bottom button and refresh
 * before the base view setup runs. Add and edit first go through CameraViewModel's
 * isNeedBlockTheOperation check. They then dismiss the dialog and open CruiseDispatchFragment from
 * the root fragment, and adding is refused once six cruises exist. The bottom button writes a
 * cruise-disable flag through ModeViewModel, and its enabled state follows the currentCruiseMode
 * LiveData. Pull-to-refresh is handed to the creator's refreshCallback, and the creator can later
 * stop the spinner with updateRefreshing.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.cruise.view.CruiseDispatchFragment
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.ModeViewModel

class CruiseListDialogFragment(
    adapter: BaseQuickAdapter<CruiseEntity, BaseViewHolder>?,
    val refreshCallback: (swipeRefreshLayout: SwipeRefreshLayout) -> Unit
) : ListDialog<CruiseEntity>(adapter) {

    /**
     * Builds an instance with no adapter and a no-op refresh callback, which onCreate never leaves
     * on screen after a restore.
     */
    constructor() : this(null, {})

    /**
     * Both view models are scoped to the fragment returned by findRootFragment, so this dialog
     * reads and writes the same instances as that owner.
     */
    private val cameraViewModel by viewModels<CameraViewModel>(ownerProducer = { CommonUtils.findRootFragment(this) })
    private val modeViewModel by viewModels<ModeViewModel>(ownerProducer = { CommonUtils.findRootFragment(this) })

    /**
     * Drops the request while an earlier mode change is still loading; otherwise it writes the
     * flag as a string, e.g. false becomes "0".
     */
    private fun processMode(type: String, value: Boolean) {
        val responseWithJava = modeViewModel.changeModeRespondLiveData.value
        if (responseWithJava?.isLoading() == true) {
            return
        }
        modeViewModel.writeNewMode(type, if (value) "1" else "0")
    }

    /**
     * Holds the last value seen from currentCruiseMode; it is read once when the bottom button is
     * built, so the button starts disabled until the first emission.
     */
    private var cruiseMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //从保存的状态恢复时直接关闭dialog
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //添加
        setAddClickListener(object : OnClickListener {
            override fun onClick(dialog: DialogFragment) {


                cameraViewModel.isNeedBlockTheOperation(activity) {

                    val cruiseMaxSize = 6//限制云台巡航最大不超过6个

                    val cruiseList = modeViewModel.currentCruiseListLiveData.value
                    // A null list counts as room to add; with six entries, 6 >= 6 shows the toast
                    // and leaves the lambda without dismissing the dialog.
                    if (cruiseList != null && cruiseList.size >= cruiseMaxSize) {
                        com.drabevan.external.utils.CommonUtils.showInfoByToast(getString(R.string.ir_most_six_cruise))
                        return@isNeedBlockTheOperation
                    }

                    dialog.dismiss()

                    activity?.run {
                        val parent = CommonUtils.findRootFragment(this@CruiseListDialogFragment)
                        // A cruise screen is opened only when the root is a BaseFragment;
                        // otherwise the dialog is already dismissed and nothing opens.
                        if (parent is BaseFragment) {
                            CruiseDispatchFragment.launchForAddingCruise(
                                parent,
                                modeViewModel.did,
                                modeViewModel.model
                            )
                        }
                    }
                }
            }
        })
            .setCloseClickListener(object : OnClickListener {
                override fun onClick(dialog: DialogFragment) {
                    dialog.dismiss()
                }
            })
            .setEditClickListener(object : OnClickListener {
                override fun onClick(dialog: DialogFragment) {
                    cameraViewModel.isNeedBlockTheOperation(activity) {
                        dialog.dismiss()
                        CommonUtils.findRootFragment(this@CruiseListDialogFragment).run {
                            if (this is BaseFragment) {
                                //编辑跳被编辑列表界面
                                CruiseDispatchFragment.launchForCruiseList(
                                    this,
                                    modeViewModel.did,
                                    modeViewModel.model
                                )
                            }
                        }
                    }
                    // This call sits outside the check's lambda, so the dialog closes whether or
                    // not the edit is allowed to proceed.
                    dialog.dismissAllowingStateLoss()
                }
            })
            .setShowBottomButton(true)
            .setBottomButtonText(getString(R.string.ir_deactivate_cruise))
            .setBottomButtonEnable(cruiseMode)
            .setBottomButtonListener(object : OnClickListener {
                override fun onClick(dialog: DialogFragment) {
                    processMode("ptz_cruise_enable", false)
                }
            })
            .setTitle(getString(R.string.ir_ptz_cruise))
            .setShowAlbumTips(cameraViewModel.configEntity?.let { it.isLGCamera() } == true)
            .setAlbumTipsClickListener(object : OnClickListener {
                override fun onClick(dialog: DialogFragment) {
                    ARouter.getInstance().build("/lm_camera/PtzAlbumTipsActivity").navigation()
                }
            })
            .enableRefresh(true)
            .setDialogSubTitle(getString(R.string.poi_cruise_subtitle))

        super.onViewCreated(view, savedInstanceState)

        //监听巡航状态
        modeViewModel.currentCruiseMode.observe(viewLifecycleOwner) {
            cruiseMode = it
            setBottomButtonEnable(it)
        }
    }

    override fun onRefresh() {
        // Looks up refresh_view on every call, so requireView throws if this runs without a view.
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_view)
        refreshCallback(swipeRefreshLayout)
    }

    /**
     * Lets the creator set the spinner state once the work started by refreshCallback ends.
     */
    fun updateRefreshing(refresh: Boolean) {
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_view)
        swipeRefreshLayout.isRefreshing = refresh
    }

}
