/*
 * A modal AlertDialog that collects a four-character code in separate masked input cells and hands
 * the joined code to a listener when the last cell fires its final action. onCreate loads the
 * layout and style values, then initView binds the cells into mTcodeList and links each cell to
 * its neighbours. The value-taking setters store their argument and update the view only if
 * onCreate has already bound it, while initView applies stored values at creation. Attaching the
 * window schedules focusEdit, which focuses the next empty cell and raises the keyboard. dismiss
 * hides the keyboard first.
 */
package com.drabevan.module.camera.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.drabevan.module.camera.R;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportHelper;

public class CameraPasswordDialog extends AlertDialog {
    /**
     * Number of code cells to show. onCreate resets it to 4 before initView runs, so a value set
     * earlier does not survive.
     */
    int mSize = 4;
    /**
     * When false, initView hides both the title and the subtitle.
     */
    boolean mIsShowTips = true;
    EditText mCurFocusEdit;
    //attach view
    private TextView mTvSetPwd;
    private TextView mTvSetPwdTips;
    private Button mClose;
    private TCodeEditText mEtCodeOne;

    private TCodeEditText mEtCodeTwo;

    private TCodeEditText mEtCodeThree;

    private TCodeEditText mEtCodeFour;

    private FrameLayout mCodeOneLayout;

    private FrameLayout mCodeTwoLayout;

    private FrameLayout mCodeThreeLayout;

    private FrameLayout mCodeFourLayout;

    private FrameLayout mAuthCodeLayout;
    /**
     * Kept as a field so onDetachedFromWindow can cancel the same Runnable instance that
     * onAttachedToWindow posted.
     */
    private final Runnable mFocusRunnable = this::focusEdit;

    View.OnClickListener mCloseClickListener;

    /**
     * The visible cells in entry order, filled by initView. Index 0 holds the first character of
     * the code.
     */
    List<TCodeEditText> mTcodeList = new ArrayList<>();

    //style
    String mTipsTitle;
    String mTipsSubTitle;
    String mWrongSubTitle;
    int mUnderlineLength;
    int mWrongColor;
    int mSubTitleColor;

    int mCenterSpace;

    int mTextColor;
    int mTextSize;
    Typeface mDinTypeface;

	boolean underLineVisible;

    int editItemWidth;

    int editItemHeight;
    int editItemBackground;
private  TCodeChangeListener mListener;

    /**
     * Attached only to the last cell in mTcodeList. It joins the text of all cells and passes it
     * to mListener, and does nothing further when no listener is set.
     */
    TCodeEditText.LastActionListener mLastActionListener = new TCodeEditText.LastActionListener() {
        @Override
        public void lastAction() {
            String pwd = generatePwdFromEditList();
            if(mListener!=null){
                mListener.onLastAction(pwd);
            }
        }
    };

    public CameraPasswordDialog(@NonNull Context context) {
        super(context);
    }

    public CameraPasswordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CameraPasswordDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Binds the views, applies the stored title, subtitle and spacing, styles all four cells, then
     * builds mTcodeList. It runs from onCreate, so mTextColor and the other style values are
     * loaded before it reads them.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        mTvSetPwd = findViewById(R.id.tv_set_pwd);
        if (mTipsTitle != null) {
            mTvSetPwd.setText(mTipsTitle);
        }
        mTvSetPwdTips = findViewById(R.id.tv_set_pwd_tips);
        if (mTipsSubTitle != null) {
            mTvSetPwdTips.setText(mTipsSubTitle);
        }

