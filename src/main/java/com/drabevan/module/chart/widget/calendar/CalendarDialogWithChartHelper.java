/*
 * Builds and shows a bottom-anchored calendar dialog where the user picks a day up to today, and
 * reports the choice through OnDateSelectedListener. showWithNavigationSetting drives the flow. It
 * reuses or builds the dialog through getOrCreateDialog, which inflates the layout and wires the
 * header, weekday labels, arrows and calendar. It then shows the dialog, handles a tips view that
 * appears once per preference file, and calls initSelectedDate. initSelectedDate caps paging at
 * the end of the current month, disables days after today and selects today. The calendar's month
 * and date callbacks keep the header text and arrow icons in step, and dismiss the dialog on
 * selection. The view fields are filled once while building and are then shared by all these
 * methods.
 */
package com.drabevan.module.chart.widget.calendar;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didiglobal.booster.instrument.ShadowMMKV;
import com.drabevan.module.chart.R;
import com.drabevan.commonui.materialcalendarview.CalendarDay;
import com.drabevan.commonui.materialcalendarview.DayViewDecorator;
import com.drabevan.commonui.materialcalendarview.DayViewFacade;
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView;
import com.drabevan.module.chart.widget.calendar.materialcalendarview.spans.DotSpan;

import java.util.Calendar;
import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;
import org.threeten.bp.chrono.IsoChronology;

public class CalendarDialogWithChartHelper {

    /**
     * Preference key whose stored true marks the tips view as already shown for this preference
     * file.
     */
    public final String tipsKey = "calendarTips";
    /**
     * Created lazily by getOrCreateDialog and kept for reuse, so later openings keep the same
     * views and the same disable decorator.
     */
    public NavigationCtrlDialog dialog;
    public OnDateSelectedListener listener;
    public TextView headerText;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public MaterialCalendarView calendarView;
    public View tipsView;
    /**
     * Added to the calendar only on the first initSelectedDate call; later calls change its today
     * field instead of adding another decorator.
     */
    public PrimeDayDisableDecorator disableDecorator;
    /**
     * Name of the preference file holding the tips flag; a null or empty name skips all tips
     * handling in showWithNavigationSetting.
     */
    public String prefName;

    public CalendarDialogWithChartHelper(String prefName){
        this.prefName = prefName;
    }

    /**
     * Dims the right arrow when the given date falls in the calendar's maximum month, and shows
     * both arrows fully opaque otherwise. It returns early before the calendar exists, and it
     * needs initArrows to have run, since leftArrow supplies the resources.
     */
    public final void updateArrowIcons(LocalDate localDate) {
        if (calendarView == null) return;
        CalendarDay max = calendarView.getMaximumDate();

        // 原始资源
        Drawable right = leftArrow.getResources().getDrawable(R.drawable.btn_rightpager);
        Drawable left = leftArrow.getResources().getDrawable(R.drawable.btn_leftpager);

        // 判断是否为最大月份
        boolean isMaxMonth = max.getYear() == localDate.getYear() && (max.getMonth() == localDate.getMonthValue());

        if (isMaxMonth) {
            left.setAlpha(255);                 // 左箭头可用
            // 76 out of 255 leaves about 30 percent opacity.
            right.setAlpha(76);      // 右箭头弱化
        } else {
            right.setAlpha(255);                // 左右都可用
            left.setAlpha(255);
        }

        leftArrow.setImageDrawable(left);
        rightArrow.setImageDrawable(right);
    }

