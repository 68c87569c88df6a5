package com.drabevan.commonui.wheelpicker.widgets;

/**
 * A month wheel (1-12): the month chosen in code and the one under the wheel's selection.
 */
public interface IWheelMonthPicker {

    int getSelectedMonth();

    void setSelectedMonth(int month);

    int getCurrentMonth();
}
