/*
 * Shows reminder strings one line at a time in a text switcher, rotating them every ten seconds
 * when there is more than one. start(list) cancels any pending rotation, goes back to the first
 * item, and copies the list, or one default string if the list is empty. It then picks the slide
 * animations. AutoScrollTask moves index forward in a loop and posts itself again. makeView builds
 * the child TextViews that the switcher alternates between, and updateText recolours them from the
 * skin after each change.
 */
package com.drabevan.module.homeconfiguration.utils.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.isHD
import java.lang.ref.WeakReference
import skin.support.content.res.SkinCompatResources

class ReminderView(context: Context, attrs: AttributeSet? = null) : TextSwitcher(context, attrs), ViewSwitcher.ViewFactory {

    /**
     * Position in data of the text being shown; start sets it to 0 and the task wraps it back to 0
     * after the last item.
     */
    private var index = 0

    private val data by lazy { ArrayList<String>() }

    /**
     * A single Runnable instance, so removeCallbacks in stop cancels exactly what start and the
     * task posted.
     */
    private val autoScrollTask by lazy { AutoScrollTask(this) }

    private val DELAYED_TIME = 10000L
    private val defReminder: java.util.ArrayList<String> by lazy { arrayListOf(context.getString(R.string.default_reminder_empty)) }

    init {
        // Must be set before any setText so the switcher has child TextViews to fill.
        setFactory(this)
    }
    fun start() {
        start(defReminder)
    }

    fun start(reminderList: ArrayList<String>) {
        // Cancelling first stops a repeated start call from leaving two rotation loops posted.
        stop()
        index = 0
        data.clear()
        // An empty list falls back to the single default string, so data is never empty after
        // this.
        if (reminderList.isEmpty()) {
            data.addAll(defReminder)
        } else {
            data.addAll(reminderList)
        }
        when (data.size) {
            0 -> return
            // With one item there is nothing to rotate, so the animations are cleared and no task
            // is posted.
            1 -> {
                inAnimation = null
                outAnimation = null
                updateText()
            }
            else -> {
                inAnimation = AnimationUtils.loadAnimation(context, R.anim.in_from_right)
                outAnimation = AnimationUtils.loadAnimation(context, R.anim.out_to_left)
                updateText()
                // With 3 items, the first shows now, the second after 10 s, the third after 20 s
                // and the first again after 30 s.
                postDelayed(autoScrollTask, DELAYED_TIME)
            }
        }
    }

    private fun stop() {
        removeCallbacks(autoScrollTask)
    }

    private fun updateText() {
        setText(data[index])
        updateTextColor()
    }

    override fun makeView(): View {
        return  TextView(context).apply {
            if (isHD()){
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                SkinCompatResources.getColor(context, R.color.reminder_text_color)
                alpha = 0.6f
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dp_24))
            }else{
                setTextColor(ContextCompat.getColor(context, R.color.reminder_text_color))
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_18))
            }
            // One line with an end ellipsis keeps long reminders from wrapping.
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Applies the skin's current colour to every child TextView, including the hidden one, so both
     * sides of the switch match.
     */
    fun updateTextColor() {
        children.forEach {
            if (it is TextView){
                it.setTextColor(SkinCompatResources.getColor(context, R.color.reminder_text_color))
            }
        }
    }

    /**
     * 轮播任务
     */
    inner class AutoScrollTask(view: ReminderView) : Runnable {

        /**
         * Held weakly so the pending Runnable does not itself keep the view reachable.
         */
        private val reference: WeakReference<ReminderView> = WeakReference(view)

        override fun run() {
            val view = reference.get() as ReminderView
            // Wraps after the last item: with size 3, index goes 0, 1, 2, 0.
            index = if (index < data.size - 1) index + 1 else 0
            view.updateText()
            // Posting again from inside run keeps the loop going until stop removes it.
            view.postDelayed(view.autoScrollTask, DELAYED_TIME)
        }
    }
}
