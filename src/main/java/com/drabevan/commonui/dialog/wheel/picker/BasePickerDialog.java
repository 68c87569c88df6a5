/*
 * Builds a bottom-anchored picker dialog from a Builder. The constructor copies the builder's
 * settings. initView then inflates the frame layout, puts the caller's custom view (and an
 * optional ":" separator) into its content_layout container, sizes the window and wires the cancel
 * and confirm buttons. Cancel dismisses the dialog. Confirm only calls the registered
 * OnConfirmListener and leaves dismissing to it. The setters look views up in the already-inflated
 * layout, so they can be called at any time after build().
 */
package com.drabevan.commonui.dialog.wheel.picker;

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

import com.drabevan.commonui.R;

public class BasePickerDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public int width;
    public int height;
    public boolean cancelable;
    public String title;
    public int layoutRes;
    public View customView;
    public boolean showSeparator;

    public View contentView;
    public OnConfirmListener confirmListener;


    /**
     * A layoutRes of zero or below falls back to dialog_wheel, so callers that pass 0 get the
     * default frame. initView runs last because it reads every field set above.
     */
    private BasePickerDialog(Builder builder) {
        super(builder.context, R.style.CustomDialog);
        this.context = builder.context;
        this.width = builder.width;
        this.height = builder.height;
        this.cancelable = builder.cancelable;
        this.title = builder.title;
        this.layoutRes = builder.layoutRes;
        if (this.layoutRes <= 0) {
            this.layoutRes = R.layout.dialog_wheel;
        }
        this.customView = builder.customView;
        this.showSeparator = builder.showSeparator;
        initView();
    }

    /**
     * The separator is appended after the custom view, so it is the last child of content_layout.
     * Its height matches wheel_height so it lines up with the wheel rows. With centered gravity,
     * the bottom padding pushes the colon upward within that height.
     */
    public final void addSeparator() {
        TextView tvSeparator = new TextView(getContext());
        tvSeparator.setTextColor(Color.BLACK);
        tvSeparator.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.text_size_15));
        tvSeparator.setGravity(Gravity.CENTER);
        tvSeparator.setIncludeFontPadding(false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,getContext().getResources().getDimensionPixelSize(R.dimen.wheel_height), Gravity.CENTER);
        tvSeparator.setLayoutParams(lp);
        tvSeparator.setText(":");
        tvSeparator.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.one_hundred_dp));

        ViewGroup viewGroup = contentView.findViewById(R.id.content_layout);
        viewGroup.addView(tvSeparator);
    }

    /**
     * customView must be non-null here, because ViewGroup.addView rejects a null child.
     * Builder.setCustomLayout is what supplies it.
     */
    public final void initView() {
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        ViewGroup viewGroup = contentView.findViewById(R.id.content_layout);
        viewGroup.addView(customView);
        if (showSeparator) {
            addSeparator();
        }
        // The title and button lookups below go through the dialog's findViewById, which only
        // finds views once the content view is set, so they must stay after this call.
        setContentView(contentView);
        // The builder's cancelable flag is only used for dismissal by touching outside. It is not
        // passed to Dialog.setCancelable.
        setCanceledOnTouchOutside(cancelable);
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        // A size of 0 means: wrap the content vertically, fill the screen horizontally
        windowParams.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        // For example, width 0 on a 1080-pixel-wide display gives a 1080-pixel window, while
        // setHeight(600) gives exactly 600 pixels.
        windowParams.width = width == 0 ? context.getResources().getDisplayMetrics().widthPixels : width;
        window.setAttributes(windowParams);
        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public void setConfirmText(String text) {
        ((TextView) findViewById(R.id.tv_confirm)).setText(text);
    }

    /**
     * A disabled confirm button is dimmed to 20% opacity so its state is visible. Enabling it
     * restores full opacity.
     */
    public void setConfirmEnabled(boolean enabled) {
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setEnabled(enabled);
        if (enabled) {
            tvConfirm.setAlpha(1f);
        } else {
            tvConfirm.setAlpha(0.2f);
        }
    }

    /**
     * An empty message hides the message view instead of leaving a blank line. The message must be
     * non-null, since isEmpty is called on it.
     */
    public void setMessage(String message) {
        TextView tvMessage = findViewById(R.id.tv_dialog_message);
        if (message.isEmpty()) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
        }
        tvMessage.setText(message);
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Confirm does not dismiss the dialog. Any exception from the listener is printed and
     * swallowed, so a failing listener leaves the dialog open instead of propagating out of the
     * click.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            this.dismiss();
        } else if (id == R.id.tv_confirm) {
            if (confirmListener != null) {
                try {
                    confirmListener.onConfirm();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public TextView getMessageView() {
        return findViewById(R.id.tv_dialog_message);
    }

    /**
     * Width and height default to 0, meaning full screen width and wrapped height. layoutRes
     * starts at dialog_wheel.
     */
    public static final class Builder {
        public Context context;
        public int width;
        public int height;
        public boolean cancelable;
        public String title;
        public int layoutRes = R.layout.dialog_wheel;
        public View customView;
        public boolean showSeparator;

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

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The layout is inflated immediately with the builder's context and no parent, so the
         * custom view already exists when build() hands it to the dialog.
         */
        public Builder setCustomLayout(int layout) {
            View view = LayoutInflater.from(context).inflate(layout, null);
            this.customView = view;
            return this;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setShowSeparator(boolean showSeparator) {
            this.showSeparator = showSeparator;
            return this;
        }

        public BasePickerDialog build() {
            return new BasePickerDialog(this);
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

}
