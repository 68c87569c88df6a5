/*
 * Abstract base that owns one BasePickerDialog, forwards calls to it, and registers itself as its
 * confirm listener, so subclasses react to confirm in onConfirm. The constructors that take a
 * context build the dialog at once through createDialog, using the subclass's getLayoutId as the
 * content. The no-argument constructor builds nothing, which is why the forwarding methods check
 * dialog for null.
 */
package com.drabevan.module.camera.setting.picker;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.camera.R;

public abstract class PickerDialog implements BasePickerDialog.OnConfirmListener {

	protected String title;

	protected Context context;

	protected BasePickerDialog dialog;

	public PickerDialog() {
	}

	public PickerDialog(Context context) {
		this(context, "");
	}

	public PickerDialog(Context context, String title) {
		this(context, title, true);
	}

	public PickerDialog(Context context, String title, boolean cancelTouchOutside) {
		this(context, title, cancelTouchOutside, R.layout.lm_camera_setting_picker_dialog);
	}

	public PickerDialog(Context context, String title, boolean cancelTouchOutside, int parentViewId) {
		this.context = context;
		this.title = title;
		createDialog(title, cancelTouchOutside, parentViewId, false);
	}

	public PickerDialog(Context context, String title, boolean cancelTouchOutside, int parentViewId, boolean showColon) {
		this.context = context;
		this.title = title;
		createDialog(title, cancelTouchOutside, parentViewId, showColon);
	}

	/**
	 * Called from the constructor chain before subclass field initializers run, so the returned
	 * layout must not depend on subclass fields.
	 */
	public abstract int getLayoutId();

	/**
	 * Builds only when no dialog exists; on later calls the arguments are ignored and only the
	 * listener is registered again.
	 */
	public BasePickerDialog createDialog(String title, boolean cancelable, int parentViewId, boolean showColon) {
		BasePickerDialog.Builder builder = new BasePickerDialog.Builder(context);
		if (dialog == null) {
			dialog = builder.setCancelTouchOutside(cancelable).setTitle(title).setParentViewId(parentViewId).setCustomView(getLayoutId()).setShowColon(showColon).build();
		}
		dialog.setOnConfirmListener(this);
		return dialog;
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public BasePickerDialog getDialog() {
		return dialog;
	}

	@Nullable
	public TextView getTitleView() {
		if (dialog != null)
			return dialog.getTitleView();
		return null;
	}

	public boolean isShowing() {
		if (dialog != null) {
			return dialog.isShowing();
		}
		return false;
	}

	public void setConfirmText(String text) {
		if (dialog != null)
			dialog.setConfirmText(text);
	}

	public void setConfirmEnabled(boolean enabled) {
		if (dialog != null)
			dialog.setConfirmEnabled(enabled);
	}

	public void setSubTitle(String subTitle) {
		if (dialog != null)
			dialog.setSubTitle(subTitle);
	}

	public void setTitle(String title) {
		if (dialog != null)
			dialog.setTitle(title);
	}

	/**
	 * Does nothing when the context is an already destroyed Activity (it logs instead), or when
	 * the dialog is missing or already showing.
	 */
	public void show() {
		if (context instanceof Activity) {
			if (((Activity) context).isDestroyed()) {
				Logs.d(context + "is destroyed");
				return;
			}
		}

		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}
}
