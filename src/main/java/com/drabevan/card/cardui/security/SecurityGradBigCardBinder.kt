/*
 * Renders the large security card, which shows an overall armed state, a status line and a
 * one-line list of non-basic security zones, and sends zone toggle requests. onBindChild takes the
 * UI model's zone list and derives one flag, securedView, that drives the colours, the background
 * and the adapter's style. It then fills a shared SecurityGuardAdapter, with a trailing
 * placeholder entry, and re-wires that adapter's countdown and click callbacks to the item being
 * bound. Zone clicks go through querySecuritySelect, which calls the item's view model and turns
 * error codes into dialogs or toasts. Card clicks open the security page through the ISecurity
 * service resolved by ARouter.
 */
package com.drabevan.card.cardui.security

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.drabevan.api.security.ISecurity
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.card.R
import com.drabevan.card.cardui.base.BaseCardBinder
import com.drabevan.card.cardui.security.adapter.SecurityGuardAdapter
import com.drabevan.card.databinding.CardSecurity42Binding
import com.drabevan.card.extensions.loadBg
import com.drabevan.card.extensions.performCardLongClick
import com.drabevan.card.uiModel.securtiy.SecurityDevice
import com.drabevan.card.uiModel.securtiy.SecurityEntity
import com.drabevan.card.uiModel.securtiy.SecurityGuardUiModel
import com.drabevan.card.uiModel.securtiy.getSecurityName
import com.drabevan.card.utils.CardImageUrlManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.manager.load
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import org.jetbrains.anko.dimen

class SecurityGradBigCardBinder : BaseCardBinder<SecurityGuardUiModel, CardSecurity42Binding>() {

    /**
     * One adapter per binder instance, created on first use. Every bind replaces its data and its
     * callbacks, so they always refer to the most recently bound item.
     */
    private val mSecurityGuardAdapter by lazy { SecurityGuardAdapter() }

    /**
     * Resolved through the ARouter path on first access. The `as` cast throws if the route does
     * not produce an ISecurity.
     */
    private val iSecurityService: ISecurity by lazy {
        ARouter.getInstance()
            .build("/security/ISecurity")
            .navigation() as ISecurity
    }

    /**
     * Inflates the child layout and attaches it directly to rootView (attachToRoot = true).
     */
    override fun getChildBinding(inflater: LayoutInflater, rootView: ViewGroup): CardSecurity42Binding =
        CardSecurity42Binding.inflate(inflater, rootView, true)