    /**
     * 获取或创建日历对话框
     */
    public Dialog getOrCreateDialog(Context context){
        // Only the first call builds the dialog; later calls reuse it and only reset the tips view
        // and recompute the width.
        if (dialog == null) {
            dialog = new NavigationCtrlDialog(context, R.style.CalendarDialogTheme);
            dialog.setCancelable(true);

            // 创建视图
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate( R.layout.dialog_calendar_with_chart_fragment, null);
            dialog.setContentView(dialogView);
            tipsView = dialogView.findViewById(R.id.top_tips_view);
            // Hidden on every build; showWithNavigationSetting decides afterwards whether to
            // reveal it.
            tipsView.setVisibility(View.GONE);
            // These setup calls fill headerText, leftArrow, rightArrow and calendarView, which the
            // callbacks and initSelectedDate read later.
            initHeaderView(dialogView);
            // 初始化控件
            initWeekdayLabels(dialogView);

            // 设置点击监听
            initArrows(dialogView);

            // 设置日曆
            initCalendar(dialogView);


            // 设置对话框位置和大小
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                int orientation = context.getResources().getConfiguration().orientation;
                // Portrait spans the full width. Landscape anchors to the bottom end at half the
                // display width, so a 2400 px wide display gives a 1200 px dialog.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // 竖屏：占满宽度
                    window.setGravity(Gravity.BOTTOM);
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                } else {
                    WindowManager wm = window.getWindowManager();
                    Display display = wm.getDefaultDisplay();
                    Point point = new Point();
                    display.getSize(point);
                    int width = point.x;
                    // 横屏：靠右显示
                    window.setGravity(Gravity.END | Gravity.BOTTOM);
                    params.width = (width / 2);
                }
                // Height follows the content in both orientations.
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }else{
            // On reuse the tips view is looked up again and hidden, and the width is recomputed
            // for the current orientation; portrait uses the display width in pixels rather than
            // MATCH_PARENT.
            tipsView = dialog.findViewById(R.id.top_tips_view);
            tipsView.setVisibility(View.GONE);
            Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                Point point = new Point();
                display.getSize(point);
                params.width = point.x;
            }else{
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                dialog.getWindow().setGravity(Gravity.END | Gravity.BOTTOM);
                Point point = new Point();
                display.getSize(point);
                params.width = point.x / 2;
            }
        }

        return dialog;
    }

    /**
     * Reads timeStamp as seconds since the epoch and converts it to a local date-time in the
     * device's default time zone; in a UTC zone, 0 gives 1970-01-01T00:00.
     */
    public LocalDateTime toDateTime(long timeStamp){
        Instant instant = Instant.ofEpochSecond(timeStamp);
        ZoneId zone = ZoneId.systemDefault();
        return LocalDateTime.ofInstant(instant, zone);
    }

    /**
     * Finds the calendar view and routes its date and month callbacks to onDateChanged and
     * onMonthChanged. The built-in top bar is hidden, which leaves the header text and arrow
     * images from initHeaderView and initArrows as the visible month controls.
     */
    public final void initCalendar(View root) {
        calendarView = root.findViewById(R.id.calendarView);
        calendarView.setOnDateChangedListener(
                this::onDateChanged);
        calendarView.setTopbarVisible(false);
        calendarView.setDateTextAppearance(R.style.CustomMaterialCalendar);
        calendarView.setOnMonthChangedListener(  this::onMonthChanged);
    }

    /**
     * Finds both arrow images and makes them page the calendar one month back or forward.
     */
    public final void initArrows(View root) {
        leftArrow = root.findViewById(R.id.btn_leftpager);
        rightArrow = root.findViewById(R.id.btn_rightpager);
        leftArrow.setOnClickListener(this::onPrevClick);
        rightArrow.setOnClickListener(this::onNextClick);
    }

    /**
     * Finds the header text; tapping it dismisses the dialog and notifies onDialogDateLive.
     */
    public final void initHeaderView(View root){
        headerText = root.findViewById(R.id.custom_view_header);
        headerText.setOnClickListener(this::onHeaderClick);
    }


    /**
     * Fills the seven weekday labels with the locale's short day names, Sunday first;
     * initSelectedDate turns off the calendar's own weekday row.
     */
    public final void initWeekdayLabels(View root) {
        TextView sun = root.findViewById(R.id.sunday);
        sun.setText(DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_SHORT));

        TextView mon = root.findViewById(R.id.monday);
        mon.setText(DateUtils.getDayOfWeekString(Calendar.MONDAY, DateUtils.LENGTH_SHORT));

        TextView tue = root.findViewById(R.id.tuesday);
        tue.setText(DateUtils.getDayOfWeekString(Calendar.TUESDAY, DateUtils.LENGTH_SHORT));

        TextView wed = root.findViewById(R.id.wednesday);
        wed.setText(DateUtils.getDayOfWeekString(Calendar.WEDNESDAY, DateUtils.LENGTH_SHORT));

        TextView thu = root.findViewById(R.id.thursday);
        thu.setText(DateUtils.getDayOfWeekString(Calendar.THURSDAY, DateUtils.LENGTH_SHORT));

        TextView fri = root.findViewById(R.id.friday);
        fri.setText(DateUtils.getDayOfWeekString(Calendar.FRIDAY, DateUtils.LENGTH_SHORT));

        TextView sat = root.findViewById(R.id.saturday);
        sat.setText(DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_SHORT));
    }

