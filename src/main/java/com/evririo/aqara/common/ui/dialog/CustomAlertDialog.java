/*
 * Shows an alert dialog set up through the nested Builder, with an optional title and message,
 * either a single primary button or a left and right pair, and an optional checkbox row inflated
 * from a view stub. The constructor copies the Builder's settings, and initView then sets
 * visibility and padding from which texts are empty and wires each button to the listener kind
 * that was given. The primary button always dismisses the dialog, while the left and right buttons
 * never dismiss on their own, so their listeners must. When checkbox text and a checkbox listener
 * are both given, the left button reports the checked state instead.
 */
package com.evririo.aqara.common.ui.dialog;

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
import com.evririo.aqara.R;

public class CustomAlertDialog extends Dialog {

    /**
     * Passed to setCancelable in the constructor; the Builder default is false, so back presses
     * and outside taps don't cancel unless it is enabled.
     */
    private boolean                         cancelable;
    private TextView                        primaryButton = null;
    private View.OnClickListener            primaryClickListener, leftClickListener, rightClickListener;
    private TextView                        rightButton = null;
    private CheckBox                        checkBox;
    private Context                         context;
    private String                          checkBoxText;
    /**
     * Boxed, so an unset value (null) reads as unchecked in initView.
     */
    private Boolean                         checkBoxChecked;
    /**
     * Integer.MIN_VALUE means no color was chosen; any other value, 0 included, is applied to the
     * primary button.
     */
    private int                             primaryTextColor = Integer.MIN_VALUE;

    private OnCheckBoxDialogLeftClickListener checkBoxListener;
    private OnDialogLeftClickListener       leftDialogListener;
    private OnDialogRightClickListener      rightDialogListener;
    private String                          title;
    /**
     * Zero or less keeps the text size from the layout.
     */
    private float                           titleSize;
    private TextView                        titleView;
    private String                          message;
    private int                             messageGravity;
    private int                             titleGravity;
    private String                          primaryText;
    private String                          leftText;
    private String                          rightText;
    private boolean                         highlightButtons;


    /**
     * setCancelable runs before initView, and every setting is copied first, so later changes to
     * the Builder don't reach this dialog.
     */
    public CustomAlertDialog(Builder builder) {
        super(builder.context, R.style.BottomConfigingDialogStyle);

        this.context            = builder.context;
        this.title              = builder.title;
        this.titleSize          = builder.titleSize;
        this.message            = builder.message;
        this.titleGravity       = builder.titleGravity;
        this.messageGravity     = builder.messageGravity;
        this.primaryText        = builder.primaryText;
        this.leftText           = builder.leftText;
        this.rightText          = builder.rightText;
        this.primaryClickListener= builder.primaryClickListener;
        this.leftClickListener  = builder.leftClickListener;
        this.rightClickListener = builder.rightClickListener;
        this.cancelable         = builder.cancelable;
        this.leftDialogListener = builder.leftDialogListener;
        this.checkBoxListener   = builder.checkBoxListener;
        this.rightDialogListener= builder.rightDialogListener;
        this.highlightButtons   = builder.highlightButtons;
        this.checkBoxText       = builder.checkBoxText;
        this.checkBoxChecked    = builder.checkBoxChecked;
        this.primaryTextColor   = builder.primaryTextColor;

        this.setCancelable(this.cancelable);

        initView();
    }

