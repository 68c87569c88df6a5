/*
 * Reads the device services and their cards from the "cards" raw resource once, then answers
 * lookups against that list. It reports which cards an endpoint supports, which card to preview
 * and how many grid cells a card spans. It builds card views by reflection from the class name in
 * the card's pad or phone field, and falls back to a common or default panel id when that fails.
 * setCardWidgetSize sizes a card's highLight child from its "W*H" tag and from dimension
 * resources. All callers share one instance, obtained through getInstance() on the companion.
 */
package com.drabevan.module.homeconfiguration

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.module.homeconfiguration.base.BaseCardWidget
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.xml.DeviceCard
import com.drabevan.module.homeconfiguration.xml.DeviceService
import com.drabevan.module.homeconfiguration.xml.XMLParsingMethods
import org.jetbrains.anko.setMargin
import org.jetbrains.anko.windowManager
import kotlin.math.roundToInt

/**
 * 创建的卡片View 都继承于 BaseCardWidget
 * 相关卡片  raw/cards
 */
class HomeCardCreator private constructor() {

    /**
     * Lazy, so the raw resource is parsed on the first lookup, and every later call reuses the
     * same list.
     */
    private val deviceServiceList: List<DeviceService> by lazy {
        app.resources.getIdentifier("cards", "raw", app.packageName).let {
            XMLParsingMethods.parseDeviceServices(app.resources.openRawResource(it))
        }
    }

