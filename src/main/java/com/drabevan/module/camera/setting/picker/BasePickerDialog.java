/*
 * A bottom-anchored picker dialog that inflates a frame layout, adds a caller-supplied content
 * view to its pick_custom_panel_content container, can overlay a centered colon, and wires the
 * cancel and confirm buttons. The nested Builder collects the settings, and the private
 * constructor copies them and runs initView at once, so view lookups work as soon as build
 * returns. Cancel dismisses the dialog, while confirm only calls the registered OnConfirmListener.
 */
package com.drabevan.module.camera.setting.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabevan.module.camera.R;

public class BasePickerDialog extends Dialog implements View.OnClickListener {

	private String title;

	private int width;

	private int height;

	private boolean cancelTouchOutside;

	private int layoutId;

	private Context context;

	private View contentView;

	private View customView;

	private OnConfirmListener confirmListener;

	private boolean showColon;

	/**
	 * Reachable only through Builder.build. A layoutId of zero or below falls back to the default
	 * picker layout, so setParentViewId(0) still gives the default.
	 */
	private BasePickerDialog(Builder builder) {
		super(builder.context, 2132083925);
		context = builder.context;
		width = builder.width;
		height = builder.height;
		cancelTouchOutside = builder.cancelTouchOutside;
		title = builder.title;
		layoutId = builder.parentViewId;
		if (layoutId <= 0) {
			layoutId = R.layout.lm_camera_setting_picker_dialog;
		}
		customView = builder.customView;
		showColon = builder.showColon;
		initView();
	}

	/**
	 * Adds the colon to the same container as the custom view. It is added after that view with
	 * centered FrameLayout params, so it draws above the content in its middle. It needs
	 * contentView to exist, so it runs only from initView.
	 */
	private void addColon() {
		TextView colonView = new TextView(getContext());
		colonView.setTextColor(Color.BLACK);
		colonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(2131168216));
		colonView.setGravity(Gravity.CENTER);
		colonView.setIncludeFontPadding(false);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				getContext().getResources().getDimensionPixelSize(2131166545), Gravity.CENTER);
		colonView.setLayoutParams(params);
		colonView.setText(":");
		colonView.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.commonui_cell_right_box_padding_v));
		ViewGroup customPanelContent = contentView.findViewById(R.id.pick_custom_panel_content);
		customPanelContent.addView(colonView);
	}

	/**
	 * Returns tv_dialog_title, the view setSubTitle writes; the builder title goes into
	 * tv_dialog_sub_title instead.
	 */
	public TextView getTitleView() {
		return findViewById(R.id.tv_dialog_title);
	}

	/**
	 * The content is added before setContentView, and the window attributes are set after it. A
	 * width or height of 0 means default: height 0 becomes WRAP_CONTENT, and width 0 becomes the
	 * full display width, e.g. 1080 on a 1080-pixel-wide screen.
	 */
	private void initView() {
		contentView = LayoutInflater.from(context).inflate(layoutId, null);
		ViewGroup frameLayout = contentView.findViewById(R.id.pick_custom_panel_content);
		frameLayout.addView(customView);
		if (showColon) {
			addColon();
		}
		setContentView(contentView);
		setCanceledOnTouchOutside(cancelTouchOutside);
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
		layoutParams.width = width == 0 ? context.getResources().getDisplayMetrics().widthPixels : width;
		window.setAttributes(layoutParams);

		TextView tvTitle = findViewById(R.id.tv_dialog_sub_title);
		tvTitle.setText(title);
		findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
		findViewById(R.id.dialog_confirm_btn).setOnClickListener(this);
	}

	public void setConfirmText(String text) {
		TextView confirmBtn = findViewById(R.id.dialog_confirm_btn);
		confirmBtn.setText(text);
	}

	/**
	 * A disabled button is also faded to 0.2 alpha so its state is visible; enabling it restores
	 * full opacity.
	 */
	public void setConfirmEnabled(boolean enable) {
		TextView confirmBtn = findViewById(R.id.dialog_confirm_btn);
		confirmBtn.setEnabled(enable);
		if (enable) {
			confirmBtn.setAlpha(1);
		} else {
			confirmBtn.setAlpha((float) 0.2);
		}
	}

	/**
	 * Hides the view for an empty string and shows it otherwise; subTitle must not be null, since
	 * isEmpty is called on it.
	 */
	public void setSubTitle(String subTitle) {
		TextView tv = findViewById(R.id.tv_dialog_title);
		if (subTitle.isEmpty()) {
			tv.setVisibility(View.GONE);
		} else {
			tv.setVisibility(View.VISIBLE);
		}
		tv.setText(subTitle);
	}

	public void setTitle(String title) {
		TextView tvTitle = findViewById(R.id.tv_dialog_sub_title);
		tvTitle.setText(title);
	}

	public void setOnConfirmListener(OnConfirmListener listener) {
		confirmListener = listener;
	}

	/**
	 * Confirm does not dismiss: a listener that wants the dialog closed must do so itself, and
	 * with no listener confirm does nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dialog_cancel_btn) {
			dismiss();
		} else if (v.getId() == R.id.dialog_confirm_btn) {
			if (confirmListener != null) {
				confirmListener.onConfirm();
			}
		}
	}

	public interface OnConfirmListener {
		void onConfirm();
	}

	/**
	 * Width and height default to 0 (see initView), and both flags default to false.
	 */
	public static final class Builder {
		private boolean cancelTouchOutside;
		private int width;
		private int height;
		private String title;
		private View customView;
		private int parentViewId = R.layout.lm_camera_setting_picker_dialog;
		private Context context;
		private boolean showColon;

		public Builder(Context context) {
			this.context = context;
		}

		public BasePickerDialog build() {
			return new BasePickerDialog(this);
		}

		public Builder setCancelTouchOutside(boolean cancelTouchOutside) {
			this.cancelTouchOutside = cancelTouchOutside;
			return this;
		}

		/**
		 * Inflates immediately with no parent, so the layout attributes on that XML's root view
		 * are not applied.
		 */
		public Builder setCustomView(int id) {
			customView = LayoutInflater.from(this.context).inflate(id, null);
			return this;
		}

		public Builder setHeight(int height) {
			this.height = height;
			return this;
		}

		public Builder setParentViewId(int parentViewId) {
			this.parentViewId = parentViewId;
			return this;
		}

		public Builder setShowColon(boolean showColon) {
			this.showColon = showColon;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setWidth(int width) {
			this.width = width;
			return this;
		}
	}
}
