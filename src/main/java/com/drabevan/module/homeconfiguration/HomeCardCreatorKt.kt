/*
 * Connects panel entities to card creation and to the grid layout. createBaseCardWidget lets
 * HomeQLinkConfigManager set the entity's card style and then builds the view, choosing the common
 * fallback for device endpoint panels. getSpannedGridLayoutManager works out an even span count
 * and a cell size from the screen and dimension resources, and asks HomeCardCreator for each
 * item's span. setCardWidgetSize forwards to HomeCardCreator using isHD().
 */
@file:JvmName("HomeCardCreatorKt")

package com.drabevan.module.homeconfiguration

import android.content.Context
import android.graphics.Point
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.module.homeconfiguration.base.BaseCardWidget
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.utils.layoutmanager.SpannedGridLayoutManager
import kotlin.math.roundToInt

fun PanelBoardEntity.createBaseCardWidget(context: Context): BaseCardWidget? {
    val entity = this
    HomeQLinkConfigManager.getInstance().apply {
        // setCardStyle runs before uiStyle.cardStyle is read, so the id used below is whatever
        // that call leaves on the entity.
        setCardStyle(entity)
    }
    val cardId = entity.uiStyle?.cardStyle
    return HomeCardCreator.getInstance().getViewByCardId(
        context,
        cardId,
        isCommonStyle = entity.type == Group.DEVICE_ENDPOINT_PANEL.typeName
    )
}

fun getSpannedGridLayoutManager(
    context: Context,
    adapter: BaseQuickAdapter<*, *>,
    isPad: Boolean = isHD(),
): SpannedGridLayoutManager {
    val spanCount:Int
    val height:Int
    val width:Int
    context.resources.run {
        if (isPad) {
            // On a pad the grid scrolls horizontally, so rows are counted down 75% of the screen
            // height. A 1600 px screen gives 1200 / 150 = 8 rows, each 150 px tall, with the width
            // set by the base ratio.
            val mVerticalSize = displayMetrics.heightPixels * 0.75f
            val mSpanHSize = getDimension(R.dimen.w_positionHBase)
            val mSpanVSize = getDimension(R.dimen.w_positionVBase)
            spanCount = mVerticalSize.div(mSpanVSize).roundToInt().let {
                if (it % 2 != 0) it - 1 else it
            }
            height = mVerticalSize.div(spanCount).toInt()
            width = (height * (mSpanHSize / mSpanVSize)).toInt()
        } else {
            // with margin
            val mVerticalSize = displayMetrics.widthPixels - getDimension(R.dimen.phone_card_list_horizontal_margin)
            val mSpanHSize = getDimension(R.dimen.phone_positionHBase)
            val mSpanVSize = getDimension(R.dimen.phone_positionVBase)
            spanCount = mVerticalSize.div(mSpanHSize).roundToInt().let {
                if (it % 2 != 0) it - 1 else it
            }
            width = mVerticalSize.div(spanCount).toInt()
            height = (width * (mSpanVSize / mSpanHSize)).toInt()
        }
    }

    return SpannedGridLayoutManager(
        orientation =  if (isPad) SpannedGridLayoutManager.Orientation.HORIZONTAL else SpannedGridLayoutManager.Orientation.VERTICAL,
        spanCount = spanCount,
        itemHeight = height,
        itemWidth = width
    ).apply {
        // Items with no card style span spanCount by 1. The landscape flag passed here is !isPad,
        // so phones read spanVSize and pads read spanHSize.
        spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { position ->
            val entity = adapter.getItemOrNull(position) as? PanelBoardEntity
            val cardId = entity?.uiStyle?.cardStyle
            if (cardId == null) {
                SpannedGridLayoutManager.SpanSize(spanCount, 1)
            } else {
                HomeCardCreator.getInstance().getCardSpanSizeWH(cardId, !isPad).let {
                    SpannedGridLayoutManager.SpanSize(it.first, it.second)
                }
            }
        }
    }
}

/**
 * The default Point() is (0, 0), so each call that does not pass a filled Point queries the
 * display.
 */
fun BaseCardWidget.setCardWidgetSize(mPoint: Point = Point()) = HomeCardCreator.getInstance().setCardWidgetSize(this, isHD(), mPoint)