/**
 * Returns false when the dialog has not been built yet.
 */
public final boolean isDialogShowing() {
    if (dialog != null){
        return dialog.isShowing();
    }
    return false;
    }

    /**
     * Dismisses the dialog only when a day becomes selected, but passes both selections and
     * deselections on to the listener.
     */
    public final void onDateChanged(@NonNull MaterialCalendarView widget,
                               @NonNull CalendarDay date, boolean selected) {
        if (dialog != null && selected) {
            dialog.dismiss();
        }
        if (listener != null){
            listener.onDateSelected(widget, date, selected);
        }
    }

    /**
     * Keeps the arrows and header in step with the page the calendar moved to; the header string
     * resource receives the year and then the month number as format arguments.
     */
    public final void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        updateArrowIcons(date.getDate());
        if (headerText != null ){
            String text =
                    String.format(widget.getContext().getString(R.string.header_year_month), date.getYear(),
                            date.getMonth());
            headerText.setText(text);
        }
    }

    /**
     * Pages one month back; does nothing before the calendar is built.
     */
    public final void onPrevClick(View v) {
        if (calendarView != null){
            calendarView.goToPrevious();
        }

    }

    /**
     * Pages one month forward; does nothing before the calendar is built.
     */
    public final void onNextClick(View v) {
        if (calendarView != null){
            calendarView.goToNext();
        }
    }

    /**
     * Dismissal is requested before the listener is called.
     */
    public final void onHeaderClick(View v){
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null){
            listener.onDialogDateLive();
        }
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化选中日期并刷新日历
     */
    public final void initSelectedDate() {
        // Every date below comes from this one seconds value, so the maximum date, the disable
        // boundary and the selected day agree even if midnight passes during the call.
        long todayTimeStamp = System.currentTimeMillis() / 1000 ;
        LocalDateTime nowDateTime = toDateTime(todayTimeStamp);
        Month month = nowDateTime.getMonth();
        int year = nowDateTime.getYear();
        // Last day of the current month, with leap years counted: 29 in February 2024, 28 in
        // February 2023.
        int lastDay = month.length(IsoChronology.INSTANCE.isLeapYear(year));
        LocalDate start = LocalDate.of(year, month, lastDay);

        LocalDateTime now_ldt = toDateTime(todayTimeStamp);
        Month m = now_ldt.getMonth();
        int end_day = now_ldt.getDayOfMonth();
        int end_year = now_ldt.getYear();
        // end is today's date and becomes the boundary after which days are disabled.
        LocalDate end = LocalDate.of(end_year, m, end_day);

        // Caps paging at the end of the current month and hides the calendar's weekday row, which
        // initWeekdayLabels fills instead.
        calendarView.state().edit()
                .setMaximumDate(start)
                .setShowWeekDays(false)
                .commit();


        // The first call only adds the decorator; on reuse, today is changed in place and the
        // visible page moves to today's month.
        if (disableDecorator == null) {
            disableDecorator = new PrimeDayDisableDecorator(end);
            calendarView.addDecorator(disableDecorator);
        }else {
            disableDecorator.today = end;
            calendarView.setCurrentDate(end);
        }

        LocalDateTime ldt = LocalDateTime.ofInstant(Instant.ofEpochSecond(todayTimeStamp),  ZoneId.systemDefault());
        // Today's month equals the maximum month, so updateArrowIcons dims the right arrow here.
        calendarView.setSelectedDate(ldt.toLocalDate());
        updateArrowIcons(ldt.toLocalDate());

        // 设置标题文字
        CalendarDay currentDate = calendarView.getCurrentDate();
        // The header is built from the calendar's current page, not from today's date.
        if (headerText != null && currentDate != null) {
            String text = String.format(
                calendarView.getContext().getString(R.string.header_year_month),
                currentDate.getYear(),
                currentDate.getMonth()
            );
            headerText.setText(text);
        }
    }

    /**
     * shouldDecorate() is true exactly when isOutOfRange is false; decorate() then applies to those days. The
     * reference date is read on every check, so updating today takes effect on redraw.
     */
    public class PrimeDayDisableDecorator implements DayViewDecorator {

        public LocalDate today;

        public PrimeDayDisableDecorator(LocalDate today) {
            this.today = today;
        }

        /**
         * True for today and every earlier day. With today 2024-03-10, March 10 gives true and
         * March 11 gives false, so only March 11 onward is disabled.
         */
        public final boolean isOutOfRange(CalendarDay day){
            return today.isAfter(day.getDate()) || today.isEqual(day.getDate());
        }

        @Override
        public boolean shouldDecorate(final CalendarDay day) {
            return !isOutOfRange(day);
        }

        @Override
        public void decorate(final DayViewFacade view) {
            // Applied to every day after today, marking those days disabled.
            view.setDaysDisabled(true);
        }
    }


    /**
     * Adds a blue DotSpan to each calendar day that matches one of dotDates in the device's
     * default time zone.
     */
    public class PrimeDayDotSpanDecorator implements DayViewDecorator {
        public List<Long> dotDates;

        public PrimeDayDotSpanDecorator(List<Long> dotDates) {
            this.dotDates = dotDates;
        }

        /**
         * Linear scan comparing year, month and day in turn; each entry goes through toDateTime,
         * so it is read as epoch seconds. A null or empty list marks no day.
         */
        private boolean hasDotOn(CalendarDay day) {
            if (dotDates == null || dotDates.isEmpty()) return false;

            for (long millis : dotDates) {
                LocalDateTime currentTime = toDateTime(millis);
                if (day.getYear() != currentTime.getYear()) {
                    continue;
                }
                if (day.getMonth() != currentTime.getMonthValue()) {
                    continue;
                }
                if (day.getDay() != currentTime.getDayOfMonth()){
                    continue;
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldDecorate(final CalendarDay day) {
            return hasDotOn(day);
        }

        @Override
        public void decorate(final DayViewFacade view) {
            view.addSpan(new DotSpan(5, Color.BLUE));
        }

        /**
         * Replaces the list that hasDotOn reads on later checks.
         */
        public void setDotDates(List<Long> dotDates) {
            this.dotDates = dotDates;
        }
    }

    /**
     * onDialogDateLive is called after a header tap has dismissed the dialog.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
        void onDialogDateLive();
    }

    /**
     * Shows the dialog with retainNavigation set to false.
     */
    public void show(Context context){
        showWithNavigationSetting(context, false);
    }

    /**
     * Returns early while the dialog is visible, so repeated calls neither rebuild nor
     * reinitialise it.
     */
    public void showWithNavigationSetting(Context context, boolean retainNavigation){
        if (isDialogShowing()) return;
        dialog = (NavigationCtrlDialog) getOrCreateDialog(context);
        dialog.setRetainNavigation(retainNavigation);
        dialog.show();
        // Without a preference file name, the tips view stays hidden.
        if (!TextUtils.isEmpty(prefName)){
            SharedPreferences preferences = ShadowMMKV.getSharedPreferences(context, prefName, Context.MODE_PRIVATE);
            boolean shouldShowTips = preferences.getBoolean(tipsKey, false);
            // The first opening for this preference file reveals the tips and stores true, so
            // later openings skip them.
            if(!shouldShowTips){
                tipsView.setVisibility(View.VISIBLE);
                preferences.edit().putBoolean(tipsKey, true).apply();
            }else {
                // getOrCreateDialog has just set the tips view to GONE, so a stored true reaches
                // the inner else and writes true again.
                if (tipsView != null && tipsView.getVisibility() != View.GONE) {
                    tipsView.setVisibility(View.GONE);
                }else {
                    preferences.edit().putBoolean(tipsKey, true).apply();
                }
            }
        }
        // Runs after show, so the selection, bounds and header are refreshed on every opening,
        // including reuse.
        initSelectedDate();
    }


}
