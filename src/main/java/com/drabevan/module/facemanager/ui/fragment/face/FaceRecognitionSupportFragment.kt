/*
 * Lists the home's devices that support face recognition, grouped by position, and opens a camera
 * screen when a row is tapped. Route arguments are injected in onCreate. onViewCreated then shows
 * a loading state, builds the adapter and queries the devices through the activity-scoped
 * FaceViewModel. notifyAdapter turns the result into header and edge-aware rows in showItems. Face
 * info and family limits are reloaded through the fragment-scoped FaceManagerViewModel after the
 * enter animation and whenever a face change, a camera name update or a server face removal is
 * reported. A privacy dialog, keyed by device model, gates adding a face.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import androidx.fragment.app.viewModels
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.PrivacyUtils
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.databinding.LmFaceFragmentFaceRecognitionSupportBinding
import com.drabevan.module.facemanager.model.bean.DeviceSupportListBean
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import com.drabevan.module.facemanager.ui.binder.SupportDeviceListBinder
import com.drabevan.module.facemanager.ui.fragment.face.viewmodel.FaceManagerViewModel
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import kotlinx.coroutines.launch
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.yokeyword.fragmentation.ISupportFragment

@SuppressLint("SetTextI18n")
@Route(path = "/lm_face/supportListFaceFragment")
class FaceRecognitionSupportFragment : BaseFragment() {

    @Autowired(name = "homeId")
    @JvmField
    var mHomeId: String? = null

    @Autowired(name = "device_id")
    @JvmField
    var mDid: String? = null

    @Autowired(name = "model")
    @JvmField
    var mModel: String? = null

    var mbinder: SupportDeviceListBinder? = null

    /**
     * Binds to requireView(), so the first access must come after the view exists; this is why
     * initAdapter is called from onViewCreated. NONE skips locking on the assumption that access
     * stays on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LmFaceFragmentFaceRecognitionSupportBinding.bind(requireView())
    }

    /**
     * Activity-scoped, so face changes posted by sibling screens in the same activity reach this
     * fragment.
     */
    private val mFaceViewModel: FaceViewModel by activityViewModels()

    private var mAdapter: MultiTypeAdapter? = null

    private val faceManagerVM: FaceManagerViewModel by viewModels()

    private var nameMap: Map<String, FaceInfoGroup> = LinkedHashMap()
    private var hasNameItems: List<FaceInfo> = ArrayList()

    private var hasCalledShowTermsDialog = false
    private var isClickTerms = false

    override fun getResLayoutId(): Int {
        return R.layout.lm_face_fragment_face_recognition_support
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the @Autowired fields from the route arguments before the rest of creation runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        tvToolbarRight?.visibility = View.VISIBLE
        setTitle(R.string.lm_face_support_device)
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        loadData()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Shows the terms dialog again on return only when it was already shown once, the terms
        // were clicked and the model's agreement is still missing.
        if (hasCalledShowTermsDialog
            && isClickTerms
            && !hasAgreePrivacy()) {
            showTermsDialog()
        }
    }

    private fun goAddFace() {
        when {
            // The dialog callback calls goAddFace again, so agreement is checked again after the
            // dialog instead of being assumed.
            !hasAgreePrivacy() -> showTermsDialog()
            else -> jumpAddLocalFace()
        }
    }

    private fun hasAgreePrivacy(): Boolean {
        // A local copy lets the mutable field be smart-cast to non-null; with no model, agreement
        // counts as not given.
        val mModel = mModel
        return mModel != null && FacePrivacyAgreementDialog.getFacePrivacyAgreeState(mModel)
    }

    private fun jumpAddLocalFace() {
    }

    /**
     * The adapter holds this same list and it is changed in place, so notifyDataSetChanged shows
     * new contents without rebuilding the adapter.
     */
    private var showItems = Items()

    fun initAdapter() {
        mAdapter = MultiTypeAdapter(showItems)
        mbinder = SupportDeviceListBinder(object : SupportDeviceListBinder.OnItemClickListener<DeviceSupportListBean> {
            override fun onItemClick(isChecked: Boolean, bean: DeviceSupportListBean) {
                // Builds the camera entity from the tapped row's did, model and name, with the
                // last flag false.
                val device = CameraEntity(bean.did, bean.model, bean.deviceName, false)
                val targetFragment = ARouter.getInstance()
                    .build("/lm_camera/AQARA_CAMERA_FRAGMENT")
                    .withParcelable("config", device)
                    .withBoolean("isShared", false).navigation() as ISupportFragment?
                if (targetFragment != null) {
                    start(targetFragment)
                }
            }
        })
        // mbinder was assigned just above, so the non-null assertion holds here.
        mAdapter?.register(DeviceSupportListBean::class.java, mbinder!!)
        binding.recyclerView.layoutManager = LinearLayoutManager(_mActivity)
        binding.recyclerView.adapter = mAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the loading layout before the device query replaces the content.
        mUiState?.setLoading(R.layout.lm_face_loading_face_information)
        initAdapter()
        querySupportDevicesKotlin()
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        LiveEventBus
            .get("CameraFaceNameUpdate", LongArray::class.java)
            .observe(this) {
                // Waits 1000 ms before reloading. If the view is already gone, view is null and
                // nothing is scheduled.
                view?.postDelayed({
                    loadData()
                }, 1000)
            }
        mFaceViewModel.mFaceChangeLiveData.observe(viewLifecycleOwner) {
            Log.i("LOH", "face changed....{$it}")
            loadData()
        }
        // The callback reloads face data so the removed face disappears.
        faceManagerVM.removeFaceFromServerResult.handleResultWithDialog({ _: String ->
            loadData()
        })
        faceManagerVM.familyFaceLimitResult.observe(viewLifecycleOwner) {
            updateLimit(it)
        }
    }

    fun querySupportDevicesKotlin() {
        lifecycleScope.launch {
            showLoadingDialog()
            val java = mFaceViewModel.querySupportDevicesKotlin(mHomeId.toString())
            // Empty responses also reach notifyAdapter, which ignores null or empty data, so the
            // current list stays as it is.
            if (java.isSuccess || java.isEmpty) {
                notifyAdapter(java.data)
            }
        }.invokeOnCompletion {
            dismissDialog()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyAdapter(data: List<FaceDeviceInfo>?) {
        // Null or empty data leaves the previous rows untouched rather than clearing them.
        if (!data.isNullOrEmpty()) {
            showItems.clear()
            // groupBy keeps keys in first-seen order and items in input order. For example,
            // positions A, B, A give A:[d1, d3] then B:[d2].
            val grouped = data.groupBy { it.positionName }
            val resultList = mutableListOf<DeviceSupportListBean>()

            for ((key, value) in grouped) {
                // Each position group starts with a header row that carries only the position
                // name.
                val header = DeviceSupportListBean(
                    DeviceSupportListBean.TYPE_HEAD,
                    DeviceSupportListBean.TYPE_VIEW_DEFAULT
                )
                header.positionName = key
                resultList.add(header)

                if (value.isNotEmpty()) {
                    value.forEachIndexed { index, item ->
                        when (index) {
                            0 -> {
                                resultList.add(
                                    DeviceSupportListBean(
                                        item,
                                        DeviceSupportListBean.TYPE_VIEW_TOP
                                    )
                                )
                            }

                            value.size - 1 -> {
                                resultList.add(
                                    DeviceSupportListBean(
                                        item,
                                        DeviceSupportListBean.TYPE_VIEW_BOTTOM
                                    )
                                )
                            }

                            else -> {
                                resultList.add(
                                    DeviceSupportListBean(
                                        item,
                                        DeviceSupportListBean.TYPE_VIEW_MIDDLE
                                    )
                                )
                            }
                        }
                    }
                }
            }
            showItems.addAll(resultList)
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun loadData() {
        // A missing homeId throws here instead of running queries without a home.
        val mHomeId = mHomeId ?: throw IllegalArgumentException("homeId is null")
        faceManagerVM.queryHomeFaceInfo(mHomeId)
        faceManagerVM.queryFamilyFaceLimit(mHomeId)
    }

    private fun showTermsDialog() {
        // Set before the dialog opens so that onSupportVisible knows the dialog has been offered.
        // With no model, the flag is set but no dialog appears.
        hasCalledShowTermsDialog = true
        mModel?.let {
            // After the dialog, the callback goes back through goAddFace so the agreement state is
            // checked again.
            PrivacyUtils.showFacePrivacyDialog(_mActivity, it, this, { _: View ->
                goAddFace()
            })
        }
    }

    private fun updateLimit(java: ApiResponseWithJava<FamilyLimitEntity>) {
        if (!java.isSuccess) return
    }
}
