/*
 * Shows a tip page with a title, a close icon and two buttons. newInstance puts the title into the
 * arguments, onCreate reads it back, and onViewCreated writes it into the title view. The close
 * icon and left button pop the page. The right button only calls rightClickListener, which the
 * caller sets after creating the fragment, and it does not pop the page itself.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.pad

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.getApp
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.commonui.layout.RxTextView

class HomePadPanelCopyTipFragment : HomeBaseFragment() {

    private var tipsTitle = ""
    /**
     * When null, tapping the right button does nothing.
     */
    var rightClickListener: (() -> Unit)? = null

    companion object {
        val EXTRA_TITLE = "extra_title"

        fun newInstance(title: String): HomePadPanelCopyTipFragment {
            val fragment = HomePadPanelCopyTipFragment()
            val args = Bundle()
            args.putString(EXTRA_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_home_pad_panel_copy_tip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The getString default covers a missing key, and the elvis fallback covers absent
        // arguments; both give the same resource string.
        tipsTitle = arguments?.getString(EXTRA_TITLE, getApp().getString(R.string.common_newfeatures_update)) ?: getApp().getString(R.string.common_newfeatures_update)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Safe calls skip any view the layout lacks instead of throwing.
        requireView().findViewById<RxTextView>(R.id.tvTitle)?.text = tipsTitle

        requireView().findViewById<ImageView>(R.id.ivClose)?.clickWithFilter {
            pop()
        }

        requireView().findViewById<RxTextView>(R.id.btnLeft)?.clickWithFilter {
            pop()
        }

        requireView().findViewById<RxTextView>(R.id.btnRight)?.clickWithFilter {
            rightClickListener?.invoke()
        }
    }
}
