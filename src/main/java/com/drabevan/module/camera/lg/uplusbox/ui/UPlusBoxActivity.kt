/*
 * ARouter opens this screen and fills the did, model, video and uboxAuth extras, which decide the
 * root fragment. A video JSON together with a did is parsed into the shared player view model, and
 * the gallery player is shown. A did alone opens the list fragment, and anything else closes the
 * activity. Activity results are passed on to whichever fragment sits in uplus_container.
 */
package com.drabevan.module.camera.lg.uplusbox.ui

import com.drabevan.module.camera.R

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video
import com.drabevan.module.camera.lg.uplusbox.viewmodel.UBoxSingleItemPlayerViewModel
import kotlin.jvm.JvmField

@Route(path = "/lm_camera/UPlusActivity")
class UPlusBoxActivity : BaseActivity() {

    @Autowired(name = "did")
    @JvmField
    var did: String? = null

    @Autowired(name = "model")
    @JvmField
    var model: String? = null

    @Autowired(name = "video")
    @JvmField
    var video: String? = null

    @Autowired(name = "uboxAuth")
    @JvmField
    var uboxAuth: String? = null

    val viewModel: UBoxSingleItemPlayerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run before the branch below, which reads the injected fields.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        // After a restore the fragment manager has already brought back the root fragment, so
        // loading it again would add a second one.
        if (savedInstanceState == null) {
            if (video.isNullOrEmpty().not() && did.isNullOrEmpty().not()) {
                // The checks above ensure that video and did are non-empty here, so the !!
                // operators cannot throw.
                val videoBean = toBean(video!!, Video::class.java)
                viewModel.setVideoList(videoBean, uboxAuth, did!!)
                loadRootFragment(R.id.uplus_container, GalleryPlayerFragment.newInstance(viewModel))
            } else if (did.isNullOrEmpty().not()) {
                loadRootFragment(R.id.uplus_container, UBoxListFragment.newInstance(did ?: "", model ?: ""))
            } else {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result to the hosted root fragment
        supportFragmentManager.findFragmentById(R.id.uplus_container)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.uplus_box_activity

    override fun initData(savedInstanceState: Bundle?) {
    }
}
