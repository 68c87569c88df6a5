/*
 * Shows a dialog with a clearable text field, a title, an optional message and left and right
 * buttons, set up through the nested Builder, whose settings the constructor copies before
 * initView builds the views. The right button's look and clickability come from updateButtonState,
 * which combines three inputs: the has-text flag from the field's clear-status callback, an
 * optional full-match regex and an optional numeric range. Typing re-runs that check through a
 * text watcher only when a regex is set. Without a regex it runs only from the clear-status
 * callback. The IME Done action reuses the right button, and dismiss hides the keyboard first.
 */
package com.evririo.aqara.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evririo.aqara.R;
import com.evririo.aqara.application.utils.TextFormatUtils;
import com.drabevan.commonui.ClearableEditText;

import java.util.regex.Pattern;

import me.yokeyword.fragmentation.SupportHelper;

public class ClearableEditDialog extends Dialog implements TextView.OnEditorActionListener {

  /**
   * Collects settings through chained setters and checks none of them; create hands the whole set
   * to the dialog constructor, and range bounds left unset stay at -1.
   */
  public static final class Builder {
    private View.OnClickListener rightClickListener, leftClickListener;
    private TextWatcher textWatcher;
    private Context context;
    private String title;
    private String message;
    private String leftText;
    private String rightText;
    private String initialText;
    private String hint;
    private String regex;
    private boolean dismissOnRightClick;
    private boolean chineseLength;
    /**
     * A value of zero or less installs no length filter at all in initView.
     */
    private int maxLength = 40;

    /**
     * When true, updateButtonState also requires a number within the inclusive bounds below, and
     * the range result replaces the earlier regex and has-text result.
     */
    private boolean rangeCheckEnabled;
    private int maxValue = -1;
    private int minValue = -1;
    private float maxFloat = -1;
    private float minFloat = -1;
    /**
     * Picks the float bounds and accepts decimal text; when false, only digit strings compared
     * with the int bounds can pass.
     */
    private boolean decimalMode;

    /**
     * Zero means unset, so enableRightButton falls back to a color from resources, and a color
     * value of 0 can't be chosen.
     */
    private int enabledTextColor;
    private boolean cancelOnTouchOutside = false;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder cancelOnTouchOutside(boolean cancel){
      cancelOnTouchOutside = cancel;
      return this;
    }

    /**
     * When true, initView uses ChineseLengthFilter, which counts ideographs as two toward
     * maxLength, instead of the platform LengthFilter, which counts every char as one.
     */
    public Builder supportChineseCharacter(boolean support){
      chineseLength = support;
      return this;
    }

    public Builder addFormatRegex(String regex){
      this.regex = regex;
      return this;
    }

    public Builder setInitialText(String initialText){
      this.initialText = initialText;
      return this;
    }

    public Builder setDialogMessage(String message) {
      this.message = message;
      return this;
    }

    public Builder setRightBtn(String proBtn) {
      this.rightText = proBtn;
      return this;
    }

    public Builder setLeftBtn(String leftBtnText) {
      this.leftText = leftBtnText;
      return this;
    }

    public Builder setHint(String hint) {
      this.hint = hint;
      return this;
    }

    /**
     * Used only when no right-click listener is set on the dialog, where it makes the right button
     * dismiss; without a regex it also keeps that button enabled on empty text.
     */
    public Builder setCloseOnOperation(boolean close) {
      this.dismissOnRightClick = close;
      return this;
    }

    public Builder setMaxLength(int maxLength) {
      this.maxLength = maxLength;
      return this;
    }

    public Builder setMaxValue(int maxValue){
      this.maxValue = maxValue;
      return this;
    }

    public Builder setMaxFloat(float maxFloat){
      this.maxFloat = maxFloat;
      return this;
    }

    public Builder setMinValue(int minValue){
      this.minValue = minValue;
      return this;
    }

    public Builder setMinFloat(float minFloat){
      this.minFloat = minFloat;
      return this;
    }

    public Builder setRangeCheckEnabled(boolean enabled){
      this.rangeCheckEnabled = enabled;
      return this;
    }

    public Builder setDecimalMode(boolean decimalMode){
      this.decimalMode = decimalMode;
      return this;
    }

    public Builder setRightBtn(String text, int color){
      this.rightText = text;
      this.enabledTextColor = color;
      return this;
    }

    /**
     * Only one watcher is kept, so a second call replaces the first; initView attaches it before
     * setting the initial text, so it sees that change.
     */
    public Builder addTextWatcher(TextWatcher watcher){
      this.textWatcher = watcher;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public ClearableEditDialog create() {
      ClearableEditDialog dialog = new ClearableEditDialog(this);
      // The window starts with soft input always hidden, and show then requests the keyboard
      // explicitly.
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      return dialog;
    }
  }

