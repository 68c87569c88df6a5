/*
 * Shows a list of items on a WheelView inside the shared picker dialog and reports the chosen item
 * or its position when confirm is pressed. The constructor copies the list into its own ArrayList.
 * initView then looks up the wheel and title views in the dialog built by the superclass and
 * attaches an adapter that reads the items field on each call. The layout id defaults to 0, which
 * BasePickerDialog replaces with dialog_wheel.
 */
package com.drabevan.commonui.dialog.wheel.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabevan.commonui.R;
import com.drabevan.module.camera.ui.dialog.wheel.OnItemSelectedListener;
import com.drabevan.module.camera.ui.dialog.wheel.WheelAdapter;
import com.drabevan.module.camera.ui.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SinglePickerDialog<T> extends PickerDialog {

    public OnContentPickListener<T> mContentListener;
    public OnIndexPickListener mIndexListener;
	public WheelView wheelView;
	public String title2;
    public List<T> items = new ArrayList<>();
    public TextView titleView;
	public WheelAdapter<T> adapter;
	public FrameLayout extraLayout;
    public View.OnClickListener extraClickListener;

	public SinglePickerDialog(Context context, List<T> items) {
		this(context, "", items);
	}

    public SinglePickerDialog(Context context, String title, List<T> items) {
        this(context, title, "", true, items);
    }

	public SinglePickerDialog(Context context, String title, boolean cancelable, List<T> items) {
		this(context, title, "", cancelable, items);
	}

	public SinglePickerDialog(Context context, String title, String title2, boolean cancelable, List<T> items) {
		this(context, title, title2, cancelable, items, 0);
	}

	/**
	 * A null list is rejected before any view is touched. items is already an empty ArrayList here
	 * because field initializers run after super returns, so setItems can fill it.
	 */
	public SinglePickerDialog(Context context, String title, String title2, boolean cancelable, List<T> items, int layoutId) {
		super(context, title, cancelable, layoutId);
		if (items == null) {
			throw new IllegalArgumentException("tList can't be null");
		}
		this.title2 = title2;
		setItems(items);
		initView();
	}

    @Override
	public void onConfirm() {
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
	public int getLayoutId() {
		return R.layout.dialog_wheel_picker;
	}

	@Override
	public void dismiss2() {
		super.dismiss2();
		if (items != null) {
			items.clear();
		}
	}

    /**
     * Copies the elements into the dialog's own list, so later changes to the caller's list do not
     * reach the wheel.
     */
    public final void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

	public final void initView() {
        titleView = dialog.findViewById(R.id.title);
        if (TextUtils.isEmpty(title2)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title2);
        }
		wheelView = (WheelView) this.dialog.findViewById(R.id.wheelView);
		extraLayout = dialog.findViewById(R.id.fr_extra_layout);
		// The adapter reads the items field on every call rather than a snapshot, so its answers
		// follow setItems and dismiss2.
		adapter = new WheelAdapter<T>() {
			@Override
			public int getItemsCount() {
				return items.size();
			}

			// Out-of-range indexes are clamped to the first or last item
			@Override
			public T getItem(int index) {
				// With three items, for example, index 5 returns the third item and index -1
				// returns the first. An empty list yields null.
				if (items == null || items.isEmpty()) {
					return null;
				}

				if (index < 0) {
					return items.get(0);
				}
				if (index >= items.size()) {
					return items.get(items.size() - 1);
				} else {
					return items.get(index);
				}
			}

			@Override
			public int indexOf(T t) {
				return items.indexOf(t);
			}
		};
		wheelView.setAdapter(adapter);
		wheelView.setCyclic(false);
		// The wheel starts non-cyclic on the first item. selectIndex and setCyclic can change this
		// afterwards.
		wheelView.setCurrentItem(0);
		wheelView.setIsOptions(true);
	}

	/**
	 * Out-of-range indexes are ignored and the current selection stays as it is.
	 */
	public void selectIndex(int index) {
		if (index >= 0 && index < items.size()) {
			wheelView.setCurrentItem(index);
		}
	}

    /**
     * An empty or null label is ignored, so an existing label cannot be cleared through this
     * method.
     */
    public void setLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        wheelView.setLabel(label);
    }

	public void setCyclic(boolean cyclic) {
		wheelView.setCyclic(cyclic);
	}

	public void setOnContentPickListener(OnContentPickListener<T> listener) {
		this.mContentListener = listener;
	}

	public void setOnIndexPickListener(OnIndexPickListener listener) {
		this.mIndexListener = listener;
	}

	public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
		wheelView.setOnItemSelectedListener(listener);
	}

    public void setItemList(List<T> tList) {
        setItems(tList);
    }

    /**
     * Sets the secondary title view found by R.id.title, not the dialog header. An empty title
     * hides that view.
     */
    public void setTitle(String title) {
        this.title2 = title;
        if (TextUtils.isEmpty(this.title2)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(this.title2);
        }
    }

    public void setTypeface(Typeface typeface) {
	    wheelView.setTypeface(typeface);
    }

    /**
     * The extra area stays hidden until a listener is set here. Setting one also makes the area
     * visible.
     */
    public void setExtraClickListener(View.OnClickListener listener) {
        extraClickListener = listener;
        extraLayout.setVisibility(View.VISIBLE);
        extraLayout.setOnClickListener(listener);
    }

	public interface OnContentPickListener<T> {
		void onContentPicked(T t);
	}

	public interface OnIndexPickListener {
		void onIndexPicked(int index);
	}
}
