/*
 * Builds and drives a bottom dialog for picking a day that has recordings. show inflates the
 * layout once and wires the date title, weekday labels, arrow buttons and MaterialCalendarView,
 * then calls updateCalendar. updateCalendar limits the calendar to the months the record list
 * spans and disables each day without a qualifying record. Month changes keep the title and the
 * dimming of both arrows in step with those limits. Selecting a day or tapping the title closes
 * the dialog and forwards the event to the OnDateSelectedListener.
 */
package com.drabevan.module.camera.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didiglobal.booster.instrument.ShadowMMKV;
import com.drabevan.commonui.materialcalendarview.CalendarDay;
import com.drabevan.commonui.materialcalendarview.DayViewDecorator;
import com.drabevan.commonui.materialcalendarview.DayViewFacade;
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView;
import com.drabevan.commonui.materialcalendarview.spans.DotSpan;
import com.drabevan.module.camera.R;
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;
import org.threeten.bp.chrono.IsoChronology;

public class CalendarDialogHelper {

    /**
     * Assigned in initCalendarView; the update and click methods check it for null because they
     * can run before show has inflated anything.
     */
    public MaterialCalendarView calendarView;
    /**
     * Both arrows are assigned in initArrowButtons, before initCalendarView, and are used without
     * null checks wherever calendarView is set.
     */
    public ImageView nextButton;
    public ImageView prevButton;
    /**
     * Created on the first show and reused afterwards, so views and listeners are bound only once.
     */
    public Dialog dialog;
    public OnDateSelectedListener listener;
    /**
     * Created on the first non-empty updateCalendar, then refreshed in place with setRecords so
     * only one instance is ever added to the calendar.
     */
    public PrimeDayDisableDecorator disableDecorator;
    public PrimeDayDotSpanDecorator dotSpanDecorator;
    public TextView dateText;
    public String deviceId;
    public final String tipsKey = "calendarTips";

    public CalendarDialogHelper(String deviceId) {
        this.deviceId = deviceId;
    }
    /**
     * Dims the next arrow when currentMonth equals the calendar's maximum month, otherwise dims
     * the previous arrow when it equals the minimum month, and otherwise shows both fully; 255*0.3
     * truncates to an alpha of 76. When minimum and maximum share a month only the first branch
     * runs, so updateCalendar dims both arrows itself for that case.
     */
    public final void updateArrowAlpha(LocalDate currentMonth) {
        if (calendarView == null){
            return;
        }
        CalendarDay maximumDate = calendarView.getMaximumDate();
        CalendarDay minimumDate = calendarView.getMinimumDate();
        // mutate gives each background its own state, so the alpha change does not spread to other
        // views that share the same resource.
        Drawable mutateFucDrawable = nextButton.getBackground().mutate();
        Drawable mutatePreDrawable = prevButton.getBackground().mutate();
        if (maximumDate.getYear() == currentMonth.getYear() && maximumDate.getMonth() == currentMonth.getMonthValue()){
            mutateFucDrawable.setAlpha((int) (255*0.3));
            mutatePreDrawable.setAlpha(255);
        }else if (minimumDate.getYear() == currentMonth.getYear() && minimumDate.getMonth() == currentMonth.getMonthValue()){
            mutatePreDrawable.setAlpha((int) (255*0.3));
            mutateFucDrawable.setAlpha(255);
        }else {
            mutateFucDrawable.setAlpha(255);
            mutatePreDrawable.setAlpha(255);
        }
        prevButton.setImageDrawable(mutatePreDrawable);
        nextButton.setImageDrawable(mutateFucDrawable);
    }

    /**
     * Returns year/two-digit month in the default locale; for example, month value 3 becomes
     * Calendar index 2 and prints as /03 after the year. The day only completes the Calendar.
     */
    public final String formatMonthTitle(final CalendarDay calendarDay) {
        final Calendar cal = Calendar.getInstance();

        // Set Calendar to the proper month.
        // CalendarDay uses the real month value (1-12) whereas Calendar
        // uses 0-11 so subtract one from the month value.
        cal.set(calendarDay.getYear(), calendarDay.getMonth() - 1, calendarDay.getDay());

        return new SimpleDateFormat("yyyy/MM", Locale.getDefault()).format(cal.getTimeInMillis());
    }

    /**
     * Converts a record's start time in epoch seconds to local time in the device's default zone,
     * so the day a record falls on depends on that zone; every record-to-day mapping in this class
     * goes through here.
     */
    public LocalDateTime toLocalDateTime(RecordBeanDateWrapper wrapper){
        Instant instant = Instant.ofEpochSecond(wrapper.getStartDateSecond());
        ZoneId zoneId = ZoneId.systemDefault();
        return LocalDateTime.ofInstant(instant, zoneId);
    }

