/*
 * Shows a bottom sheet that explains how a new gateway takes over from an old one. It fills a
 * title and three step lines with the two gateways' names and loads each gateway's model icon
 * twice. A Builder collects the names, models and cancel and confirm listeners, and build() also
 * copies the four strings into the fragment arguments. In onViewCreated those arguments are
 * written back into the builder before any text is formatted, so a re-created dialog shows the
 * same gateways. Button clicks go to the builder's listeners, with the dialog passed as the item.
 */
package com.drabevan.sdk.device.function.replace.gateway

import com.drabevan.sdk.device.function.R
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.sdk.device.function.common.utils.DeviceFunctionImageUtils
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener
import kotlinx.android.synthetic.main.df_dialog_replace_gateway_guide_tip.*

class GatewayReplaceGuideDialog internal constructor(private val builder: Builder) :
    BottomSheetDialogFragment() {

    /**
     * Fragment re-creation uses this constructor: the gateways come back from the arguments, and
     * cancel and confirm only close the dialog.
     */
    constructor() : this(Builder()
        .setOnCancelClickListener { _, dialog -> (dialog as GatewayReplaceGuideDialog).dismiss() }
        .setOnConfirmClickListener { _, dialog -> (dialog as GatewayReplaceGuideDialog).dismiss() })

    // Every property has a private setter, so only the set methods below change it; any name or
    // model never set stays an empty string.
    class Builder {
        var newGatewayName = ""
            private set
        var newGatewayModel = ""
            private set
        var oldGatewayName = ""
            private set
        var oldGatewayModel = ""
            private set
        var onCancelClickListener: OnItemClickListener? = null
            private set
        var onConfirmClickListener: OnItemClickListener? = null
            private set

        // The model comes first and the name second, the reverse of the order the arguments keys
        // are later read in.
        fun setNewGateway(model: String, name: String): Builder = apply {
            this.newGatewayModel = model
            this.newGatewayName = name
        }

        fun setOldGateway(model: String, name: String): Builder = apply {
            this.oldGatewayModel = model
            this.oldGatewayName = name
        }

        fun setOnCancelClickListener(clickListener: OnItemClickListener) = apply {
            this.onCancelClickListener = clickListener
        }

        fun setOnConfirmClickListener(clickListener: OnItemClickListener) = apply {
            this.onConfirmClickListener = clickListener
        }

        /**
         * The dialog's constructor is internal and its no-argument one is for re-creation, so
         * outside this module this is the only way to create one with its gateways and listeners.
         */
        fun build() = GatewayReplaceGuideDialog(this).apply {
            // Kept in the arguments for the dialog made again after a rotation or a process restore.
            arguments = Bundle().apply {
                putString("newGatewayModel", newGatewayModel)
                putString("newGatewayName", newGatewayName)
                putString("oldGatewayModel", oldGatewayModel)
                putString("oldGatewayName", oldGatewayName)
            }
        }
    }

    // setStyle runs before super.onCreateDialog so that the theme applies to the dialog that super
    // builds.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NO_TITLE, R.style.DeviceFunction_BottomSheetDialogTheme)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.df_dialog_replace_gateway_guide_tip,
            container, false
        )
    }

    override fun onStart() {
        super.onStart()
        val view = view ?: return
        // BottomSheetBehavior.from throws unless the parent of the inflated view carries a
        // BottomSheetBehavior.
        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        // Expand the sheet to the full content height once it has been measured
        view.post {
            // Before layout, measuredHeight would be 0 and the peek height would collapse the
            // sheet to nothing.
            bottomSheetBehavior.peekHeight = view.measuredHeight
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are null only when the dialog was made with the internal constructor and not
        // through build(); the builder's own values are then used. A missing key reads as an empty
        // string.
        arguments?.run {
            builder.setNewGateway(getString("newGatewayModel", ""), getString("newGatewayName", ""))
                .setOldGateway(getString("oldGatewayModel", ""), getString("oldGatewayName", ""))
        }
        val subTitle = getString(R.string.df_replace_gateway_guide_title)
        // The new gateway name fills the first placeholder and the old gateway name the second.
        val source = subTitle.format(builder.newGatewayName, builder.oldGatewayName)
        val content = SpannableString(source)
        // Both calls search the same formatted source that the SpannableString wraps, so positions
        // found in one fit the other.
        GatewayReplaceColorTextUtils.colorTextToBlue(content, source, builder.newGatewayName, 0)
        GatewayReplaceColorTextUtils.colorTextToBlue(content, source, builder.oldGatewayName, 1)
        tvTitle.text = content
        tvStepDescription1.text =
            getString(R.string.df_connect_old_gateway_data_loss_tip_step1).format(builder.newGatewayName)
        val step2Tip = getString(R.string.df_connect_old_gateway_data_loss_tip_step2)
        // For the English language a fixed format string replaces the resource; its first %s takes
        // the new name and its second the old name.
        val step2 =
            if (LumiConfigWrapper.getLanguage() == "en") "\"New hub%s\" receives data from \"old hub%s\""
            else step2Tip
        tvStepDescription2.text =
            step2.format(builder.newGatewayName, builder.oldGatewayName)
        tvStepDescription3.text =
            getString(R.string.df_connect_old_gateway_data_loss_tip_step3).format(builder.oldGatewayName)
        // The new model's icon goes into iv_gateway_new1 and iv_gateway_new2, and the old model's
        // icon into iv_gateway_old2 and iv_gateway_old; no xcode is passed.
        DeviceFunctionImageUtils.loadDeviceIcon(
            builder.newGatewayModel,
            null,
            iv_gateway_new1
        )
        DeviceFunctionImageUtils.loadDeviceIcon(
            builder.newGatewayModel,
            null,
            iv_gateway_new2
        )
        DeviceFunctionImageUtils.loadDeviceIcon(
            builder.oldGatewayModel,
            null,
            iv_gateway_old2
        )
        DeviceFunctionImageUtils.loadDeviceIcon(
            builder.oldGatewayModel,
            null,
            iv_gateway_old
        )
        // With no listener set, a click does nothing; with the no-argument constructor both
        // buttons simply dismiss.
        tvCancel.setOnClickListener {
            builder.onCancelClickListener?.onItemClick(it, this)
        }
        tvConfirm.setOnClickListener {
            builder.onConfirmClickListener?.onItemClick(it, this)
        }
    }
}