  private TextView titleView, messageView, leftButton, rightButton;
  private ClearableEditText editText;
  private Context context;
  private String title, message, leftText, rightText,
      initialText, hint, regex;
  private OnRightClickListener rightClickListener;
  private OnLeftClickListener leftClickListener;
  private Pattern validationPattern;//compiled regex pattern
  /**
   * hasText changes only in onClearStatusChanged; matchesPattern starts true and is rewritten on
   * each update once a pattern exists.
   */
  private boolean hasText, matchesPattern = true;//regex match result
  private TextWatcher textWatcher;
  private int maxLength,minValue = -1, maxValue = -1;
  private float minFloat = -1,maxFloat=-1;
  private boolean chineseLength,dismissOnRightClick;
  private boolean cancelOnTouchOutside = false;
  private boolean rangeCheckEnabled,decimalMode;
  private int enabledTextColor;

  /**
   * Every setting is copied before initView because initView reads these fields, so changing the
   * Builder afterwards doesn't reach this dialog.
   */
  public ClearableEditDialog(Builder builder) {
    super(builder.context, R.style.BottomConfigingDialogStyle);
    this.context = builder.context;
    this.title = builder.title;
    this.message = builder.message;
    this.leftText = builder.leftText;
    this.rightText = builder.rightText;
    this.initialText = builder.initialText;
    this.hint = builder.hint;
    this.enabledTextColor = builder.enabledTextColor;
    this.regex = builder.regex;
    this.textWatcher = builder.textWatcher;
    this.maxLength = builder.maxLength;
    this.chineseLength = builder.chineseLength;
    this.dismissOnRightClick = builder.dismissOnRightClick;

    this.decimalMode = builder.decimalMode;
    this.rangeCheckEnabled = builder.rangeCheckEnabled;
    this.maxValue = builder.maxValue;
    this.minValue = builder.minValue;
    this.maxFloat = builder.maxFloat;
    this.minFloat = builder.minFloat;

    this.cancelOnTouchOutside = builder.cancelOnTouchOutside;

    initView();
  }

  @Override
  public void dismiss() {
    SupportHelper.hideSoftInput(editText);
    super.dismiss();
  }

  public EditText getEditText(){
    return editText;
  }

  /**
   * Trims the text, so "  ab " yields "ab", and returns an empty string for an empty field.
   */
  public String getInputText() {
    return !TextUtils.isEmpty(editText.getText()) ? editText.getText().toString().trim() : "";
  }

