/*
 * Builds and shows a bottom-anchored calendar dialog centred on a chosen day held in
 * selectedMillis, and reports picks through OnDateSelectedListener. showOnDate stores the day and
 * calls showWithNavigationSetting. That method builds the dialog on first use or reuses it, shows
 * it, handles a tips view that appears once, and then calls initSelectedDate. initSelectedDate
 * converts selectedMillis to seconds in a RecordBeanDateWrapper, caps paging at the end of that
 * day's month, disables later days and selects the day. Calendar callbacks keep the header and
 * arrows in step and dismiss the dialog on selection, and dot decoration reads
 * RecordBeanDateWrapper timestamps.
 */
package com.drabevan.module.chart.widget.calendar.materialcalendarview;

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
import com.drabevan.module.chart.bean.RecordBeanDateWrapper;
import com.drabevan.module.chart.widget.calendar.NavigationCtrlDialog;
import com.drabevan.commonui.materialcalendarview.*;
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
     * Preference key whose stored true marks the tips as already handled for this preference file.
     */
    public final String tipsKey = "calendarTips";

    /**
     * Built on the first showWithNavigationSetting call and reused afterwards.
     */
    public NavigationCtrlDialog dialog;

    /**
     * Milliseconds since the epoch of the day to open on; initSelectedDate divides it by 1000
     * before converting.
     */
    public long selectedMillis;

    public OnDateSelectedListener listener;

    public TextView headerText;

    public ImageView leftArrow;
    public ImageView rightArrow;

    public MaterialCalendarView calendarView;

    public View tipsView;

    /**
     * Added once, then updated in place on later openings.
     */
    public PrimeDayDisableDecorator disableDecorator;

    public String prefName;


    /**
     * Opens on the current time.
     */
    public CalendarDialogWithChartHelper(String prefName){
        this.selectedMillis = System.currentTimeMillis();
        this.prefName = prefName;
    }

    /**
     * Leaves prefName null, so tips handling is skipped for helpers built this way; the first
     * assignment is overwritten at once by selectDate.
     */
    public CalendarDialogWithChartHelper(long selectDate){
        this.selectedMillis = System.currentTimeMillis();
        this.selectedMillis = selectDate;
    }

    /**
     * Loads both arrow drawables from leftArrow's resources, then dims only the right one when the
     * date is in the calendar's maximum month. Returns early before the calendar is built.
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
            // Alpha 76 of 255 is about 30 percent opacity.
            right.setAlpha(76);      // 右箭头弱化
        } else {
            right.setAlpha(255);                // 左右都可用
            left.setAlpha(255);
        }

        leftArrow.setImageDrawable(left);
        rightArrow.setImageDrawable(right);
    }

    /**
     * Returns null until the first opening builds the dialog.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Reads wrapper.timeStamp as epoch seconds and converts it in the device's default time zone.
     */
    public LocalDateTime toDateTime(RecordBeanDateWrapper wrapper){
        Instant instant = Instant.ofEpochSecond(wrapper.timeStamp);
        ZoneId zone = ZoneId.systemDefault();
        return LocalDateTime.ofInstant(instant, zone);
    }

    /**
     * Routes date and month callbacks to this helper and hides the built-in top bar in favour of
     * the dialog's own header and arrows.
     */
    public final void initCalendar(View root) {
        calendarView = root.findViewById(R.id.calendarView);
        calendarView.setOnDateChangedListener(
                this::onDateChanged);
        calendarView.setTopbarVisible(false);
        calendarView.setDateTextAppearance(R.style.CalendarTextAppearance);
        calendarView.setOnMonthChangedListener(  this::onMonthChanged);
    }

    /**
     * Arrow taps page the calendar one month back or forward.
     */
    public final void initArrows(View root) {
        leftArrow = root.findViewById(R.id.btn_leftpager);
        rightArrow = root.findViewById(R.id.btn_rightpager);
        leftArrow.setOnClickListener(this::onPrevClick);
        rightArrow.setOnClickListener(this::onNextClick);
    }

    /**
     * A header tap dismisses the dialog and then calls onDialogDateLive.
     */
    public final void initHeaderView(View root){
        headerText = root.findViewById(R.id.custom_view_header);
        headerText.setOnClickListener(this::onHeaderClick);
    }


    /**
     * Puts the locale's short day names, Sunday first, into seven labels with every 周 character
     * removed; names without that character stay unchanged.
     */
    public final void initWeekdayLabels(View root) {
        TextView sun = root.findViewById(R.id.sunday);
        sun.setText(DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_SHORT).replace("周",""));

        TextView mon = root.findViewById(R.id.monday);
        mon.setText(DateUtils.getDayOfWeekString(Calendar.MONDAY, DateUtils.LENGTH_SHORT).replace("周",""));

        TextView tue = root.findViewById(R.id.tuesday);
        tue.setText(DateUtils.getDayOfWeekString(Calendar.TUESDAY, DateUtils.LENGTH_SHORT).replace("周",""));

        TextView wed = root.findViewById(R.id.wednesday);
        wed.setText(DateUtils.getDayOfWeekString(Calendar.WEDNESDAY, DateUtils.LENGTH_SHORT).replace("周",""));

        TextView thu = root.findViewById(R.id.thursday);
        thu.setText(DateUtils.getDayOfWeekString(Calendar.THURSDAY, DateUtils.LENGTH_SHORT).replace("周",""));

        TextView fri = root.findViewById(R.id.friday);
        fri.setText(DateUtils.getDayOfWeekString(Calendar.FRIDAY, DateUtils.LENGTH_SHORT).replace("周",""));

        TextView sat = root.findViewById(R.id.saturday);
        sat.setText(DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_SHORT).replace("周",""));
    }

