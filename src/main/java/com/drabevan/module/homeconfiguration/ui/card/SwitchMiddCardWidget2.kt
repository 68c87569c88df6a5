/*
 * Shows a middle card for switch-like devices, combining an on/off toggle with a status line.
 * changedCardState dims and disables a fixed set of views for state 5 and reloads the card icon
 * from cardBean. updateFunction dispatches on the function code. "OutPut" wires a tap that writes
 * the opposite OnOff value, then re-enters changedCardState with a state derived from the on/off
 * flag. "LevelControl" and "HeaterCooler" only rewrite the status text. The code relies on
 * currentState, cardBean and isHD from the base class.
 */
package com.drabevan.module.homeconfiguration.ui.card

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.alink.model.entitis.Function
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.BaseDeviceCardWidget
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.utils.extensions.getValueAndUnit
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.load
import com.drabevan.module.homeconfiguration.utils.unit.stripTrailingZeros
import com.drabevan.module.homeconfiguration.utils.unit.toPrecision

open class SwitchMiddCardWidget2 @JvmOverloads constructor(
    context: Context,
    @LayoutRes layoutId: Int = R.layout.item_device_switch_middle_card
) : BaseDeviceCardWidget(context, layoutId) {

    /**
     * The list is built on first access and captures whatever the view properties hold at that
     * moment. Null entries are then skipped by the safe calls in changedCardState.
     */
    val alphaViewList2: MutableList<View?> by lazy {
        mutableListOf(
            tv_name,
            tv_cardState,
            iv_card_icon,
            iv_switch_bg,
            iv_switch
        )
    }

    /**
     * Lazy because it reads cardRadius, and one instance is reused on every state change.
     */
    private val gradientDrawable:GradientDrawable by lazy {
        GradientDrawable().apply {
            cornerRadius = cardRadius.toFloat()
            val color = "#FFFFFF"
            setColor(Color.parseColor(color))
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // The icon stays hidden until the first changedCardState makes it visible.
        iv_card_icon?.visibility = View.INVISIBLE
    }

    override fun initUI(cardBean: PanelBoardEntity) {

    }

    override fun changedCardState(state: Int) {
        super.changedCardState(state)
        var isNormal = true
        if (state == 5) {
            isNormal = false
        }
        val isSpecial = !(5 == state || 13 == state)
        // State 5 dims and disables every listed view, including iv_switch.
        alphaViewList2.forEach {
            it?.alpha(isNormal)
            it?.isEnabled = isNormal
        }
        findViewById<View>(R.id.iv_black_layer).also {
            if (it is ImageView) {
                it.load(gradientDrawable)
            }
        }
        // This must come after the loop, so that the switch stays clickable even in state 5.
        iv_switch?.isEnabled = true
        tv_name?.setTextColor(Color.parseColor("#000000"))
        tv_cardState?.setTextColor(Color.parseColor("#990C061C"))
        iv_card_icon?.visibility = View.VISIBLE
        // Clearing first means that, until the new image arrives, none is shown rather than the
        // previous state's icon.
        iv_card_icon?.setImageDrawable(null)
        if (isSpecial) {
            iv_card_icon?.load(HomeImageUrlManager.serviceImgUrlByHttps(cardBean?.uiStyle?.background, true,isHD))
        }else{
            iv_card_icon?.load(HomeImageUrlManager.serviceImgUrlByHttps(cardBean?.uiStyle?.background,false,isHD))
        }
    }

    override fun updateFunction(function: Function) {
        super.updateFunction(function)
        val deviceType = function.functionCode
        when (deviceType) {
            "OutPut" ->{
                iv_switch?.visibility = View.VISIBLE
                val state = function.getTrait("OnOff")
                // A missing OnOff trait counts as off.
                val isOpen = state?.getCurrentEnumValue("On") ?: false
                // realOpen treats the switch as off while the card is in state 5, even if the
                // trait reports On.
                val realOpen = isOpen && currentState != 5
                iv_card_icon?.tag = isOpen
                iv_switch?.tag=isOpen
                iv_switch_bg?.load(HomeImageUrlManager.functionImgUrlByHttps(if (realOpen) "switch_nor_bg" else "switch_bg",isHD))
                iv_switch?.load(HomeImageUrlManager.functionImgUrlByHttps("switch",realOpen, isHD))
                iv_switch?.isEnabled = true
                // This stops any spinner left over from an earlier tap, because a new update ends
                // that pending write.
                iv_switch?.clearAnimation()
                // The handler captures this update's isOpen, so a second tap before the next
                // updateFunction would write the same target value again. The switch is disabled
                // after a tap and re-enabled only by a later updateFunction or changedCardState.
                // If the trait is missing, the spinner and loading image still appear but nothing
                // is written.
                iv_switch?.clickWithFilter {
                    iv_switch?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotround))
                    iv_switch?.load(HomeImageUrlManager.functionImgUrlByHttps(if (realOpen) "loading_c" else "loading_a"))
                    iv_switch?.isEnabled = false
                    state?:return@clickWithFilter
                    if (isOpen) {
                        state.tempValue = state.getEnumValue("Off")
                    } else {
                        state.tempValue = state.getEnumValue("On")
                    }
                    writeTrait(state)
                }
                // Outside state 5, off maps to 13 and on maps to Int.MAX_VALUE, which is neither 5
                // nor 13. So off gives isNormal true and isSpecial false, and the icon loads its
                // non-special image.
                if (currentState != 5) {
                    changedCardState(if (!isOpen) 13 else Int.MAX_VALUE)
                } else {
                    changedCardState(5)
                }
            }
            "LevelControl" -> {
                val trait = function.getTrait("CurrentLevel")
                tv_cardState?.setPositionAndDescInfo(desc = trait?.getValueAndUnit())
            }
            "HeaterCooler" -> {
                // Only "Heat" uses HeatingTemperature. Any other mode, including a missing one,
                // prefers CoolingTemperature and falls back to HeatingTemperature. If neither
                // exists, the method returns and the status text is left unchanged.
                val mode = function.getTrait("HeaterCoolerMode")?.currentEnumValue
                if (mode?.key == "Heat") {
                    val trait = function.getTrait("HeatingTemperature") ?: return
                    setTemperature(
                        this,
                        trait = trait
                    )
                } else {
                    val trait = function.getTrait("CoolingTemperature")
                        ?: function.getTrait("HeatingTemperature") ?: return
                    setTemperature(
                        this,
                        trait = trait
                    )
                }
            }
        }
    }

    /**
     * A step of 1 or more rounds to whole units; anything smaller, for example a step of 0.5,
     * rounds to 0.1 before trailing zeros are stripped. If the trait has no value, the text is set
     * to an empty string with no unit appended. The view parameter is always this card at the
     * shown call sites.
     */
    private fun setTemperature(view: SwitchMiddCardWidget2, trait: Trait) {
        var value = ""
        val isInt = trait.step >= 1
        trait.value?.toPrecision(if (isInt) 1f else 0.1f)?.toString()?.stripTrailingZeros()
            ?.let {
                value = it
            }
        view.tv_cardState?.setPositionAndDescInfo(desc = if (value.isNotBlank()) "$value${trait.tempUnit}" else value)
    }
}
