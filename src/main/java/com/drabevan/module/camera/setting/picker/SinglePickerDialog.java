/*
 * A picker with one wheel whose anonymous WheelAdapter reads a private list; on confirm it reports
 * the selected item and its index to the listeners. The constructor chain has PickerDialog build
 * the dialog with the single-picker layout first. It then copies the list, finds the tip, wheel
 * and custom-container views, and starts the wheel at index 0. Dismissing clears the list, so a
 * reused instance needs setItems before showing again.
 */
package com.drabevan.module.camera.setting.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.dialog.wheel.OnItemSelectedListener;
import com.drabevan.module.camera.ui.dialog.wheel.WheelAdapter;
import com.drabevan.module.camera.ui.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SinglePickerDialog<T> extends PickerDialog {

	private List<T> items = new ArrayList<T>();

	private OnContentPickListener<T> contentListener;

	private OnIndexPickListener indexListener;

	private WheelAdapter<T> adapter;

	private WheelView wheelView;

	private FrameLayout customContainer;

	private View.OnClickListener customClickListener;

	private TextView tipView;

	private String tip;

	public SinglePickerDialog(Context context, List<T> pItems) {
		this(context, "", pItems);
	}

	public SinglePickerDialog(Context context, String title, List<T> pItems) {
		this(context, title, "", true, pItems);
	}

	public SinglePickerDialog(Context context, String title, boolean cancelTouchOutside, List<T> pItems) {
		this(context, title, "", cancelTouchOutside, pItems);
	}

	public SinglePickerDialog(Context context, String title, String tip, boolean cancelTouchOutside, List<T> pItems) {
		this(context, title, tip, cancelTouchOutside, pItems, 0);
	}

	/**
	 * A parentViewId of 0, as the shorter constructors pass, becomes the default dialog layout
	 * inside BasePickerDialog. The items field is initialized only after super returns, which is
	 * still before loadItems runs here.
	 */
	public SinglePickerDialog(Context context, String title, String tip, boolean cancelTouchOutside, List<T> pItems, int parentViewId) {
		super(context, title, cancelTouchOutside, parentViewId);
		if (pItems == null) {
			throw new IllegalArgumentException("tList can't be null");
		}
		this.tip = tip;
		loadItems(pItems);
		initWheel();
	}

	/**
	 * Uses the wheel's current index; e.g. index 2 with three items picks the third. An index
	 * outside 0..size-1, such as any index after dismiss cleared the list, returns early, so
	 * neither listener fires. The content listener runs first, and the dialog stays open.
	 */
	@Override
	public void onConfirm() {
		if (contentListener != null) {
			int index = wheelView.getCurrentItem();
			if (index < 0 || index > items.size() - 1) {
				return;
			}
			contentListener.onContentPick(items.get(index));
		}

		if (indexListener != null) {
			int index = wheelView.getCurrentItem();
			if (index < 0 || index > items.size() - 1) {
				return;
			}
			indexListener.onIndexPick(index);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.lm_camera_setting_single_picker;
	}

	/**
	 * Clears the list the adapter reads, so the wheel then has zero items.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		if (items != null) items.clear();
	}

	/**
	 * Copies the items in, so later changes to the caller's list do not reach the wheel; a null
	 * argument throws from addAll.
	 */
	private void loadItems(List<T> pItems) {
		items.clear();
		items.addAll(pItems);
	}

	private void initWheel() {
		tipView = (TextView) dialog.findViewById(R.id.tv_tip);
		if (TextUtils.isEmpty(tip)) {
			tipView.setVisibility(View.GONE);
		} else {
			tipView.setVisibility(View.VISIBLE);
			tipView.setText(tip);
		}
		wheelView = (WheelView) dialog.findViewById(R.id.wheel_view);
		customContainer = (FrameLayout) dialog.findViewById(R.id.fl_custom_container);
		adapter = new WheelAdapter<T>() {
			@Override
			public int getItemsCount() {
				return items.size();
			}

			// Clamps instead of throwing: with three items, -1 gives the first and 5 gives the
			// third; an empty list gives null.
			@Override
			public T getItem(int index) {
				if (items == null || items.isEmpty()) {
					return null;
				}
				if (index < 0) {
					return items.get(0);
				}
				if (index >= items.size()) {
					return items.get(items.size() - 1);
				}
				return items.get(index);
			}

			@Override
			public int indexOf(T o) {
				return items.indexOf(o);
			}
		};
		wheelView.setAdapter(adapter);
		wheelView.setCyclic(false);
		// Starts on the first item, and because the wheel is not cyclic, scrolling stops at both
		// ends.
		wheelView.setCurrentItem(0);
		wheelView.setIsOptions(true);
	}

	/**
	 * Out-of-range indexes are ignored, which leaves the selection unchanged.
	 */
	public void setCurrentIndex(int index) {
		if (index >= 0 && index < items.size())
			wheelView.setCurrentItem(index);
	}

	/**
	 * A null or empty label is ignored, so this method cannot clear a label that is already set.
	 */
	public void setLabel(String label) {
		if (TextUtils.isEmpty(label)) return;
		wheelView.setLabel(label);
	}

	public void setCenterLabel(boolean center) {
		wheelView.setCenterLabel(center);
	}

	public void setOnContentPickListener(OnContentPickListener<T> listener) {
		contentListener = listener;
	}

	public void setOnIndexPickListener(OnIndexPickListener listener) {
		indexListener = listener;
	}

	public final void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
		wheelView.setOnItemSelectedListener(itemSelectedListener);
	}

	public void setItems(List<T> items) {
		loadItems(items);
	}

	public void setTip(String tip) {
		this.tip = tip;
		if (TextUtils.isEmpty(this.tip)) {
			tipView.setVisibility(View.GONE);
		} else {
			tipView.setVisibility(View.VISIBLE);
			tipView.setText(this.tip);
		}
	}

	public void setTypeface(Typeface fontTypeface) {
		wheelView.setTypeface(fontTypeface);
	}

	public interface OnContentPickListener<T> {

		void onContentPick(T item);
	}

	public interface OnIndexPickListener {

		void onIndexPick(int index);
	}

	/**
	 * Setting a listener also makes the custom container visible.
	 */
	public void setCustomClickListener(View.OnClickListener mCustomClickListener) {
		customClickListener = mCustomClickListener;
		customContainer.setVisibility(View.VISIBLE);
		customContainer.setOnClickListener(mCustomClickListener);
	}
}