        if (mTvSetPwdTips.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) mTvSetPwdTips.getLayoutParams());
            params.bottomMargin = mCenterSpace;
        }

        mClose = findViewById(R.id.btn_close);
        mEtCodeOne = findViewById(R.id.et_code_one);
        mCodeOneLayout = findViewById(R.id.fl_code_one);
        mEtCodeTwo = findViewById(R.id.et_code_two);
        mCodeTwoLayout = findViewById(R.id.fl_code_two);
        mEtCodeThree = findViewById(R.id.et_code_three);
        mCodeThreeLayout = findViewById(R.id.fl_code_three);
        mEtCodeFour = findViewById(R.id.et_code_four);
        mCodeFourLayout = findViewById(R.id.fl_code_four);

        mAuthCodeLayout = findViewById(R.id.auth_code_layout);
        mClose.setOnClickListener(mCloseClickListener);
        setEditItem(mEtCodeOne);
        setEditItem(mEtCodeTwo);
        setEditItem(mEtCodeThree);
        setEditItem(mEtCodeFour);

        if (!mIsShowTips) {
            mTvSetPwd.setVisibility(View.GONE);
            mTvSetPwdTips.setVisibility(View.GONE);
        }

        // The loop counts up in i, so despite the descending case order the list ends up as one,
        // two, three, four. With mSize at 4 each case runs once, and every later cell is linked to
        // its predecessor in both directions.
        for (int i = 0; i < mSize; i++) {
            switch (i) {
                case 3: {
                    mTcodeList.add(mEtCodeFour);
                    mCodeFourLayout.setVisibility(View.VISIBLE);
                    mEtCodeThree.setNextEditText(mEtCodeFour);
                    mEtCodeFour.setPreEditText(mEtCodeThree);
                    break;
                }

                case 2: {
                    mTcodeList.add(mEtCodeThree);
                    mCodeThreeLayout.setVisibility(View.VISIBLE);
                    mEtCodeTwo.setNextEditText(mEtCodeThree);
                    mEtCodeThree.setPreEditText(mEtCodeTwo);
                    break;

                }
                case 1: {
                    mTcodeList.add(mEtCodeTwo);
                    mCodeTwoLayout.setVisibility(View.VISIBLE);
                    mEtCodeOne.setNextEditText(mEtCodeTwo);
                    mEtCodeTwo.setPreEditText(mEtCodeOne);
                    break;

                }
                // Cell one has no predecessor, so it is only added and made visible.
                case 0: {
                    mTcodeList.add(mEtCodeOne);
                    mCodeOneLayout.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        mAuthCodeLayout.setClickable(true);
        mAuthCodeLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        // touching the code area moves focus to the next input and shows the keyboard
        mAuthCodeLayout.setOnTouchListener((v, event) -> {
            focusEdit();
            // Returning true consumes the touch, so the tapped cell does not take focus itself and
            // the cell chosen by focusEdit stands.
            return true;
        });



        // Only the last cell gets the last-action listener. This needs mTcodeList to be non-empty,
        // which holds because mSize is 4 here.
        mTcodeList.get(mTcodeList.size()-1).setLastActionListener(mLastActionListener);

    }



    /**
     * Applies the masking transformation and the text colour. The background is replaced only when
     * editItemBackground holds a resource id (greater than 0); otherwise the layout's own
     * background stays.
     */
    private void setEditItem(TCodeEditText edit) {
        edit.setTransformationMethod(new CustomPasswordTransformationMethod());
        edit.setTextColor(mTextColor);
        if(editItemBackground>0){
            edit.setBackground(getContext().getResources().getDrawable(editItemBackground));
        }
    }


    /**
     * The editText argument is not used. The keyboard is shown for whichever view currently has
     * focus, so callers request focus on the target cell first.
     */
    private void showKeyBroad(TCodeEditText editText) {
        View setPwdDialogView = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) setPwdDialogView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(setPwdDialogView, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Empties every cell and returns focus to the first. Does nothing before initView has filled
     * the list.
     */
    public void clearCode() {
        if (mTcodeList.size() <= 0) {
            return;
        }
        for (TCodeEditText et : mTcodeList) {
            et.setText("");
        }
        mTcodeList.get(0).requestFocus();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden and focus cleared while the window is still showing, before
        // super.dismiss removes it.
        hideEdit();
        super.dismiss();
    }

    /**
     * Scans from the last cell backwards to find the highest-index non-empty cell, then focuses
     * the cell after it, or that cell itself if it is the last. Example with four cells holding
     * "1", "2", "", "": the scan stops at index 1 and focuses index 2. With all four filled it
     * focuses index 3. With none filled the loop finds nothing and index 0 is focused.
     */
    public void focusEdit() {


        for (int i = mTcodeList.size() - 1; i >= 0; i--) {
            Editable editable = mTcodeList.get(i).getText();
            if (editable != null) {
                if (editable.length() > 0) {
                    if (i < mTcodeList.size() - 1) {
                        i++;
                        mTcodeList.get(i).requestFocus(View.FOCUS_RIGHT);
                    } else {
                        mTcodeList.get(i).requestFocus(View.FOCUS_RIGHT);
                    }
                    showKeyBroad(mTcodeList.get(i));
                    return;
                }
            }
        }

        if (mTcodeList.size() > 0) {
            mTcodeList.get(0).requestFocus();
            showKeyBroad(mTcodeList.get(0));
        }


    }

    /**
     * Joins the cells' text in list order, so "1", "2", "3", "4" gives "1234". An empty cell adds
     * nothing, so partial input yields a shorter string, and an empty list yields "".
     */
    public String generatePwdFromEditList() {
        if (mTcodeList == null) {
            return null;
        }
        StringBuilder pwdBuilder = new StringBuilder();
        for (
                TCodeEditText et : mTcodeList) {
            pwdBuilder.append(et.getText());
        }
        return pwdBuilder.toString();
    }


    /**
     * Does nothing when no view in the dialog has focus.
     */
    public void hideEdit() {

        View view = getCurrentFocus();
        if (getContext() == null) {
            return;
        }
        if (view != null) {
            SupportHelper.hideSoftInput(view);
            view.clearFocus();
        }


    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Focus and keyboard are deferred by 100 ms instead of being requested during attach.
        // mAuthCodeLayout is already bound here because onCreate runs before the window is
        // attached.
        mAuthCodeLayout.postDelayed(mFocusRunnable, 100);


    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels a pending focus attempt so it cannot run after the window is gone.
        mAuthCodeLayout.removeCallbacks(mFocusRunnable);
        super.onDetachedFromWindow();
    }


/**
 * Loads the style values before initView reads them. mWrongColor is defaulted only while it is
 * still 0, so a colour passed to setWrongInfo(info, color) before show is kept. mSubTitleColor and
 * mTextColor are always reset from resources.
 */
@Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_set_pwddialog);
        if (mWrongColor == 0) {
            mWrongColor = getContext().getResources().getColor(R.color.xiaomi_wrong_color);
        }
        mSubTitleColor = getContext().getResources().getColor(R.color.xiaomi_title_color);
        mSize = 4;
      mTextColor = getContext().getResources().getColor(R.color.xiaomi_title_color);

      mUnderlineLength = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_36);
      mTextSize = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_18);

      mCenterSpace = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_22);

      editItemWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_48);
      editItemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_64);

      if (mSize > 5) {
          mSize = 5;
      } else if (mSize < 0) {
          mSize = 0;
      }

      initView();
  }

    @Override
    public void onStart() {

        // After super.onStart, the window gets a rounded white background, centred gravity and a
        // fixed width from dp_327. The height is left as the window already had it.
        super.onStart();
        Window window = getWindow();
        window.setBackgroundDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.draw_round_rectangle_white_12, null));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;

        attributes.width = (int) getContext().getResources().getDimension(R.dimen.dp_327);
        window.setAttributes(attributes);
    }

    @Override
    public void onStop() {

        super.onStop();

    }

    /**
     * Stored for initView, and applied at once only if the close button is already bound.
     */
    public void setCloseClickListener(View.OnClickListener mCloseClickListener) {
        this.mCloseClickListener = mCloseClickListener;
        if(mClose!=null){
            mClose.setOnClickListener(mCloseClickListener);

        }
    }

    /**
     * Receives the full code string when the last cell's final action fires.
     */
    public static interface TCodeChangeListener{
        void onLastAction(String code);
    }



    public void setListener(TCodeChangeListener listener) {
        mListener = listener;
    }

    /**
     * Stored so initView can apply it, and written to the view at once if the view already exists.
     */
    public void setTitle(String title){
        this.mTipsTitle = title;
        if(mTvSetPwd!=null)
        mTvSetPwd.setText(mTipsTitle);
    }

    /**
     * Stores both the text and the colour. The colour also becomes the one used by the
     * setWrongInfo overloads that take no colour.
     */
    public void setWrongInfo(String info, int color){

        this.mWrongSubTitle = info;
        this.mWrongColor = color;
        if(mTvSetPwdTips!=null){
            mTvSetPwdTips.setText(info);
            mTvSetPwdTips.setTextColor(color);
        }


    }

    public void setWrongInfo(String info){

        this.mWrongSubTitle = info;
        if(mTvSetPwdTips!=null){
            mTvSetPwdTips.setText(info);
            mTvSetPwdTips.setTextColor(mWrongColor);
        }


    }

    /**
     * Saved as the normal subtitle, which setNormalInfo() can restore later, for example after a
     * wrong-code message.
     */
    public void setNormalInfo(String info){
        this.mTipsSubTitle = info;
        if(mTvSetPwdTips!=null){
            mTvSetPwdTips.setText(info);
            mTvSetPwdTips.setTextColor(mSubTitleColor);
        }

    }
    /**
     * Reapplies the saved normal subtitle and does nothing if none was saved. Unlike the setters
     * above, it reads mTvSetPwdTips without a null check, so onCreate must have run first.
     */
    public void setNormalInfo(){
        if(this.mTipsSubTitle!=null) {
            mTvSetPwdTips.setText(mTipsSubTitle);
            mTvSetPwdTips.setTextColor(mSubTitleColor);
        }

    }

    /**
     * Works like setNormalInfo() but restores the saved wrong subtitle in mWrongColor, with the
     * same need for onCreate to have run.
     */
    public void setWrongInfo(){
        if(this.mWrongSubTitle!=null) {
            mTvSetPwdTips.setText(mWrongSubTitle);
            mTvSetPwdTips.setTextColor(mWrongColor);
        }

    }



}
