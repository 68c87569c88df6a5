/*
 * Builds a bottom-anchored dialog that frames a caller-supplied view between a title and two
 * buttons. Builder collects the size, title, outside-touch cancel flag and an inflated custom
 * view. build passes the builder to the constructor, which copies those fields and runs initView
 * once. The left button dismisses the dialog, while the right button only forwards to the
 * registered OnConfirmListener, so closing after a confirm is left to the listener. The title and
 * confirm-text setters look up views in the inflated layout, so they work only after construction.
 */
package com.drabevan.module.camera.ui.dialog.wheel.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import com.drabevan.module.camera.R;

public class BasePickerDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public View contentView;
    public int width;
    public int height;
    public boolean canceledOnTouchOutside;
    public String title;
    public View customView;

    public OnConfirmListener confirmListener;

    /**
     * Every builder field is copied before initView runs, because initView reads width, height,
     * title and customView from these fields rather than from the builder.
     */
    public BasePickerDialog(Builder builder) {
        super(builder.context, 2132083925);
        context = builder.context;
        width = builder.width;
        height = builder.height;
        canceledOnTouchOutside = builder.canceledOnTouchOutside;
        title = builder.title;
        customView = builder.customView;
        initView();
    }

    public final void initView() {
        contentView = LayoutInflater.from(context).inflate(2131624471, null);
        ViewGroup parent = contentView.findViewById(R.id.layout_center_view);
        // The view inflated by Builder.setCustomLayout goes into the center container of the frame
        // layout, between the title and the buttons.
        parent.addView(customView);
        setContentView(contentView);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        // shown at the bottom, full screen width unless a size was given
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // Zero means unset. With neither setter called, height becomes WRAP_CONTENT and width
        // becomes the display width in pixels, for example 1080 on a screen 1080 pixels wide.
        layoutParams.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        layoutParams.width = width == 0 ? context.getResources().getDisplayMetrics().widthPixels : width;
        window.setAttributes(layoutParams);

        TextView titleView = findViewById(R.id.tv_dialog_title);
        titleView.setText(title);

        findViewById(R.id.tv_dialog_left).setOnClickListener(this);
        findViewById(R.id.tv_dialog_right).setOnClickListener(this);
    }

    public void setConfirmText(String text) {
        ((TextView) findViewById(R.id.tv_dialog_right)).setText(text);
    }

    /**
     * Disabling also swaps the text color, so the confirm button looks inactive as well as not
     * taking clicks.
     */
    public void setConfirmEnabled(boolean enabled) {
        TextView confirm = findViewById(R.id.tv_dialog_right);
        confirm.setEnabled(enabled);
        if (enabled) {
            confirm.setTextColor(getContext().getResources().getColor(R.color.lm_camera_round_progress));
        } else {
            confirm.setTextColor(getContext().getResources().getColor(2131100314));
        }
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_dialog_left) {
            dismiss();
        } else if (id == R.id.tv_dialog_right) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Each fluent setter returns this. Unset numbers stay 0 and the boolean stays false, which the
     * dialog reads as full width, wrapped height and no cancel on outside touch.
     */
    public final static class Builder {
        public int width;
        public int height;
        public boolean canceledOnTouchOutside;
        public String title;
        public Context context;
        public View customView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The layout is inflated at once with the builder's context and a null root, so the root's
         * own layout attributes are not applied until the view is added in initView.
         */
        public Builder setCustomLayout(int resId) {
            customView = LayoutInflater.from(context).inflate(resId, null);
            return this;
        }

        public BasePickerDialog build() {
            return new BasePickerDialog(this);
        }
    }
}
