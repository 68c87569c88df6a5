package com.drabevan.module.chart.widget.dateradio;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevan.module.chart.R;

import java.util.List;

/**
 * A row of period buttons (day, week, month, year by default), one of them selected. Tapping one
 * selects it and tells the listener its index.
 */
public class DatePeriodRadio extends LinearLayout {
    public interface OnRadioSelectedListener {
        void onRadioSelected(int position);
    }

    private static final int SELECTED_COLOR = Color.WHITE;
    private static final int NORMAL_COLOR = Color.DKGRAY;
    private int selectedIndex = 0;
    private OnRadioSelectedListener listener;

    public DatePeriodRadio(Context context) {
        this(context, null);
    }

    public DatePeriodRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setRadioTexts(getResources().getStringArray(R.array.chart_date_period));
    }

    /** One button per text, the first selected. */
    public void setRadioTexts(String[] texts) {
        removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(texts[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 16, 0, 16);
            final int index = i;
            item.setOnClickListener(v -> selectRadio(index, true));
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        selectRadio(Math.min(selectedIndex, Math.max(texts.length - 1, 0)), false);
    }

    /** Shows only the first count buttons. */
    public void setRadioCount(int count) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(i < count ? VISIBLE : GONE);
    }

    /** Shows only the buttons at these indexes. */
    public void setRadioVisibilityIndex(List<Integer> visibleIndexes) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(visibleIndexes.contains(i) ? VISIBLE : GONE);
    }

    /** Selects the button at index; the listener hears of it only when notify is true. */
    public void selectRadio(int index, boolean notify) {
        if (index < 0 || index >= getChildCount()) return;
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = i == index;
            child.setSelected(selected);
            child.setBackgroundResource(selected ? R.drawable.chart_radio_selected_bg : 0);
            ((TextView) child).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
        if (notify && listener != null) listener.onRadioSelected(index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnRadioSelectedListener(OnRadioSelectedListener listener) {
        this.listener = listener;
    }
}
