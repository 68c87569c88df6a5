/*
 * Base class for home-screen cards. It inflates an optional layout, then applies a
 * PanelBoardEntity through updateData, which sets the background, then the data, then the UI.
 * changedCardState adds overlays inside the view found by VIEW_ID_CARD_CONTAINER: a corner badge
 * for abnormal states, and a breathing warning layer driven by one shared animator. currentState,
 * cardBean and the lazily built overlay views are shared across calls, and the same overlay
 * instances are reused rather than recreated. While the card is attached, it forwards push
 * messages to pushMessage and resumes the warning animation.
 */
package com.drabevan.module.homeconfiguration.base

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.findViewByName
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.load
import com.drabevan.module.homeconfiguration.utils.glide.loadRadius
import com.drabevan.commonui.layout.RxView
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

abstract class BaseCardWidget(context: Context, layoutId: Int = 0) : LifecycleView(context) {

    /**
     * 业务卡片数据
     */
    var cardBean: PanelBoardEntity? = null

    /**
     * Declared above the init block, so it already holds the constructor value when
     * getResLayoutId() is called during construction.
     */
    private var layoutId: Int = layoutId

    /**
     * 是否使用HD卡片尺寸
     */
    open var isHD = com.drabevan.module.homeconfiguration.isHD()

    /**
     * 状态变化回调
     */
    var currentStateListener: (state: Int) -> Unit = {}

    /**
     * 获取当前真实的卡片容器
     */
    val layout_card_container: View? by lazy {
        // Lazy caches whatever the first lookup returns, including null, so reading this before
        // the layout is inflated would keep that result.
        findViewByName(VIEW_ID_CARD_CONTAINER)
    }

    /**
     * 获取卡片圆角
     */
    val cardRadius: Int by lazy { (app.resources.getDimension(if (isHD) R.dimen.dp_12 else R.dimen.dp_8)).toInt() }


    @LayoutRes
    open fun getResLayoutId() = layoutId

    /**
     * The init block calls the open getResLayoutId() before any subclass property is initialized,
     * so an override must return a value that does not depend on subclass fields.
     */
    init {
        val resLayoutId = getResLayoutId()
        if (resLayoutId != 0) {
            // With this view as the root, the layout is attached to the card, and View.inflate
            // returns the root itself.
            val containerView = View.inflate(context, resLayoutId, this)
            // Posting delays initView until after construction has finished, so subclass
            // properties are ready when it runs.
            post {
                initView(containerView)
            }
        }
    }


    open fun initView(view: View) {

    }

    val activityScopeProvider: AndroidLifecycleScopeProvider by lazy {
        // Throws ClassCastException if the view's context is not a FragmentActivity; the scope
        // ends at ON_DESTROY.
        AndroidLifecycleScopeProvider.from(context as FragmentActivity, Lifecycle.Event.ON_DESTROY)
    }


    /**
     * cardBean is stored before the three hooks run so they can read it; initCardBg also depends
     * on currentState as it was at this moment.
     */
    open fun updateData(cardBean: PanelBoardEntity) {
        this.cardBean = cardBean
        initCardBg(cardBean)
        initData(cardBean)
        initUI(cardBean)
    }

    /**
     * Defaults to Integer.MAX_VALUE; for abnormal states a lower number means a higher priority,
     * as checked in changedCardState.
     */
    var currentState = CARD_STATE_DEFAULT


    /**
     * 离线,故障 角标
     */
    private val errorImageView: ImageView by lazy {
        val imageView = ImageView(context)
        // The badge is 24dp square on HD and 12dp otherwise, pinned to the top-start corner with a
        // 32dp margin.
        val icon_offline_hw =
            if (isHD) resources.getDimension(R.dimen.dp_24) else resources.getDimension(R.dimen.dp_12)
        val container = ConstraintLayout.LayoutParams(icon_offline_hw.toInt(), icon_offline_hw.toInt())
        val margin = resources.getDimension(R.dimen.dp_32).toInt()
        container.setMargins(margin, margin, margin, margin)
        container.startToStart = ConstraintSet.PARENT_ID
        container.topToTop = ConstraintSet.PARENT_ID
        imageView.layoutParams = container
        imageView
    }

