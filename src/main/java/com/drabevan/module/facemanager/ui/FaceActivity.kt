/*
 * Hosts a single root fragment that ARouter builds from the route "/lm_face/FaceActivity/fragment"
 * with this activity's extras. ARouter fills mJumpSource and mHomeId in onCreate. The home ID is
 * then posted to FaceViewModel and the jump source to FaceShareViewModel, both scoped to this
 * activity. Results delivered here are passed on to each fragment of its fragment manager.
 */
package com.drabevan.module.facemanager.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.viewmodel.FaceShareViewModel
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import me.yokeyword.fragmentation.ISupportFragment

/**
 * The face management host LumiFaceManagerRouter opens (by camera: jump_source 1 with device_id,
 * model and homeId; by home: jump_source 2 with homeId): it shows /lm_face/FaceActivity/fragment
 * with the same extras, as position's FaceActivity does for its copy of the screens.
 */
@Route(path = "/lm_face/FaceActivity")
class FaceActivity : BaseActivity() {

    @Autowired(name = EXTRA_JUMP_SOURCE) @JvmField var mJumpSource: Int? = -1

    @Autowired(name = "homeId") @JvmField var mHomeId: String? = null

    private val mFaceViewModel: FaceViewModel by viewModels()

    private val faceShareVM: FaceShareViewModel by viewModels()

    companion object {
        const val EXTRA_JUMP_SOURCE = "jump_source"
    }

    override fun initData(savedInstanceState: Bundle?) {
        val fragment: ISupportFragment? = try {
            // A failure to build or cast the fragment is printed and leaves fl_container empty
            // instead of crashing.
            ARouter.getInstance().build("/lm_face/FaceActivity/fragment").with(intent.extras).navigation() as ISupportFragment
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (fragment != null) {
            loadRootFragment(R.id.fl_container, fragment)
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_face

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the fragments held directly by supportFragmentManager receive the result; nested
        // fragments see it only if their parent passes it on.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so both fields already hold the extras when the base class
        // starts.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        // postValue delivers on the main thread later, so observers see the ID only after this
        // call returns.
        mFaceViewModel.mHomeIdLiveData.postValue(mHomeId)
        // A missing jump_source extra leaves -1, which is passed as is; 1 is used only when the
        // field is null.
        faceShareVM.updateFrom(mJumpSource ?: 1)
    }
}
