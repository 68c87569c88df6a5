/*
 * Shows one wheel over a generic list, with an optional clickable custom area. The caller's list
 * is copied into items, and the adapter reads items on every call, so updateItems and
 * dismissDialog change the wheel's contents without a new adapter. Confirm reports the selected
 * item and then its index, but only when the index lies inside the list.
 */
package com.drabevan.module.camera.ui.dialog.wheel.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.dialog.wheel.WheelAdapter;
import com.drabevan.module.camera.ui.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SinglePickerDialog<T> extends PickerDialog {

    public List<T> items = new ArrayList<>();
    public WheelView wheel;
    public FrameLayout customContainer;

    public WheelAdapter<T> adapter;
    public OnIndexPickListener indexListener;
    public OnContentPickListener<T> contentListener;
    public View.OnClickListener clickListener;

    public SinglePickerDialog(Context context, List<T> tList) {
        this(context, "", tList);
    }

    public SinglePickerDialog(Context context, String title, List<T> tList) {
        this(context, title, true, tList);
    }

    /**
     * A null list is rejected, while an empty one is accepted.
     */
    public SinglePickerDialog(Context context, String title, boolean canceledOnTouchOutside, List<T> tList) {
        super(context, title, canceledOnTouchOutside);
        if (tList == null) {
            throw new IllegalArgumentException("tList can't be null");
        }
        setItemList(tList);
        initWheel();
    }

    private void setItemList(List<T> tList) {
        items.clear();
        items.addAll(tList);
    }

    private void initWheel() {
        wheel = dialog.findViewById(R.id.wheel_view_single);
        customContainer = dialog.findViewById(R.id.fl_custom_layout);
        adapter = new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public T getItem(int index) {
                // Out-of-range indices are clamped rather than failing. With 5 items, index -3
                // gives the first item and index 10 gives the fifth; only an empty list gives
                // null.
                if (items == null || items.isEmpty()) {
                    return null;
                }
                if (index < 0) {
                    return items.get(0);
                } else if (index >= items.size()) {
                    return items.get(items.size() - 1);
                } else {
                    return items.get(index);
                }
            }

            @Override
            public int indexOf(T o) {
                return items.indexOf(o);
            }
        };
        wheel.setAdapter(adapter);
        wheel.setCyclic(false);
        wheel.setCurrentItem(0);
        wheel.setIsOptions(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lm_camera_setting_single_picker;
    }

    @Override
    public void onConfirm() {
        if (contentListener != null) {
            int currentIndex = wheel.getCurrentItem();
            // An out-of-range index returns from the whole method, so the index listener is
            // skipped as well.
            if (currentIndex < 0 || currentIndex > items.size() - 1) {
                return;
            }
            contentListener.onContentPicked(items.get(currentIndex));
        }
        if (indexListener != null) {
            int currentIndex = wheel.getCurrentItem();
            if (currentIndex < 0 || currentIndex > items.size() - 1) {
                return;
            }
            indexListener.onIndexPicked(currentIndex);
        }
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (items != null) {
            items.clear();
        }
    }

    public void setCurrentIndex(int index) {
        // An out-of-range index is ignored, and the wheel stays where it was.
        if (index >= 0 && index < items.size()) {
            wheel.setCurrentItem(index);
        }
    }

    public void setWheelLabel(String label) {
        // A null or empty label leaves the current label unchanged.
        if (TextUtils.isEmpty(label)) {
            return;
        }
        wheel.setLabel(label);
    }

    public void setOnContentPickListener(SinglePickerDialog.OnContentPickListener<T> listener) {
        this.contentListener = listener;
    }

    public void setOnIndexPickListener(SinglePickerDialog.OnIndexPickListener listener) {
        this.indexListener = listener;
    }

    /**
     * Replaces the contents but leaves the wheel's current index as it was.
     */
    public void updateItems(List<T> itemList) {
        setItemList(itemList);
    }

    public void setTypeface(Typeface typeface) {
        wheel.setTypeface(typeface);
    }

    /**
     * Setting a listener also makes the custom area visible, and nothing in this class hides it
     * again.
     */
    public void setCustomClickListener(View.OnClickListener customClickListener) {
        this.clickListener = customClickListener;
        this.customContainer.setVisibility(View.VISIBLE);
        this.customContainer.setOnClickListener(this.clickListener);
    }

    public interface OnContentPickListener<T> {
        void onContentPicked(T item);
    }

    public interface OnIndexPickListener {
        void onIndexPicked(int index);
    }
}
