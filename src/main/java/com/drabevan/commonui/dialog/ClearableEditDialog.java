package com.drabevan.commonui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.drabevan.commonui.ClearableEditText;
import com.drabevan.commonui.R;

import java.util.regex.Pattern;

/**
 * 包含标题和编辑器的通用dialog，dialog具有两个按钮，左侧按钮默认为取消，右边默认作为确定，右边按钮的可点击状态取决于用户的输入
 * 需要校验合法性时可以调用setErrorText和setRegex增加合法性校验
 */
public class ClearableEditDialog extends Dialog implements TextView.OnEditorActionListener {
    public Context context;
    public String title;
    public String subtitle;
    public String leftText;
    public String rightText;
    public String initialText;
    public String hint;
    public int rightTextColor;
    public final String regex;
    public TextWatcher extraTextWatcher;
    public int maxLength;
    public OnLeftClickListener leftClickListener;
    public OnRightClickListener rightClickListener;
    public Pattern pattern;
    public ClearableEditText editText;
    public TextView errorView;
    public String errorText;
    public int backgroundRes;
    public InputValidator validator;
    public TextView subtitleView;
    public TextView leftButton;
    public TextView rightButton;
    public TextView titleView;
    public boolean editFocused;
    public boolean matchesPattern = true;
    public boolean digitsOnly;
    public boolean allowEmpty;
    public int maxValue = -1;
    public int minValue = -1;

    /**
     * Every field is copied before setupViews runs because setupViews reads them. Calling it
     * earlier would build the views from defaults.
     */
    public ClearableEditDialog(Builder builder) {
        super(builder.context, R.style.EditDialog);
        this.context = builder.context;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.leftText = builder.leftText;
        this.rightText = builder.rightText;
        this.initialText = builder.initialText;
        this.hint = builder.hint;
        this.rightTextColor = builder.rightTextColor;
        this.regex = builder.regex;
        this.extraTextWatcher = builder.textWatcher;
        this.maxLength = builder.maxLength;
        this.allowEmpty = builder.allowEmpty;
        this.digitsOnly = builder.digitsOnly;
        this.maxValue = builder.maxValue;
        this.minValue = builder.minValue;
        this.backgroundRes = builder.backgroundRes;
        this.errorText = builder.errorText;
        this.validator = builder.validator;
        setupViews();
    }

    /**
     * Gets edit text.
     *
     * @return the edit text
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * Gets input text.
     *
     * @return the input text
     */
    public String getInputText() {
        // Returns an empty string for empty text, otherwise the trimmed text. Both button
        // listeners receive this form.
        return TextUtils.isEmpty(editText.getText()) ? "" : editText.getText().toString().trim();
    }

    public final void setupViews() {
        // Inflated without a parent. setContentView at the end attaches it.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_clearable_editor, null);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        leftButton = view.findViewById(R.id.left_button);
        rightButton = view.findViewById(R.id.right_button);
        errorView = view.findViewById(R.id.error_text_view);
        editText = view.findViewById(R.id.account);
        editText.setOnEditorActionListener(this);
        if (extraTextWatcher != null) {
            editText.addTextChangedListener(extraTextWatcher);
        }
        // A maxLength of zero or below adds no length limit. The Builder default is 40.
        if (maxLength > 0) {
            editText.addTextChangedListener(new TextWatcher() {

                private int lastLength;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Recorded here because afterTextChanged needs the length right after the
                    // edit.
                    lastLength = s.length();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int selectionStart = editText.getSelectionStart();
                    int selectionEnd = editText.getSelectionEnd();

                    // Removes the one character before the cursor. Example with maxLength 40:
                    // typing a 41st character at the end gives selectionStart 41, decremented to
                    // 40, and delete(40, 41) removes it. When the decremented start is 0, the
                    // first character is removed. setText notifies every watcher again, this one
                    // included.
                    if (lastLength > maxLength) {
                        selectionStart--;
                        if (selectionStart >= 0) {
                            s.delete(selectionStart, selectionEnd);
                            editText.setText(s);
                            editText.setSelection(selectionStart);
                        }
                    }
                }
            });
        }
        titleView.setText(this.title);
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftButton.setOnClickListener(this::onLeftClicked);
        rightButton.setOnClickListener(this::onRightClicked);
        // re-evaluate the right button whenever the clear status changes
        editText.setOnClearStatusListener(this::onClearStatusChanged);
        editText.setHint(hint);
        // Set before the regex watcher is added below, so the initial text does not reach
        // updateButtons through it. The extra and length watchers do see it.
        editText.setText(initialText);
        editText.requestFocus();
        if (!TextUtils.isEmpty(initialText)) {
            // The cursor is placed at the length of the trimmed text.
            editText.setSelection(getInputText().length());
        }
        if (!TextUtils.isEmpty(regex)) {
            // An invalid regex throws PatternSyntaxException here, inside the constructor.
            pattern = Pattern.compile(regex);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Only with a regex does every edit re-run updateButtons. Otherwise only
                    // clear-status changes do.
                    updateButtons();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
        editText.setBackgroundRes(backgroundRes);
        setContentView(view);
    }

