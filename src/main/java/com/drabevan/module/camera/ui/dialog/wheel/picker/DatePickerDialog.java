/*
 * Shows a three-wheel year, month and day picker inside the base dialog. initData fills string
 * lists: a leading placeholder entry plus the years 2019 to 2028, the months 01 to 12 and the days
 * 01 to 31. initViews then binds these lists to the wheels. Turning the year or month wheel
 * recomputes the day list for that month, clamps the day wheel to the new end, and reports the
 * date as a space-joined string such as "2024 02 29". setSelectedDate parses that same format
 * back, and confirm hands the three selected strings to OnDatePickListener.
 */
package com.drabevan.module.camera.ui.dialog.wheel.picker;

import android.content.Context;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.dialog.wheel.ArrayWheelAdapter;
import com.drabevan.module.camera.ui.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DatePickerDialog extends PickerDialog {

    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;

    public List<String> years = new ArrayList<>();
    public List<String> months = new ArrayList<>();
    public List<String> days = new ArrayList<>();
    public OnDatePickListener listener;

    public DatePickerDialog(Context context) {
        this(context, "");
    }

    public DatePickerDialog(Context context, String title) {
        this(context, title, true);
    }

    /**
     * The lists are field initializers, which run only after super returns, so initData and
     * initViews must be called here rather than from a superclass hook.
     */
    public DatePickerDialog(Context context, String title, boolean canceledOnTouchOutside) {
        super(context, title, canceledOnTouchOutside);
        initData(context);
        initViews();
    }

    public final void initData(Context context) {
        // Index 0 holds a non-numeric placeholder. onYearChanged and updateDays handle it
        // separately from real years.
        years.add(context.getString(2132022875));
        // The upper bound is exclusive, giving ten years, 2019 through 2028.
        for (int i = 2019; i < 2029; i++) {
            years.add(String.format(Locale.getDefault(), "%04d", i));
        }

        for (int i = 1; i < 13; i++) {
            months.add(String.format(Locale.getDefault(), "%02d", i));
        }

        // The starting day list is 1 to 31. updateDays replaces it when the month changes.
        for (int i = 1; i < 32; i++) {
            days.add(String.format(Locale.getDefault(), "%02d", i));
        }
    }

    public final void initViews() {
        yearWheel = dialog.findViewById(R.id.wheel_view_first);
        monthWheel = dialog.findViewById(R.id.wheel_view_second);
        dayWheel = dialog.findViewById(R.id.wheel_view_three);

        yearWheel.setLabel(context.getResources().getString(2132019998));
        monthWheel.setLabel(context.getResources().getString(2132022762));
        dayWheel.setLabel(context.getResources().getString(2132019939));

        yearWheel.setAdapter(new ArrayWheelAdapter<>(years));
        monthWheel.setAdapter(new ArrayWheelAdapter<>(months));
        dayWheel.setAdapter(new ArrayWheelAdapter<>(days));

        // Each callback receives only the new index. The other wheels' positions are read when the
        // callback runs.
        yearWheel.setOnItemSelectedListener(index -> onYearChanged(index));
        monthWheel.setOnItemSelectedListener(index -> onMonthChanged(index));
        dayWheel.setOnItemSelectedListener(index -> onDayChanged(index));

        yearWheel.setCyclic(false);
        monthWheel.setCyclic(false);
        dayWheel.setCyclic(false);
    }

    /**
     * Choosing the placeholder year skips the February adjustment and leaves the day list as it
     * was.
     */
    public final void onYearChanged(int index) {
        if (index == 0) {
            // the first entry holds no year
        } else {
            adjustFebruaryDays();
        }
        // The clamp keeps the day index valid after the list shrinks. For example, with day 29
        // (index 28) selected in February, switching from 2024 to 2023 leaves 28 entries, so the
        // wheel moves to index 27, which is day 28.
        if (dayWheel.getCurrentItem() > days.size() - 1) {
            dayWheel.setCurrentItem(days.size() - 1);
        }
        String yearSelected = years.get(index) + " " + months.get(monthWheel.getCurrentItem()) + " " + days.get(dayWheel.getCurrentItem());
        // A listener has to be set before the wheels are turned, since this call has no null
        // check.
        listener.onYearSelected(yearSelected);
    }

    /**
     * updateDays runs first so the clamp and the reported string use the new month's day list. For
     * example, day 31 followed by a switch to April gives 30 entries, and the day wheel moves to
     * day 30.
     */
    public final void onMonthChanged(int index) {
        updateDays();
        if (dayWheel.getCurrentItem() > days.size() - 1) {
            dayWheel.setCurrentItem(days.size() - 1);
        }
        String monthSelected = years.get(yearWheel.getCurrentItem()) + " " + months.get(index) + " " + days.get(dayWheel.getCurrentItem());
        listener.onMonthSelected(monthSelected);
    }

    public final void onDayChanged(int index) {
        // A day change never alters the lists, so no recomputation or clamp is needed.
        String daySelected = years.get(yearWheel.getCurrentItem()) + " " + months.get(monthWheel.getCurrentItem()) + " " + days.get(index);
        listener.onDaySelected(daySelected);
    }

    @Override
    public int getLayoutId() {
        return 2131624476;
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            // The raw display strings are passed on, so the year argument can be the placeholder
            // text rather than digits.
            listener.onDatePicked(years.get(yearWheel.getCurrentItem()), months.get(monthWheel.getCurrentItem()), days.get(dayWheel.getCurrentItem()));
        }
    }

    /**
     * Expects "year month day" as built by the selection callbacks. updateDays runs between the
     * month and day steps so the day lookup sees that month's list; for example, "2024 02 29"
     * finds day 29 only once February 2024 has 29 entries. Fewer than three parts throw an
     * exception, which is caught, and any wheels already set stay moved.
     */
    public void setSelectedDate(String date) {
        String[] split = date.split(" ");
        try {
            yearWheel.setCurrentItem(years.indexOf(split[0]));
            monthWheel.setCurrentItem(months.indexOf(split[1]));
            updateDays();
            dayWheel.setCurrentItem(days.indexOf(split[2]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bounds are inclusive. An inverted or out-of-range request leaves the list unchanged. The new
     * list has no placeholder at index 0, while onYearChanged still treats index 0 as "no year".
     */
    public void setYearRange(int min, int max) {
        if (min > max || min < 1990 || max > 2100) {
            return;
        }
        years.clear();
        for (int i = min; i <= max; i++) {
            years.add(String.format(Locale.getDefault(), "%04d", i));
        }
    }

    /**
     * The same inclusive bounds check as setYearRange, here for months 0 to 12. A rejected range
     * keeps the old list.
     */
    public void setMonthRange(int min, int max) {
        if (min > max || min < 0 || max > 12) {
            return;
        }
        months.clear();
        for (int i = min; i <= max; i++) {
            months.add(String.format(Locale.getDefault(), "%02d", i));
        }
    }

    /**
     * Rebuilds the shared day list in place. updateDays and adjustFebruaryDays call it with 1 as
     * the start and an end from 28 to 31.
     */
    public void setDayRange(int min, int max) {
        if (min > max || min < 0 || max > 31) {
            return;
        }
        days.clear();
        for (int i = min; i <= max; i++) {
            days.add(String.format(Locale.getDefault(), "%02d", i));
        }
    }

    /**
     * Only February is changed; other months keep their list. For example, 2024 is divisible by 4
     * and not by 100, so it gets 29 days, while 2100 is divisible by 100 but not by 400, so it
     * gets 28. Parse failures are caught and printed, and the list stays as it was.
     */
    public final void adjustFebruaryDays() {
        try {
            int month = Integer.parseInt(months.get(monthWheel.getCurrentItem()));
            if (month == 2) {
                int year = Integer.parseInt(years.get(yearWheel.getCurrentItem()));
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    setDayRange(1, 29);
                } else {
                    setDayRange(1, 28);
                }
                dayWheel.postInvalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void updateDays() {
        try {
            int month = Integer.parseInt(months.get(monthWheel.getCurrentItem()));
            // A month outside 1 to 12 matches no case, so the day list stays as it was before the
            // redraw.
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    setDayRange(1, 31);
                    break;
                case 2:
                    // When the non-numeric placeholder entry is selected, year 1 is used. It is not
                    // a leap year, so February gets 28 days.
                    String yearText = years.get(yearWheel.getCurrentItem());
                    int year = yearText.matches("\\d+") ? Integer.parseInt(yearText) : 1;
                    if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                        setDayRange(1, 29);
                    } else {
                        setDayRange(1, 28);
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    setDayRange(1, 30);
                    break;
            }
            // postInvalidate may be called from any thread, and it makes the wheel repaint after
            // the day list has changed.
            dayWheel.postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    /**
     * The three selection callbacks receive the space-joined date string, while onDatePicked
     * receives the year, month and day separately.
     */
    public interface OnDatePickListener {
        void onDatePicked(String year, String month, String day);

        void onYearSelected(String route);

        void onMonthSelected(String route);

        void onDaySelected(String route);
    }
}
