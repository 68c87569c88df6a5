/*
 * Registers three card UI model types on the adapter, each with its candidate binders, a shared
 * diff callback and a selector lambda. For each item, the selector returns the binder class that
 * renders it. Security guard and camera cards pick a binder from the item's cardUi.cardSize, while
 * security log cards always use one binder.
 */
package com.drabevan.card

import com.drabevan.card.cardui.houseservice.HouseCameraBigBinder
import com.drabevan.card.cardui.houseservice.HouseCameraMiddBinder
import com.drabevan.card.cardui.security.SecurityGradBigCardBinder
import com.drabevan.card.cardui.security.SecurityGradSmallCardBinder
import com.drabevan.card.cardui.security.SecurityLogBigCardBinder
import com.drabevan.card.uiModel.CardSpanSize
import com.drabevan.card.uiModel.camera.CameraPlayUiModel
import com.drabevan.card.uiModel.securtiy.SecurityGuardUiModel
import com.drabevan.card.uiModel.securtiy.SecurityLogUiModel
import com.drabevan.card.utils.adapter.BaseTypeBinderAdapter
import com.drabevan.card.utils.adapter.CommonDiffCallback

fun BaseTypeBinderAdapter.addCardBinder() {

    addItemBinder(
        SecurityGuardUiModel::class.java,
        arrayOf(SecurityGradSmallCardBinder(), SecurityGradBigCardBinder()),
        CommonDiffCallback()
    ) { _, item ->
        val size = item.cardUi.cardSize;
        // Compared with equals. A 1x2 card gets the small binder, and any other size, such as 2x2,
        // falls to the big one.
        if (size == CardSpanSize(1, 2)) {
            return@addItemBinder SecurityGradSmallCardBinder::class.java
        }else{
            return@addItemBinder SecurityGradBigCardBinder::class.java
        }
    }

    // Only one binder is registered, so the selector ignores the item.
    addItemBinder(
        SecurityLogUiModel::class.java,
        arrayOf(SecurityLogBigCardBinder()),
        CommonDiffCallback()
    ) { _, item ->
                return@addItemBinder SecurityLogBigCardBinder::class.java
    }

    addItemBinder(
        CameraPlayUiModel::class.java,
        arrayOf(HouseCameraBigBinder(), HouseCameraMiddBinder()),
        CommonDiffCallback()
    ) { _, item ->
        val size = item.cardUi.cardSize;
        // A 2x2 card gets the middle binder, and every other size, such as 1x2, gets the big
        // binder.
        if (size == CardSpanSize(2, 2)) {
            return@addItemBinder HouseCameraMiddBinder::class.java
        }else{
            return@addItemBinder HouseCameraBigBinder::class.java
        }
    }

}