    /**
     * With a listener set, dismissing is left to it. Without one, the dialog closes.
     */
    public final void onLeftClicked(View view) {
        if (leftClickListener != null) {
            leftClickListener.onLeftClick(getInputText());
        } else {
            this.dismiss();
        }
    }

    /**
     * Without a listener, the dialog closes only when allowEmpty is set. Otherwise the click does
     * nothing.
     */
    public final void onRightClicked(View view){
        if (rightClickListener != null) {
            rightClickListener.onRightClick(getInputText());
        } else if (allowEmpty) {
            this.dismiss();
        }
    }

    public final void onClearStatusChanged(boolean hasExtra) {
        editFocused = hasExtra;
        updateButtons();
    }

    /**
     * Show invalid.
     */
    public void showInvalid() {
        rightButton.setClickable(false);
        rightButton.setAlpha(0.3f);
        showError(errorText);
    }

    /**
     * Show valid.
     */
    public void showValid() {
        rightButton.setClickable(true);
        rightButton.setAlpha(1);
        // A color of 0 means none was given, so the layout's color stays.
        if (rightTextColor != 0) {
            rightButton.setTextColor(rightTextColor);
        }
        // Restores the normal selector that showError swaps out.
        editText.setBackgroundDrawable(context.getDrawable(R.drawable.selector_clearable_edit_text));
        errorView.setVisibility(View.GONE);
    }