/**
 * Returns false before the dialog is built.
 */
public final boolean isDialogShowing() {
    if (dialog != null){
        return dialog.isShowing();
    }
    return false;
    }

    /**
     * Only a selection dismisses the dialog; deselections still reach the listener.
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
     * The header string receives the year, then the month number.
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

    public final void onPrevClick(View v) {
        if (calendarView != null){
            calendarView.goToPrevious();
        }

    }

    public final void onNextClick(View v) {
        if (calendarView != null){
            calendarView.goToNext();
        }
    }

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
        // The wrapper carries the seconds value into toDateTime. Integer division drops the
        // sub-second part, so 1700000000999 ms becomes 1700000000 s.
        RecordBeanDateWrapper dateWrapper = new RecordBeanDateWrapper();
        dateWrapper.timeStamp = selectedMillis / 1000;
        LocalDateTime nowDateTime = toDateTime(dateWrapper);
        Month month = nowDateTime.getMonth();
        int year = nowDateTime.getYear();
        // Last day of the selected month: 28 for 2023-02-14, 29 for 2024-02-14.
        int lastDay = month.length(IsoChronology.INSTANCE.isLeapYear(year));
        LocalDate start = LocalDate.of(year, month, lastDay);

        LocalDateTime now_ldt = toDateTime(dateWrapper);
        Month m = now_ldt.getMonth();
        int end_day = now_ldt.getDayOfMonth();
        int end_year = now_ldt.getYear();
        // end is the selected day itself, the boundary after which days are disabled.
        LocalDate end = LocalDate.of(end_year, m, end_day);

        // Caps paging at the selected day's month and hides the built-in weekday row, which
        // initWeekdayLabels fills instead.
        if (calendarView != null ){
            calendarView.state().edit()
                    .setMaximumDate(start)
                    .setShowWeekDays(false)
                    .commit();
        }else{
            calendarView.state().edit()
                    .setMaximumDate(start)
                    .setShowWeekDays(false)
                    .commit();
        }

        // On reuse the boundary moves to the new selected day. invalidateDecorators makes the
        // calendar re-check shouldDecorate against it, and setCurrentDate pages to that day's
        // month.
        if (disableDecorator == null) {
            disableDecorator = new PrimeDayDisableDecorator(end);
            calendarView.addDecorator(disableDecorator);
        }else {
            disableDecorator.today = end;
            calendarView.invalidateDecorators();
            calendarView.setCurrentDate(end);
        }

        LocalDateTime ldt = LocalDateTime.ofInstant(Instant.ofEpochSecond(dateWrapper.timeStamp),  ZoneId.systemDefault());
        // The selected day lies in the maximum month, so this call dims the right arrow.
        calendarView.setSelectedDate(ldt.toLocalDate());
        updateArrowIcons(ldt.toLocalDate());

        // 设置标题文字
        CalendarDay currentDate = calendarView.getCurrentDate();
        // The header follows the calendar's current page.
        if (headerText != null && currentDate != null) {
            String text = String.format(
                calendarView.getContext().getString(R.string.header_year_month),
                currentDate.getYear(),
                currentDate.getMonth()
            );
            headerText.setText(text);
        }
    }

    public class PrimeDayDisableDecorator implements DayViewDecorator {

        public LocalDate today;

        public PrimeDayDisableDecorator(LocalDate today) {
            this.today = today;
        }

        /**
         * True on or before today: with today 2023-02-14, only February 15 onward is disabled.
         */
        private boolean isOutOfRange(CalendarDay day){
            return today.isAfter(day.getDate()) || today.isEqual(day.getDate());
        }

        @Override
        public boolean shouldDecorate(final CalendarDay day) {
            return !isOutOfRange(day);
        }

        @Override
        public void decorate(final DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }


    /**
     * Adds a blue DotSpan to each calendar day matching a wrapper's timestamp in the default time
     * zone.
     */
    public class PrimeDayDotSpanDecorator implements DayViewDecorator {
        public List<RecordBeanDateWrapper> dotDates;

        public PrimeDayDotSpanDecorator(List<RecordBeanDateWrapper> dotDates) {
            this.dotDates = dotDates;
        }

        /**
         * Linear scan comparing year, month and day; a null or empty list marks no day.
         */
        private boolean hasDotOn(CalendarDay day) {
            if (dotDates == null || dotDates.isEmpty()) return false;

            for (RecordBeanDateWrapper dateWrapper : dotDates) {
                // Entries whose type is 2 never produce a dot.
                if (dateWrapper.type == 2) continue;
                LocalDateTime currentTime = toDateTime(dateWrapper);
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
         * Replaces the list that later hasDotOn checks read.
         */
        public void setDotDates(List<RecordBeanDateWrapper> dotDates) {
            this.dotDates = dotDates;
        }
    }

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
     * Returns early while visible. The first call builds and positions the dialog, shows it, may
     * reveal the tips once, and initialises the selection. Later calls hide the tips, recompute
     * the width, show and reinitialise.
     */
    public void showWithNavigationSetting(Context context, boolean retainNavigation){
        if (isDialogShowing()) return;
        if (dialog == null){
            dialog = new NavigationCtrlDialog(context, R.style.CalendarDialogTheme);
            dialog.setCancelable(true);

            // 创建视图
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(R.layout.dialog_calendar_with_chart, null);
            dialog.setContentView(dialogView);
            tipsView = dialogView.findViewById(R.id.top_tips_view);
            // Hidden on build; the tips block below may reveal it.
            tipsView.setVisibility(View.GONE);
            initHeaderView(dialogView);
            initWeekdayLabels(dialogView);
            initArrows(dialogView);
            initCalendar(dialogView);

            // 设置对话框位置和大小
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                int orientation = context.getResources().getConfiguration().orientation;
                // Portrait fills the width; landscape sits at the bottom end at half the display
                // width, so 2400 px gives 1200 px.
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
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            // The navigation flag is set before show on both paths.
            dialog.setRetainNavigation(retainNavigation);
            dialog.show();
            if (!TextUtils.isEmpty(prefName)){
                SharedPreferences preferences = ShadowMMKV.getSharedPreferences(context, prefName, Context.MODE_PRIVATE);
                boolean shouldShowTips = preferences.getBoolean(tipsKey, false);
                // On the build path, a missing flag reveals the tips and stores true, so later
                // openings keep them hidden.
                if(!shouldShowTips){
                    if (tipsView != null) {
                        tipsView.setVisibility(View.VISIBLE);
                    }
                    preferences.edit().putBoolean(tipsKey, true).apply();
                }else {
                    if (tipsView != null && tipsView.getVisibility() != View.GONE) {
                        tipsView.setVisibility(View.GONE);
                    }else {
                        preferences.edit().putBoolean(tipsKey, true).apply();
                    }
                }
            }
            // Runs after show, so the dialog opens on the current selectedMillis.
            initSelectedDate();
        }else {
            // Reuse path: the tips start hidden and stay hidden, because a missing flag is only
            // stored here without revealing the view.
            tipsView = dialog.findViewById(R.id.top_tips_view);
            tipsView.setVisibility(View.GONE);
            // Width is recomputed for the current orientation, using the display width in pixels
            // for portrait and half of it for landscape.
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
            dialog.setRetainNavigation(retainNavigation);
            dialog.show();
            if (!TextUtils.isEmpty(prefName)){
                SharedPreferences preferences = ShadowMMKV.getSharedPreferences(context, prefName, Context.MODE_PRIVATE);
                boolean shouldShowTips = preferences.getBoolean(tipsKey, false);
                if(!shouldShowTips){
                    preferences.edit().putBoolean(tipsKey, true).apply();
                }else {
                    if (tipsView != null && tipsView.getVisibility() != View.GONE) {
                        tipsView.setVisibility(View.GONE);
                    }else {
                        preferences.edit().putBoolean(tipsKey, true).apply();
                    }
                }
            }

            // Reapplies bounds, boundary and selection for the current selectedMillis on every
            // reuse.
            initSelectedDate();
        }

    }

    /**
     * Stores the day to open on, in milliseconds, then shows. While the dialog is already visible,
     * the new value is kept but only applied at the next opening.
     */
    public void showOnDate(Context context, boolean retainNavigation, long millis){
        selectedMillis = millis;
        showWithNavigationSetting(context, retainNavigation);
    }

}
