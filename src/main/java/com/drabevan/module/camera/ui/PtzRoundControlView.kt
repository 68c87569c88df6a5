package com.drabevan.module.camera.ui

import android.content.Context
import android.util.AttributeSet
import com.dlong.rep.dlroundmenuview.DLRoundMenuView

/**
 * The round PTZ pad of the live view (four directions and a centre button), laid over the landscape
 * player; its menu listeners are those of the round menu it is.
 */
class PtzRoundControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DLRoundMenuView(context, attrs)
