/*
 * Shows a full-width, bottom-anchored dialog with a month calendar, lets the user pick one day,
 * then notifies a listener and dismisses. The show overloads store an optional preselected time
 * and either a list of allowed days or a min/max millisecond pair before the fragment appears.
 * onViewCreated builds the view with a rule that disables days after today and a range from 1970
 * to the end of the current month. onResume then swaps in a list- or range-based decorator and
 * narrows the range if one was given. disableDecorator is shared by these steps, by isSelectable
 * and by TodayDecorator, so it controls both the greyed days and the today button.
 */
package com.drabevan.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.drabevan.commonui.R
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.DayViewDecorator
import com.drabevan.commonui.materialcalendarview.DayViewFacade
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.commonui.materialcalendarview.OnMonthChangedListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class CalendarDialogFragment : BaseDialogFragment() {

    /**
     * Holds the day preselected by show and is replaced on each grid selection. The today button
     * compares against it to decide whether to hide itself.
     */
    public var selectDate: CalendarDay? = null

    companion object {
        const val EXTRA_SELECTED_DATE = "extra_selected_date"
    }

    //最小和最大值
    private var minMaxPair: Pair<Long, Long>? = null

    //可选择的日期列表
    private var enableDayList: List<Long>? = null

    /**
     * A time of -1 means no preselection, so an instant of exactly -1 ms cannot be preselected. A
     * null or empty list leaves any earlier enableDayList in place. Otherwise a sorted copy is
     * stored, so onResume can read its first and last entries as the earliest and latest days. The
     * cur fields set here are overwritten by initCurDate in onViewCreated, so only selectDate
     * carries over.
     */
    fun show(manager: FragmentManager, list: List<Long>? = null, time: Long = -1) {
        if (time != -1L) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            curYear = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is 0-based, and CalendarDay takes months 1-12. A time in December
            // gives 11 + 1 = 12.
            curMonth = calendar.get(Calendar.MONTH) + 1
            curDay = calendar.get(Calendar.DATE)
            selectDate = CalendarDay.from(curYear, curMonth, curDay)
        }

        if (!list.isNullOrEmpty()) {
            enableDayList = list.sorted()
        }

        super.show(manager, null)
    }

    /**
     * @param manager: FragmentManager
     * @param minMaxPair: 只能选择在minMaxPair之间的日期
     * @param time: 默认选中的时间
     */
    fun show(manager: FragmentManager, minMaxPair: Pair<Long, Long>, time: Long = -1) {
        // The preselection steps are the same as in the list overload. Unlike that overload, this
        // one always replaces the stored pair, which onResume then applies.
        if (time != -1L) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            curYear = calendar.get(Calendar.YEAR)
            curMonth = calendar.get(Calendar.MONTH) + 1
            curDay = calendar.get(Calendar.DATE)
            selectDate = CalendarDay.from(curYear, curMonth, curDay)
        }

        this.minMaxPair = minMaxPair

        super.show(manager, null)
    }

    /**
     * onDialogDateLive fires when the month title is tapped. onDateSelected fires for a grid pick
     * and for the today button, which passes selected = true.
     */
    interface OnDateSelectedListener {
        fun onDialogDateLive()
        fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean)
    }

    /**
     * Looked up on each access, which must come after the view exists. A null view fails the
     * cast.
     */
    private val mMonthName: TextView get() = view?.findViewById<View>(R.id.tv_month_name) as TextView

    private val widget: MaterialCalendarView get() = view?.findViewById<View>(R.id.widget_calendar) as MaterialCalendarView

    private val imgLeft: ImageView get() = view?.findViewById<View>(R.id.img_left) as ImageView

    private val imgRight: ImageView get() = view?.findViewById<View>(R.id.img_right) as ImageView

    private var onDateSelectedListener: OnDateSelectedListener? = null

    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        onDateSelectedListener = listener
    }

    /**
     * Null until setupCalendarView or onResume assigns it. isSelectable treats null as no day
     * being selectable.
     */
    private var disableDecorator: DayViewDecorator? = null//不能选择的日期

    private var curYear: Int = 0

    private var curMonth: Int = 0

    private var curDay: Int = 0

    /**
     * Day count of the current month, for example 30 for April. It is used as the day of the
     * maximum date in setupCalendarView.
     */
    private var curMonthLastDay: Int = 0

    /**
     * Assigned in initCurDate. setupCalendarView reads it, so initCurDate must run first.
     */
    private lateinit var calendar: Calendar

    private var tvToday: TextView? = null

    /**
     * Captured once when the fragment is constructed and never refreshed.
     */
    internal var today: CalendarDay = CalendarDay.today()

    override fun getResLayout(): Int = R.layout.dialog_calendar

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onResume() {
        super.onResume()

        // The list is sorted, so its first and last entries bound the navigable months.
        if (enableDayList != null) {
            val dayList = enableDayList!!

            // Clearing first stops the decorators from setupCalendarView stacking with these.
            // TodayDecorator is added only when the layout has a today button, as in
            // setupCalendarView.
            widget.removeDecorators()
            disableDecorator = DayDisableDecoratorUseEnableDayList(enableDayList)
            context?.let {
                if (tvToday != null) widget.addDecorator(TodayDecorator(widget, today, disableDecorator, it))
            }
            widget.addDecorator(disableDecorator)

            val minLocalDateTime = getLocalDateTime(dayList.first())
            val maxLocalDateTime = getLocalDateTime(dayList.last())

            if (minLocalDateTime != null && maxLocalDateTime != null) {
                // The range is widened to whole months. An earliest day of month 3 day 18 and a
                // latest day of month 5 day 10 give month 3 day 1 through month 5 day 31. Days in
                // that span but not in the list stay disabled through the decorator.
                val min = LocalDate.of(minLocalDateTime.year, minLocalDateTime.month, 1)
                val max = LocalDate.of(maxLocalDateTime.year, maxLocalDateTime.month, getMothLastDay(dayList.last()))

                widget.state()
                    .edit()
                    .setMinimumDate(min)
                    .setMaximumDate(max)
                    .setCacheCalendarPositionEnabled(false)
                    .commit()

                var currentDate = widget.currentDate
                if (currentDate != null) {
                    val format = widget.getContext().getString(R.string.other_calendar_month)
                    // This format comes from a string resource. updateMonthName writes yyyy/MM
                    // instead, so the title shows whichever ran last.
                    mMonthName.text =
                        String.format(format, currentDate.year, currentDate.month)
                }

            }

        }

        // Runs after the list branch. If both a list and a pair were set, this decorator and range
        // are the ones that remain.
        if (minMaxPair != null) {
            val minMaxPair = this.minMaxPair!!

            widget.removeDecorators()
            disableDecorator = DayDisableDecoratorUseMinMaxPair(minMaxPair)
            context?.let {
                if (tvToday != null) widget.addDecorator(TodayDecorator(widget, today, disableDecorator, it))
            }
            widget.addDecorator(disableDecorator)

            val minLocalDateTime = getLocalDateTime(minMaxPair.first)
            val maxLocalDateTime = getLocalDateTime(minMaxPair.second)

            if (minLocalDateTime != null && maxLocalDateTime != null) {
                val min = LocalDate.of(minLocalDateTime.year, minLocalDateTime.month, 1)
                // The maximum is the last day of the month holding the second value, so that whole
                // month stays navigable.
                val max = LocalDate.of(
                    maxLocalDateTime.year,
                    maxLocalDateTime.month,
                    getMothLastDay(minMaxPair.second)
                )


                widget.state()
                    .edit()
                    .setMinimumDate(min)
                    .setMaximumDate(max)
                    .setCacheCalendarPositionEnabled(false)
                    .commit()

                var currentDate = widget.currentDate
                if (currentDate != null) {
                    val format = widget.getContext().getString(R.string.other_calendar_month)
                    mMonthName.text = String.format(format, currentDate.year, currentDate.month)
                }
            }
        }

        // Re-dims the arrows for the month now shown, because the range may have just changed.
        val curDate = widget.currentDate.date

        checkCurrMonthOfMaxOrMin(curDate)
    }

    /**
     * Converts using the system default zone, so day boundaries follow the device's time zone.
     */
    private fun getLocalDateTime(epochMillis: Long): LocalDateTime? {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault())
    }

    /**
     * Returns the number of days in the month holding epochMillis in the default zone, for example
     * 29 for a time in a leap-year February.
     */
    private fun getMothLastDay(epochMillis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = epochMillis
        return calendar.getActualMaximum(Calendar.DATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up before initListener and setupCalendarView, which both check it for null.
        tvToday = view.findViewById(R.id.tv_today)
        // Must precede setupCalendarView, which reads calendar and curMonthLastDay.
        initCurDate()
        initMonthNameView()
        initWeekView(view)
        initListener()
        initCalendarView(view)
        setupCalendarView()
    }

    private fun initCalendarView(view: View) {
        selectDate?.let {
            widget.setSelectedDate(it)
        }
        // A selection dismisses the dialog before notifying the listener. The chosen date is
        // stored last, for both selections and deselections.
        widget.setOnDateChangedListener { widget, date, selected ->
            if (selected) {
                dismissAllowingStateLoss()
            }
            onDateSelectedListener?.onDateSelected(widget, date, selected)
            selectDate = date
        }
        // The top bar is hidden because this fragment's title and arrow buttons handle month
        // display and navigation.
        widget.setSelectionMode(1)
        widget.setTopbarVisible(false)
        widget.setDateTextAppearance(R.style.calendar_body)
        widget.setOnMonthChangedListener(object : OnMonthChangedListener {
            override fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay) {
                // Keeps the title and arrow dimming in step with swipes and arrow taps.
                updateMonthName(date)
            }
        })
    }

    private fun initCurDate() {
        calendar = Calendar.getInstance()
        curYear = calendar.get(Calendar.YEAR)
        curMonth = calendar.get(Calendar.MONTH) + 1
        // Resets the cur fields to the present day, whatever show set. PrimeDayDisableDecorator is
        // later built from these values.
        curDay = calendar.get(Calendar.DAY_OF_MONTH)
        curMonthLastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }


    private fun initListener() {

        // The today button is optional in the layout, so every use is null-checked.
        tvToday?.let {
            it.post {
                // Deferred through post, so it reads disableDecorator and selectDate when the
                // message runs, not during onViewCreated. The button stays visible only if today
                // is enabled and not already selected.
                it.visibility = if (isSelectable(today) && selectDate != today) View.VISIBLE else View.GONE
            }

            it.onClick {
                // Checked again at click time, because onResume may have replaced the decorator
                // since the visibility was set.
                if (isSelectable(today)) {
                    widget.setSelectedDate(today)
                    onDateSelectedListener?.onDateSelected(widget, today, true)
                    dismissAllowingStateLoss()
                }
            }

        }

        imgLeft.onClick {
            widget.goToPrevious()
        }

        imgRight.onClick {
            widget.goToNext()
        }
    }

    private fun initMonthNameView() {
        // Tapping the title closes the dialog and reports it through onDialogDateLive instead of a
        // date.
        mMonthName.setOnClickListener {
            dismissAllowingStateLoss()
            onDateSelectedListener?.onDialogDateLive()
        }
    }

    private fun initWeekView(view: View) {
        // Fills the weekday header with the locale's shortest day names, starting from Sunday.
        view.findViewById<TextView>(R.id.tv_week_sunday).text =
            DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tv_week_monday).text =
            DateUtils.getDayOfWeekString(Calendar.MONDAY, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tv_week_tuesday).text =
            DateUtils.getDayOfWeekString(Calendar.TUESDAY, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tv_week_wednesday).text =
            DateUtils.getDayOfWeekString(Calendar.WEDNESDAY, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tv_week_thursday).text =
            DateUtils.getDayOfWeekString(Calendar.THURSDAY, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tv_week_friday).text =
            DateUtils.getDayOfWeekString(Calendar.FRIDAY, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tv_week_saturday).text =
            DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_SHORTEST)
    }

    internal fun isSelectable(day: CalendarDay): Boolean {
        // A day is selectable only when a decorator exists and does not mark it. Under the default
        // rule with today as day 10, day 12 is decorated, so the result is false. A null decorator
        // gives true through the elvis, which also yields false.
        return !(disableDecorator?.shouldDecorate(day) ?: true)
    }

    private fun setupCalendarView() {
        // The default range is the first day of 1970 through the last day of the current month.
        val min = LocalDate.of(1970, 1, 1)
        val default = calendar.get(Calendar.YEAR)
        val max = LocalDate.of(default, calendar.get(Calendar.MONTH) + 1, curMonthLastDay)
        val disableDay = selectDate?.day
        val disableMonth = selectDate?.month
        val disableYear = selectDate?.year

        widget.removeDecorators()
        // Only the fallback rule is created here. A decorator already assigned by onResume, for
        // example when the view is rebuilt, is reused.
        if (disableDecorator == null) {
            disableDecorator = PrimeDayDisableDecorator(
                curDay, curMonth, curYear
            )
        }

        context?.let {
            if (tvToday != null) widget.addDecorator(TodayDecorator(widget, today, disableDecorator, it))
        }

        widget.addDecorator(disableDecorator)

        widget.state()
            .edit()
            .setMinimumDate(min)
            .setMaximumDate(max)
            .setCacheCalendarPositionEnabled(false)
            .commit()

        // The current time is truncated to whole seconds and converted to a local date. Because
        // max is the current month, this dims the right arrow when the widget opens on the present
        // month.
        val localDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(System.currentTimeMillis() / 1000), ZoneId.systemDefault()).toLocalDate()
        checkCurrMonthOfMaxOrMin(localDateTime)

        val currentDate = widget.currentDate
        if (currentDate != null) {
            val format = widget.getContext().getString(R.string.other_calendar_month)
            mMonthName.text = String.format(format, currentDate.year, currentDate.month)
        }

        //如果当前的最大值是1970/1，你点左箭头是无效的，所以这里要把箭头置灰
        if (max.monthValue == min.monthValue && max.year == min.year) {
            // Reached only when min and max fall in the same month, which is true only if the
            // current month is January 1970. Both arrows are then set to arrow_left at alpha 76 of
            // 255.
            val nd = imgRight.resources.getDrawable(R.drawable.arrow_left, null)
            nd.alpha = 76

            val back = imgLeft.resources.getDrawable(R.drawable.arrow_left, null)
            back.alpha = 76

            imgLeft.setImageDrawable(back)
            imgRight.setImageDrawable(nd)

        }

        // Runs last, so the yyyy/MM title replaces the resource-formatted text set just above.
        updateMonthName(widget.currentDate)
    }

    /**
     * if curr month is max or min
     *   -> make arrow btn disable
     */
    private fun checkCurrMonthOfMaxOrMin(date: LocalDate) {

        // Compares only year and month, not the day, against the widget's current bounds.
        val max = widget.maximumDate
        val min = widget.minimumDate

        // mutate gives each button its own drawable state, so changing the alpha does not alter
        // other drawables from the same resource. Both are reset to full opacity before any
        // dimming.
        val back = imgLeft.drawable.mutate()
        val right = imgRight.drawable.mutate()
        back.alpha = 255
        right.alpha = 255

        // If the maximum is month 6 of some year and the shown date is month 6 of that year, the
        // right arrow drops to alpha 76, about 30 percent opacity.
        if (max.year == date.year && max.month == date.monthValue) {
            right.alpha = 76
        }

        if (min.year == date.year && min.month == date.monthValue) {
            back.alpha = 76
        }

        imgLeft.setImageDrawable(back)
        imgRight.setImageDrawable(right)
    }

    /**
     * 更新标题上的当前月份
     */
    private fun updateMonthName(curDate: CalendarDay) {
        // Refreshes the arrows first, then formats the title.
        val calendarDate = curDate.date
        checkCurrMonthOfMaxOrMin(calendarDate)

        val calendar = Calendar.getInstance()
        calendar.apply {
            set(curDate.year, curDate.month - 1, curDate.day)
        }

        val df = SimpleDateFormat("yyyy/MM", Locale.getDefault())
        mMonthName.text = df.format(calendar.time)
    }

    class DayDisableDecoratorUseEnableDayList(val enableDayList: List<Long>?) : DayViewDecorator {
        override fun shouldDecorate(day: CalendarDay): Boolean {
            // Returns true, meaning disabled, for every day not in the list.
            return !contains(day)
        }

        override fun decorate(view: DayViewFacade) {
            view.apply {
                // Disabled days get a translucent black text span on top of the non-clickable
                // state.
                setDaysDisabled(true)
                addSpan(ForegroundColorSpan(Color.parseColor("#66000000")))
            }
        }

        private fun contains(day: CalendarDay): Boolean {
            // A null or empty list matches nothing, so every day would be disabled. The show
            // overload never stores an empty list.
            return if (enableDayList.isNullOrEmpty()) {
                false
            } else {
                var isContains = false
                // Each check scans the whole list, converting every entry to a local date in the
                // default zone, and stops at the first match.
                for (dateTime in enableDayList) {
                    val localDateTime = getLocalDateTime(dateTime)
                    if (localDateTime != null) {
                        val year = localDateTime.year
                        val month = localDateTime.monthValue
                        val dayOfMonth = localDateTime.dayOfMonth

                        if (day.year == year && day.month == month && day.day == dayOfMonth) {
                            isContains = true
                            break
                        }
                    }
                }

                isContains
            }
        }

        fun getLocalDateTime(epochMillis: Long): LocalDateTime? {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault())
        }

    }

    /**
     * true表示不能选择的日期
     */
    class PrimeDayDisableDecorator(val pDay: Int, val pMonth: Int, val pYear: Int) : DayViewDecorator {
        /**
         * Returns true, meaning disabled, for any day later than pYear/pMonth/pDay.
         */
        override fun shouldDecorate(day: CalendarDay): Boolean {
            return !contains(day)
        }

        override fun decorate(view: DayViewFacade) {
            view.apply {
                setDaysDisabled(true)
                addSpan(ForegroundColorSpan(Color.parseColor("#66000000")))
            }
        }

        /**
         * 大于当前日期不显示。
         */
        private fun contains(day: CalendarDay): Boolean {
            // With p = day 15, month 6, year Y: month 6 day 15 gives true, month 6 day 16 gives
            // false, month 5 of Y gives true, and any day in year Y+1 gives false. Here true means
            // the day is allowed.
            val decorate =
                if (day.year == pYear) {
                    if (day.month == pMonth) {
                        if (day.day > pDay) {
                            false
                        } else {
                            true
                        }
                    } else {
                        if (day.month < pMonth) {
                            true
                        } else {
                            false
                        }
                    }
                } else {
                    if (day.year < pYear) {
                        true
                    } else {
                        false
                    }
                }

            return decorate
        }

    }

    /**
     * 通过最小和最大值来判断Day是否可以被选择
     * true表示不能选择的日期
     */
    class DayDisableDecoratorUseMinMaxPair(val minMaxPair: Pair<Long, Long>) : DayViewDecorator {
        /**
         * Computed once at construction. Only the date part is used later, so the time of day in
         * either bound is ignored.
         */
        val minLocalDateTime = getLocalDateTime(minMaxPair.first)
        val maxLocalDateTime = getLocalDateTime(minMaxPair.second)

        override fun shouldDecorate(day: CalendarDay): Boolean {
            return !contains(day)
        }

        override fun decorate(view: DayViewFacade) {
            view.apply {
                setDaysDisabled(true)
                addSpan(ForegroundColorSpan(Color.parseColor("#66000000")))
            }
        }

        private fun contains(day: CalendarDay): Boolean {

            // The check uses isInRange with the calendar days of the two bounds.
            return if (minLocalDateTime != null && maxLocalDateTime != null) {
                day.isInRange(CalendarDay.from(minLocalDateTime.toLocalDate()), CalendarDay.from(maxLocalDateTime.toLocalDate()))
            } else {
                false
            }
        }

        fun getLocalDateTime(epochMillis: Long): LocalDateTime? {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault())
        }

    }

    /**
     * Marks today with a blue text span and a background drawable, but only while today is enabled
     * and not the selected day.
     */
    class TodayDecorator(
        val calendarView: MaterialCalendarView,
        val current: CalendarDay,
        val disableDecorator: DayViewDecorator?,
        val context: Context
    ) : DayViewDecorator {

        /**
         * A null disableDecorator makes the last test false, so today is never highlighted without
         * a rule. The selected date is read from the widget on each call.
         */
        override fun shouldDecorate(day: CalendarDay): Boolean {
            return day == current
                && calendarView.selectedDate != current
                && (disableDecorator?.shouldDecorate(day) == false)
        }

        override fun decorate(view: DayViewFacade) {
            view.addSpan(ForegroundColorSpan(Color.parseColor("#7096E5")))
            // If the drawable cannot be resolved, the text color is still applied and the
            // background is left unchanged.
            val current = ContextCompat.getDrawable(context, R.drawable.selector_calendar_today_bg)
            if (current != null) {
                view.setBackgroundDrawable(current)
            }
        }
    }
}
