/*
 * Shows the values 1 to 12 in a wheel and starts on the current month. It keeps a selected month
 * and turns it into a wheel position by subtracting one. The item list is fixed at construction,
 * and outside setData calls are refused.
 */
package com.drabevan.commonui.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.itheima.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month (1-12) picker
 */
public class WheelMonthPicker extends WheelPicker implements IWheelMonthPicker {

    public int selectedMonth;

    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        List<Integer> data = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            data.add(i);
        }

        // Calls the superclass setData directly, because this class's own override throws.
        super.setData(data);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding one gives 1-12; for example, March reads as 2
        // and becomes 3.
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        scrollToSelectedMonth();
    }

    private void scrollToSelectedMonth() {
        setSelectedItemPosition(selectedMonth - 1);
    }

    @Override
    public int getCurrentMonth() {
        return Integer.valueOf(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    @Override
    public int getSelectedMonth() {
        return selectedMonth;
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelMonthPicker");
    }

    @Override
    public void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
        scrollToSelectedMonth();
    }
}
