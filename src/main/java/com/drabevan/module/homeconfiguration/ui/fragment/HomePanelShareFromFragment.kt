/*
 * Shows who shared a panel board: the host user's avatar, a role tag, the name, the creation time
 * and a tips line. A submit button pops the fragment. All views are filled once in onViewCreated
 * from the entity passed to the constructor.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabevan.external.manager.loadCircle
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.getApp
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import java.text.SimpleDateFormat

/**
 * 分享的来源用户
 *
 */
internal class HomePanelShareFromFragment(
    val panelBoardEntity: PanelBoardEntity
) : HomeBaseFragment() {

    override fun getResLayoutId(): Int  = R.layout.fragment_panel_share_from

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The card background drawable is picked by isHD().
        view.findViewById<ConstraintLayout>(R.id.clContainer).apply {
            background = ContextCompat.getDrawable(
                getApp(),
                if (isHD()) R.drawable.bg_f3f4f5_r24
                else R.drawable.bg_f9f9f9_r24
            )
        }

        view.findViewById<TextView>(R.id.tvSubmit).clickWithFilter { pop() }

        with(panelBoardEntity) {
            ivUserAvr?.loadCircle(this.hostUser?.avatarUrl ?: "")
            hostUser?.apply {
                // A host gets the manager tag. Otherwise permission 0 gets the user tag, and any
                // other permission leaves the tag image unchanged.
                when {
                    isHost -> ivUserAvrTag?.setImageResource(R.drawable.ic_home_manager)
                    permission == 0 -> ivUserAvrTag?.setImageResource(R.drawable.ic_home_user)
                }
            }
            tvNickname?.text = hostUser?.name ?: ""
            // Formats with the pattern yyyy/MM/dd HH:mm in the default locale and time zone. A
            // null createTime leaves the text unchanged.
            createTime?.apply {
                tvCreateTime?.text = getApp().getString(
                    R.string.panel_config_share_time_item,
                    SimpleDateFormat("yyyy/MM/dd HH:mm").format(this)
                )
            }
            tvTips?.text = getApp().getString(R.string.panel_config_share_time_tips)
        }
    }

    /**
     * Each lazy view resolves on first access, which happens in onViewCreated, and keeps that
     * reference afterwards.
     */
    private val ivUserAvr by lazy { view?.findViewById<ImageView?>(R.id.ivUserAvr) }

    private val ivUserAvrTag by lazy { view?.findViewById<ImageView>(R.id.ivUserAvrTag) }

    private val tvNickname by lazy { view?.findViewById<TextView>(R.id.tvNickname) }

    private val tvCreateTime by lazy { view?.findViewById<TextView?>(R.id.tvCreateTime) }

    private val tvTips by lazy { view?.findViewById<TextView?>(R.id.tvTips) }

}
