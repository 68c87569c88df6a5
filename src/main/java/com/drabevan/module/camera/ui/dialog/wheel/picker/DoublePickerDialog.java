/*
 * Shows two independent wheels over generic lists and confirms them as a pair of items, a pair of
 * indices, or both. The constructor copies the caller's lists into owned lists. initWheels then
 * attaches adapters that read those owned lists on every call, so setLists and updateLists change
 * what the wheels show without new adapters. Only the first wheel can get a selection callback,
 * through setOnItemSelectedListener.
 */
package com.drabevan.module.camera.ui.dialog.wheel.picker;

import android.content.Context;
import android.graphics.Typeface;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.dialog.wheel.OnItemSelectedListener;
import com.drabevan.module.camera.ui.dialog.wheel.WheelAdapter;
import com.drabevan.module.camera.ui.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DoublePickerDialog<T> extends PickerDialog {

    public List<T> firstList = new ArrayList<>();
    public List<T> secondList = new ArrayList<>();

    public WheelView firstWheel;
    public WheelView secondWheel;
    public WheelAdapter<T> firstAdapter;
    public WheelAdapter<T> secondAdapter;

    public OnIndexPickListener indexListener;
    public OnContentPickListener<T> contentListener;
    public OnItemSelectedListener itemSelectedListener;

    public DoublePickerDialog(Context context, List<T> firList, List<T> secList) {
        this(context, "", firList, secList);
    }

    public DoublePickerDialog(Context context, String title, List<T> firList, List<T> secList) {
        this(context, title, true, firList, secList);
    }

    /**
     * Both lists must be non-null, but empty lists are accepted.
     */
    public DoublePickerDialog(Context context, String title, boolean canceledOnTouchOutside, List<T> firList, List<T> secList) {
        super(context, title, canceledOnTouchOutside);
        if (firList == null || secList == null) {
            throw new IllegalArgumentException("tList can't be null");
        }
        setLists(firList, secList);
        initWheels();
    }

    /**
     * Elements are copied rather than the caller's lists being kept, so later changes to those
     * lists do not reach the wheels.
     */
    public final void setLists(List<T> firList, List<T> secList) {
        firstList.clear();
        firstList.addAll(firList);

        secondList.clear();
        secondList.addAll(secList);
    }

    private void initWheels() {
        firstWheel = dialog.findViewById(R.id.wheel_view_first);
        firstAdapter = new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return firstList.size();
            }

            @Override
            public T getItem(int index) {
                // An out-of-range index yields null instead of throwing.
                if (index >= 0 && index < firstList.size()) {
                    return firstList.get(index);
                }
                return null;
            }

            @Override
            public int indexOf(T o) {
                return firstList.indexOf(o);
            }
        };
        firstWheel.setAdapter(firstAdapter);
        firstWheel.setCyclic(false);
        firstWheel.setCurrentItem(0);
        firstWheel.setIsOptions(true);

        secondWheel = dialog.findViewById(R.id.wheel_view_second);
        secondAdapter = new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return secondList.size();
            }

            @Override
            public T getItem(int index) {
                if (index >= 0 && index < secondList.size()) {
                    return secondList.get(index);
                }
                return null;
            }

            @Override
            public int indexOf(T o) {
                return secondList.indexOf(o);
            }
        };
        secondWheel.setAdapter(secondAdapter);
        secondWheel.setCyclic(false);
        secondWheel.setCurrentItem(0);
        secondWheel.setIsOptions(true);
    }

    @Override
    public int getLayoutId() {
        return 2131624477;
    }

    @Override
    public void onConfirm() {
        // The content listener runs before the index listener, and both read the current wheel
        // positions. An empty list makes get throw IndexOutOfBoundsException.
        if (contentListener != null) {
            contentListener.onContentPicked(firstList.get(firstWheel.getCurrentItem()), secondList.get(secondWheel.getCurrentItem()));
        }
        if (indexListener != null) {
            indexListener.onIndexPicked(firstWheel.getCurrentItem(), secondWheel.getCurrentItem());
        }
    }

    public void setFirstCurrentItem(int position) {
        firstWheel.setCurrentItem(position);
    }

    public void setSecondCurrentItem(int position) {
        secondWheel.setCurrentItem(position);
    }

    /**
     * Only the second wheel is reset to index 0; the first wheel keeps its current index.
     */
    public void updateLists(List<T> firList, List<T> secList) {
        setLists(firList, secList);
        secondWheel.setCurrentItem(0);
    }

    public void setOnContentPickListener(OnContentPickListener<T> listener) {
        this.contentListener = listener;
    }

    public void setOnIndexPickListener(DoublePickerDialog.OnIndexPickListener listener) {
        this.indexListener = listener;
    }

    /**
     * The listener is attached only to the first wheel. It is also stored, so
     * getItemSelectedListener can return it.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
        firstWheel.setOnItemSelectedListener(itemSelectedListener);
    }

    public void setFirstTypeface(Typeface typeface) {
        firstWheel.setTypeface(typeface);
    }

    public void setSecondTypeface(Typeface typeface) {
        secondWheel.setTypeface(typeface);
    }

    public OnItemSelectedListener getItemSelectedListener() {
        return itemSelectedListener;
    }

    public interface OnContentPickListener<T> {
        void onContentPicked(T first, T second);
    }

    public interface OnIndexPickListener {
        void onIndexPicked(int firstIndex, int secondIndex);
    }
}
