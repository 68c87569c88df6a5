/*
 * Builds a condition from three wheels: a type with two entries, an operator from <, = and >, and
 * a value. The value wheel starts on the temperature list and switches between the temperature and
 * humidity adapters whenever the type wheel reports a selection, resetting to its first entry.
 * Confirm reports only the three indices, so the caller maps the value index back into whichever
 * list matches the type index.
 */
package com.drabevan.module.camera.ui.dialog.wheel.picker;

import android.content.Context;

import com.drabevan.module.camera.ui.dialog.wheel.ArrayWheelAdapter;
import com.drabevan.module.camera.ui.dialog.wheel.OnItemSelectedListener;
import com.drabevan.module.camera.ui.dialog.wheel.WheelAdapter;
import com.drabevan.module.camera.ui.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class HumiturePickerDialog extends PickerDialog {

    public WheelView typeWheel;
    public WheelView operatorWheel;
    public WheelView valueWheel;

    public List<Integer> temperatureList;
    public List<Integer> humidityList;
    public WheelAdapter<Integer> temperatureAdapter;
    public WheelAdapter<Integer> humidityAdapter;

    public OnIndexPickListener indexListener;

    public HumiturePickerDialog(Context context, List<Integer> temperatureList, List<Integer> humidityList) {
        this(context, "", temperatureList, humidityList);
    }

    public HumiturePickerDialog(Context context, String title, List<Integer> temperatureList, List<Integer> humidityList) {
        this(context, title, true, temperatureList, humidityList);
    }

    public HumiturePickerDialog(Context context, String title, boolean canceledOnTouchOutside, List<Integer> temperatureList, List<Integer> humidityList) {
        super(context, title, canceledOnTouchOutside);
        // The caller's list references are kept as given, and both value adapters are built from
        // them in initWheels.
        this.temperatureList = temperatureList;
        this.humidityList = humidityList;
        initWheels();
    }

    private void initWheels() {
        typeWheel = dialog.findViewById(2131430472);
        typeWheel.setCyclic(false);

        operatorWheel = dialog.findViewById(2131430470);
        operatorWheel.setCyclic(false);

        valueWheel = dialog.findViewById(2131430477);
        valueWheel.setCyclic(false);

        List<String> typeList = new ArrayList<>();
        typeList.add(context.getResources().getString(2132021944));
        typeList.add(context.getResources().getString(2132021927));
        ArrayWheelAdapter<String> typeAdapter = new ArrayWheelAdapter<>(typeList);
        typeWheel.setAdapter(typeAdapter);

        List<String> operatorList = new ArrayList<>();
        // The operator indices are 0 for <, 1 for = and 2 for >, and these are what onIndexPicked
        // reports.
        operatorList.add("<");
        operatorList.add("=");
        operatorList.add(">");
        ArrayWheelAdapter<String> operatorAdapter = new ArrayWheelAdapter<>(operatorList);
        operatorWheel.setAdapter(operatorAdapter);


        temperatureAdapter = new ArrayWheelAdapter<>(temperatureList);
        humidityAdapter = new ArrayWheelAdapter<>(humidityList);
        // switch the value wheel between temperature and humidity values
        typeWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Type index 0 pairs with temperatures and index 1 with humidity. The value
                // position resets to 0 so an index from one list is not carried over to the other.
                if (index == 0) {
                    valueWheel.setAdapter(temperatureAdapter);
                    valueWheel.setCurrentItem(0);
                } else if (index == 1) {
                    valueWheel.setAdapter(humidityAdapter);
                    valueWheel.setCurrentItem(0);
                }
            }
        });

        // This matches the type wheel's starting entry, index 0, with the temperature values
        // before any selection event arrives.
        valueWheel.setAdapter(temperatureAdapter);
    }

    @Override
    public int getLayoutId() {
        return 2131624479;
    }

    @Override
    public void onConfirm() {
        if (indexListener != null) {
            // If the type was never changed, valueIndex counts into the temperature list.
            indexListener.onIndexPicked(typeWheel.getCurrentItem(), operatorWheel.getCurrentItem(), valueWheel.getCurrentItem());
        }
    }

    public void setOnIndexPickListener(HumiturePickerDialog.OnIndexPickListener listener) {
        this.indexListener = listener;
    }

    public interface OnIndexPickListener {
        void onIndexPicked(int typeIndex, int operatorIndex, int valueIndex);
    }
}