    public TextView getPrimaryButton() {
        return primaryButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    private void initView() {

        getWindow().setWindowAnimations(2132083914);
        
        View view = LayoutInflater.from(context).inflate(2131624265, null);

        titleView          = view.findViewById(R.id.tv_title);
        final TextView textView     = view.findViewById(R.id.tv_content);
        primaryButton      = view.findViewById(R.id.tv_dialog_ok);

        TextView leftButton     = view.findViewById(R.id.tv_dialog_left);
        rightButton     = view.findViewById(R.id.tv_dialog_right);

        View divider = view.findViewById(2131428678);

        titleView.setGravity(titleGravity);
        titleView.setText(title);
        if(titleSize > 0){
            titleView.setTextSize(titleSize);
        }

        // An empty or null title hides the title view, and the later setTitle calls don't make it
        // visible again.
        titleView.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);

        textView.setGravity(messageGravity);
        textView.setText(message);

        // Without a message, the title gets equal top and bottom padding and may wrap freely; with
        // one, it gets top padding only and at most two lines.
        if(TextUtils.isEmpty(message)){
            textView.setVisibility(View.GONE);
            titleView.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.camera_playback_preview_margin_landscape),0, getContext().getResources().getDimensionPixelSize(R.dimen.camera_playback_preview_margin_landscape));
            titleView.setSingleLine(false);
        }else{
            textView.setVisibility(View.VISIBLE);
            titleView.setPadding(0, getContext().getResources().getDimensionPixelSize(2131166223),0,0);
            titleView.setMaxLines(2);
        }

        //when primary text empty, then calc using primary button or not
        if(TextUtils.isEmpty(primaryText)&&!TextUtils.isEmpty(leftText)&&!TextUtils.isEmpty(rightText)){
            // Reached only with no primary text and both side texts present, e.g. left "Cancel"
            // and right "OK"; any other mix, such as a left text alone, keeps the primary button
            // even when its text is empty.
            primaryButton.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
        }else{
            primaryButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
        }

        primaryButton.setText(primaryText);

        leftButton.setText(leftText);
        rightButton.setText(rightText);

        // When false, the side buttons keep the colors from the layout.
        if(highlightButtons){
            leftButton.setTextColor(ContextCompat.getColor(textView.getContext(), 2131099885));
            rightButton.setTextColor(ContextCompat.getColor(textView.getContext(), 2131101274));
        }

        if(primaryTextColor>Integer.MIN_VALUE){
            primaryButton.setTextColor(primaryTextColor);
        }

        // Both handlers dismiss; with a listener, dismiss is requested before the listener runs.
        if(null!=primaryClickListener){
            primaryButton.setOnClickListener(this::onPrimaryButtonClicked);
        }else{
            primaryButton.setOnClickListener(this::onPrimaryOnlyClicked);
        }

        // A View.OnClickListener from the Builder wins over an OnDialogLeftClickListener; the
        // fallback reads leftDialogListener at click time, so the setter works after construction
        // only on this path.
        if(null!=leftClickListener){
            leftButton.setOnClickListener(leftClickListener);
        }else{
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (null != leftDialogListener) {
                        leftDialogListener.onDialogLeftClick(v, CustomAlertDialog.this);
                    }
                }
            });
        }

        // Same order as the left button: the View.OnClickListener first, otherwise a wrapper that
        // reads rightDialogListener on each click.
        if(null!=rightClickListener){
            rightButton.setOnClickListener(rightClickListener);
        }else{
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (null != rightDialogListener) {
                        rightDialogListener.onDialogRightClick(v, CustomAlertDialog.this);
                    }
                }
            });
        }

        // The row is inflated only for non-empty checkbox text; otherwise checkBox stays null.
        if (checkBoxText != null && !checkBoxText.isEmpty()) {
            View root = ((ViewStub) view.findViewById(2131430432)).inflate();
            LinearLayout checkBoxLayout = root.findViewById(2131428818);
            checkBox = root.findViewById(2131427635);
            TextView checkContent = root.findViewById(2131429854);
            checkBoxLayout.setVisibility(View.VISIBLE);
            checkBoxLayout.setOnClickListener(this::onCheckBoxRowClicked);
            checkContent.setText(checkBoxText);
            checkBox.setChecked(Boolean.TRUE.equals(checkBoxChecked));

            // Checked once at construction and replaces any left handler wired above; a listener
            // first given later through setOnCheckBoxDialogLeftClickListener is never attached,
            // but one given here can be swapped, since the handler reads the field on each click.
            if (checkBoxListener != null) {
                leftButton.setOnClickListener(this::onCheckBoxDialogLeftClicked);
            }
        }

        this.setContentView(view);

    }

    /**
     * Needs the checkbox row, which exists only when non-empty checkbox text was set.
     */
    public boolean isCheckBoxChecked() {

        return checkBox.isChecked();
    }

    private void onPrimaryButtonClicked(View v) {

        this.dismiss();
        primaryClickListener.onClick(v);
    }

    private void onPrimaryOnlyClicked(View v) {

        this.dismiss();

    }

    private void onCheckBoxRowClicked(View v) {

        // A tap anywhere in the row toggles the box, not just on the box itself.
        checkBox.setChecked(!checkBox.isChecked());
    }

    private void onCheckBoxDialogLeftClicked(View v) {

        checkBoxListener.onDialogLeftClick(v, checkBox.isChecked(), CustomAlertDialog.this);
    }

    public void setOnCheckBoxDialogLeftClickListener(OnCheckBoxDialogLeftClickListener listener) {

        this.checkBoxListener = listener;
    }

    public void setOnDialogLeftClickListener(OnDialogLeftClickListener listener) {

        this.leftDialogListener = listener;
    }

    public void setOnDialogRightClickListener(OnDialogRightClickListener listener) {

        this.rightDialogListener = listener;
    }

    /**
     * A String argument selects this overload over Dialog.setTitle(CharSequence), so only the
     * title view's text changes and the window title is left alone.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleRes(int title) {
        titleView.setText(title);
    }

    /**
     * Only swaps the reference that getPrimaryButton returns; the button on screen and its click
     * handler stay as initView wired them.
     */
    public void setPrimaryButton(TextView primaryButton) {
        this.primaryButton = primaryButton;
    }

    public interface OnDialogLeftClickListener {

        void onDialogLeftClick(View v, Dialog dialog);
    }

    public interface OnDialogRightClickListener {

        void onDialogRightClick(View v, Dialog dialog);
    }

    public interface OnCheckBoxDialogLeftClickListener {

        void onDialogLeftClick(View v, boolean isChecked, Dialog dialog);
    }



    /**
     * Defaults give a dialog that can't be cancelled, with a centered title and a left-aligned
     * message.
     */
    public static final class Builder {
        private boolean                         cancelable;
        private View.OnClickListener            primaryClickListener, leftClickListener, rightClickListener;
        private Context                         context;
        private String                          checkBoxText;
        private Boolean                         checkBoxChecked;

        private OnCheckBoxDialogLeftClickListener checkBoxListener;
        private OnDialogLeftClickListener       leftDialogListener;

        private OnDialogRightClickListener      rightDialogListener;
        private String                          title;

        private String                          message;
        private String                          primaryText;
        private String                          leftText;
        private String                          rightText;
        private int                             titleGravity = Gravity.CENTER;
        private int                             messageGravity = Gravity.LEFT;
        private float                           titleSize;
        private boolean                         highlightButtons = false;
        private int                             primaryTextColor = Integer.MIN_VALUE;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomAlertDialog build() {

            return new CustomAlertDialog(this);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Sets the left text and the checkbox listener; the listener is used only if
         * setCheckBoxText also supplies non-empty text.
         */
        public Builder setCheckBoxDialog(String leftBtnText, OnCheckBoxDialogLeftClickListener listener) {

            leftText = leftBtnText;
            checkBoxListener  = listener;
            return this;
        }

        public Builder setCheckBoxListenerChecked(Boolean checked) {
            checkBoxChecked = checked;
            return  this;
        }

        public Builder setCheckBoxText(String checkBoxText) {

            this.checkBoxText = checkBoxText;
            return  this;
        }

        public Builder setDialogMessage(String message) {

            this.message = message;
            return this;
        }

        public Builder setMessageGravity(int gravity) {

            this.messageGravity = gravity;

            return this;
        }

        //left and right must both exists ,or use primary button
        public Builder setLeftRightBtn(String leftBtn,String rightBtn) {

            // Sets text only; the buttons do nothing on click unless a listener comes from a
            // setLeftBtn or setRightBtn overload or a dialog setter.
            leftText = leftBtn;
            rightText = rightBtn;
            return this;
        }

        public Builder setPrimaryText(String primaryBtn) {

            primaryText = primaryBtn;
            return this;
        }

        public Builder setLeftBtn(String leftBtnText, View.OnClickListener listener) {

            leftText = leftBtnText;
            // If both left listener kinds are stored, initView uses this View.OnClickListener.
            leftClickListener  = listener;
            return this;
        }

        public Builder setPrimaryButton(String primaryBtn,View.OnClickListener listener){
            this.primaryText = primaryBtn;
            this.primaryClickListener = listener;
            return this;
        }

        public Builder setLeftBtn(String leftBtnText, OnDialogLeftClickListener listener) {

            leftText = leftBtnText;
            // Used only when no View.OnClickListener was given for the left button.
            leftDialogListener  = listener;
            return this;
        }

        public Builder setRightBtn(String proBtn, OnDialogRightClickListener dialogListener) {

            rightText        = proBtn;
            // Used only when no View.OnClickListener was given for the right button.
            rightDialogListener  = dialogListener;
            return this;
        }

        public Builder setRightBtn(String proBtn, View.OnClickListener listener) {

            rightText        = proBtn;
            rightClickListener  = listener;
            return this;
        }

        public Builder setHighlightButtons(boolean highlightButtons) {
            this.highlightButtons = highlightButtons;
            return this;
        }

        public Builder setTitle(String title) {

            this.title = title;
            return this;
        }

        public Builder setTitleGravity(int gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder setTitleSize(float size){
            this.titleSize = size;
            return this;
        }

        public Builder setPrimaryBtnTextColor(int color){
            // Any value except Integer.MIN_VALUE is applied, so passing that value leaves the
            // layout color.
            this.primaryTextColor = color;
            return this;
        }
    }
}
