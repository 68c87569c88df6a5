/*
 * Shows a face record and its linked devices, then removes that face from the server when the user
 * confirms. ARouter fills the face and device list from route extras in onCreate. onViewCreated
 * binds the views and the remove listener, and the device list is filled only once the enter
 * animation ends. On a successful removal, the fragment signals the activity-scoped view model and
 * replaces itself with the status page.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.binder.RemoveFaceBinder
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/lm_face/RemoveFaceFragment")
class RemoveFaceFragment : BaseFragment(), AndroidExtensions {

    /**
     * Filled by ARouter injection. removeFace and jumpStatusPage dereference it with !!, so the
     * route must supply it.
     */
    @Autowired(name = EXTRA_FACE_INFO)
    @JvmField
    var mFaceInfo: FaceInfo? = null

    /**
     * The empty default is replaced by injection when the extra is present. A null value simply
     * leaves the list empty in loadData.
     */
    @Autowired(name = EXTRA_RELATION_DEVICES)
    @JvmField
    var relationDevices: List<FaceDeviceInfo>? = mutableListOf()

    /**
     * These lazy lookups cast the result of view?.findViewById, so first access before the view
     * exists throws. initView is their first caller, and it runs from onViewCreated.
     */
    private val mRemoveFaceTips: TextView by lazy { view?.findViewById<View>(R.id.remove_face_tips) as TextView }
    private val mRemoveFace: TextView by lazy { view?.findViewById<View>(R.id.remove_face) as TextView }
    private val mRecyclerView: RecyclerView by lazy { view?.findViewById<View>(R.id.rv_face_relevant_devices) as RecyclerView }

    private var mAdapter: MultiTypeAdapter? = null
    private var mFaceItemBinder: RemoveFaceBinder? = null
    /**
     * The adapter holds this exact instance. loadData mutates it in place and notifies the
     * adapter, so reassigning the field would disconnect the list.
     */
    private var showItems: Items = Items()
    private val mFaceRepository: FaceRepository by lazy {
        FaceRepository()
    }

    /**
     * Scoped to the activity, so other fragments observing mFaceChangeLiveData see the removal.
     */
    private val mFaceViewModel: FaceViewModel by activityViewModels()

    override fun getResLayoutId(): Int = R.layout.dev_face_activity_face_remove

    companion object {
        const val EXTRA_FACE_INFO: String = "face_info"
        const val EXTRA_RELATION_DEVICES: String = "extra_relation_devices"
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    private val androidExtensionsImpl = AndroidExtensionsImpl()
    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, i: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, i, viewClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else so the Autowired fields are set before initView
        // reads mFaceInfo.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitle(R.string.face_manage_remove_face)
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The list stays empty until the transition finishes.
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    private fun initListener() {
        mRemoveFace.clickWithFilter {
            removeFace()
        }
    }

    private fun initView() {
        mAdapter = MultiTypeAdapter(showItems)
        mFaceItemBinder = RemoveFaceBinder()
        mAdapter?.register(FaceDeviceInfo::class.java, mFaceItemBinder!!)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = mAdapter
        // Uses the already-injected face name as the argument to the tip text.
        mRemoveFaceTips.text = getString(R.string.face_manager_remove_face_content, mFaceInfo?.faceName)
    }

    private fun jumpStatusPage(status: Int = 0) {
        showSuccess("")
        val statusFragment = ARouter.getInstance()
            .build("/lm_face/FaceStatusFragment")
            .withInt("status_result", status)
            .withLong("faceId", mFaceInfo?.faceId!!)
            .withInt("jump_source", 2)
            .navigation() as ISupportFragment
        // Starts the status page and pops this fragment, so going back does not return to the
        // removal screen.
        startWithPop(statusFragment)
    }

    private fun loadData() {
        showItems.clear()
        relationDevices?.run {
            showItems.addAll(this)
        }
        mAdapter?.notifyDataSetChanged()
    }

    private fun removeFace() {
        // The repository takes an array of ids, so the single face id is wrapped.
        val removeFaceIds: ArrayList<Long> = arrayListOf()
        removeFaceIds.add(mFaceInfo!!.faceId)
        // The request runs on the io scheduler and its result is delivered on the main thread.
        // AutoDispose ties the subscription to mScopeProvider so callbacks stop once that scope
        // ends.
        mFaceRepository.removeUserFace(removeFaceIds.toTypedArray())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider)).subscribe({
            // A response that is not a success does nothing, and the user stays on this screen.
            if (it.isSuccess()) {
                mFaceViewModel.mFaceChangeLiveData.postValue(0)
                jumpStatusPage()
            }
        }, {
            showSuccess("")
            it.printStackTrace()
        })
    }
}
