/*
 * A modal alert dialog is configured through the nested Builder, which collects a title, a
 * message, up to three button labels with their callbacks, an optional checkbox row and colors.
 * The constructor copies each builder field and then calls initView once, which inflates the
 * layout, sizes and shows or hides the title and message, decides which buttons appear and wires
 * their clicks. The first button always dismisses the dialog. The middle and right buttons use a
 * plain listener if one was given, and otherwise forward to the dialog-aware listener fields.
 * Those fields are read at click time, so setting them after creation still takes effect.
 */
package com.drabevan.ota.firmware.commonwidgets.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabevan.ota.firmware.commonwidgets.R;

public class LumiOTACustomAlertDialog extends Dialog {
    /**
     * View references filled in by initView; they are null until the constructor has run it.
     */
    public TextView titleView;
    public TextView firstButton;
    public TextView rightButton;

    public Context context;
    public String title;
    public String message;
    public int titleGravity;
    public int messageGravity;
    public String firstButtonText;
    public String middleButtonText;
    public String rightButtonText;
    public View.OnClickListener firstClickListener;
    public View.OnClickListener middleClickListener;
    public View.OnClickListener rightClickListener;
    public boolean cancelable;

    public OnDialogLeftClickListener leftDialogListener;
    public OnCheckBoxDialogLeftClickListener checkBoxDialogListener;
    public OnDialogRightClickListener rightDialogListener;
    public CheckBox checkBox;
    public boolean useAccentColor;
    public String checkBoxText;
    /**
     * Initial checkbox state, applied only when checkBoxText is non-empty.
     */
    public Boolean checkBoxChecked;
    /**
     * Integer.MIN_VALUE means the layout's own color is kept for the first button.
     */
    public int firstButtonColor;
    /**
     * A value of zero or less keeps the layout's title size; a positive value goes to
     * TextView.setTextSize, which reads it as sp.
     */
    public float titleSize;

    /**
     * setCancelable runs before initView, and the view tree is built here, so the dialog is fully
     * wired by the time Builder.create returns.
     */
    public LumiOTACustomAlertDialog(Builder builder) {
        super(builder.context, R.style.LumiOTACustomAlertDialogStyle);
        context = builder.context;
        title = builder.title;
        titleSize = builder.titleSize;
        message = builder.message;
        titleGravity = builder.titleGravity;
        messageGravity = builder.messageGravity;
        firstButtonText = builder.firstButtonText;
        middleButtonText = builder.middleButtonText;
        rightButtonText = builder.rightButtonText;
        firstClickListener = builder.firstClickListener;
        middleClickListener = builder.middleClickListener;
        rightClickListener = builder.rightClickListener;
        cancelable = builder.cancelable;
        leftDialogListener = builder.leftDialogListener;
        checkBoxDialogListener = builder.checkBoxDialogListener;
        rightDialogListener = builder.rightDialogListener;
        useAccentColor = builder.useAccentColor;
        checkBoxText = builder.checkBoxText;
        checkBoxChecked = builder.checkBoxChecked;
        firstButtonColor = builder.firstButtonColor;
        setCancelable(cancelable);
        initView();
    }