    /**
     * The calendar's top bar is hidden because the layout supplies its own arrows and title.
     */
    public final void initCalendarView(View contentView) {
        calendarView = contentView.findViewById(R.id.calendarView);
        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            onDateSelected2(widget, date, selected);
        });

        calendarView.setTopbarVisible(false);
        calendarView.setDateTextAppearance(R.style.MDCalendarTheme);
        calendarView.setOnMonthChangedListener((widget, date) -> {
            onMonthChanged(widget,date);
        });
    }

    public final void initArrowButtons(View contentView) {
        prevButton = contentView.findViewById(R.id.prev_button);
        nextButton = contentView.findViewById(R.id.uc_next_button);
        prevButton.setOnClickListener(this::onPrevClick);
        nextButton.setOnClickListener(this::onNextClick);
    }

    public final void initDateText(View contentView) {
        dateText = contentView.findViewById(R.id.date_text);
        dateText.setOnClickListener(this::onConfirmClick);
    }
    /**
     * Fills the seven headers Sunday first with the platform's shortest localized names;
     * updateCalendar turns off the calendar's own weekday row.
     */
    public final void initWeekdayLabels(View contentView) {
        ((TextView)contentView.findViewById(R.id.day1)).setText(DateUtils.getDayOfWeekString(Calendar.SUNDAY,DateUtils.LENGTH_SHORTEST));
        ((TextView)contentView.findViewById(R.id.day2)).setText(DateUtils.getDayOfWeekString(Calendar.MONDAY,DateUtils.LENGTH_SHORTEST));
        ((TextView)contentView.findViewById(R.id.day3)).setText(DateUtils.getDayOfWeekString(Calendar.TUESDAY,DateUtils.LENGTH_SHORTEST));
        ((TextView)contentView.findViewById(R.id.day4)).setText(DateUtils.getDayOfWeekString(Calendar.WEDNESDAY,DateUtils.LENGTH_SHORTEST));
        ((TextView)contentView.findViewById(R.id.day5)).setText(DateUtils.getDayOfWeekString(Calendar.THURSDAY,DateUtils.LENGTH_SHORTEST));
        ((TextView)contentView.findViewById(R.id.day6)).setText(DateUtils.getDayOfWeekString(Calendar.FRIDAY,DateUtils.LENGTH_SHORTEST));
        ((TextView)contentView.findViewById(R.id.day7)).setText(DateUtils.getDayOfWeekString(Calendar.SATURDAY,DateUtils.LENGTH_SHORTEST));
    }

    public final boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Dismisses only on a selection, not on a deselection, and always notifies the listener.
     */
    public final void onDateSelected2(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        if (dialog != null) {
            if (selected){//如果选中关闭弹窗
                dialog.dismiss();
            }
        }

        if (listener != null) {
            listener.onDateSelected(widget, date, selected);
        }
    }

    public final void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        updateArrowAlpha(date.getDate());
        if (dateText != null) {
            dateText.setText(formatMonthTitle(date));
        }
    }

    public final void onPrevClick(View view) {
        if (calendarView != null){
            calendarView.goToPrevious();
        }
    }
    public final void onNextClick(View view) {
        if (calendarView != null){
            calendarView.goToNext();
        }
    }

    /**
     * Tapping the title closes the dialog and calls onDialogDateLive without passing a date.
     */
    public final void onConfirmClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onDialogDateLive();
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * With no calendar or an empty list, it only hides the weekday row where it can and leaves the
     * range and decorators unchanged. Otherwise the range runs from the first day of the first
     * record's month to the last day of the last record's month, so the list is expected in
     * ascending time order.
     */
    public final void updateCalendar(RecordBeanDateWrapper recordBean, List<RecordBeanDateWrapper> cloudList) {

        if (calendarView == null || cloudList == null || cloudList.isEmpty()) {
            if (calendarView != null){
                calendarView.state().edit().setShowWeekDays(false).commit();
            }
            return;
        }
        LocalDateTime startLdt = toLocalDateTime(cloudList.get(0));
        LocalDate first = LocalDate.of(startLdt.getYear(),startLdt.getMonth(),1);
        LocalDateTime lastLocalTime = toLocalDateTime(cloudList.get(cloudList.size() - 1));
        Month month = lastLocalTime.getMonth();
        // month.length needs the leap-year flag: a last record in February ends the range on day
        // 29 in a leap year and on day 28 otherwise.
        LocalDate last = LocalDate.of(lastLocalTime.getYear(),month,month.length(IsoChronology.INSTANCE.isLeapYear(lastLocalTime.getYear())));

        // Happens only when the first record lies in a later month than the last one; nothing is
        // changed then.
        if (first.isAfter(last)) {
            return;
        }

        if (disableDecorator == null) {
            disableDecorator =  new PrimeDayDisableDecorator(cloudList);
            calendarView.addDecorator(disableDecorator);
        } else {
            disableDecorator.setRecords(cloudList);
        }

        //设置选中的范围
        calendarView.state().edit().setMinimumDate(first).setMaximumDate(last).setShowWeekDays(false).commit();

        // The arrows and the title follow the calendar's current date.
        LocalDate selectDate = toLocalDateTime(recordBean).toLocalDate();
        // The calendar's own current month takes precedence, and the record's date is used only
        // when the calendar reports none.
        CalendarDay calendarDate = calendarView.getCurrentDate();
        updateArrowAlpha(calendarDate != null ? calendarDate.getDate() : selectDate);

        if (dateText != null && calendarDate != null) {
            dateText.setText(formatMonthTitle(calendarDate));
        }

        // A single-month range dims both arrows, covering the case where updateArrowAlpha dims
        // only the next arrow.
        if (last.getMonthValue() == first.getMonthValue() && last.getYear() == first.getYear()){
            Drawable mutateFucDrawable = nextButton.getBackground().mutate();
            mutateFucDrawable.setAlpha((int) (255*0.3));
            Drawable mutatePreDrawable = prevButton.getBackground().mutate();
            mutatePreDrawable.setAlpha((int) (255*0.3));
            prevButton.setImageDrawable(mutatePreDrawable);
            nextButton.setImageDrawable(mutateFucDrawable);
        }

        // Makes the calendar re-run the decorators against the updated records.
        calendarView.invalidateDecorators();
    }

    /**
     * Does nothing while the dialog is visible. The init calls must come before updateCalendar,
     * which relies on the views they assign; later calls only show the dialog again, and the
     * calendar is refreshed after it appears.
     */
    public void show(Context context, RecordBeanDateWrapper recordBean, List<RecordBeanDateWrapper> cloudList) {
        if (isDialogShowing()) {
            return;
        }

        if (dialog == null) {
            dialog = new Dialog(context, R.style.uc_BottomDialog);
            dialog.setCancelable(true);
            View contentView = LayoutInflater.from(context).inflate(R.layout.home_calendar_dialog_layout, null);
            dialog.setContentView(contentView);
            initDateText(contentView);
            initWeekdayLabels(contentView);
            initArrowButtons(contentView);
            initCalendarView(contentView);
            //设置dialog宽度和高度
            Window window = dialog.getWindow();
            // getWindow can return null; when present, the window is anchored at the bottom at
            // full width and content height.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
            dialog.show();
        } else {
            dialog.show();
        }
        if (!TextUtils.isEmpty(deviceId)){
            ShadowMMKV.getSharedPreferences(context,deviceId,0).getBoolean(tipsKey, false);
        }
        updateCalendar(recordBean, cloudList);
    }



    /**
     * onDateSelected reports a tapped day, and on a selection dismiss has already been requested;
     * onDialogDateLive reports a tap on the title.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
        void onDialogDateLive();
    }

    public class PrimeDayDotSpanDecorator implements DayViewDecorator{
        public List<RecordBeanDateWrapper> records;
        public PrimeDayDotSpanDecorator( List<RecordBeanDateWrapper> records){
            this.records = records;
        }

        private boolean hasRecord(CalendarDay day) {
            if (records != null && !records.isEmpty()) {
                for (RecordBeanDateWrapper wrapper : records) {
                    if (wrapper.getType() == 2){
                        continue;
                    }
                    LocalDateTime ldt = toLocalDateTime(wrapper);
                    if (day.getYear() == ldt.getYear() && day.getMonth() == ldt.getMonthValue() && day.getDay() == ldt.getDayOfMonth()) {
                        return true;
                    }

                }
            }
            return false;
        }
        public void setRecords(List<RecordBeanDateWrapper> records) {
            this.records = records;
        }
        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return hasRecord(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new DotSpan(5,Color.BLUE));
        }
    }

    /**
     * A day stays enabled only if some record whose type is not 2 starts on it in the device's
     * zone; type 2 records never make a day selectable.
     */
    public class PrimeDayDisableDecorator implements DayViewDecorator {

        public List<RecordBeanDateWrapper> records;

        public PrimeDayDisableDecorator(List<RecordBeanDateWrapper> records) {
            this.records = records;
        }

        /**
         * Despite its name, this returns true for days that have a qualifying record;
         * shouldDecorate negates it so that the other days are disabled. Each call scans the whole
         * list.
         */
        public final boolean isDisabledDay(CalendarDay day) {
            if (records != null && !records.isEmpty()) {
                for (RecordBeanDateWrapper wrapper : records) {
                    if (wrapper.getType() == 2){
                        continue;
                    }
                    LocalDateTime ldt = toLocalDateTime(wrapper);
                    if (day.getYear() == ldt.getYear() && day.getMonth() == ldt.getMonthValue() && day.getDay() == ldt.getDayOfMonth()) {
                        return true;
                    }

                }
            }
            return false;
        }

        public void setRecords(List<RecordBeanDateWrapper> records) {
            this.records = records;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return !isDisabledDay(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }
}
