/*
 * Binds the 4x6 security-log card. It shows an empty hint or a "more" link depending on whether
 * the model has entries, and pads short lists with a "no more records" row. It then turns at most
 * four entries into date sections for a reused SecurityLogAdapter. Entries are grouped by
 * formatted date, and each group becomes a header row followed by item rows flagged to draw
 * connectors above and below. Tapping an entry that supports security video opens the camera page
 * through a service resolved by route, picking tab 0 or 2 from the entry's age.
 */
package com.drabevan.card.cardui.security

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.security.ISecurityCallback
import com.drabevan.card.R
import com.drabevan.card.cardui.base.BaseCardBinder
import com.drabevan.card.cardui.security.adapter.SecurityLogAdapter
import com.drabevan.card.databinding.CardSecurityLog46Binding
import com.drabevan.card.extensions.loadBg
import com.drabevan.card.extensions.performCardLongClick
import com.drabevan.card.extensions.reportClick
import com.drabevan.card.extensions.toDateString2
import com.drabevan.card.uiModel.securtiy.SecurityLogUiModel
import com.drabevan.module.security.entity.SecurityAlertLogEntity
import com.drabevan.module.security.entity.SecuritySectionEntity

/**
 * 安防-安防日志卡片（4x6）
 */
class SecurityLogBigCardBinder() : BaseCardBinder<SecurityLogUiModel, CardSecurityLog46Binding>() {

    /**
     * Resolved once on first use. If the route yields nothing castable to ISecurityCallback this
     * is null, and taps on video entries then open nothing.
     */
    private val iSecurityService: ISecurityCallback? by lazy {
        val service = ARouter.getInstance().build("/app/ISecurityCallback")
            .navigation()
            service as? ISecurityCallback
    }

    /**
     * One adapter per binder instance, reused across binds; each bind replaces its data and
     * listeners.
     */
    private val mAdapter: SecurityLogAdapter by lazy {
        SecurityLogAdapter()
    }

    override fun getChildBinding(inflater: LayoutInflater, rootView: ViewGroup): CardSecurityLog46Binding {
        return CardSecurityLog46Binding.inflate(inflater, rootView, true)
    }

    override fun onBindChild(
        holder: ViewHolder<CardSecurityLog46Binding>,
        childBinding: CardSecurityLog46Binding,
        item: SecurityLogUiModel
    ) {
        // This overload takes the whole model and always passes true.
        childBinding.ivBg.loadBg(item, true)

        // Copied so the padding row can be appended without changing the model's list.
        val securityLogs = item.securityLogEntity.toMutableList()
        childBinding.tvEmpty.apply {
            visibility = if (securityLogs.isEmpty()) View.VISIBLE else View.GONE
        }.reportClick()

        childBinding.tvMore.apply {
            visibility = if (securityLogs.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // 1~3 条记录时追加一条"没有更多记录"
        if (securityLogs.size in 1..3) {
            securityLogs.add(
                SecurityAlertLogEntity(
                    securityType = context.getString(R.string.common_no_more_records),
                    iconId = -1,
                    timeStamp = securityLogs.last().timeStamp
                )
            )
        }

        childBinding.recyclerView.apply {
            setHasFixedSize(true)
            mAdapter.apply {
                // groupBy keeps dates in first-seen order. For example, A and B on day 1, then C
                // and the padding row on day 2, give: header1, A(down), B(up), header2, C(down),
                // pad(up).
                setDiffNewData(securityLogs.take(4)
                    .groupBy { it.timeStamp.toDateString2() }
                    .let { sectionData ->
                        ArrayList<SecuritySectionEntity>().apply {
                            sectionData.forEach { entry ->
                                add(SecuritySectionEntity(isHeader = true, header = entry.key))
                                entry.value.apply {
                                    // The first row of a section never shows the up connector and
                                    // the last never shows the down one, so a single-row section
                                    // shows neither.
                                    indices.forEach { index ->
                                        add(
                                            SecuritySectionEntity(
                                                isHeader = false,
                                                bean = get(index),
                                                isShowUp = index != 0,
                                                isShowDown = index != lastIndex
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    })

                // A long press on any row is forwarded to the card's own long-click handling.
                setOnItemLongClickListener { _, view, _ -> view.performCardLongClick() }

                // Rows whose bean is null, such as the headers built above without one, ignore
                // taps.
                setOnItemClickListener { _, view, position ->
                    getItem(position).bean?.let { bean ->
                        if(!bean.supportSecurityVideo()){
                            // Entries without video support still report the click but open
                            // nothing.
                            view.reportClick()
                        }else{
                            view.reportClick {
                                // An entry with null messages reports the click but opens no page.
                                bean.messages?.let { messages ->
                                    val isSecurityVideo =
                                        (System.currentTimeMillis() - bean.timeStamp) < 3 * 60 * 1000L
                                    iSecurityService?.goCameraPage(
                                        activity = context,
                                        camera = CameraEntity(
                                            deviceId = messages.cameraDid,
                                            model = messages.cameraModel,
                                            name = messages.cameraName,
                                            shareable = !item.panelCard.isHomeManager
                                        ).apply {
                                            jumpSpecialTab = if (isSecurityVideo) 0 else 2
                                            // The playback time is set to the entry's timestamp in
                                            // both tab cases.
                                            playbackTimestamp = bean.timeStamp
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }.let {
                // The adapter is reassigned on every bind, even though the same instance is
                // reused.
                adapter = it
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder<CardSecurityLog46Binding>) {
        // Only delegates to the base class.
        super.onViewAttachedToWindow(holder)
    }
}
