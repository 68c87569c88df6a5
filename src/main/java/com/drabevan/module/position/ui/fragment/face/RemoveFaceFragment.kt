/*
 * Shows the devices linked to one face and lets the user remove that face. onCreate injects the
 * arguments first. onViewCreated then wires the list adapter and the remove button. The list is
 * filled only after the enter animation ends. A tap sends the face id to the repository on the io
 * scheduler. On success it notifies the activity-scoped view model and replaces this screen with a
 * status fragment.
 */
package com.drabevan.module.position.ui.fragment.face

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.binder.RemoveFaceBinder
import com.drabevan.module.position.model.bean.FaceDeviceInfo
import com.drabevan.module.position.model.bean.FaceInfo
import com.drabevan.module.position.model.repository.FaceRepository
import com.drabevan.module.position.viewmodel.FaceViewModel
import com.uber.autodispose.AutoDispose

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.yokeyword.fragmentation.ISupportFragment

/**
 * ARouter finds this fragment by this path; the autowired fields are read from the arguments it is
 * built with.
 */
@Route(path = "/position/RemoveFaceFragment")
class RemoveFaceFragment : BaseFragment() {

    @Autowired(name = EXTRA_FACE_INFO)
    @JvmField
    var mFaceInfo: FaceInfo? = null

    /**
     * Resolved on first access and then cached; touching one before the view exists makes the cast
     * of a null throw.
     */
    private val mRemoveFaceTips by lazy { view?.findViewById<View>(R.id.remove_face_tips) as TextView }
    private val mRemoveFace by lazy { view?.findViewById<View>(R.id.remove_face) as TextView }
    private val mRecyclerView by lazy { view?.findViewById<View>(R.id.recycler_view) as RecyclerView }

    /**
     * The adapter wraps this same instance, so loadData refills it in place rather than replacing
     * it.
     */
    private var showItems = Items()

    private var mAdapter: MultiTypeAdapter? = null
    private var mFaceItemBinder: RemoveFaceBinder? = null
    private val mFaceRepository by lazy { FaceRepository() }
    /**
     * Scoped to the host activity, so other fragments in that activity observe the same instance.
     */
    private val mFaceViewModel: FaceViewModel by activityViewModels()

    @Autowired(name = EXTRA_RELATION_DEVICES)
    @JvmField
    var relationDevices: List<FaceDeviceInfo>? = ArrayList()

    override fun getResLayoutId() = R.layout.fragment_remove_face

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the base onCreate, so both fields are set before any view setup
        // reads them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitle(R.string.position_remove_face)
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Loading is deferred until the enter animation ends.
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

        // With no face info, the face name is passed to the format as null.
        mRemoveFaceTips.text = getString(R.string.position_remove_face_tips, mFaceInfo?.faceName)
    }

    private fun jumpStatusPage(result: Int = 0) {
        showSuccess("")
        val fragment = ARouter.getInstance()
            .build("/position/FaceStatusFragment")
            .withInt("status_result", result)
            .withLong("faceId", mFaceInfo?.faceId!!)
            .withInt("jump_source", 2)
            .navigation() as ISupportFragment
        // This fragment is popped as the status page starts, so going back skips it.
        startWithPop(fragment)
    }

    private fun loadData() {
        showItems.clear()
        // A null relationDevices leaves the list empty after the clear.
        relationDevices?.let { showItems.addAll(it) }
        mAdapter?.notifyDataSetChanged()
    }

    private fun removeFace() {
        val faceIds = ArrayList<Long>()
        faceIds.add(mFaceInfo!!.faceId)

        // The repository takes an array, here with exactly one id.
        mFaceRepository.removeUserFace(faceIds.toTypedArray())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                // A result that is not a success does nothing: no navigation and no message.
                if (it.isSuccess) {
                    // postValue with 0 tells observers of the shared view model that a face
                    // changed.
                    mFaceViewModel.mFaceChangeLiveData.postValue(0)
                    jumpStatusPage()
                }
            }, {
                // On error the screen stays, calls showSuccess with empty text and prints the
                // stack trace.
                showSuccess("")
                it.printStackTrace()
            })
    }

    companion object {
        const val EXTRA_FACE_INFO = "face_info"
        const val EXTRA_RELATION_DEVICES = "extra_relation_devices"
    }
}
