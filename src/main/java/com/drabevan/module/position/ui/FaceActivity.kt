/*
 * Hosts a single face-related fragment that is found by ARouter path and placed in fl_container.
 * Route extras are injected into the three fields first. The home ID is then posted to
 * FaceViewModel, and the jump source is given to FaceShareViewModel, both of which are
 * activity-scoped and so can be shared with the hosted fragment. Activity results are passed on to
 * every attached fragment.
 */
package com.drabevan.module.position.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.position.R
import com.drabevan.module.position.viewmodel.FaceShareViewModel
import com.drabevan.module.position.viewmodel.FaceViewModel
import kotlin.jvm.JvmField
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/position/FaceActivity")
class FaceActivity : BaseActivity() {

    /**
     * Starts at -1, and this value is used whenever injection leaves it unchanged.
     */
    @Autowired(name = EXTRA_JUMP_SOURCE)@JvmField var mJumpSource:Int? = -1

    @Autowired(name = EXTRA_DEVICEID)@JvmField var mDid: String? = null

    @Autowired(name = "homeId")@JvmField var mHomeId: String? = null

    private val mFaceViewModel : FaceViewModel by viewModels()

    private val faceShareVM:  FaceShareViewModel by viewModels()

    companion object {
        const val EXTRA_JUMP_SOURCE = "jump_source"
        const val EXTRA_DEVICEID = "device_id"
    }

    override fun initData(savedInstanceState: Bundle?) {
        var fragment: ISupportFragment? = try {
            // The fragment receives all of this activity's extras plus jump_source and device_id.
            // A null mJumpSource makes !! throw, and that case, a missing route or a result that
            // is not an ISupportFragment all fall into the catch.
            ARouter.getInstance().build("/position/FaceActivity/fragment").with(intent.extras).withInt(EXTRA_JUMP_SOURCE, mJumpSource!!).withString(EXTRA_DEVICEID, mDid).navigation() as ISupportFragment
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

        // If creation failed, nothing is loaded and the container stays empty.
        if (fragment != null) {
            loadRootFragment(R.id.fl_container,fragment)
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_face
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to each fragment so one started from a fragment can receive it here.
        supportFragmentManager.fragments?.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the fields are already filled when the base
        // class starts its setup.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        mFaceViewModel.mHomeIdLiveData.postValue(mHomeId)
        // A null source falls back to 1 here, while initData has no such fallback.
        faceShareVM.updateFrom(mJumpSource?:1)
    }

}
