/*
 * Shows a dialog with up to three wheels whose string lists and labels depend on the type fixed at
 * construction, and passes the picked values to whichever listeners are set when the dialog is
 * confirmed. The type must be known before initItems and initViews run, because they fill the
 * three lists and bind each list to its wheel through an adapter. The first wheel carries hours,
 * minutes or the single-mode items. The second carries minutes or seconds, and the third has
 * entries only in the millisecond type. Range and index setters later rewrite the lists or move
 * the wheels, and dismissal clears the first two lists.
 */
package com.drabevan.module.camera.ui.dialog.wheel.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.drabevan.module.camera.ui.dialog.wheel.ArrayWheelAdapter;
import com.drabevan.module.camera.ui.dialog.wheel.WheelView;
import com.evririo.aqaralife.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimePickerDialog extends PickerDialog {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_HOUR_MINUTE = 1;
    public static final int TYPE_MINUTE_SECOND_MILLIS = 2;
    public static final int TYPE_SINGLE = 3;

    public int pickerType = TYPE_DEFAULT;
    public String singleLabel;

    public WheelView hourWheel;
    public WheelView minuteWheel;
    public WheelView millisWheel;

    public List<String> hourItems = new ArrayList<>();
    public List<String> minuteItems = new ArrayList<>();
    public List<String> millisItems = new ArrayList<>();

    public OnSingleItemPickListener singleItemPickListener;
    public OnTimePickListener timePickListener;
    public OnTimeIndexPickListener timeIndexPickListener;
    public OnMillisecondPickListener millisecondPickListener;

    public int hourIndex, secondIndex, millisIndex;

    public TimePickerDialog(Context context) {
        this(context, "");
    }

    public TimePickerDialog(Context context, int type) {
        this(context, "", true, type);
    }

    public TimePickerDialog(Context context, String title) {
        this(context, title, true);
    }

    /**
     * pickerType stays TYPE_DEFAULT here, so the wheels get 00 to 59 lists labelled minute and
     * second.
     */
    public TimePickerDialog(Context context, String title, boolean cancelAble) {
        super(context, title, cancelAble);
        initItems();
        initViews();
    }

    /**
     * The type is stored before initItems and initViews because both branch on it; if it were set
     * afterwards, the default lists and labels would stay.
     */
    public TimePickerDialog(Context context, String title, boolean cancelAble, int type) {
        super(context, title, cancelAble);
        this.pickerType = type;
        initItems();
        initViews();
    }

    /**
     * Values are built as zero-padded two-digit strings in the default locale, so type 1 gives 24
     * items 00 to 23 and 60 items 00 to 59. Calling this again adds to the existing lists rather
     * than replacing them.
     */
    public final void initItems() {
        if (pickerType == TYPE_HOUR_MINUTE) {
            for (int i = 0; i < 24; i++) {
                hourItems.add(String.format(Locale.getDefault(), "%02d", i));
            }
            for (int i = 0; i < 60; i++) {
                minuteItems.add(String.format(Locale.getDefault(), "%02d", i));
            }
        } else if (pickerType == TYPE_MINUTE_SECOND_MILLIS) {
            // The first wheel holds minutes in this type, so it gets 60 entries rather than 24.
            for (int i = 0; i < 60; i++) {
                hourItems.add(String.format(Locale.getDefault(), "%02d", i));
                minuteItems.add(String.format(Locale.getDefault(), "%02d", i));
            }
            // Builds nine entries from 0 to 800 in steps of 100. For example, i = 0 gives "000"
            // and i = 3 gives "300".
            for (int i = 0; i < 9; i++) {
                // the zero entry is padded to three digits like the others
                if (i == 0) {
                    millisItems.add(String.format(Locale.getDefault(), "0%02d", i * 100));
                } else {
                    millisItems.add(String.format(Locale.getDefault(), "%02d", i * 100));
                }
            }
        } else if (pickerType == TYPE_SINGLE) {
            // items are supplied through setHourItems
        } else {
            // The default type and any unrecognized type value get two 00 to 59 lists.
            for (int i = 0; i < 60; i++) {
                hourItems.add(String.format(Locale.getDefault(), "%02d", i));
                minuteItems.add(String.format(Locale.getDefault(), "%02d", i));
            }
        }
    }

    /**
     * All three wheels are looked up whatever the type, because each one gets an adapter below.
     * The millisecond wheel is made visible only in type 2.
     */
    private void initViews() {
        hourWheel = dialog.findViewById(R.id.hour);
        minuteWheel = dialog.findViewById(R.id.minute);
        millisWheel = dialog.findViewById(R.id.millisecond);

        if (pickerType == TYPE_HOUR_MINUTE) {
            hourWheel.setLabel(context.getResources().getString(R.string.hour));
            minuteWheel.setLabel(context.getResources().getString(R.string.minute));
        } else if (pickerType == TYPE_MINUTE_SECOND_MILLIS) {
            hourWheel.setLabel(context.getResources().getString(R.string.minute));
            minuteWheel.setLabel(context.getResources().getString(R.string.second));
            hourWheel.setGravity(Gravity.RIGHT);
            minuteWheel.setGravity(Gravity.RIGHT);
            millisWheel.setGravity(Gravity.RIGHT);
            millisWheel.setVisibility(View.VISIBLE);
            millisWheel.setLabel(context.getResources().getString(R.string.wheel_time_ns));
        } else if (pickerType == TYPE_SINGLE) {
            hourWheel.setVisibility(View.VISIBLE);
            // singleLabel has not been assigned yet at construction; setHourItems sets both the
            // field and the wheel label later.
            hourWheel.setLabel(singleLabel);
            hourWheel.setGravity(Gravity.CENTER);

            minuteWheel.setVisibility(View.GONE);
            millisWheel.setVisibility(View.GONE);
        } else {
            hourWheel.setLabel(context.getResources().getString(R.string.minute));
            minuteWheel.setLabel(context.getResources().getString(R.string.second));
        }
        // Each wheel gets an adapter, including the millisecond wheel, whose list stays empty
        // outside type 2.
        hourWheel.setAdapter(new ArrayWheelAdapter<>(hourItems));
        minuteWheel.setAdapter(new ArrayWheelAdapter<>(minuteItems));
        millisWheel.setAdapter(new ArrayWheelAdapter<>(millisItems));
    }

    @Override
    public void onConfirm() {
        // The listeners fire independently in this order. Each value is taken from its list at
        // that wheel's current position.
        if (singleItemPickListener != null) {
            singleItemPickListener.onSingleItemPick(hourItems.get(hourWheel.getCurrentItem()));
        }
        if (timePickListener != null) {
            timePickListener.onTimePick(hourItems.get(hourWheel.getCurrentItem()), minuteItems.get(minuteWheel.getCurrentItem()));
        }
        if (timeIndexPickListener != null) {
            timeIndexPickListener.onTimeIndexPick(hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
        }
        // This reads the third wheel, which has entries only in type 2.
        if (millisecondPickListener != null) {
            millisecondPickListener.onMillisecondPick(hourItems.get(hourWheel.getCurrentItem()), minuteItems.get(minuteWheel.getCurrentItem()), millisItems.get(millisWheel.getCurrentItem()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lm_camera_popup_time_picker;
    }

    @Override
    public void dismissDialog() {
        // millisItems is not cleared here, unlike the other two lists.
        super.dismissDialog();
        if (hourItems != null) {
            hourItems.clear();
        }
        if (minuteItems != null) {
            minuteItems.clear();
        }
    }

    /**
     * Replaces the first list with zero-padded values from start to end inclusive; for example,
     * (5, 8) gives 05, 06, 07, 08. A reversed pair, a negative start or an end above 60 leaves the
     * list unchanged.
     */
    public void setHourRange(int start, int end) {
        if (start > end
                || start < 0 || end > 60) {
            return;
        }
        hourItems.clear();
        while (start <= end) {
            hourItems.add(String.format(Locale.getDefault(), "%02d", start));
            start++;
        }
    }

    /**
     * Replaces the first list with the given strings, leaving it empty when data is null, and
     * applies the label for the single-wheel type.
     */
    public void setHourItems(List<String> data, String label) {
        hourItems.clear();
        if (data != null) {
            hourItems.addAll(data);
        }
        singleLabel = label;
        hourWheel.setLabel(label);
    }

    /**
     * An index outside the first list is ignored, leaving both the stored index and the wheel
     * unchanged.
     */
    public void setHourIndex(int index) {
        if (index >= 0 && index < hourItems.size()) {
            hourIndex = index;
            hourWheel.setCurrentItem(index);
        }
    }

    /**
     * The index is stored in secondIndex, the field that setSecondIndex and setSecondPosition also
     * write, because this wheel holds seconds in types 0 and 2.
     */
    public void setMinuteIndex(int index) {
        if (index >= 0 && index < minuteItems.size()) {
            secondIndex = index;
            minuteWheel.setCurrentItem(index);
        }
    }

    /**
     * Follows the same rules as setHourRange, applied to the second list.
     */
    public void setSecondRange(int start, int end) {
        if (start > end
                || start < 0 || end > 60) {
            return;
        }
        minuteItems.clear();
        while (start <= end) {
            minuteItems.add(String.format(Locale.getDefault(), "%02d", start));
            start++;
        }
    }

    /**
     * Unlike setMinuteIndex, this makes no range check before moving the wheel.
     */
    public void setSecondIndex(int index) {
        this.secondIndex = index;
        minuteWheel.setCurrentItem(index);
    }

    /**
     * Takes a millisecond value and converts it to a wheel position by integer division by 100;
     * for example, 450 is stored as 450 and moves the wheel to position 4, the "400" entry.
     */
    public void setMillisecondIndex(int index) {
        this.millisIndex = index;
        millisWheel.setCurrentItem(index / 100);
    }

    public void setMillisecondPickListener(OnMillisecondPickListener listener) {
        this.millisecondPickListener = listener;
    }

    public void setSecondPosition(int position) {
        this.secondIndex = position;
        minuteWheel.setCurrentItem(position);
    }

    public void setSingleItemPickListener(OnSingleItemPickListener listener) {
        this.singleItemPickListener = listener;
    }

    public void setTimePickListener(OnTimePickListener listener) {
        this.timePickListener = listener;
    }

    public interface OnSingleItemPickListener {
        void onSingleItemPick(String content);
    }

    public interface OnTimePickListener {
        void onTimePick(String first, String second);
    }

    public interface OnTimeIndexPickListener {
        void onTimeIndexPick(int first, int second);
    }

    public interface OnMillisecondPickListener {
        void onMillisecondPick(String hour, String min, String millis);
    }
}