    public final void initView() {
        this.getWindow().setWindowAnimations(R.style.OneTransAnimation);
        // Inflated with no parent and handed to setContentView only at the end, after all views
        // are configured.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_custom_alert_dialog, null);
        titleView = contentView.findViewById(R.id.tv_title);
        TextView messageView = contentView.findViewById(R.id.tv_message);
        firstButton = contentView.findViewById(R.id.first_btn);
        TextView middleButton = contentView.findViewById(R.id.middle_btn);
        rightButton = contentView.findViewById(R.id.right_btn);
        View divider = contentView.findViewById(R.id.divider);
        titleView.setGravity(titleGravity);
        titleView.setText(title);
        if (titleSize > 0) {
            titleView.setTextSize(titleSize);
        }
        // TextUtils.isEmpty treats null and "" alike, so a title that was never set is hidden.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setGravity(messageGravity);
        messageView.setText(message);
        // With no message the title stands alone, with 40dp padding above and below and no line
        // limit. With a message it gets 24dp of top padding only and at most two lines.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
            titleView.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_40dp), 0, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_40dp));
            titleView.setSingleLine(false);
        } else {
            messageView.setVisibility(View.VISIBLE);
            titleView.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24dp), 0, 0);
            titleView.setMaxLines(2);
        }
        // The first button is hidden only when its text is empty and both other labels are
        // present. For example, (null, "Cancel", "OK") hides it and shows the divider, while ("",
        // "", "OK") keeps it visible with an empty label.
        if (TextUtils.isEmpty(firstButtonText) && !TextUtils.isEmpty(middleButtonText) && !TextUtils.isEmpty(rightButtonText)) {
            firstButton.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
        } else {
            firstButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
        }
        firstButton.setText(firstButtonText);
        middleButton.setText(middleButtonText);
        rightButton.setText(rightButtonText);
        if (useAccentColor) {
            middleButton.setTextColor(ContextCompat.getColor(messageView.getContext(), R.color.lumiota_colorAccent));
            rightButton.setTextColor(ContextCompat.getColor(messageView.getContext(), R.color.lumiota_colorAccent_alt));
        }
        // Any color other than the MIN_VALUE sentinel set by the Builder is applied.
        if (firstButtonColor > Integer.MIN_VALUE) {
            firstButton.setTextColor(firstButtonColor);
        }
        // Either path dismisses the dialog; with a listener, onFirstButtonClick also calls it
        // after dismissing.
        if (firstClickListener != null) {
            firstButton.setOnClickListener(this::onFirstButtonClick);
        } else {
            firstButton.setOnClickListener(this::onCancelClick);
        }
        // A plain middle listener takes precedence and does not dismiss the dialog. The fallback
        // looks up leftDialogListener when clicked, so setLeftDialogListener works after creation.
        if (middleClickListener != null) {
            middleButton.setOnClickListener(middleClickListener);
        } else {
            middleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftDialogListener != null) {
                        leftDialogListener.onDialogLeftClick(v, LumiOTACustomAlertDialog.this);
                    }
                }
            });
        }
        // Same precedence as the middle button: a plain listener wins, and otherwise
        // rightDialogListener is read at click time.
        if (rightClickListener != null) {
            rightButton.setOnClickListener(rightClickListener);
        } else {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightDialogListener != null) {
                        rightDialogListener.onDialogRightClick(v, LumiOTACustomAlertDialog.this);
                    }
                }
            });
        }
        // The checkbox row is inflated only for non-empty text. Otherwise checkBox stays null, and
        // isChecked and the checkbox handlers depend on it.
        if (checkBoxText != null && !checkBoxText.isEmpty()) {
            ViewStub checkBoxViewStub = contentView.findViewById(R.id.stub_check_box);
            View inflated = checkBoxViewStub.inflate();
            LinearLayout checkBoxLayout = inflated.findViewById(R.id.check_box_layout);
            checkBox = inflated.findViewById(R.id.check_box);
            TextView checkBoxTextView = inflated.findViewById(R.id.check_box_text);

            checkBoxLayout.setVisibility(View.VISIBLE);
            // Tapping anywhere on the row toggles the box, not only the box itself.
            checkBoxLayout.setOnClickListener(this::onCheckBoxContainerClick);

            checkBoxTextView.setText(checkBoxText);

            checkBox.setChecked(checkBoxChecked);

            // This replaces whichever middle handler was set above, including a plain
            // middleClickListener. Whether it is installed is decided here, so a checkbox listener
            // set only after creation is never wired to the middle button.
            if (checkBoxDialogListener != null) {
                middleButton.setOnClickListener(this::onCheckBoxDialogClick);
            }
        }
        setContentView(contentView);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Dismisses first, so the callback sees a dialog that is already closing.
     */
    public final void onFirstButtonClick(View view) {
        dismiss();
        firstClickListener.onClick(view);
    }

    public final void onCancelClick(View view) {
        dismiss();
    }

    public final void onCheckBoxContainerClick(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * Passes the checkbox state as it is at the moment of the click.
     */
    public final void onCheckBoxDialogClick(View view) {
        checkBoxDialogListener.onDialogLeftClick(view, checkBox.isChecked(), this);
    }

    /**
     * Each callback receives the dialog so the handler can dismiss it; the middle and right paths
     * do not dismiss on their own.
     */
    public interface OnDialogLeftClickListener {
        void onDialogLeftClick(View view, Dialog dialog);
    }

    public interface OnCheckBoxDialogLeftClickListener {
        void onDialogLeftClick(View view, boolean checked, Dialog dialog);
    }

    public interface OnDialogRightClickListener {
        void onDialogRightClick(View view, Dialog dialog);
    }

    public void setCheckBoxDialogListener(OnCheckBoxDialogLeftClickListener checkBoxDialogListener) {
        this.checkBoxDialogListener = checkBoxDialogListener;
    }

    public void setLeftDialogListener(OnDialogLeftClickListener leftDialogListener) {
        this.leftDialogListener = leftDialogListener;
    }

    public void setRightDialogListener(OnDialogRightClickListener rightDialogListener) {
        this.rightDialogListener = rightDialogListener;
    }

    /**
     * Only the text changes; the visibility chosen in initView stays. A title hidden for being
     * empty at creation remains hidden.
     */
    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setTitleResId(int id) {
        titleView.setText(id);
    }

    /**
     * Only the stored reference changes; the view already on screen keeps its text and click
     * handler.
     */
    public void setFirstButton(TextView firstButton) {
        this.firstButton = firstButton;
    }

    public TextView getFirstButton() {
        return firstButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    /**
     * Defaults: centered title, left-aligned message, no accent color, the MIN_VALUE color
     * sentinel, and cancelable false.
     */
    public static final class Builder {
        public Context context;
        public String title;
        public float titleSize;
        public String message;
        public int titleGravity = Gravity.CENTER;
        public int messageGravity = Gravity.LEFT;
        public String firstButtonText;
        public String middleButtonText;
        public String rightButtonText;
        public View.OnClickListener firstClickListener;
        public View.OnClickListener middleClickListener;
        public View.OnClickListener rightClickListener;
        public boolean cancelable;
        public OnDialogLeftClickListener leftDialogListener;
        public OnCheckBoxDialogLeftClickListener checkBoxDialogListener;
        public OnDialogRightClickListener rightDialogListener;
        public boolean useAccentColor = false;
        public String checkBoxText;
        public Boolean checkBoxChecked;
        public int firstButtonColor = Integer.MIN_VALUE;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        public Builder setTitleSize(float size) {
            this.titleSize = size;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }

        /**
         * Three setters target the middle button. Its label is shared, and its handler is chosen
         * in initView: the checkbox listener when checkbox text is set, otherwise the plain
         * listener, otherwise the dialog listener.
         */
        public Builder setMiddleButton(String text, View.OnClickListener listener) {
            this.middleButtonText = text;
            this.middleClickListener = listener;
            return this;
        }

        public Builder setMiddleCheckBoxButton(String text, OnCheckBoxDialogLeftClickListener listener) {
            this.middleButtonText = text;
            this.checkBoxDialogListener = listener;
            return this;
        }

        public Builder setMiddleDialogButton(String text, OnDialogLeftClickListener listener) {
            this.middleButtonText = text;
            this.leftDialogListener = listener;
            return this;
        }

        public Builder setRightButton(String text, View.OnClickListener listener) {
            this.rightButtonText = text;
            this.rightClickListener = listener;
            return this;
        }

        public Builder setRightDialogButton(String text, OnDialogRightClickListener listener) {
            this.rightButtonText = text;
            this.rightDialogListener = listener;
            return this;
        }

        public Builder setFirstButton(String text, View.OnClickListener listener) {
            this.firstButtonText = text;
            this.firstClickListener = listener;
            return this;
        }

        /**
         * Sets only the label; with no listener the first button just dismisses.
         */
        public Builder setFirstButtonText(String text) {
            this.firstButtonText = text;
            return this;
        }

        /**
         * Labels only; clicks then fall through to any dialog-aware listeners set later.
         */
        public Builder setMiddleAndRightButtonTexts(String middleText, String rightText) {
            this.middleButtonText = middleText;
            this.rightButtonText = rightText;
            return this;
        }

        /**
         * Passed to Dialog.setCancelable; with the default false, back presses and outside touches
         * do not cancel.
         */
        public Builder setCancelable2(boolean b) {
            this.cancelable = b;
            return this;
        }

        public Builder setUseAccentColor(boolean b) {
            this.useAccentColor = b;
            return this;
        }

        public Builder setCheckBoxText(String s) {
            this.checkBoxText = s;
            return this;
        }

        public Builder setCheckBoxChecked(Boolean b) {
            this.checkBoxChecked = b;
            return this;
        }

        public Builder setFirstButtonColor(int color) {
            this.firstButtonColor = color;
            return this;
        }

        /**
         * Builds the view tree immediately but does not show the dialog.
         */
        public LumiOTACustomAlertDialog create() {
            return new LumiOTACustomAlertDialog(this);
        }
    }

}