    /**
     * Sets input text.
     *
     * @param text the text
     */
    public void setInputText(String text) {
        editText.setText(text);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // callOnClick runs the click listener directly, so the clickable state that
            // showInvalid sets is checked first.
            if (rightButton.isClickable()) {
                rightButton.callOnClick();
            }
            return true;
        }
        return false;
    }

    /**
     * Sets input type.
     *
     * @param type the type
     */
    public void setInputType(int type) {
        if (editText != null) {
            editText.setInputType(type);
        }
    }

    /**
     * Sets on left click listener.
     *
     * @param listener the listener
     */
    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.leftClickListener = listener;
    }

    /**
     * Sets on right click listener.
     *
     * @param listener the listener
     */
    public void setOnRightClickListener(OnRightClickListener listener) {
        this.rightClickListener = listener;
    }

    /**
     * Show error.
     *
     * @param errorText the error text
     */
    public void showError(String errorText) {
        // The error appears only with non-empty errorText and either some input or allowEmpty.
        // Nothing here hides it; showValid does.
        if (!TextUtils.isEmpty(errorText) && (!TextUtils.isEmpty(editText.getText()) || allowEmpty)) {
            editText.setBackgroundDrawable(context.getDrawable(R.drawable.selector_clearable_edit_text_error));
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(errorText);
        }
    }

    /**
     * Order of checks: a validator decides alone and returns. Otherwise, without a pattern the
     * result follows editFocused or allowEmpty. With a pattern, the text is checked against it.
     * The digitsOnly check runs last and overrides either result.
     */
    public final void updateButtons() {
        if (editText == null) {
            return;
        }
        if (validator != null) {
            if (validator.isValid(editText.getText().toString())) {
                showValid();
            } else {
                showInvalid();
            }
            return;
        } else if (pattern == null) {
            if (editFocused || allowEmpty) {
                showValid();
            } else {
                showInvalid();
            }
        } else {
            // matches() needs the whole text to fit the pattern, not just a part of it.
            matchesPattern = pattern.matcher(editText.getText().toString()).matches();
            if (matchesPattern) {
                // A matching text still counts as invalid until editFocused, the last clear-status
                // flag, is true.
                if (!editFocused) {
                    showInvalid();
                } else {
                    showValid();
                }
            } else {
                showInvalid();
            }
        }
        if (digitsOnly) {
            String inputText = editText.getText().toString();
            // isDigitsOnly rejects signs, so input such as -5 is invalid.
            if (!TextUtils.isEmpty(inputText) && TextUtils.isDigitsOnly(inputText)) {
                int count;
                try {
                    count = Integer.parseInt(inputText);
                } catch (NumberFormatException e) {
                    // too large for an int, so outside any allowed range
                    showInvalid();
                    return;
                }
                // Both bounds are inclusive and default to -1. Parsed digits are never negative,
                // so with the defaults every number is invalid.
                if (count >= minValue && count <= maxValue) {
                    showValid();
                } else {
                    showInvalid();
                }
            } else {
                showInvalid();
            }
        }
    }

    /**
     * The interface On left click listener.
     */
    public interface OnLeftClickListener {
        /**
         * On left click.
         *
         * @param text the text
         */
        void onLeftClick(String text);
    }

    /**
     * The interface On right click listener.
     */
    public interface OnRightClickListener {
        /**
         * On right click.
         *
         * @param text the text
         */
        void onRightClick(String text);
    }

    public static final class Builder {
        public String title;
        public String subtitle;
        public String hint;
        public String initialText;
        public String leftText;
        public String rightText;
        public TextWatcher textWatcher;
        public int rightTextColor;
        public String regex;
        public boolean allowEmpty;
        public boolean digitsOnly;
        public int backgroundRes;
        public InputValidator validator;
        public String errorText;
        public View.OnClickListener leftClickListener;
        public View.OnClickListener rightClickListener;
        /**
         * Default length limit. Set 0 or less to turn the limit off.
         */
        public int maxLength = 40;
        public int maxValue = -1;
        public int minValue = -1;
        public Context context;

        /**
         * Instantiates a new Builder.
         *
         * @param context the context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets error text.
         *
         * @param errorText the error text
         * @return this builder
         */
        public Builder setErrorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        /**
         * Sets hint.
         *
         * @param hint the hint
         * @return this builder
         */
        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * Sets allow empty.
         *
         * @param allowEmpty the allow empty
         * @return this builder
         */
        public Builder setAllowEmpty(boolean allowEmpty) {
            this.allowEmpty = allowEmpty;
            return this;
        }

        /**
         * Sets max length.
         *
         * @param maxLength the max length
         * @return this builder
         */
        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        /**
         * Sets max value.
         *
         * @param maxValue the max value
         * @return this builder
         */
        public Builder setMaxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        /**
         * Sets min value.
         *
         * @param minValue the min value
         * @return this builder
         */
        public Builder setMinValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        /**
         * Sets digits only.
         *
         * @param digitsOnly the digits only
         * @return this builder
         */
        public Builder setDigitsOnly(boolean digitsOnly) {
            this.digitsOnly = digitsOnly;
            return this;
        }

        /**
         * Sets validator.
         *
         * @param validator the validator
         * @return this builder
         */
        public Builder setValidator(InputValidator validator) {
            this.validator = validator;
            return this;
        }

        /**
         * Sets text watcher.
         *
         * @param textWatcher the text watcher
         * @return this builder
         */
        public Builder setTextWatcher(TextWatcher textWatcher) {
            this.textWatcher = textWatcher;
            return this;
        }

        /**
         * Sets title.
         *
         * @param title the title
         * @return this builder
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Create clearable edit dialog.
         *
         * @return the clearable edit dialog
         */
        public ClearableEditDialog create() {
            ClearableEditDialog dialog = new ClearableEditDialog(this);
            // Shows the soft keyboard when the dialog opens, together with requestFocus on the
            // editor in setupViews.
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            return dialog;
        }

        /**
         * Sets regex.
         *
         * @param regex the regex
         * @return this builder
         */
        public Builder setRegex(String regex) {
            this.regex = regex;
            return this;
        }

        /**
         * Sets initial text.
         *
         * @param initialText the initial text
         * @return this builder
         */
        public Builder setInitialText(String initialText) {
            this.initialText = initialText;
            return this;
        }

        /**
         * Sets background res.
         *
         * @param backgroundRes the background res
         * @return this builder
         */
        public Builder setBackgroundRes(@DrawableRes int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        /**
         * Sets subtitle.
         *
         * @param subtitle the subtitle
         * @return this builder
         */
        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /**
         * Sets left text.
         *
         * @param leftText the left text
         * @return this builder
         */
        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        /**
         * Sets right text.
         *
         * @param rightText the right text
         * @return this builder
         */
        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        /**
         * Sets right text with color.
         *
         * @param rightText      the right text
         * @param rightTextColor the right text color
         * @return this builder
         */
        public Builder setRightTextWithColor(String rightText, int rightTextColor) {
            this.rightText = rightText;
            this.rightTextColor = rightTextColor;
            return this;
        }
    }
}
