/*
 * A single-choice picker that shows items on a RecyclerViewWheelView as their toString() text,
 * with a subtitle line and a chosen start position. It overrides createDialog to give the dialog a
 * fixed height. Because the superclass constructor calls createDialog, that override runs before
 * this class's constructor body. The constructor then copies the items and stores the subtitle and
 * start index, and initView pushes the string list to the wheel. Confirm reads the wheel's live
 * position, which can differ from the stored currentIndex.
 */
package com.drabevan.commonui.dialog.wheel.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabevan.commonui.R;
import com.drabevan.commonui.dialog.wheel.recyclerWheel.RecyclerViewWheelView;

import java.util.ArrayList;
import java.util.List;

public class SinglePickerRecyclerWheelDialog<T> extends PickerDialog {

    public SinglePickerRecyclerWheelDialog.OnContentPickListener<T> mContentListener;
    public SinglePickerRecyclerWheelDialog.OnIndexPickListener mIndexListener;
    public RecyclerViewWheelView wheelView;
    public String title3;
    public List<T> items = new ArrayList<>();
    public TextView titleView;
    public FrameLayout extraLayout;
    public View.OnClickListener extraClickListener;
    public TextView subtitleView;
    public String subtitle;
    /**
     * Start position handed to the wheel whenever setItemList runs. Changing it through
     * setCurrentIndex alone does not move the wheel.
     */
    public int currentIndex;

    public SinglePickerRecyclerWheelDialog(Context context, List<T> items) {
        this(context, "", items);
    }

    public SinglePickerRecyclerWheelDialog(Context context, String title, List<T> items) {
        this(context, title, "", true, items, null, 0);
    }

    public SinglePickerRecyclerWheelDialog(Context context, String title, boolean cancelable, List<T> items, String subTitle) {
        this(context, title, "", cancelable, items, subTitle, 0);
    }

    public SinglePickerRecyclerWheelDialog(Context context, String title, String title2, boolean cancelable, List<T> items, String subTitle, int currentIndex) {
        this(context, title, title2, cancelable, items, 0, subTitle, currentIndex);
    }

    /**
     * currentIndex and subtitle must be assigned before initView, which passes both to the views.
     * A layoutId of 0 falls back to dialog_wheel in BasePickerDialog.
     */
    public SinglePickerRecyclerWheelDialog(Context context, String title, String title2, boolean cancelable, List<T> items, int layoutId, String subTitle, int currentIndex) {
        super(context, title, cancelable, layoutId);
        if (items == null) {
            throw new IllegalArgumentException("tList can't be null");
        }
        this.subtitle = subTitle;
        this.currentIndex = currentIndex;
        this.title3 = title2;
        setItems(items);
        initView();
    }

    /**
     * The identity check matters when this dialog's own list is passed in. Without it, clear()
     * would empty the source as well and leave nothing to add.
     */
    private void setItems(List<T> items2) {
        if (this.items != items2) {
            this.items.clear();
            this.items.addAll(items2);
        }
    }

    private void initView() {
        titleView = dialog.findViewById(R.id.title);
        if (TextUtils.isEmpty(title3)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title3);
        }
        wheelView = dialog.findViewById(R.id.wheelView);
        // Passes a copy, so setItems takes its copying path and the wheel is filled using the
        // stored start index.
        setItemList(new ArrayList<>(items));
        subtitleView = dialog.findViewById(R.id.tv_tips);
        subtitleView.setText(subtitle);
        extraLayout = dialog.findViewById(R.id.fr_extra_layout);
    }

    @Override
    public void onConfirm() {
        // Both listeners receive the wheel's current position, the content listener first. An
        // index outside the list returns early, and the dialog stays open in every case.
        if (mContentListener != null) {
            int index = wheelView.getCurrentItem();
            if (index < 0 || index > items.size() - 1) {
                return;
            }
            mContentListener.onContentPicked(items.get(index));
        }

        if (mIndexListener != null) {
            int index = wheelView.getCurrentItem();
            if (index < 0 || index > items.size() - 1) {
                return;
            }
            mIndexListener.onIndexPicked(index);
        }
    }


    @Override
    public BasePickerDialog createDialog(String title, boolean cancelable, int layoutRes, boolean showSeparator) {
        BasePickerDialog.Builder wheelDialog = new BasePickerDialog.Builder(context);
        if (dialog == null) {
            dialog = wheelDialog
                    .setCancelable(cancelable)
                    .setHeight(context.getResources().getDimensionPixelSize(R.dimen.three_hundred_and_forty_eight_dp))
                    .setTitle(title)
                    .setLayoutRes(layoutRes)
                    .setCustomLayout(getLayoutId())
                    .setShowSeparator(showSeparator)
                    .build();
        }
        dialog.setOnConfirmListener(this);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wheel_multi_picker;
    }

    @Override
    public void dismiss2() {
        // After this the items list is empty, so a reused dialog needs setItemList before it is
        // shown again.
        super.dismiss2();
        if (items != null) {
            items.clear();
        }
    }

    /**
     * Returns the stored start index. Only the constructor, selectIndex and setCurrentIndex update
     * it; scrolling the wheel does not.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Out-of-range indexes are ignored. A valid index updates both the stored value and the wheel,
     * so a later setItemList keeps that position.
     */
    public void selectIndex(int index) {
        if (index >= 0 && index < items.size()) {
            currentIndex = index;
            wheelView.setCurrentItem(index);
        }
    }

    public void setExtraClickListener(View.OnClickListener listener) {
        extraClickListener = listener;
        extraLayout.setVisibility(View.VISIBLE);
        extraLayout.setOnClickListener(listener);
    }

    public void setCyclic(boolean cyclic) {
        wheelView.setCyclic(cyclic);
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public void setSubtitle(String subtitle) {
        // Empty or null text is ignored, so this method cannot clear the subtitle.
        if (TextUtils.isEmpty(subtitle)) {
            return;
        }
        subtitleView.setText(subtitle);
    }

    public void setOnContentPickListener(SinglePickerRecyclerWheelDialog.OnContentPickListener<T> listener) {
        this.mContentListener = listener;
    }

    public void setOnIndexPickListener(SinglePickerRecyclerWheelDialog.OnIndexPickListener listener) {
        this.mIndexListener = listener;
    }


    // The wheel shows each item through its toString()
    public void setItemList(List<T> items) {
        setItems(items);
        // Every item must be non-null because toString is called on each one. For example, items
        // 1, 2, 3 with currentIndex 1 pass the strings "1", "2", "3" with 1 as the start position.
        List<String> itemString = new ArrayList<>();
        for (T t:this.items) {
            itemString.add(t.toString());
        }
        wheelView.setStringItemList(itemString, currentIndex);

    }

    /**
     * Sets the secondary title view. An empty value hides it.
     */
    public void setTitle(String title) {
        this.title3 = title;
        if (TextUtils.isEmpty(this.title3)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(this.title3);
        }
    }

    public interface OnContentPickListener<T> {
        void onContentPicked(T t);
    }

    public interface OnIndexPickListener {
        void onIndexPicked(int index);
    }



}