    /**
     * 根据 card id 查找 card
     *
     * @param cardId card 的 唯一 id
     * @return DeviceCard?
     */
    private fun findCardByCardId(cardId: String?): DeviceCard? {
        // Scans all services in order and returns the first card whose name equals cardId, so a
        // duplicate name resolves to the earliest one. A null cardId matches no card.
        for (deviceService in deviceServiceList) {
            for (it in deviceService.cards) {
                if (it.name == (cardId)) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * 获取设备支持的卡片
     */
    fun deviceCardSupport(ex: EndPointEx?): List<DeviceCard> {
        return ex?.run {
            // Uses the current endpoint's device type when it has one, and otherwise the
            // endpoint's own deviceType.
            val type = currentEndpoint?.getDeviceType() ?: deviceType
            getInstance().findServiceByDeviceType(type)?.cards?.let {
                // Cards with no traits are always kept; other cards are kept only when a trait key
                // matches a path. A known service yields a filtered ArrayList, an unknown type
                // yields an empty ArrayList, and a null ex yields emptyList().
                return@run it.filter { card ->
                    if (card.traits.isEmpty()) {
                        true
                    } else {
                        hasMatchingTrait(card, ex)
                    }
                }.run { ArrayList(this) }
            }
            return@run ArrayList<DeviceCard>()
        } ?: emptyList()
    }

    /**
     * 是否支持
     */
    private fun hasMatchingTrait(card: DeviceCard, ex: EndPointEx): Boolean {
        val keySet = card.traits.keys
        return if (keySet.isEmpty()) {
            false
        } else {
            // Matching is by substring: a key "power" matches a path "/a/power/1". When paths are
            // null or empty, every key is skipped, so the result is false.
            for (key in keySet) {
                ex.paths?.run {
                    if (isEmpty()) return@run
                    if (any { it.contains(key) }) return true
                }
            }
            false
        }
    }

    /**
     * 根据设备类型获取卡片预览的card id
     */
    fun findCardStylePreview(deviceType: String?): String? {
        // A null preview returns null with no fallback. A blank preview falls back to the first
        // card whose name contains "midd" (ignoring case), then to the first card, then to null.
        val deviceService = findServiceByDeviceType(deviceType) ?: return null
        val preview = deviceService.preview ?: return null
        if (preview.isNotBlank()) return preview
        return deviceService.cards.run {
            firstOrNull { it.name.contains("midd", true) }
                ?: firstOrNull()
        }?.name
    }

    /**
     * 根据设备类型查找设备类型服务
     */
    fun findServiceByDeviceType(deviceType: String?): DeviceService? = deviceServiceList.firstOrNull { it.name == deviceType }

    /**
     * 根据卡片id获取卡片所占横向或纵向格数W*H
     */
    fun getCardSpanSizeWH(cardId: String, isLandscape: Boolean): Pair<Int, Int> {
        val card = findCardByCardId(cardId)
        // Landscape reads spanVSize and portrait reads spanHSize, with "2*2" when the card or size
        // is missing. Each side that fails to parse becomes 2, so "4*x" gives (4, 2), and "3"
        // gives (3, 3) because the first and last parts are the same string.
        val spanSize = (if (isLandscape) card?.spanVSize else card?.spanHSize) ?: "2*2"
        val first = spanSize.split("*").firstOrNull()?.toIntOrNull() ?: 2
        val last = spanSize.split("*").lastOrNull()?.toIntOrNull() ?: 2
        return first to last
    }

    /**
     * 根据卡片配置获取对应的 card view
     *
     */
    fun getViewByCardId(context: Context, cardId: String?, subId: Int = -1, isCommonStyle: Boolean = false): BaseCardWidget? {
        val card = findCardByCardId(cardId)
        var mBaseCardWidget: BaseCardWidget? = null
        try {
            // This return exits getViewByCardId itself when the pad or phone class name is null,
            // which skips the fallback panels below.
            card
                ?.run { (if (isHD()) pad else phone) ?: return null }
                ?.run { Class.forName(this) }
                ?.run {
                    // A subId of -1 selects the (Context) constructor, and any other value selects
                    // (Context, int). A missing class or constructor, or one that throws, is
                    // caught below. An instance that is not a BaseCardWidget becomes null through
                    // as?.
                    mBaseCardWidget = if (subId == -1) {
                        (getConstructor(Context::class.java).newInstance(context) as? BaseCardWidget)
                    } else {
                        (getConstructor(
                            Context::class.java,
                            Integer.TYPE
                        ).newInstance(context, subId) as? BaseCardWidget)
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (isCommonStyle) {
            // If no widget was built, this retries once with the fallback id, and the equality
            // check stops the recursion. The retry leaves isCommonStyle false and subId at -1, so
            // a failed "common_midd_panel" goes on to "default_midd_panel".
            mBaseCardWidget ?: if (cardId == "common_midd_panel") null else getViewByCardId(context, "common_midd_panel")
        } else {
            mBaseCardWidget ?: if (cardId == "default_midd_panel") null else getViewByCardId(context, "default_midd_panel")//兜底
        }
    }

    /**
     * Returns true only when the service has two or more cards; an unknown type counts as zero.
     */
    fun hasMoreCardByDeviceType(deviceType: String?): Boolean = (findServiceByDeviceType(deviceType)?.cards?.size ?: 0) > 1

    /**
     * 设置卡片大小
     *
     * @param cardView 卡片view
     * @param isPad 是否平板设备
     * @param mPoint 可选参数，缓存屏幕尺寸对象
     */
    fun setCardWidgetSize(cardView: ViewGroup, isPad: Boolean, mPoint: Point = Point()) {
        val context = cardView.context
        // 获取屏幕宽高
        val point = if (mPoint == Point(0, 0)) {
            // Point(0, 0) marks an unfilled cache. The display size is written into the caller's
            // mPoint, so a reused Point skips this query next time.
            context.windowManager.defaultDisplay.getSize(mPoint)
            mPoint
        } else mPoint

        // 获取高亮卡片，没有跳过
        val highLight = cardView.findViewById<View>(R.id.highLight) ?: return
        // 高亮卡片Tag记录卡片占格数
        val spanSize = highLight.tag.toString()
        // The tag is parsed the same way as in getCardSpanSizeWH, so each unparsable side becomes
        // 2. A null tag becomes the string "null" and gives 2*2.
        val first = spanSize.split("*").firstOrNull()?.toIntOrNull() ?: 2
        val last = spanSize.split("*").lastOrNull()?.toIntOrNull() ?: 2

        // 获取高亮卡片布局参数，没有跳过
        val highLightParams = (highLight.layoutParams as ViewGroup.MarginLayoutParams?) ?: return

        // 获取间隔
        val margin = if (isPad) {
            context.resources.getDimension(R.dimen.w_vertical_recycleProductSpaceByN)
        } else {
            context.resources.getDimension(R.dimen.phone_vertical_recycleProductSpaceByN)
        }.toInt()
        // setMargin puts the same margin on all four sides, so each size below subtracts it twice.
        highLightParams.setMargin(margin)

        // 设置布局参数宽高
        context.resources.run {
            if (isPad) {
                val mSpanHSize = getDimension(R.dimen.w_positionHBase)
                val mSpanVSize = getDimension(R.dimen.w_positionVBase)
                // Pad cells use the fixed base size: a base of 100, first 2 and margin 8 give a
                // width of 200 - 16 = 184.
                highLightParams.width = (mSpanHSize * first).toInt() - margin * 2
                highLightParams.height = (mSpanVSize * last).toInt() - margin * 2
            } else {
                val mSpanHSize = getDimension(R.dimen.phone_positionHBase)
                val mSpanVSize = getDimension(R.dimen.phone_positionVBase)

                // horizontal card width compute
                var spanCount = (point.x / mSpanHSize).roundToInt()
                if (spanCount % 2 != 0) {
                    spanCount -= 1
                }
                val width = point.x / spanCount
                val height = width * (mSpanVSize / mSpanHSize)

                // The cell width is an Int, so the width stays integral; the height is a Float and
                // is truncated only after multiplying.
                highLightParams.width = width * first - margin * 2
                highLightParams.height = (height * last).toInt() - margin * 2
            }
        }

        // 重新赋值
        cardView.findViewById<View>(R.id.highLight).layoutParams = highLightParams
    }

    /**
     * The constructor is private, so the shared instance can only come from the holder's lambda.
     */
    companion object: SingletonHolder<HomeCardCreator>({ HomeCardCreator() })
}