    /**
     * 离线蒙层
     */
    private val offlineMaskingView: View by lazy {
        val maskView = View(context)
        maskView.tag = "offlineMasking"
        // A size of 0 with all four edges constrained makes a ConstraintLayout stretch the view to
        // fill the parent.
        val container = ConstraintLayout.LayoutParams(
            0,
            0
        )
        container.startToStart = ConstraintSet.PARENT_ID
        container.endToEnd = ConstraintSet.PARENT_ID
        container.bottomToBottom = ConstraintSet.PARENT_ID
        container.topToTop = ConstraintSet.PARENT_ID
        maskView.layoutParams = container
        maskView
    }


    /**
     *循环呼吸蒙层
     */
    private val warningLayout: View by lazy {
        // Inflated without a parent, so the XML root's layout params are dropped and have to be
        // set here.
        val view = View.inflate(context, R.layout.layout_rx_double, null)
        val container = ConstraintLayout.LayoutParams(
            0,
            0
        )
        container.startToStart = ConstraintSet.PARENT_ID
        container.endToEnd = ConstraintSet.PARENT_ID
        container.bottomToBottom = ConstraintSet.PARENT_ID
        container.topToTop = ConstraintSet.PARENT_ID
        view.layoutParams = container
        view
    }


    private val warnAnim: ValueAnimator by lazy {
        // Fades warning_icon from alpha 1 to 0 and back, forever; with REVERSE one full pulse
        // takes twice the duration, so 2s at 1000ms and 1s at 500ms.
        ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
            addUpdateListener {
                warningLayout.findViewById<RxView>(R.id.warning_icon)?.run {
                    alpha = it.animatedValue as Float
                }
            }
        }
    }


    open fun changedCardState(currentState: Int = CARD_STATE_DEFAULT) {
        when (currentState) {
            CARD_STATE_WARN_UNCONFIRMED -> {
                addViewAndCheck(warningLayout)
                warningLayout.findViewById<RxView>(R.id.warning_icon)?.visibility = View.GONE
                warnAnim.duration = 1000
                warnAnim.start()
            }
            CARD_STATE_READD -> {
                cardBean?.isHidden = false
                visibility = View.VISIBLE
            }
            CARD_STATE_DELETE -> {
                cardBean?.isHidden = true
                visibility = View.GONE
                // Clears every overlay through the default branch, which records DEFAULT and fires
                // the listener; then this call records DELETE and fires the listener a second
                // time.
                changedCardState(CARD_STATE_DEFAULT)
            }
            CARD_STATE_OFFLINE, CARD_STATE_OVER_TEMP_ERROR, CARD_STATE_OVER_TEMP, CARD_STATE_OVERLOAD_ERROR, CARD_STATE_OVERLOAD, CARD_STATE_ERROR_COMMON, CARD_STATE_LOW_POWER -> {
                // Priority rule: a state is ignored when its number is greater than the current
                // one. Example: while OFFLINE (5), OVERLOAD (10) returns early without storing the
                // state or calling the listener, while from DEFAULT (MAX_VALUE) any abnormal state
                // is accepted.
                if (currentState > this.currentState) return
                // If no URL can be built, or it is blank, no badge is shown, but the state is
                // still recorded below.
                abnormalIcon(currentState)?.let {
                    if (it.isNotBlank()) {
                        addViewAndCheck(errorImageView)
                        errorImageView.load(it)
                    }
                }

            }
            CARD_STATE_WARNING_UNCONFIRMED -> {
                addViewAndCheck(warningLayout)
                warningLayout.findViewById<RxView>(R.id.warning_icon)?.visibility = View.VISIBLE
                warnAnim.duration = 500
                warnAnim.start()
            }
            CARD_STATE_WARNING_CONFIRMED -> {
                addViewAndCheck(warningLayout)
                warningLayout.findViewById<RxView>(R.id.warning_icon)?.visibility = View.VISIBLE
                warningLayout.findViewById<ImageView>(R.id.info_tips)?.isClickable = false
                warnAnim.cancel()
            }
            else -> {
                removeViewAndCheck(offlineMaskingView)
                removeViewAndCheck(errorImageView)
                removeViewAndCheck(warningLayout)
                warnAnim.cancel()
            }
        }
        // Stored only after the branch, so the priority check above compares against the previous
        // state.
        this.currentState = currentState
        //业务类提供回调
        currentStateListener(currentState)
    }

    /**
     * Maps a state to an icon key for HomeImageUrlManager and returns null for any state without a
     * badge.
     */
    private fun abnormalIcon(it: Int?) = when (it) {
        CARD_STATE_DELETE -> "delete"
        CARD_STATE_OFFLINE -> "offline"
        CARD_STATE_LOW_POWER -> "low_power"
        CARD_STATE_OVER_TEMP_ERROR, CARD_STATE_OVER_TEMP -> "overheat"
        CARD_STATE_OVERLOAD_ERROR, CARD_STATE_OVERLOAD -> "overload"
        CARD_STATE_ERROR_COMMON -> "default"
        else -> null
    }?.let {
        HomeImageUrlManager.abnormalIconUrl(it)
    }

    private fun addViewAndCheck(view: View) {
        // Skipping a view that already has a parent makes repeated state changes idempotent; a
        // view attached anywhere else is skipped too.
        if (view.parent != null) return
        // If the container is null or not a ViewGroup, nothing is added.
        when (val container = layout_card_container) {
            is ViewGroup -> {
                if (container is ConstraintLayout) {
                    container?.addView(view)
                } else {//不是 ConstraintLayout 需要重置布局参数
                    // Only a ConstraintLayout treats a size of 0 as match-constraint, so for other
                    // containers it becomes MATCH_PARENT. This change stays on the reused params
                    // object.
                    view.layoutParams.let {
                        if (it.width == 0) it.width =
                            ViewGroup.LayoutParams.MATCH_PARENT
                        if (it.height == 0) it.height =
                            ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    container?.addView(view)
                }
            }
        }

    }

    private fun removeViewAndCheck(view: View) {
        when (val parent = view.parent) {
            is ViewGroup -> {
                parent.removeView(view)
            }
        }
    }

    /**
     * 获取当前卡片大小 <x,y>
     */
    fun getCardSpanSizeWH(): Pair<Int, Int> {
        // The container tag is expected to look like "4*2", which gives (4, 2). A null tag becomes
        // "null" and falls back to (2, 2); "3" gives (3, 3), because the first and last pieces are
        // the same.
        val spanSize = layout_card_container?.tag.toString()
        val cardWidth = spanSize.split("*").firstOrNull()?.toIntOrNull() ?: 2
        val cardHeight = spanSize.split("*").lastOrNull()?.toIntOrNull() ?: 2
        return cardWidth to cardHeight
    }

    /**
     * 统一用View命令重新加载卡片背景图片
     */
    open fun initCardBg(cardBean: PanelBoardEntity) {
        val container = findViewByName<ImageView>(VIEW_ID_CARD_BACKGROUND)
        val cardSpanSize = getCardSpanSizeWH()
        // For example, (2, 2) becomes "2_2".
        val cardSizeStr = "${cardSpanSize.first}_${cardSpanSize.second}"
        // OFFLINE and CLOSE select the abnormal background. changedCardState does not call this,
        // so the image reflects the state as it was at the last updateData.
        val normal =
            currentState != CARD_STATE_OFFLINE && currentState != CARD_STATE_CLOSE
        container?.loadRadius(
            HomeImageUrlManager.serviceBgImgUrl(cardSizeStr, normal),
            radius = cardRadius
        )
    }

    /**
     * 刷新UI
     */
    abstract fun initUI(cardBean: PanelBoardEntity)

    /**
     * 初始化内部数据
     */
    abstract fun initData(cardBean: PanelBoardEntity)

    /**
     * 提供异常角标资源重置
     */
    fun ImageView.loadByState(normal: Boolean, radius: Int = cardRadius) {
        if (normal.not()) {
            (getTag(id) as? String)?.replace("_nor", "_abnor")?.let {
                loadRadius(it, radius = radius)
            }
        } else {
            (getTag(id) as? String)?.replace("_abnor", "_nor")?.let {
                loadRadius(it, radius = radius)
            }
        }
    }

    /**
     * Disabled views are dimmed to the given alpha, 0.4 by default, and enabled ones are reset to
     * fully opaque.
     */
    fun View.enableAndAlpha(enabled: Boolean, alpha: Float = 0.4f) {
        isEnabled = enabled
        this.alpha = if (enabled) 1.0f else alpha
    }

    fun View.alpha(enabled: Boolean, alpha: Float = 0.4f) {
        this.alpha = if (enabled) 1.0f else alpha
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logs.i(cardBean?.name, this@BaseCardWidget)
        // Registered on every attach, with this card as the lifecycle owner; each message goes to
        // pushMessage, which does nothing unless overridden.
        LiveEventBus.get("push_message", Push.Message::class.java).observe(this) {
          pushMessage(it)
        }
        // Restarts the pulse that was cancelled on detach, but only for the two breathing states;
        // WARNING_CONFIRMED keeps the animation stopped.
        if ((currentState == CARD_STATE_WARN_UNCONFIRMED || currentState == CARD_STATE_WARNING_UNCONFIRMED) && !warnAnim.isStarted) {
            warnAnim.start()
        }

    }

    open fun pushMessage(message: Push.Message) {

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animator so it does not keep updating the card after it leaves the
        // window.
        warnAnim.cancel()
        Logs.i(cardBean?.name, this@BaseCardWidget)
    }

    companion object {
        const val VIEW_ID_NAME = "tv_name"
        const val VIEW_ID_CARD_ICON = "iv_card_icon"
        const val VIEW_ID_CARD_STATE = "tv_cardState"
        const val VIEW_ID_CARD_BACKGROUND = "iv_bg"
        const val VIEW_ID_CARD_CONTAINER = "layout_card_container"

        /**
         * The numeric values matter: among abnormal states a lower number wins, so OFFLINE (5)
         * outranks the over-temperature error (7) through to low power (12).
         */
        const val CARD_STATE_READD = 0

        /**
         *  本地隐藏
         */
        const val CARD_STATE_DELETE = 1

        /**
         * 默认
         */
        const val CARD_STATE_DEFAULT = Integer.MAX_VALUE

        //离线
        const val CARD_STATE_OFFLINE = 5

        //呼吸叠加图层, 隐藏告警图标
        const val CARD_STATE_WARN_UNCONFIRMED = 4

        //呼吸叠加图层
        const val CARD_STATE_WARNING_UNCONFIRMED = 2

        //停止呼吸, 提示图标不可点击
        const val CARD_STATE_WARNING_CONFIRMED = 3

        //设置卡片显示正常
        const val CARD_STATE_CONFIGURED = 6

        //过温故障
        const val CARD_STATE_OVER_TEMP_ERROR = 7

        //过温告警
        const val CARD_STATE_OVER_TEMP = 8

        //过载故障
        const val CARD_STATE_OVERLOAD_ERROR = 9

        //过载告警
        const val CARD_STATE_OVERLOAD = 10

        //通用故障状态码
        const val CARD_STATE_ERROR_COMMON = 11

        //欠压告警
        const val CARD_STATE_LOW_POWER = 12

        //关闭状态（卡片背景与离线一致）
        const val CARD_STATE_CLOSE = 13
    }


}
