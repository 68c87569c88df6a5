/*
 * Shows and toggles the security-guard setting of one camera device, which is identified by the
 * did passed in the fragment arguments. Device state is held in SettingViewModel, which onCreate
 * initialises with the did. Each time the page becomes visible it queries the state again, and the
 * fragment mirrors each result in the switch icon and the event list. A tap on the switch asks the
 * view model for the opposite state, and the screen changes only when new data comes back. A
 * paid-service widget decides whether a mask covers the settings, and a camera-open-limit event
 * opens a confirmation dialog.
 */
package com.drabevan.module.camera.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraSecurityGuardSettingBinding
import com.drabevan.module.camera.event.DevicePropChangeEvent
import com.drabevan.module.camera.setting.adapter.SecurityGuardEventListAdapter
import com.drabevan.module.camera.ui.dialog.OnClickListener
import com.drabevan.module.camera.ui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ARouter can create this fragment from this path string, while newInstance builds it directly
 * with its arguments.
 */
@Route(path = "/lm_camera/AQARA_CAMERA_SECURITY_GUARD_SETTING_FRAGMENT")
class CameraSecurityGuardSettingFragment : BaseFragment(),
    AndroidExtensions by AndroidExtensionsImpl() {

    private lateinit var binding: LmCameraSecurityGuardSettingBinding

    //设备did
    private var did: String? = null

    //设备型号
    private var model: String? = null

    //页面标题
    private var titleStr: String? = null

    //是否开启安防
    private var isSecurityGuardEnable: Boolean = false

    private var urlMap = LinkedHashMap<String, String>()

    private lateinit var adapter: SecurityGuardEventListAdapter

    /**
     * Both view models use the root fragment found by CommonUtils.findRootFragment as their owner,
     * so other fragments under that owner see the same instances and state.
     */
    private val settingViewModel by viewModels<SettingViewModel>(ownerProducer = { CommonUtils.findRootFragment(this) })
    private val controllerViewModel by viewModels<ControllerViewModel>(ownerProducer = { CommonUtils.findRootFragment(this) })

    companion object {
        const val DID_KEY = "did"
        const val MODEL_KEY = "model"
        const val TITLE_KEY = "title"

        // Puts did, model and title under the keys that onCreate reads back.
        fun newInstance(did: String, model: String, title: String): CameraSecurityGuardSettingFragment {
            val cameraSecurityGuardSettingFragment = CameraSecurityGuardSettingFragment()
            cameraSecurityGuardSettingFragment.arguments = Bundle().apply {
                putString(DID_KEY, did)
                putString(MODEL_KEY, model)
                putString(TITLE_KEY, title)
            }
            return cameraSecurityGuardSettingFragment
        }
    }

    /**
     * 监听设备属性变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Only events whose did matches this fragment's device pass this check.
        if (event.did == did) {
        }
    }

    //获取安防状态
    private fun querySecurityGuardValue() {
        // With no did in the arguments the query is skipped, and the switch stays in the off state
        // set in onViewCreated.
        did?.let { _did ->
            settingViewModel.querySecurityEvent(_did)
        }
    }

    /**
     * Every change to the enabled flag goes through here, so the field and the switch visuals
     * cannot drift apart.
     */
    private fun setSecurityGuardEnable(_isSecurityGuardEnable: Boolean) {
        isSecurityGuardEnable = _isSecurityGuardEnable
        updateSwitch()
    }

    /**
     *  显示摄像头使用限制
     */
    private fun showCameraOpenLimitDialog() {
        val secondaryConfirmationDialog = SecondaryConfirmationDialog()
        secondaryConfirmationDialog.setCanceledOnTouchOutside(false)
        secondaryConfirmationDialog.setGravity(Gravity.CENTER)
        secondaryConfirmationDialog.setTitle(getString(R.string.lm_camera_cloud_storage_openfailed))
        secondaryConfirmationDialog.setUIType(1001)
        // Cancel only closes the dialog. dismissAllowingStateLoss does not throw if the fragment
        // state has already been saved.
        secondaryConfirmationDialog.setCancelClickListener(getString(R.string.solo_common_text_cancel),
            object :
                OnClickListener {
                override fun onClick(dialog: DialogFragment, data: String?) {
                    dialog.dismissAllowingStateLoss()
                }
            })
        secondaryConfirmationDialog.setConfirmClickListener(getString(R.string.lm_camera_cloud_storage_close),
            object :
                OnClickListener {
                override fun onClick(dialog: DialogFragment, data: String?) {
                    dialog.dismissAllowingStateLoss()
                    // Confirm closes the dialog first and then leaves for the security camera
                    // page.
                    JumpToPageUtil.jumpToSecurityCameraPage()
                }
            })
        secondaryConfirmationDialog.show(parentFragmentManager, "showCameraOpenLimit")
    }

    override fun initViewModel() {
        super.initViewModel()
        // This observer is bound to the view lifecycle, so it stops when the view is destroyed.
        settingViewModel.writeResLiveEvent.observe(viewLifecycleOwner) { ret ->
            if (ret.isSuccess) {
            } else if (ret.isEmpty) {
            }
        }
    }

    override fun isDarkMode() = true

    override fun getResLayoutId(): Int {
        // Returns 0 because the layout comes from the view binding inflated in initView.
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // These observers use the fragment itself as lifecycle owner, so they stay active until
        // the fragment is destroyed, not just its view.
        settingViewModel.singleRefreshLiveEvent.observe(this) {
            querySecurityGuardValue()
        }

        settingViewModel.cameraOpenLimitLiveEvent.observe(this) {
            showCameraOpenLimitDialog()
        }

        adapter = SecurityGuardEventListAdapter()
        binding.eventItemRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.eventItemRecyclerView.adapter = adapter

        settingViewModel.securityGuardEventLiveData.observe(this) {
            // Only a linkState of exactly 1 counts as enabled. For example, linkState 0 turns the
            // switch off and hides the event list.
            setSecurityGuardEnable(it.linkState == 1)
            // Replaces the whole list with a mutable copy of the received data.
            adapter.setNewInstance(it.data.toMutableList())
        }

        binding.needPayForServiceWidget.cloudStorageServiceOpenStatusLiveData.observe(this) {
            // The mask is shown while the cloud storage service is not open, and it covers the
            // settings below it.
            binding.serviceMaskView.visibility = if (it.isOpen()) View.GONE else View.VISIBLE
        }

        binding.serviceMaskView.setOnClickListener {

        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so any use before this inflation throws.
        binding = LmCameraSecurityGuardSettingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This resource string is the default title, and a TITLE_KEY argument replaces it.
        titleStr = getString(R.string.lm_camera_32444_000003)
        arguments?.apply {
            getString(DID_KEY)?.run {
                did = this
                // The view model is initialised with the did before any query runs. Without
                // DID_KEY, initViewModel is never called and did stays null.
                settingViewModel.initViewModel(this)
            }
            getString(MODEL_KEY)?.run {
                model = this
            }
            getString(TITLE_KEY)?.run {
                titleStr = this
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so there is one registration for each
        // view lifetime.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        binding.securityGuardSwitch.setOnClickListener {
            did?.run {
                // Sends the inverse of the current flag without flipping the flag here. The flag
                // changes only through setSecurityGuardEnable, for example when
                // securityGuardEventLiveData emits.
                settingViewModel.changeSecurityEventEnableState(this, !isSecurityGuardEnable)
            }
        }

        tvToolbarTitle?.text = titleStr

        // The page starts in the off state until a query result arrives.
        setSecurityGuardEnable(false)
        binding.needPayForServiceWidget.init(did)
        binding.needPayForServiceWidget.updateTextContent(getString(R.string.lm_camera_cloud_storage_not_open_security_guard))
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs every time the page becomes visible, so returning to it refreshes both the setting
        // and the service check.
        querySecurityGuardValue()
        binding.needPayForServiceWidget.checkNeedPayForService()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateSwitch() {
        // The list visibility, the title visibility and the switch icon all follow the single
        // flag.
        if (isSecurityGuardEnable) {
            binding.eventItemRecyclerView.visibility = View.VISIBLE
            binding.eventColorTitle.visibility = View.VISIBLE
            binding.securityGuardSwitch.setImageDrawable(context?.getDrawable(R.drawable.lm_camera_ic_security_switch_open))
        } else {
            binding.eventItemRecyclerView.visibility = View.GONE
            binding.eventColorTitle.visibility = View.GONE
            binding.securityGuardSwitch.setImageDrawable(context?.getDrawable(R.drawable.lm_camera_ic_security_switch_close))
        }
    }
}
