/*
 * Hosts the member page of a shared home. It reads the share record and home fields from the
 * routed arguments, then picks a waiting-for-agreement child page or an agreed child page from the
 * share state. It loads that child into its container and passes the home fields on to it. A pop
 * event from its view model, like the back key, unwinds the stack to the fragment named by the
 * target class name.
 */
package com.drabevan.module.position.ui.fragment.share

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.MemberState
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.viewmodel.MemberManagerViewModel
import kotlin.jvm.JvmField
import kotlin.text.isBlank
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportHelper

@Route(path = "/position/MemberManagerFragment")
class MemberManagerFragment : BaseFragment() {
    /**
     * Argument keys that fill the injected fields below; the same keys label the values handed to
     * the child page.
     */
    companion object {
        const val EXTRA_SHARE_INFO = "extra_share_info"
        const val EXTRA_HOME_NAME = "extra_home_name"
        const val EXTRA_HOME_ID = "extra_home_id"
        const val EXTRA_HOME_ZONE = "extra_home_zone"
        const val EXTRA_TARGET_CLASS_NAME = "extra_target_class_name"
        const val EXTRA_HOME_HOST = "extra_home_host"
    }

    @JvmField
    @Autowired(name = EXTRA_SHARE_INFO)
    var shareInfo: ShareInfoEntity? = null

    @JvmField
    @Autowired(name = EXTRA_HOME_NAME)
    var homeName: String? = ""

    @JvmField
    @Autowired(name = EXTRA_HOME_ID)
    var homeId: String? = ""

    @JvmField
    @Autowired(name = EXTRA_HOME_ZONE)
    var homeZone: String? = ""

    /**
     * Names the fragment class that back handling pops to; only a null value falls back to the
     * default back behaviour, while an empty string is still looked up.
     */
    @JvmField
    @Autowired(name = EXTRA_TARGET_CLASS_NAME)
    var targetClassName: String? = ""

    @JvmField
    @Autowired(name = EXTRA_HOME_HOST)
    var isHost: Boolean? = false

    private val memberManagerViewModel by viewModels<MemberManagerViewModel>()

    override fun getResLayoutId(): Int {
        return R.layout.fragment_member_manager
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the autowired fields from the fragment arguments before the base onCreate runs, so
        // the values are in place for onViewCreated and back handling.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitle(R.string.member_title)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shareEntity = shareInfo
        // Without a share record nothing is loaded into the container, but the toolbar setup below
        // still runs.
        if (shareEntity != null) {
            val state = shareEntity.state
            var path = "/position/MemberAgreedFragment"
            // Only a state equal to the WAITING value picks the waiting page; AGREED and any other
            // value, such as an unknown code, keep the agreed page.
            if (state != MemberState.AGREED.value && state == MemberState.WAITING.value) {
                path = "/position/MemberWaitingAgreeFragment"
            }
            if (path.isBlank()) {
                Logs.e("path is null,will pop member fragment")
            } else {
                // The cast expects the routed target to be an ISupportFragment and throws if
                // navigation returns null or another type.
                val memberFragment = ARouter.getInstance().build(path)
                    .withSerializable(EXTRA_SHARE_INFO, shareEntity)
                    .withString(EXTRA_HOME_NAME, homeName)
                    .withString(EXTRA_HOME_ID, homeId)
                    .withString(EXTRA_HOME_ZONE, homeZone)
                    .navigation() as ISupportFragment
                loadRootFragment(R.id.fragment_container, memberFragment)
            }
        }

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // Makes both the toolbar and the top bar transparent, so neither draws its own colour.
        toolbar.setBackgroundColor(resources.getColor(android.R.color.transparent))
        val fragmentTop = view.findViewById<View>(R.id.fragment_top)
        fragmentTop.setBackgroundColor(resources.getColor(android.R.color.transparent))
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // Each pop emission runs the same handling as the back key.
        memberManagerViewModel.pop.observe(viewLifecycleOwner) {
            onBackPressedSupport()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        val className: String = targetClassName ?: return super.onBackPressedSupport()
        // Searches the parent fragment manager by class name; passing false to popTo keeps the
        // found fragment and removes those above it.
        val fragment = SupportHelper.findFragment<ISupportFragment>(parentFragmentManager, className)
        if (fragment != null) {
            popTo(fragment::class.java, false)
        }
        // Returns true whether or not the fragment was found, so the back event counts as handled
        // even when nothing was popped.
        return true
    }
}
