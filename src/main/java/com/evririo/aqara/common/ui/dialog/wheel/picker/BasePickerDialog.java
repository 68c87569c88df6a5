/*
 * Builds a bottom-anchored picker dialog. The Builder collects the size, title, cancel behaviour,
 * base layout and an inflated custom view, and the constructor copies them and calls initView at
 * once. initView inflates the base layout and puts the custom view, plus an optional colon, into
 * its layout_parent container. It then sizes the window and wires the cancel and OK buttons to
 * onClick. Cancel dismisses the dialog, while OK only forwards to the registered
 * OnConfirmListener, which decides whether to close. The setters used after construction look up
 * views by id, so they rely on initView having set the content view.
 */
package com.evririo.aqara.common.ui.dialog.wheel.picker;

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

import com.evririo.aqaralife.R;

public class BasePickerDialog extends Dialog implements View.OnClickListener {
    /**
     * Zero means not set: initView turns a zero width into the full display width and a zero
     * height into WRAP_CONTENT.
     */
    public int width;
    public int height;
    public Context context;
    public boolean cancelable;
    public String title;
    public View customView;
    public int layoutId;
    public View contentView;
    public boolean showColon;

    public static final class Builder {
        public int width;
        public int height;
        public boolean cancelable;
        public String title;
        /**
         * Default base layout, kept unless setLayoutId passes a positive id; the constructor
         * applies the same fallback for ids of zero or less.
         */
        public int layoutId = R.layout.layout_picker_dialog;
        public View customView;
        public Context context;
        public boolean showColon;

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

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * Inflates at once with the builder's context and a null parent, so the root's layout
         * attributes are ignored until initView adds the view to layout_parent.
         */
        public Builder setCustomLayout(int layoutRes) {
            View v = LayoutInflater.from(context).inflate(layoutRes, null);
            this.customView = v;
            return this;
        }

        public Builder setShowColon(boolean showColon) {
            this.showColon = showColon;
            return this;
        }

        public BasePickerDialog build() {
            return new BasePickerDialog(this);
        }
    }

    public BasePickerDialog(Builder b) {
        super(b.context, R.style.DatePickerDialog);
        this.context = b.context;
        this.width = b.width;
        this.height = b.height;
        this.cancelable = b.cancelable;
        this.title = b.title;
        // Any id of zero or less falls back to the default layout, so setLayoutId(0) still
        // inflates layout_picker_dialog.
        this.layoutId = b.layoutId <= 0 ? R.layout.layout_picker_dialog : b.layoutId;
        this.customView = b.customView;
        this.showColon = b.showColon;
        // Runs before the constructor returns, so the views and button listeners exist as soon as
        // build() hands the dialog out.
        initView();
    }

    public TextView getMessageView() {
        return findViewById(R.id.tv_picker_message);
    }

    /**
     * Called from initView after contentView is inflated and the custom view is added, so the
     * colon is appended after it inside layout_parent; it is 21dp tall with 9dp bottom padding,
     * and its text size is a pixel dimension.
     */
    public final void addColon() {
        TextView colon = new TextView(getContext());
        colon.setTextColor(Color.BLACK);
        colon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.dp_14));
        colon.setGravity(Gravity.CENTER);
        colon.setIncludeFontPadding(false);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getContext().getResources().getDimensionPixelSize(R.dimen.dp_21), Gravity.CENTER);
        colon.setLayoutParams(params);
        colon.setText(":");
        colon.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.dp_9));
        ((ViewGroup) contentView.findViewById(R.id.layout_parent)).addView(colon);
    }

    public final void initView() {
        // Inflated with no parent, so the window params below decide the dialog size; customView
        // must already be set through setCustomLayout, because the next line adds it straight to
        // layout_parent.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        ((ViewGroup) contentView.findViewById(R.id.layout_parent)).addView(customView);
        if (showColon) {
            addColon();
        }
        setContentView(contentView);
        // Only the outside-touch behaviour follows cancelable; the back key keeps Dialog's own
        // handling.
        setCanceledOnTouchOutside(cancelable);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Height 0 becomes WRAP_CONTENT and width 0 becomes the display width, e.g. 1080 px on a
        // 1080-px-wide screen; any other value is used as pixels.
        params.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        params.width = width == 0 ? context.getResources().getDisplayMetrics().widthPixels : width;
        window.setAttributes(params);

        // findViewById works from here because setContentView has run; the base layout must
        // contain tv_title, btn_cancel and btn_ok.
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    public void setConfirmText(String confirm) {
        ((TextView) findViewById(R.id.btn_ok)).setText(confirm);
    }

    /**
     * A disabled OK is dimmed to 20% opacity and delivers no clicks, so onConfirm cannot fire
     * until it is enabled again.
     */
    public void setConfirmEnabled(boolean enabled) {
        TextView ok = findViewById(R.id.btn_ok);
        ok.setEnabled(enabled);
        if (enabled) {
            ok.setAlpha(1);
        } else {
            ok.setAlpha(0.2f);
        }
    }

    public void setMessageText(String message) {
        TextView message_view = findViewById(R.id.tv_picker_message);
        // message must be non-null since isEmpty is called on it; an empty string hides the view
        // instead of leaving a blank line.
        if (message.isEmpty()) {
            message_view.setVisibility(View.GONE);
        } else {
            message_view.setVisibility(View.VISIBLE);
        }
        message_view.setText(message);
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public OnConfirmListener confirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        // OK does not dismiss the dialog; the listener must dismiss it if the dialog should close,
        // and with no listener OK does nothing.
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_ok) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }
}