  private void initView() {
    View view = LayoutInflater.from(context).inflate(2131624263, null);
    titleView = view.findViewById(R.id.tv_dialog_title);
    messageView = view.findViewById(2131429913);
    leftButton = view.findViewById(R.id.tv_dialog_left);
    rightButton = view.findViewById(R.id.tv_dialog_right);
    editText = view.findViewById(2131427974);
    editText.setOnEditorActionListener(this);
    setCanceledOnTouchOutside(cancelOnTouchOutside);
    if(null!=textWatcher){
      editText.addTextChangedListener(textWatcher);
    }
    // setFilters replaces any filters already on the field, so this single length filter is the
    // only one left.
    if(maxLength>0){
      // With a limit of 4, "ab" plus one ideograph counts 4 under ChineseLengthFilter but 3 under
      // LengthFilter.
      InputFilter filters = chineseLength? new ChineseLengthFilter(maxLength):new InputFilter.LengthFilter(maxLength);
      editText.setFilters(new InputFilter[]{filters});
    }

    titleView.setText(title);
    if (!TextUtils.isEmpty(message)) {
      messageView.setVisibility(View.VISIBLE);
      messageView.setText(message);
    } else {
      messageView.setVisibility(View.GONE);
    }
    leftButton.setText(leftText);
    rightButton.setText(rightText);
    leftButton.setOnClickListener(this::onLeftButtonClicked);
    rightButton.setOnClickListener(this::onRightButtonClicked);
    editText.setOnClearStatusListener(this::onClearStatusChanged);
    editText.setHint(hint);
    // The regex watcher is added only below, so setting the initial text doesn't run
    // updateButtonState through it; the caller's watcher, added above, does see it.
    editText.setText(initialText);
    editText.requestFocus();
    //move cursor to end
    if(!TextUtils.isEmpty(initialText))
      editText.setSelection(getInputText().length());
    if (!TextUtils.isEmpty(regex)) {
      // matches() needs the whole text to fit, so "ab1" fails "[a-z]+" even though "ab" alone
      // would pass.
      validationPattern = Pattern.compile(regex);
      editText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
          updateButtonState();
        }

        @Override
        public void afterTextChanged(final Editable s) {

        }
      });
    }
    setContentView(view);
  }

  /**
   * A left listener replaces the default dismiss; it gets the trimmed input and has to dismiss the
   * dialog itself if it should close.
   */
  private void onLeftButtonClicked(View view) {
    if (null != leftClickListener) {
      leftClickListener.onLeftClick(getInputText());
    }else{
      dismiss();
    }
  }

  /**
   * A right listener takes priority over dismissOnRightClick, so with a listener set the dialog
   * stays open unless the listener dismisses it.
   */
  private void onRightButtonClicked(View view) {
    if (null != rightClickListener) {
      rightClickListener.onRightClick(getInputText());
    }else if(dismissOnRightClick){
      dismiss();
    }
  }

  private void onClearStatusChanged(boolean st) {
    hasText = st;
    updateButtonState();
  }

  private void disableRightButton(){
    // An unclickable button also stops onEditorAction from forwarding the Done action.
    rightButton.setClickable(false);
    rightButton.setAlpha(0.3f);
    rightButton.setTextColor(getContext().getResources().getColor(2131099853));
  }

  private void enableRightButton(){
    rightButton.setClickable(true);
    rightButton.setAlpha(1.0f);
    // A color given through Builder.setRightBtn(text, color) wins over the resource color.
    if(enabledTextColor!=0){
      rightButton.setTextColor(enabledTextColor);
    }else{
      rightButton.setTextColor(getContext().getResources().getColor(2131100072));
    }
  }

  /**
   * Without a pattern the button is enabled when the field reports text or dismissOnRightClick is
   * set; with a pattern it needs both a full match and hasText.
   */
  private void updateButtonState(){
    if(null==editText)
      return;
    if(null==validationPattern){
      if(hasText||dismissOnRightClick){
        enableRightButton();
      }else{
        disableRightButton();
      }
    }else{
      matchesPattern = validationPattern.matcher(editText.getText().toString()).matches();
      if(matchesPattern){
        if(hasText){
          enableRightButton();
        }else{
          disableRightButton();
        }
      }else{
        disableRightButton();
      }
    }

    // Runs last and overwrites the earlier result, so text that failed the regex but parses into
    // range ends up enabled, while empty text always ends disabled.
    if(rangeCheckEnabled) {
      String text = editText.getText().toString();
      if(TextUtils.isEmpty(text)){
        disableRightButton();
        return;
      }

      // A plain digit string such as "12" is parsed as an int and compared with the float bounds;
      // with bounds 0 to 20, "12.5" enables and "12a" disables.
      if(decimalMode){
        float value;
        if(TextFormatUtils.isDecimal(text)) {
          value = TextFormatUtils.parseFloat(text,-1);
        }else if(TextUtils.isDigitsOnly(text)){
          value = TextFormatUtils.parseInt(text,-1);
        }else{
          disableRightButton();
          return;
        }
        if(value>=minFloat&&value<=maxFloat){
          enableRightButton();
        }else{
          disableRightButton();
        }
      }else{
        // isDigitsOnly rejects signs and separators, so "-5" or "1,000" disable the button
        // whatever minValue is.
        if(!TextUtils.isDigitsOnly(text)){
          disableRightButton();
          return;
        }
        int value = TextFormatUtils.parseInt(text,-1);
        // The bounds are inclusive: with min 1 and max 100, "1" and "100" enable, while "0" and
        // "101" disable.
        if(value>=minValue&&value<=maxValue){
          enableRightButton();
        }else{
          disableRightButton();
        }
      }
    }
  }

  /**
   * setText fires the text watchers, so the button state is recomputed here only if a regex
   * watcher exists or the clear-status callback fires.
   */
  public void setInputText(String text) {
    editText.setText(text);
  }

  public void setInputType(int type) {
    if (editText != null) {
      editText.setInputType(type);
    }
  }

  @Override
  public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
    // Done acts like a right-button tap, with the same listener and dismiss rules, so it does
    // nothing while disableRightButton has made the button unclickable. Other actions return false
    // and keep the default handling.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
        if (rightButton.isClickable()) {
            rightButton.callOnClick();
        }
        return true;
    }
    return false;
  }

  /**
   * Read at click time, so it can be set or replaced after create.
   */
  public void setOnRightClickListener(OnRightClickListener listener){
    this.rightClickListener = listener;
  }

  public void setOnLeftClickListener(OnLeftClickListener listener){
    this.leftClickListener = listener;
  }

  @Override
  public void show() {
    super.show();
    // Requests the keyboard for the field only after the window is shown.
    SupportHelper.showSoftInput(editText);
  }

  public interface OnRightClickListener {
    void onRightClick(String input);
  }

  public interface OnLeftClickListener {
    void onLeftClick(String input);
  }

  /**
   * A length filter that counts each char in U+4E00 to U+9FA5 as two units and any other char as
   * one.
   */
  public static class ChineseLengthFilter implements InputFilter{

    private int maxLength;

    public ChineseLengthFilter(int maxLength){
      this.maxLength = maxLength;
    }

    public int getMaxLength() {
      return maxLength;
    }

    /**
     * Returns null to accept the edit as typed and "" to drop the whole inserted text, never
     * truncating it; with max 5 and "abc" present, one ideograph counts 5 and is accepted, a
     * second counts 7 and is dropped, and pasting "abcdef" into an empty field inserts nothing.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // Measures the text as it would be after the edit.
      String s = dest.subSequence(0,dstart).toString()+source.subSequence(start,end)+dest.subSequence(dend,dest.length());
      int length = 0;
      // Counts per UTF-16 char, so a character outside the Basic Multilingual Plane counts as two,
      // one for each surrogate.
      for(int i=0;i<s.length();i++){
        String sub = s.substring(i,i+1);
        if(sub.matches("[\u4e00-\u9fa5]")){
          //if is chinese character,add length to 2
          length+=2;
        }else{
          length+=1;
        }
      }
      if(length > maxLength){
        return "";
      }else{
        return null;
      }
    }
  }

}
