/*
 * Shows a bottom-anchored dialog with a single-selection month calendar, where picking a day or
 * tapping Today reports the date to OnDateSelectedListener and closes the dialog. Callers open it
 * through one of three show variants. Each stores an optional preselected date and one source of
 * selectable days: sorted epoch-millis days, a min/max millis pair, or album entries with
 * existence flags. onViewCreated builds the views and installs a default rule that disables days
 * after today. onResume then runs updateUI, which swaps in decorators and a visible month range
 * built from whichever source was stored. Paging months rewrites the header and dims whichever
 * arrow sits at a range edge.
 */
package com.drabevan.module.camera.ui

import com.drabevan.module.camera.R

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.DayViewDecorator
import com.drabevan.commonui.materialcalendarview.DayViewFacade
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.commonui.materialcalendarview.OnMonthChangedListener
import com.drabevan.module.camera.aqara.album.entity.AlbumDataExistEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class CalendarDialogFragment : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    companion object {
        const val EXTRA_SELECTED_DATE = "extra_selected_date"
    }

    /**
     * Each lazy view is looked up through the fragment's view on first access and kept for the
     * fragment instance's lifetime. Touching one before the view exists makes the cast of null
     * throw.
     */
    private val mMonthName: TextView by lazy { view?.findViewById<View>(R.id.tvMonth) as TextView }
    private val widget: MaterialCalendarView by lazy { view?.findViewById<View>(R.id.calendarView) as MaterialCalendarView }
    private val imgLeft: ImageView by lazy { view?.findViewById<View>(R.id.imgLeft) as ImageView }
    private val imgRight: ImageView by lazy { view?.findViewById<View>(R.id.imgRight) as ImageView }
    private val tvToday: TextView by lazy { view?.findViewById<View>(R.id.tvToday) as TextView }

    /**
     * Set by initCurDate and read by setupCalendarView, so initCurDate must run first.
     */
    private lateinit var calendar: Calendar
    /**
     * Holds epoch-millis days sorted ascending, or null. It is never stored empty, so updateUI can
     * take first() and last() as the range ends.
     */
    private var enableDayList: List<Long>? = null

    /**
     * Month is 1-based. The show variants fill these fields from timeMillis, but initCurDate
     * overwrites them with today's date in onViewCreated, so only selectDate keeps the caller's
     * value.
     */
    private var curYear = 0
    private var curMonth = 0
    private var curDay = 0
    private var curMonthLastDay = 0

    /**
     * Preselected day, applied to the widget in initCalendarView. It is updated after every
     * date-change callback.
     */
    var selectDate: CalendarDay? = null
    /**
     * Last month seen by the month-changed callback. It is used to drop repeated notifications for
     * the same month.
     */
    private var preDate: CalendarDay? = null
    /**
     * Captured once when the fragment is constructed, not when it is shown.
     */
    private val today = CalendarDay.today()

    /**
     * A timeMillis of -1 means no preselected day. A null or empty list leaves enableDayList as it
     * was.
     */
    fun show(
        manager: FragmentManager,
        list: List<Long>?,
        timeMillis: Long = -1L
    ) {
        if (timeMillis != -1L){
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeMillis

            curYear = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is 0-based, so a March timestamp gives 2 + 1 = 3, the month numbering
            // CalendarDay.from expects here.
            curMonth = calendar.get(Calendar.MONTH) + 1
            curDay = calendar.get(Calendar.DAY_OF_MONTH)
            selectDate = CalendarDay.from(curYear, curMonth, curDay)
        }

        if(!list.isNullOrEmpty()){
            // Sorting makes first() the earliest and last() the latest day when updateUI derives
            // the visible range.
            enableDayList = list.sorted()
        }
        super.show(manager, null)
    }

    /**
     * first is the earliest and second the latest allowed moment, both in epoch milliseconds.
     */
    private var minMaxPair:Pair<Long,Long>? = null
    /**
     * Same preselection handling as the list variant. The pair is stored unconditionally and later
     * drives DayDisableDecoratorUseMinMaxPair in updateUI.
     */
    fun show(
        manager: FragmentManager,
        minMaxPair: Pair<Long,Long>,
        timeMillis: Long = -1L
    ) {

        if (timeMillis != -1L){
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(timeMillis)

            curYear = calendar.get(Calendar.YEAR)
            curMonth = calendar.get(Calendar.MONTH) + 1
            curDay = calendar.get(Calendar.DAY_OF_MONTH)
            selectDate = CalendarDay.from(curYear, curMonth, curDay)
        }
        this.minMaxPair = minMaxPair
        super.show(manager, null)
    }

    /**
     * Resets the current-date fields to the device's today. curMonthLastDay is the length of this
     * month, for example 29 in a February of a leap year.
     */
    private fun initCurDate() {
        calendar = Calendar.getInstance()
        curYear = calendar.get(Calendar.YEAR)
        curMonth = calendar.get(Calendar.MONTH) + 1
        curDay = calendar.get(Calendar.DAY_OF_MONTH)

        curMonthLastDay = calendar.getActualMaximum(Calendar.DATE);
    }

    private fun initMonthNameView() {
        // Tapping the month header closes the dialog without a date and signals onDialogDateLive
        // instead of onDateSelected.
        mMonthName.setOnClickListener {
            dismissAllowingStateLoss()
            onDateSelectedListener?.onDialogDateLive()
        }
    }

    /**
     * Fills the seven header cells Sunday first, using the platform's shortest locale-specific
     * weekday names.
     */
    private fun initWeekView(view: View) {
        view.findViewById<TextView>(R.id.tvWeekFir)
            .text = DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tvWeekSec)
            .text = DateUtils.getDayOfWeekString(Calendar.MONDAY, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tvWeekThr)
            .text = DateUtils.getDayOfWeekString(Calendar.TUESDAY, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tvWeekFour)
            .text = DateUtils.getDayOfWeekString(Calendar.WEDNESDAY, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tvWeekFive)
            .text = DateUtils.getDayOfWeekString(Calendar.THURSDAY, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tvWeekSix)
            .text = DateUtils.getDayOfWeekString(Calendar.FRIDAY, DateUtils.LENGTH_SHORTEST)
        view.findViewById<TextView>(R.id.tvWeekSev)
            .text = DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_SHORTEST)
    }

    private fun initCalendarView(view: View) {
        // Applied before the listener below is attached.
        selectDate?.let {
            widget.selectedDate = it
        }

        // The dialog closes only when a day becomes selected, but deselections are still
        // forwarded. selectDate is updated after the callback, so a listener that reads selectDate
        // still sees the previous day.
        widget.setOnDateChangedListener { widget, date, selected ->
            if (selected){
                dismissAllowingStateLoss()
            }
            onDateSelectedListener?.onDateSelected(widget, date, selected)
            selectDate = date
        }

        widget.selectionMode = MaterialCalendarView.SELECTION_MODE_SINGLE

        widget.setTopbarVisible(false)

        widget.setDateTextAppearance(R.style.Lumi_Calendar_Day_Text);

        // The external listener fires only when the month differs from the last one reported. The
        // header and arrow dimming refresh on every call.
        widget.setOnMonthChangedListener(object : OnMonthChangedListener {
            override fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay) {

                if (preDate != date){
                    onMonthChangedListener?.onMonthChanged(widget, date)
                }
                preDate = date
                updateMonthName(date)
            }
        })
    }

    /**
     * Sets the default range from 1970-01-01 to the last day of the current month. Decorators are
     * installed only while disableDecorator is still null, so a second call keeps the existing
     * ones.
     */
    private fun setupCalendarView() {
        val min = LocalDate.of(1970, 1, 1)
        // For example, during June 2024 with curMonthLastDay 30, the maximum becomes 2024-06-30.
        val curLocalDate = calendar.get(Calendar.YEAR)
            .let { LocalDate.of(it, calendar.get(Calendar.MONTH) + 1, curMonthLastDay) }

        selectDate?.day
        selectDate?.month
        selectDate?.year
        
        if (disableDecorator == null){
            widget.removeDecorators()
            // Uses today's fields from initCurDate, so every day after today is disabled.
            disableDecorator = PrimeDayDisableDecorator(curDay, curMonth, curYear)
            context?.let {
                // TodayDecorator holds this same disableDecorator reference, so it highlights
                // today only while today is enabled. Without a context, only the disable decorator
                // is added.
                widget.addDecorator(TodayDecorator(widget, today, disableDecorator,it))
                widget.addDecorator(SelectedDecorator(it))
            }
            widget.addDecorator(disableDecorator)
        }
        
        // Position caching is turned off so each commit starts from the new bounds rather than a
        // remembered page.
        widget.state().edit().setMinimumDate(min).setMaximumDate(curLocalDate).setCacheCalendarPositionEnabled(false).commit()

        // Today's local date, from whole seconds since the epoch in the system zone. It is used to
        // dim an arrow if today's month is a range edge.
        val forDateTime =
            LocalDateTime.ofInstant(Instant.ofEpochSecond(System.currentTimeMillis() / 1000), ZoneId.systemDefault())
                .toLocalDate()
        checkCurrMonthOfMaxOrMin(forDateTime)
        widget.currentDate?.let {
            mMonthName.text = java.lang.String.format(
                widget.context.getString(R.string.lumi_calendar_month_year_format_nichijo),
                it.year,
                it.month
            )
        }
        // With a 1970-01-01 minimum this holds only when the maximum month is January 1970. In
        // that case both arrows are dimmed to alpha 76 of 255.
        if (curLocalDate.monthValue == min.monthValue && curLocalDate.year == min.year) {
            imgLeft.setImageDrawable(imgLeft.resources.getDrawable(R.drawable.lumi_camera_bg_calendar_img_arrow_left, null).apply {
                alpha = 76
            })
            imgRight.setImageDrawable(imgRight.resources.getDrawable(R.drawable.lumi_camera_bg_calendar_img_arrow_left, null).apply {
                alpha = 76
            })
        }
        val currDate = widget.currentDate
        // updateMonthName writes the header again in yyyy/MM form, replacing the text set from the
        // format string above.
        currDate.let { updateMonthName(it) }
    }

    /**
     * Resets both arrows to full alpha, then dims the right arrow when date falls in the maximum's
     * month and the left arrow when it falls in the minimum's month. For example, with a maximum
     * of 2024-03-31 and date 2024-03-10, only the right arrow drops to 76. mutate() keeps these
     * alpha changes from reaching other users of the same drawable resource.
     */
    private fun checkCurrMonthOfMaxOrMin(date: LocalDate) {
        val max = widget.maximumDate
        val min = widget.minimumDate
        val drawableLeft = imgLeft.drawable.mutate()
        val drawableRight = imgRight.drawable.mutate()

        drawableLeft.alpha = 255
        drawableRight.alpha = 255

        if (max.year == date.year && max.month == date.monthValue) {
            drawableRight.alpha = 76
        }

        if (min.year == date.year && min.month == date.monthValue) {
            drawableLeft.alpha = 76
        }

        imgLeft.setImageDrawable(drawableLeft)
        imgRight.setImageDrawable(drawableRight)
    }

    override fun getResLayout(): Int = R.layout.lumi_camera_calendar_view_dialog

    /**
     * Anchors the dialog to the bottom edge, and getWidth below stretches it to full width.
     */
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    private fun initListener() {
        // Posting defers the check until onViewCreated has finished, so setupCalendarView has
        // already set disableDecorator. Run immediately, isSelectable would see null and always
        // hide the Today button. The button shows only when today is enabled and not already the
        // preselected day.
        tvToday.post {
            val isShowToday = isSelectable(today) && selectDate != today
            tvToday.visibility = if (isShowToday) View.VISIBLE else View.GONE
        }
        
        tvToday.onClick {
            // A disabled today is ignored. Otherwise today is selected, reported as selected, and
            // the dialog closes.
            if(isSelectable(today)){
                widget.selectedDate = today
                onDateSelectedListener?.onDateSelected(widget, today, true)
                dismissAllowingStateLoss()
            }
        }
        imgLeft.onClick {
            widget.goToPrevious()
        }
        imgRight.onClick {
            widget.goToNext()
        }
    }

    /**
     * The active disabling rule: shouldDecorate returning true means a day is disabled. It is
     * replaced by setupCalendarView and by each branch of updateUI.
     */
    private var disableDecorator: DayViewDecorator? = null
    private fun isSelectable(day: CalendarDay):Boolean{
        // A null decorator counts as disabling everything, so isSelectable returns false until one
        // is installed.
        return !(disableDecorator?.shouldDecorate(day) ?: true)
    }

    /**
     * Makes the widget re-run every decorator's shouldDecorate, for example after the selection
     * changes, since several decorators compare against selectedDate.
     */
    fun notifyDataSetChange(){
        widget.invalidateDecorators()
    }

    interface OnDateSelectedListener {
        fun onDateSelected(
            widget: MaterialCalendarView,
            date: CalendarDay,
            selected: Boolean
        )
        
        fun onDialogDateLive()
    }

    /**
     * Refreshes arrow dimming for the shown month and writes the header as year/month. For
     * example, 2024-03-15 becomes 2024/03. Calendar.set takes a 0-based month, hence day.month -
     * 1.
     */
    private fun updateMonthName(day: CalendarDay) {
        val date = day.date
        checkCurrMonthOfMaxOrMin(date)
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(day.year, day.month - 1, day.day)
        mMonthName.text = SimpleDateFormat("yyyy/MM", Locale.getDefault()).format(calendar.time)
    }

    private var onDateSelectedListener: OnDateSelectedListener? = null

    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        onDateSelectedListener = listener
    }

    /** The month grid, once the view exists. */
    val materialCalendarView: MaterialCalendarView?
        get() = view?.findViewById(R.id.calendarView)
    /**
     * Set by showDataExist, or directly by a caller. It receives only month changes that differ
     * from the previous one.
     */
    var onMonthChangedListener: OnMonthChangedListener? = null
    
    /**
     * The order matters. initCurDate must come before setupCalendarView because of the lateinit
     * calendar and curDay, and initCalendarView applies selectDate before setupCalendarView sets
     * the range.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCurDate()
        initMonthNameView()
        initWeekView(view)
        initListener()
        initCalendarView(view)
        setupCalendarView()
    }

    /**
     * Disables every day strictly after pYear/pMonth/pDay. With 2024-03-15, the day 2024-03-16 and
     * any day in 2025 are disabled, while 2024-03-15 and 2023-12-31 stay enabled.
     */
    class PrimeDayDisableDecorator(val pDay: Int,
                                   val pMonth: Int,
                                   val pYear: Int) : DayViewDecorator {

        override fun shouldDecorate(day: CalendarDay) : Boolean{
            return !contains(day)
        }

        /**
         * Compares year, then month, then day, so it returns true exactly for days on or before
         * the stored date.
         */
        private operator fun contains(day:CalendarDay):Boolean{
            return when{
                day.year == pYear -> {
                    when{
                        day.month == pMonth -> {
                            day.day <= pDay
                        }
                        day.month < pMonth -> {
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }
                day.year < pYear -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

        override fun decorate(view: DayViewFacade) {
            // Disabled days cannot be tapped and get a translucent text color.
            view.setDaysDisabled(true)
            view.addSpan(ForegroundColorSpan(Color.parseColor("#66000000")))
        }
    }

    //only day
    //影响依赖于 contains 或者 enableDayList
    class DayDisableDecoratorUseEnableDayList(val enableDayList:List<Long>?) : DayViewDecorator {

        /**
         * Disables every day that matches no listed timestamp by local year, month and day. A null
         * or empty list therefore disables the whole calendar. Each call scans the list linearly.
         */
        override fun shouldDecorate(day: CalendarDay) : Boolean{
            return !contains(day)
        }

        private operator fun contains(day: CalendarDay):Boolean{
            if(!enableDayList.isNullOrEmpty()){
                for (dayLong in enableDayList) {
                    // Timestamps are turned into dates in the device's time zone, so a day near
                    // midnight UTC can land on a different calendar day depending on the zone.
                    val dayLocalDateTime = dayLong.getLocalDateTime()
                    if(dayLocalDateTime != null){
                        when{
                            day.year ==
                                    dayLocalDateTime.year &&
                                    day.month ==
                                    dayLocalDateTime.monthValue &&
                                    day.day ==
                                    dayLocalDateTime.dayOfMonth ->{
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        override fun decorate(view: DayViewFacade) {
            view.setDaysDisabled(true)
            view.addSpan(ForegroundColorSpan(Color.parseColor("#66000000")))
        }

        fun Long.getLocalDateTime(): LocalDateTime? {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())
        }
    }

    class DayDisableDecoratorUseMinMaxPair(val minMaxPair: Pair<Long, Long>) : DayViewDecorator {

        /**
         * Both ends are converted once at construction, in the device's time zone.
         */
        val minLocalDateTime = minMaxPair.first.getLocalDateTime()
        val maxLocalDateTime = minMaxPair.second.getLocalDateTime()

        override fun shouldDecorate(day: CalendarDay) : Boolean{
            return !contains(day)
        }

        private operator fun contains(day: CalendarDay):Boolean{
            if(minLocalDateTime != null && maxLocalDateTime != null){
                // Only the date part of each end is compared, through CalendarDay.isInRange, so
                // the time of day on the bounds has no effect.
                return day.isInRange(CalendarDay.from(minLocalDateTime.toLocalDate()),CalendarDay.from(maxLocalDateTime.toLocalDate()))
            }
            return false
        }

        override fun decorate(view: DayViewFacade) {
            view.setDaysDisabled(true)
            view.addSpan(ForegroundColorSpan(Color.parseColor("#66000000")))
        }

        fun Long.getLocalDateTime(): LocalDateTime? {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())
        }
    }

    class SelectedDecorator(val context:Context) : DayViewDecorator {

        /**
         * Matches every day, so the selection drawable applies wherever the widget draws a
         * selection. A missing drawable leaves the default.
         */
        override fun shouldDecorate(day: CalendarDay) : Boolean{
            return true
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        override fun decorate(view: DayViewFacade) {
            context.getDrawable(R.drawable.lumi_datefarm_selectedday)?.let {
                view.setSelectionDrawable(it)
            }
        }

        fun Long.getLocalDateTime(): LocalDateTime? {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())
        }
    }

    class TodayDecorator(val calendarView:MaterialCalendarView, val current: CalendarDay,val disableDecorator: DayViewDecorator?,val context: Context) :
        DayViewDecorator {

        override fun shouldDecorate(day: CalendarDay): Boolean {
            // Matches only today, only while today is not the selected day, and only when
            // disableDecorator exists and reports today enabled. A null decorator yields null,
            // which is not equal to false, so nothing matches.
            return (day == current) && calendarView.selectedDate != current && disableDecorator?.shouldDecorate(day) == false
        }

        override fun decorate(view: DayViewFacade) {
            view.addSpan(ForegroundColorSpan(context.getColor(R.color.lumi_color_725BD3)))
            ContextCompat.getDrawable(context,
                    R.drawable.lumi_datefarm_today)?.let{
                        view.setBackgroundDrawable(it)
            }
        }
    }

    class TodayDecoratorV2(val calendarView:MaterialCalendarView, val current: CalendarDay,val disableDecorator: DayViewDecorator?,val context: Context) :
        DayViewDecorator {

        override fun shouldDecorate(day: CalendarDay): Boolean {
            // Same matching rule as TodayDecorator, but decorate only recolors the text and sets
            // no background.
            return (day == current) && calendarView.selectedDate != current && disableDecorator?.shouldDecorate(day) == false
        }

        override fun decorate(view: DayViewFacade) {
            view.addSpan(ForegroundColorSpan(Color.parseColor("#4660FF")))
        }
    }

    /**
     * Album days sorted ascending by dayLong. The field is never stored empty, so updateUI can use
     * first() and last().
     */
    private var albumDataExistDayList:List<AlbumDataExistEntity>? = null

    override fun onResume() {
        super.onResume()
        // Rebuilds decorators and range on every resume, after onViewCreated's defaults are in
        // place.
        updateUI()
    }

    /**
     * Checks the three sources in order: album entries, enableDayList, then minMaxPair. Each
     * present source clears all decorators and sets its own rule and range, so when several are
     * set, the last one wins. Each range runs from the first day of the earliest month to the last
     * day of the latest month. For example, days on 2024-01-10 and 2024-03-05 give 2024-01-01 to
     * 2024-03-31.
     */
    fun updateUI(){

        albumDataExistDayList?.let { daysList ->
            daysList.isNotEmpty()
            widget.removeDecorators()

            val truthDaysList = daysList.map {
                it.dayLong
            }

            // A day is enabled only if it has an album entry, whatever that entry's exist flag.
            disableDecorator =
                DayDisableDecoratorUseEnableDayList(truthDaysList)

            context?.let {
                widget.addDecorator(TodayDecoratorV2(widget, today, disableDecorator,it))
                widget.addDecorator(SelectedDecorator(it))
                widget.addDecorator(disableDecorator)
                // Two instances split existing days by selection state, so exactly one background
                // applies to each. disableDecorator is non-null here because it was assigned just
                // above.
                widget.addDecorator(DayExistDecorator(widget, it,disableDecorator!!, daysList))
                widget.addDecorator(DayExistDecorator(widget, it,disableDecorator!!, daysList,true))
            }


            val minLocalDateTime = daysList.first().dayLong.getLocalDateTime()
            val maxLocalDateTime = daysList.last().dayLong.getLocalDateTime()

            if(minLocalDateTime != null && maxLocalDateTime != null){
                val min = LocalDate.of(
                    minLocalDateTime.year,
                    minLocalDateTime.monthValue,
                    1
                )

                val max = LocalDate.of(
                    maxLocalDateTime.year,
                    maxLocalDateTime.monthValue,
                    getMothLastDay(daysList.last().dayLong)
                )


                // Only the album branch turns weekday labels on.
                widget.state().edit().setMinimumDate(min).setMaximumDate(max).setCacheCalendarPositionEnabled(false).setShowWeekDays(true).commit()
                widget.currentDate?.let {
                    mMonthName.text = java.lang.String.format(
                        widget.context.getString(R.string.lumi_calendar_month_year_format_nichijo),
                        it.year,
                        it.month
                    )
                }
            }
        }

        enableDayList?.let { daysList ->
            daysList.isNotEmpty()
            widget.removeDecorators()
            disableDecorator =
                DayDisableDecoratorUseEnableDayList(
                    daysList
                )
            context?.let {
                widget.addDecorator(TodayDecorator(widget, today, disableDecorator,it))
                widget.addDecorator(SelectedDecorator(it))
            }
            widget.addDecorator(disableDecorator)

            // Relies on the ascending sort done in show.
            val minLocalDateTime = daysList.first().getLocalDateTime()
            val maxLocalDateTime = daysList.last().getLocalDateTime()

            if(minLocalDateTime != null && maxLocalDateTime != null){
                val min = LocalDate.of(
                    minLocalDateTime.year,
                    minLocalDateTime.monthValue,
                    1
                )

                val max = LocalDate.of(
                    maxLocalDateTime.year,
                    maxLocalDateTime.monthValue,
                    getMothLastDay(daysList.last())
                )

                widget.state().edit().setMinimumDate(min).setMaximumDate(max).setCacheCalendarPositionEnabled(false).commit()
                widget.currentDate?.let {
                    mMonthName.text = java.lang.String.format(
                        widget.context.getString(R.string.lumi_calendar_month_year_format_nichijo),
                        it.year,
                        it.month
                    )
                }
            }
        }

        minMaxPair?.let {pair->
            widget.removeDecorators()
            disableDecorator =
                DayDisableDecoratorUseMinMaxPair(pair)
            context?.let {
                widget.addDecorator(TodayDecorator(widget, today, disableDecorator,it))
                widget.addDecorator(SelectedDecorator(it))
            }
            widget.addDecorator(disableDecorator)

            val minLocalDateTime = pair.first.getLocalDateTime()
            val maxLocalDateTime = pair.second.getLocalDateTime()

            if(minLocalDateTime != null && maxLocalDateTime != null){
                val min = LocalDate.of(
                        minLocalDateTime.year,
                        minLocalDateTime.monthValue,
                        1
                )

                val max = LocalDate.of(
                        maxLocalDateTime.year,
                        maxLocalDateTime.monthValue,
                        getMothLastDay((pair.second))
                )

                widget.state().edit().setMinimumDate(min).setMaximumDate(max).setCacheCalendarPositionEnabled(false).commit()
                widget.currentDate?.let {
                    mMonthName.text = java.lang.String.format(
                            widget.context.getString(R.string.lumi_calendar_month_year_format_nichijo),
                            it.year,
                            it.month
                    )
                }
            }
        }

        // Re-applies arrow dimming for the visible month against the bounds that were just
        // committed.
        widget.currentDate.date.let {
                    checkCurrMonthOfMaxOrMin(it)
        }
    }

   /**
    * Always replaces onMonthChangedListener. A null or empty list leaves any earlier album data in
    * place, and the list is copied sorted by dayLong.
    */
   fun showDataExist(
        manager: FragmentManager,
        listener: OnMonthChangedListener,
        list: List<AlbumDataExistEntity>? = null,
        timeMillis: Long = -1L
       ) {
        if (timeMillis != -1L){
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeMillis

            curYear = calendar.get(Calendar.YEAR)
            curMonth = calendar.get(Calendar.MONTH) + 1
            curDay = calendar.get(Calendar.DAY_OF_MONTH)
            selectDate = CalendarDay.from(curYear, curMonth, curDay)
        }

       onMonthChangedListener = listener

        if(!list.isNullOrEmpty()){
            albumDataExistDayList = list.sortedBy { it.dayLong }
        }
        super.show(manager, null)
    }

    private fun Long.getLocalDateTime(): LocalDateTime? {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())
    }

    //获取一个月之中的最后一天
    private fun getMothLastDay(timeMillis:Long):Int{
        // Returns the number of days in the month containing timeMillis in the default zone. For
        // example, any time in February 2023 gives 28.
        val calender = Calendar.getInstance()
        calender.setTimeInMillis(timeMillis)
        return calender.getActualMaximum(Calendar.DATE);
    }

    class DayExistDecorator(
        val calendarView: MaterialCalendarView,
        val context:Context,
        val disableDecorator: DayViewDecorator,
        val albumDataExistEntityList:List<AlbumDataExistEntity>?,
        val isSelectedDecorator:Boolean = false
    ) : DayViewDecorator {

        /**
         * With isSelectedDecorator set, the decoration applies only to the selected existing day.
         * Without it, it applies only to unselected existing days.
         */
        override fun shouldDecorate(day: CalendarDay) : Boolean{
            return if(isSelectedDecorator){
                isExistDay(day) && calendarView.selectedDate == day
            }else{
                isExistDay(day) && calendarView.selectedDate != day
            }
        }
        
        /**
         * True only if some entry falls on this local date with exist set. The return inside the
         * inline forEach leaves isExistDay at once, so one matching entry with exist set wins over
         * duplicates that lack it.
         */
        private fun isExistDay(day: CalendarDay):Boolean{
            return if(!albumDataExistEntityList.isNullOrEmpty()){
                albumDataExistEntityList.forEach { entity ->
                    val dayLocalDateTime = entity.dayLong.getLocalDateTime()
                    if(dayLocalDateTime != null){
                        when{
                            day.year ==
                                    dayLocalDateTime.year &&
                                    day.month ==
                                    dayLocalDateTime.monthValue &&
                                    day.day ==
                                    dayLocalDateTime.dayOfMonth ->{
                                if(entity.exist){
                                    return true
                                }
                            }
                        }
                    }
                }
                false
            }else{
                false
            }
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        override fun decorate(view: DayViewFacade) {
            // Picks the selected or unselected existing-day background to match the instance's
            // role. A missing drawable leaves the day unchanged.
            if(isSelectedDecorator){
                context.getDrawable(
                    R.drawable.lumi_datefarm_existed_selected_bg
                )?.let{
                    view.setBackgroundDrawable(it)
                }
            }else{
                context.getDrawable(
                    R.drawable.lumi_datefarm_existed_bg)?.let {
                    view.setBackgroundDrawable(it)
                }
            }
        }

        fun Long.getLocalDateTime(): LocalDateTime? {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())
        }
    }
}