    override fun onBindChild(
        holder: ViewHolder<CardSecurity42Binding>,
        childBinding: CardSecurity42Binding,
        item: SecurityGuardUiModel
    ) {
        // All zones, including the basic one. extendData below keeps only the non-basic zones that
        // appear in the list.
        val allData = item.securityData
        // 非基础防区
        val extendData = allData.filter {
            !it.isBasicSecurity()
        }
        // 布防状态
        val securedView = (!item.isClosed && !item.isOffline) || allData.isEmpty()

        // 卡片背景
        childBinding.apply {
            // 卡片图片
            ivBg.loadBg(item, securedView)

            // 卡片描述
            fifthText.text =
                context.getString(R.string.security_text_desc)
            // Default colour for the description. The branches below may override both its text
            // and its colour.
            fifthText.setTextColor(
                context.getColor(
                    if (securedView) R.color.tv_state_green else R.color.tv_state_red
                )
            )

        }

        val basicSecurity = item.basicSecurity
        childBinding.apply {
            // 卡片状态
            firstText.text = when {
                // Only an activated basic zone shows the secured text. A null basicSecurity falls
                // through to the arm text.
                basicSecurity?.isActivated == true -> {
                    context.getString(R.string.security_text_secured)
                }
                else -> {
                    context.getString(R.string.security_text_arm)
                }
            }
            firstText.setTextColor(
                context.getColor(
                    if (securedView) R.color.tv_card_second_text_green else R.color.tv_card_second_text_red
                )
            )
        }

        childBinding.apply {
            // The three flags cover the data shapes. An empty list shows only layoutClose. Zones
            // that are all basic show only layoutEmpty. Any non-basic zone shows only groupTitle.
            groupTitle.visibility = if (extendData.isNotEmpty()) View.VISIBLE else View.GONE
            layoutClose.visibility = if (allData.isEmpty()) View.VISIBLE else View.GONE
            layoutEmpty.visibility =
                if (extendData.isEmpty() && allData.isNotEmpty()) View.VISIBLE else View.GONE
        }

        holder.rootBinding.apply {
            // 异常状态
            ivMarker.visibility =
                if (item.isDeviceAbnormal) View.VISIBLE else View.GONE
            // The icon is loaded on every bind, even when the marker is hidden.
            ivMarker.load(CardImageUrlManager.abnormalIconUrl("default"))
        }

        // The checks run in priority order: no data first, then an active deploy delay, then
        // warned and confirmed, and otherwise the newest warning or unconfirmed zone.
        if (allData.isEmpty()) {
            // 无数据
            childBinding.secondImage.load("alert_error_new_abnor".securityImageUrl())
            // Rounded background whose corner radius equals the card button height dimension.
            val background = GradientDrawable().apply {
                this.setColor(childBinding.secondImage.context.getColor(R.color.card_error_type_bg))
                cornerRadius =
                    childBinding.secondImage.context.dimen(R.dimen.card_button_height).toFloat()
            }
            childBinding.secondImage.background = background
        } else if (item.currentDelayDeployTime > 0) {
            // 有正在延迟布防的防区
            if (securedView) {
                childBinding.fifthText.setTextColor(context.getColor(R.color.tv_state_green))
            } else {
                childBinding.fifthText.setTextColor(context.getColor(R.color.tv_state_red))
            }
        } else if (item.isWarned && item.isAlarmConfirmed) {
            // 已报警且已确认
            when {
                // Offline takes precedence over closed when the alarm is both warned and
                // confirmed.
                item.isOffline -> {
                    childBinding.fifthText.text =
                        context.getString(R.string.security_text_subtitle_off_line)
                }
                item.isClosed -> {
                    childBinding.fifthText.text =
                        context.getString(R.string.security_text_subtitle_close)
                }
                else -> {
                    item.isBasicSecurity()
                }
            }
        } else {
            // 显示最新报警或待确认的防区
            val security = item.newestWarning ?: item.newestUnconfirmed
            // newestWarning wins over newestUnconfirmed. If both are null, the description set
            // above stays unchanged.
            if (security != null) {
                childBinding.fifthText.text = getApp().getString(
                    R.string.card_security_arming_subtitle,
                    security.getSecurityName()
                )
                childBinding.fifthText.setTextColor(context.getColor(R.color.tv_state_yellow))
            }
        }

        // 显示成员列表
        val allDataExcludeAll = extendData.toMutableList()
        // The placeholder is appended only when there is at least one non-basic zone. For example,
        // two zones give a list of three items, and position 2 is the placeholder that the click
        // handler treats as the last index.
        if (!allDataExcludeAll.isNullOrEmpty()) {
            allDataExcludeAll.add(SecurityEntity().apply {
                // serialNum -1 with enable and options at 0 sets this entry apart from real zones.
                // It carries only the card's offline flag.
                serialNum = -1
                enable = 0
                options = 0
                isOffLine = if (item.isOffline) 1 else 0
            })
        }
        // A change in securedView resets the whole list, so every row redraws in the new style.
        // Otherwise a diff update touches only the rows that changed.
        if (mSecurityGuardAdapter.isNormal != securedView) {
            mSecurityGuardAdapter.isNormal = securedView
            mSecurityGuardAdapter.setNewInstance(allDataExcludeAll)
        } else {
            mSecurityGuardAdapter.setDiffNewData(allDataExcludeAll)
        }

        mSecurityGuardAdapter.apply {
            // 延迟布防回调
            delayDeployBlock = { security, delayTime ->
                childBinding.fifthText.text =
                    this@SecurityGradBigCardBinder.context.getString(R.string.security_text_delay_deploy,
                        security.getSecurityName(), delayTime.toString())
                if (delayTime <= 0) {
                    childBinding.fifthText.text =
                        this@SecurityGradBigCardBinder.context.getString(R.string.card_security_become_confirmed_subtitle,
                            security.getSecurityName()
                        )
                    // When the deploy countdown reaches zero, the description switches to the
                    // confirmed text and the view model reloads.
                    onRefresh(item)
                }
            }
            // 延迟报警回调
            delayAlarmBlock = { security, delayTime ->
                if (item.currentDelayAlarmTime > 0) {
                    childBinding.fifthText.text =
                        this@SecurityGradBigCardBinder.context.getString(
                            R.string.card_security_can_dependable_subtitle,
                            security.getSecurityName(), delayTime.toString()
                        )
                }
                if (delayTime <= 0) {
                    onRefresh(item)
                }
            }
            // A long press on any zone forwards to the card's own long-click behaviour.
            setOnItemLongClickListener { adapter, view, position ->
                view.performCardLongClick()
            }
            setOnItemClickListener { _, view, position ->
                if (item.isOffline) {
                    // Offline cards let only home managers continue. Other users get a permission
                    // toast.
                    if (item.panelCard.isHomeManager.not()) {
                        AppUtils.makeText(
                            this@SecurityGradBigCardBinder.context,
                            this@SecurityGradBigCardBinder.context.getString(R.string.security_text_permission_deny))
                        return@setOnItemClickListener
                    }
                    // 离线，显示离线提示
                    val deviceList =
                        ArrayList<SecurityDevice>()
                    // Only activated zones contribute abnormal devices, and a null list adds
                    // nothing. The result is sent as a JSON SecurityEntity to the offline dialog.
                    item.securityData.forEach {
                        if (it.isActivated) {
                            deviceList.addAll(it.abnormalDevice ?: arrayListOf())
                        }
                    }
                    iSecurityService.gotoSecurityDialogByKey(
                        AppManager.instance.getTopActivity() as FragmentActivity,
                        "offlineTip",
                        SecurityEntity(abnormalDevice = deviceList).toJson()
                    )
                    return@setOnItemClickListener
                }
                // Read before the branch, so it also holds the placeholder when the last row is
                // clicked.
                val security = getItem(position)
                when {
                    // The last row is the placeholder. If there is no closeable zone, the click
                    // does nothing. Otherwise the row shows loading and a local close request is
                    // sent (isOpen = false, isLocal = true).
                    position == data.lastIndex -> {
                        val unsecurityItem = item.closeableSecurity ?: return@setOnItemClickListener
                        this.notifyItemChanged(position, "loading")
                        querySecuritySelect(childBinding, item, unsecurityItem, false, true)
                    }
                    else -> {
                        // Only closed zones with no running deploy countdown react. Clicks on any
                        // other zone are ignored.
                        if (security.isClosed && security.currentDelayDeployTime <= 0) {
                            // 删除正在延迟的防区
                            val delayDeploySecurity = item.delayDeploySecurity
                            // A zone that is still delaying is first sent a local close request,
                            // its attrs are cleared and its row is redrawn, before the clicked
                            // zone is handled.
                            delayDeploySecurity?.let {
                                querySecuritySelect(childBinding, item, it, false, true)
                                it.attrs.clear()
                                this.notifyItemChanged(this.getItemPosition(it))
                            }
                            // 点击防区
                            this.notifyItemChanged(position, "loading")
                            // isOpen is the inverse of this flag. For example, a zone with
                            // isActivated false and currentDelayDeployTime 0 gives security_change
                            // false, so an open request is sent.
                            val security_change = security.isActivated || security.currentDelayDeployTime > 0
                            childBinding.fifthText.text =
                                this@SecurityGradBigCardBinder.context.getString(R.string.card_security_deploy_text)
                            if (securedView) {
                                childBinding.fifthText.setTextColor(
                                    this@SecurityGradBigCardBinder.context.getColor(R.color.tv_state_green))
                            } else {
                                childBinding.fifthText.setTextColor(
                                    this@SecurityGradBigCardBinder.context.getColor(R.color.tv_state_red))
                            }
                            querySecuritySelect(childBinding, item, security, !security_change, false) {
                                // A success with no arming delay shows the confirmed text at once.
                                // Zones that do have a delay get their text from delayDeployBlock
                                // instead.
                                if (it.isSuccess() && security.delayArmingTime <= 0) {
                                    childBinding.fifthText.text =
                                            this@SecurityGradBigCardBinder.context.getString(
                                                    R.string.card_security_become_confirmed_subtitle,
                                                    security.getSecurityName())
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tapping the card body opens the security page, but only for home managers. The base handler
     * runs first in either case.
     */
    override fun onChildClick(
        holder: ViewHolder<CardSecurity42Binding>,
        view: View,
        item: SecurityGuardUiModel,
        dataPosition: Int
    ) {
        super.onChildClick(holder, view, item, dataPosition)
        // 首页前往安防页面
        if (item.panelCard.isHomeManager.not()) {
            AppUtils.makeText(context, context.getString(R.string.security_text_permission_deny))
            return
        }
        iSecurityService.goSecurity(AppManager.instance.getTopActivity() as FragmentActivity)

    }

    /**
     * Installs a fresh single-line flex layout manager that spaces items around, and attaches the
     * shared adapter before the base class binds the item.
     */
    override fun convert(holder: ViewHolder<CardSecurity42Binding>, item: SecurityGuardUiModel) {
        val recyclerView = holder.childBinding.recyclerView
        val layoutManager = FlexboxLayoutManager(recyclerView.context)
        layoutManager.setMaxLine(1)
        layoutManager.setJustifyContent(JustifyContent.SPACE_AROUND)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mSecurityGuardAdapter

        super.convert(holder, item)
    }

    /**
     * A null or blank name yields an empty string. Any other name is turned into a URL by
     * CardImageUrlManager.
     */
    private fun String?.securityImageUrl(): String {
        if (this.isNullOrBlank()) {
            return ""
        }
        return CardImageUrlManager.securityImageUrl(this)
    }

    private fun onRefresh(item: SecurityGuardUiModel) {
        // Asks the view model to reload. The countdown callbacks use this when they reach zero.
        item.viewModel.updateData(true)
    }

    private fun querySecuritySelect(
        binding: CardSecurity42Binding,
        item: SecurityGuardUiModel,
        security: SecurityEntity,
        isOpen: Boolean,
        isLocal: Boolean = false,
        function: ((ApiResponseWithJava<String>) -> Unit)? = null,
    ) {
        // Sends the zone's linkageId together with the view model's dataKey. The caller's callback
        // runs on every response, before any error handling.
        item.viewModel.querySecuritySelect(
            security.linkageId,
            item.viewModel.dataKey,
            isOpen,
            isLocal
        ) {
            function?.invoke(it)
            if (it.isError()) {
                when (it.errorCode) {
                    // These two codes carry a JSON zone in data. Its abnormal-related fields are
                    // copied onto the cached entity, so the dialog and the row both show the
                    // server's view.
                    764, 767 -> {
                        try {
                            val result =
                                toBean(it.data, SecurityEntity::class.java)
                            result?.let { entity ->
                                // 合并属性至缓存数据
                                security.hasAbnormal = entity.hasAbnormal
                                security.isOffLine = entity.isOffLine
                                security.attrs = entity.attrs
                                security.abnormalDevice = entity.abnormalDevice
                                security.trigger = entity.trigger
                            }
                            // The first callback resets the description and redraws the row. The
                            // second callback retries the same request as local, keeping the
                            // original callback.
                            iSecurityService.gotoSecurityDialogByKey(
                                AppManager.instance.getTopActivity() as FragmentActivity,
                                "errorDevice",
                                security.toJson(),
                                {
                                    binding.fifthText.text = context.getString(R.string.security_text_desc)
                                    mSecurityGuardAdapter.notifyItemChanged(
                                        mSecurityGuardAdapter.getItemPosition(
                                            security))
                                },
                                {
                                    // 需要忽略
                                    querySecuritySelect(
                                        binding, item, security, isOpen, true,
                                        function)
                                })
                        } catch (e: Exception) {
                            // A parse failure or a failed dialog launch is only logged. No dialog
                            // appears and the row is not redrawn.
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        // Code 707 gets a fixed "deleted" message. Any other error shows the
                        // server's message.
                        if (it.errorCode == 707) {
                            Toast.makeText(context, context.getString(R.string.home_common_deleted), Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                        }
                        // Redraws the row to clear the "loading" payload set before the request.
                        mSecurityGuardAdapter.notifyItemChanged(
                            mSecurityGuardAdapter.getItemPosition(security)
                        )
                    }
                }
            }
        }
    }
}
