/*
 * Shows a dialog with one wheel of items of type T and reports the wheel's current choice when the
 * dialog is confirmed. The superclass builds the dialog first, so initViews can find the wheel and
 * label in it. The constructor then copies the given list into items and hands that list to the
 * wheel. On confirm, the content listener gets the selected element and then the index listener
 * gets its position. Dismissing clears items, so setItems or resetItems must run again before the
 * dialog is reused.
 */
package com.drabevan.module.camera.ui.dialog.wheel.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.itheima.wheelpicker.WheelPicker;
import com.evririo.aqaralife.R;

import java.util.ArrayList;
import java.util.List;

public class SinglePickerDialog2<T> extends PickerDialog {

    public WheelPicker wheelPicker;
    public TextView labelView;

    public List<T> items = new ArrayList<>();

    public OnIndexPickListener indexListener;

    public OnContentPickListener<T> contentListener;

    public SinglePickerDialog2(Context context, List<T> datas) {
        this(context, "", datas);
    }

    public SinglePickerDialog2(Context context, String title, List<T> datas) {
        this(context, title, true, datas);
    }

    public SinglePickerDialog2(Context context, String title, boolean cancelAble, List<T> datas) {
        super(context, title, cancelAble);
        // A null list is rejected here because setItems would otherwise fail in addAll.
        if (datas == null) {
            throw new IllegalArgumentException("tList can't be null");
        }
        // initViews must run before setItems, since setItems writes to wheelPicker, which is null
        // until it is found.
        initViews();
        setItems(datas);
    }

    private void initViews() {
        wheelPicker = dialog.findViewById(R.id.wheel_picker_2);
        labelView = dialog.findViewById(R.id.label);
    }

    @Override
    public void onConfirm() {
        if (contentListener != null) {
            int pos = wheelPicker.getCurrentItemPosition();
            // A position outside items skips the content callback, and because this is a return,
            // it also skips the index listener below.
            if (pos < 0 || pos > items.size() - 1) return;
            contentListener.onContentPick(items.get(pos));
        }
        if (indexListener != null) {
            int pos = wheelPicker.getCurrentItemPosition();
            if (pos < 0 || pos > items.size() - 1) return;
            indexListener.onIndexPick(pos);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lm_camera_popup_wheel_picker2;
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (items != null) {
            items.clear();
        }
    }

    /**
     * The elements are copied into the dialog's own list, so later changes to the caller's list do
     * not reach the wheel.
     */
    public final void setItems(List<T> item) {
        items.clear();
        items.addAll(item);
        wheelPicker.setData(items);
    }

    public void setSelectedIndex(int selectedIndex) {
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            wheelPicker.setSelectedItemPosition(selectedIndex);
        }
    }

    public void setLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        labelView.setText(label);
    }

    public void setIndexPickListener(OnIndexPickListener listener) {
        this.indexListener = listener;
    }

    public void setContentPickListener(OnContentPickListener<T> listener) {
        this.contentListener = listener;
    }

    public void resetItems(List<T> tList) {
        setItems(tList);
    }

    public void setTypeface(Typeface tf) {
        wheelPicker.setTypeface(tf);
    }

    public interface OnIndexPickListener {
        void onIndexPick(int i);
    }

    public interface OnContentPickListener<T> {
        void onContentPick(T t);
    }
}
