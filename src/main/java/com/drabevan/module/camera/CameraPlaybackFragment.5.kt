package com.drabevan.module.camera

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.camera.ui.CalendarDialogFragment
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.dialog.BottomMultiFaceCheckDialog
import com.drabevan.module.camera.ui.dialog.BottomMultipleCheckWithEnableItemDialog
import com.drabevan.module.camera.ui.dialog.TimelineTipDialog
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.util.ArrayList
import java.util.Calendar

class CameraPlaybackFragment : BaseCameraFragment() {

    private var dialogFragment: CalendarDialogFragment? = null

    private var currentStep = 0
    /**
     * Anchors are lambdas, so each binding view is looked up only when its step is shown, not when
     * the fragment is built.
     */
    private var tipList = listOf(
        GuideTipEntity(
            title = 2132016434,
            desc = 2132019276,
            gravity = Gravity.BOTTOM,
            anchor = { binding.playSsiItem.root }),
        GuideTipEntity(
            title = 2132018351,
            desc = 2132019249,
            gravity = Gravity.BOTTOM,
            anchor = { binding.playSsiItem.ssiWindow }),
        GuideTipEntity(
            title = 2132018336,
            desc = 2132019247,
            gravity = Gravity.BOTTOM,
            anchor = { binding.playSsiItem.playSpeedGroup }),
        GuideTipEntity(
            title = 2132018283,
            desc = 2132019244,
            gravity = Gravity.TOP,
            anchor = { binding.playSsiItem.playBackButton }),
        GuideTipEntity(
            title = 2132018441,
            desc = 2132019259,
            gravity = Gravity.TOP,
            anchor = { binding.playSsiItem.gestureSwitch }),
    )

    private var currentTooltip: SimpleTooltip? = null

    @SuppressLint("SetTextI18n")
    private fun showGuideTip() {
        if (currentStep >= tipList.size) {
            toolTipBg.dismiss()
            return
        }
        val tipEntity = tipList[currentStep]
        val builder = SimpleTooltip.Builder(activity)
            .anchorView(tipEntity.anchor)
            .gravity(tipEntity.gravity)
            .margin(
                resources.getDimension(R.dimen.dp_40)
            )
        val tooltip = builder.arrowColor(
            ResourcesCompat.getColor(
                resources,
                R.color.transparent,
                context?.theme
            )
        )
            .arrowWidth(resources.getDimension(R.dimen.dp_30))
            .arrowHeight(resources.getDimension(R.dimen.dp_11))
            .dismissOnOutsideTouch(false)
            .dismissOnInsideTouch(false)
            .modal(true)
            .contentView(R.layout.item_bro_tip)
            .build()
        (tooltip.findViewById(R.id.bro_tip_title) as TextView).text = getString(tipEntity.title)
        (tooltip.findViewById(R.id.bro_tip_des) as TextView).text = getString(tipEntity.desc)
        (tooltip.findViewById(R.id.bro_tip_stepDes) as TextView).text = "${currentStep + 1}/${tipList.size}"

        val gotIt = tooltip.findViewById(R.id.bro_tip_gotit) as TextView
        // Only the final step gets the "got it" label; every earlier step reads "next".
        if (currentStep == tipList.size - 1) {
            gotIt.text = getString(R.string.player_tooltip_gotit)
        } else {
            gotIt.text = getString(R.string.player_tooltip_next)
        }
        gotIt.setOnClickListener {
            if (tooltip.isShowing()) {
                tooltip.dismiss()
            }
            // Advancing past the last entry makes the next call take the early return at the top,
            // which ends the tour.
            currentStep++
            showGuideTip()
        }
        // The background tooltip is shared by all steps and is only called when its check returns
        // false.
        if (toolTipBg.isShowing().not()) {
            toolTipBg.show()
        }
        currentTooltip = tooltip
        tooltip.show()
    }

    /**
     * Must be initialized before showGuideTip runs, since that method reads it on every step,
     * including the final one.
     */
    private lateinit var toolTipBg: SimpleTooltip
    private var timelineTipDialog: TimelineTipDialog? = null
    private fun showGuideTipFirstPage() {
        timelineTipDialog = TimelineTipDialog()
        timelineTipDialog?.setBtnClickListener(object : OnClickListener {
            override fun onClick(dialog: DialogFragment, data: String?) {
                dialog.dismiss()
                showGuideTip()
                // The timeline guide is switched off once the first page's button is pressed.
                setTimelineGuideEnable(false)
            }
        })
        timelineTipDialog?.let { dialog ->
            DialogUtils.INSTANCE.compatPadDialog(
                dialog,
                CommonUtils.findRootFragment(this),
                DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
            )
            dialog.show(childFragmentManager, "")
        }
    }

    private fun showP2pCalendarDialog(
        ts: Long,
        eventDateList: List<RecordBeanDateWrapper>
    ) {
        val dialogFragment = CalendarDialogFragment()
        // Only the most recently opened calendar dialog is kept.
        this.dialogFragment = dialogFragment
        dialogFragment
            .setOnDateSelectedListener(object : CalendarDialogFragment.OnDateSelectedListener {
                override fun onDateSelected(
                    widget: MaterialCalendarView,
                    date: CalendarDay,
                    selected: Boolean
                ) {
                    val calendar = Calendar.getInstance()
                    // Clearing first zeroes every field, hour included, so the timestamp is
                    // midnight of the chosen day. Calendar months are 0-based, so month 3 becomes
                    // index 2.
                    calendar.clear()
                    calendar.set(
                        date.year,
                        date.month - 1,
                        date.day
                    )
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 0
                    cameraPlaybackViewModel.setPendingP2pSeekingTs(
                        calendar.timeInMillis
                    )
                }

                override fun onDialogDateLive() {}
            })
        val eventDateListP2p = ArrayList<Long>()
        for (data in eventDateList) {
            // Entries of type 2 are left out of the marked days.
            if (data.type == 2) continue
            // Seconds to milliseconds, e.g. 1700 s becomes 1,700,000 ms.
            eventDateListP2p.add(
                (data.startDateSecond * 1000))
        }

        this.showDialog(dialogFragment)

        dialogFragment.show(childFragmentManager, eventDateListP2p, ts)
    }

    private var faceCarCheckableDialog: BottomMultiFaceCheckDialog? = null
    private var filterTypeDialog: BottomMultipleCheckWithEnableItemDialog? = null

    private fun showPackageSelectDialog(
        listener: View.OnClickListener,
        items: List<FaceCheckableAdapter.FaceChoice<Int>>
    ) {
        faceCarCheckableDialog = BottomMultiFaceCheckDialog.Builder(activity).setTitle(
            getString(
                R.string.package_select_title
            )
        ).setChoices(items).setCancelListener {
            // Both cancel paths bring back the filter dialog that was hidden below.
            faceCarCheckableDialog?.dismiss()
            filterTypeDialog?.show()
            updateDialogState()
        }.setConfirmListener(listener).setEmptyMessage(getString(R.string.ss2_no_event))
            .build()
        faceCarCheckableDialog?.setOnShowListener(
            DialogInterface.OnShowListener {
                // Posting defers the state update until after the dialog has finished showing.
                post {
                    updateDialogState()
                }
            }
        )
        faceCarCheckableDialog?.setOnCancelListener { dialog ->
            filterTypeDialog?.show()
            updateDialogState()
        }
        faceCarCheckableDialog?.let { dialog ->
            this.showDialog(dialog)
            dialog.show()
        }

        // The filter dialog is hidden, not dismissed, so it can be shown again when the package
        // dialog is cancelled.
        filterTypeDialog?.hide()
    }
}
