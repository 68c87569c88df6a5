/*
 * Builds a row of up to five single-character code boxes, with an optional title, info line and
 * indicator dots, inside an inflated layout. The constructor reads styled attributes or fixed
 * defaults and clamps codeLength to 0–5. initViews then styles all five boxes, puts the first
 * codeLength of them into codeEdits in order and links them through next/previous references. Only
 * the last listed box gets lastActionListener, which joins every box's text through getCode and
 * forwards it to the TCodeChangeListener set by setListener. Touches on touchArea, and becoming
 * visible, go through focusLastFilled, which focuses a box and opens the keyboard; showKeyboard
 * records currentEditText, which hideKeyboard needs.
 */
package com.drabevan.module.camera.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evririo.aqaralife.R;

import java.util.ArrayList;
import java.util.List;

public class TCodeEditLayout extends FrameLayout {
    public TextView titleView;
    public TextView infoView;
    public boolean showHeader = true;

    public FrameLayout codeFrame1;
    public TCodeEditText codeEdit1;
    public FrameLayout codeFrame2;
    public TCodeEditText codeEdit2;
    public FrameLayout codeFrame3;
    public TCodeEditText codeEdit3;
    public FrameLayout codeFrame4;
    public TCodeEditText codeEdit4;
    public FrameLayout codeFrame5;
    public TCodeEditText codeEdit5;

    public View indicatorDot1;
    public View indicatorDot2;
    public View indicatorDot3;
    public View indicatorDot4;
    public View indicatorDot5;

    /**
     * Holds only the boxes in use, in left-to-right order; filled once in initViews and read by
     * clear, focusLastFilled and getCode.
     */
    public List<TCodeEditText> codeEdits = new ArrayList<>();
    public TCodeEditText.LastActionListener lastActionListener;
    public int normalColor;
    public int wrongColor;
    public int textColor;

    /**
     * Stays null until setWrongInfo or showInfo is called, so showWrongInfo does nothing before
     * then.
     */
    public String wrongInfo;
    public String normalInfo;

    public TCodeChangeListener changeListener;
    public FrameLayout touchArea;

    /**
     * Set only by showKeyboard; hideKeyboard does nothing while it is null.
     */
    public EditText currentEditText;

    public int codeLength;

    public int dotWidth;
    public int itemSpacing;

    public String title;

    public int infoBottomMargin;
    public boolean showDots;

    /**
     * Stays 0 when no attributes were given, which setEditItem treats as keeping the layout's own
     * box background.
     */
    public int boxBackgroundRes;
    public int boxWidth;
    public int boxHeight;

    public TCodeEditLayout(Context context) {
        this(context, null);
    }

    public TCodeEditLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCodeEditLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bound here, but attached to a box only at the end of initViews, once the box list
        // exists.
        lastActionListener = this::notifyLastAction;

        LayoutInflater inflate = LayoutInflater.from(context);
        final View view = inflate.inflate(R.layout.lm_camera_layout_tcode_input, this);
        // Set before the branch so both constructor paths get it; showInfo can replace it later.
        wrongColor = getContext().getResources().getColor(R.color.color_EB5757);
        if (attrs != null) {
            TypedArray arrays = context.obtainStyledAttributes(attrs, R.styleable.lm_camera_TCodeEditLayout);
            // Defaults to 4 boxes when the attribute is absent; out-of-range values are clamped
            // below.
            codeLength = arrays.getInt(R.styleable.lm_camera_TCodeEditLayout_lm_camera_tcodeLength, 4);
            textColor = arrays.getColor(R.styleable.lm_camera_TCodeEditLayout_lm_camera_codeLabelCorlor,
                    context.getResources().getColor(R.color.color_1533F2));
            normalColor = arrays.getColor(R.styleable.lm_camera_TCodeEditLayout_lm_camera_normalInfoColor, getContext().getResources().getColor(R.color.color_999999));
            dotWidth = arrays.getDimensionPixelOffset(R.styleable.lm_camera_TCodeEditLayout_lm_camera_dotWidth, context.getResources().getDimensionPixelOffset(R.dimen.common_dp_8));
            itemSpacing = arrays.getDimensionPixelOffset(R.styleable.lm_camera_TCodeEditLayout_lm_camera_itemSpacing, context.getResources().getDimensionPixelOffset(R.dimen.common_dp_6));
            showHeader = arrays.getBoolean(R.styleable.lm_camera_TCodeEditLayout_lm_camera_showHeader, true);
            title = arrays.getString(R.styleable.lm_camera_TCodeEditLayout_lm_camera_title);
            normalInfo = arrays.getString(R.styleable.lm_camera_TCodeEditLayout_lm_camera_normalInfo);
            infoBottomMargin = arrays.getDimensionPixelOffset(R.styleable.lm_camera_TCodeEditLayout_lm_camera_infoBottomMargin, context.getResources().getDimensionPixelOffset(R.dimen.common_dp_26));
            showDots = arrays.getBoolean(R.styleable.lm_camera_TCodeEditLayout_lm_camera_showDots, false);
            boxWidth = arrays.getDimensionPixelSize(R.styleable.lm_camera_TCodeEditLayout_lm_camera_boxWidth, context.getResources().getDimensionPixelOffset(R.dimen.common_dp_48));
            boxHeight = arrays.getDimensionPixelSize(R.styleable.lm_camera_TCodeEditLayout_lm_camera_boxHeight, context.getResources().getDimensionPixelSize(R.dimen.common_dp_70));
            boxBackgroundRes = arrays.getResourceId(R.styleable.lm_camera_TCodeEditLayout_lm_camera_boxBackground, R.drawable.lm_camera_tcode_input_code_bg);
            arrays.recycle();
        } else {
            // Without attributes, title and normalInfo stay null, showDots stays false and
            // boxBackgroundRes stays 0, and the box text uses the same color resource as the
            // normal info line.
            normalColor = getContext().getResources().getColor(R.color.color_999999);
            codeLength = 4;
            textColor = context.getResources().getColor(R.color.color_999999);
            dotWidth = context.getResources().getDimensionPixelOffset(R.dimen.common_dp_8);
            itemSpacing = context.getResources().getDimensionPixelOffset(R.dimen.common_dp_6);
            infoBottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.common_dp_26);
            boxWidth = context.getResources().getDimensionPixelOffset(R.dimen.common_dp_48);
            boxHeight = context.getResources().getDimensionPixelSize(R.dimen.common_dp_70);
        }

        //最大5位
        if(codeLength > 5){
            codeLength = 5;
        }else if (codeLength < 0){
            codeLength = 0;
        }

        // Runs last because it reads every value set above.
        initViews(view);
    }

    /**
     * Applies size, the CustomPasswordTransformationMethod, text color and an optional background
     * to one box; the existing layout params are changed in place rather than replaced.
     */
    private void setEditItem(TCodeEditText editText) {
        editText.getLayoutParams().width = boxWidth;
        editText.getLayoutParams().height = boxHeight;
        editText.setTransformationMethod(new CustomPasswordTransformationMethod());
        editText.setTextColor(textColor);
        // 0 means no resource was configured, so the background from the layout is kept.
        if (boxBackgroundRes > 0) {
            editText.setBackground(getResources().getDrawable(boxBackgroundRes));
        }
    }

    /**
     * Empties every listed box and returns focus to the first one; returns early when no boxes
     * were listed.
     */
    public void clear() {
        if (codeEdits.size() <= 0) {
            return;
        }

        for (TCodeEditText editText : codeEdits) {
            // Empty text skips the focus hop and last-action logic in TCodeEditText, so clearing
            // raises no callback.
            editText.setText("");
        }

        codeEdits.get(0).requestFocus();
    }

    /**
     * Focuses the box just after the last non-empty one and opens the keyboard on it. For example,
     * with four boxes holding "1", "2", "", "", the scan from the end first finds text at index 1,
     * steps to index 2 and focuses the third box. A filled last box keeps the focus itself, and if
     * no box is filled the first one gets it.
     */
    public void focusLastFilled() {
        for (int i = codeEdits.size() - 1; i >= 0; i--) {
            CharSequence text = codeEdits.get(i).getText();
            if (text != null && text.length() > 0) {
                if (i < codeEdits.size() - 1) {
                    i++;
                    codeEdits.get(i).requestFocus(View.FOCUS_RIGHT);
                } else {
                    codeEdits.get(i).requestFocus(View.FOCUS_RIGHT);
                }
                // i may have been advanced above, so the keyboard opens on the box that just
                // received focus.
                showKeyboard(codeEdits.get(i));
                return;
            }
        }
        if (codeEdits.size() > 0) {
            codeEdits.get(0).requestFocus();
            showKeyboard(codeEdits.get(0));
        }
    }

    /**
     * Joins the boxes' texts in order. Empty boxes add nothing, so "1", "", "3" gives "13", and
     * the result reaches codeLength characters only when every box holds one.
     */
    public String getCode() {
        if (codeEdits == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (TCodeEditText editText : codeEdits) {
            result.append(editText.getText());
        }
        return result.toString();
    }

    /**
     * Uses the window token of the box last passed to showKeyboard.
     */
    public void hideKeyboard() {
        if (getContext() != null && currentEditText != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Appends to codeEdits and links boxes, so a second call would list each box twice; the
     * constructor calls it once.
     */
    public final void initViews(final View view) {
        titleView = view.findViewById(R.id.txt_title);
        // The layout's own title and info text are kept unless an attribute supplied one.
        if (title != null) {
            titleView.setText(title);
        }
        infoView = view.findViewById(R.id.txt_normal_info);
        if (normalInfo != null) {
            infoView.setText(normalInfo);
        }
        // The margin is applied only when the info view's params are ConstraintLayout params.
        if (infoView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams mLayoutLp = (ConstraintLayout.LayoutParams) infoView.getLayoutParams();
            mLayoutLp.bottomMargin = infoBottomMargin;
        }
        codeEdit1 = view.findViewById(R.id.txt_code_1);
        codeFrame1 = view.findViewById(R.id.layout_1);
        codeEdit2 = view.findViewById(R.id.txt_code_2);
        codeFrame2 = view.findViewById(R.id.layout_2);
        codeEdit3 = view.findViewById(R.id.txt_code_3);
        codeFrame3 = view.findViewById(R.id.layout_3);
        codeEdit4 = view.findViewById(R.id.txt_code_4);
        codeFrame4 = view.findViewById(R.id.layout_4);
        codeEdit5 = view.findViewById(R.id.txt_code_5);
        codeFrame5 = view.findViewById(R.id.layout_5);
        touchArea = view.findViewById(R.id.touch_area);
        // All five dots get the configured width and visibility, whatever codeLength is.
        indicatorDot1 = view.findViewById(R.id.dot_1);
        indicatorDot1.getLayoutParams().width = dotWidth;
        indicatorDot1.setVisibility(showDots ? VISIBLE : GONE);
        indicatorDot2 = view.findViewById(R.id.dot_2);
        indicatorDot2.getLayoutParams().width = dotWidth;
        indicatorDot2.setVisibility(showDots ? VISIBLE : GONE);
        indicatorDot3 = view.findViewById(R.id.dot_3);
        indicatorDot3.getLayoutParams().width = dotWidth;
        indicatorDot3.setVisibility(showDots ? VISIBLE : GONE);
        indicatorDot4 = view.findViewById(R.id.dot_4);
        indicatorDot4.getLayoutParams().width = dotWidth;
        indicatorDot4.setVisibility(showDots ? VISIBLE : GONE);
        indicatorDot5 = view.findViewById(R.id.dot_5);
        indicatorDot5.getLayoutParams().width = dotWidth;
        indicatorDot5.setVisibility(showDots ? VISIBLE : GONE);
        // All five boxes are styled, including those beyond codeLength that never enter codeEdits.
        setEditItem(codeEdit1);
        setEditItem(codeEdit2);
        setEditItem(codeEdit3);
        setEditItem(codeEdit4);
        setEditItem(codeEdit5);

        if (!showHeader) {
            titleView.setVisibility(GONE);
            infoView.setVisibility(GONE);
        }

        // Each case lists box i+1, shows its frame and links it both ways with the box before it.
        // With codeLength 3, boxes 1, 2 and 3 are chained, and box 3, which has no next box, is
        // the one that can raise the last action.
        for (int i = 0; i < codeLength; i++) {
            switch (i) {
                case 0:
                    codeEdits.add(codeEdit1);
                    codeFrame1.setVisibility(VISIBLE);
                    break;
                case 1:
                    codeEdits.add(codeEdit2);
                    codeFrame2.setVisibility(VISIBLE);
                    codeEdit1.setNextEditText(codeEdit2);
                    codeEdit2.setPreEditText(codeEdit1);
                    break;
                case 2:
                    codeEdits.add(codeEdit3);
                    codeFrame3.setVisibility(VISIBLE);
                    codeEdit2.setNextEditText(codeEdit3);
                    codeEdit3.setPreEditText(codeEdit2);
                    break;
                case 3:
                    codeEdits.add(codeEdit4);
                    codeFrame4.setVisibility(VISIBLE);
                    codeEdit3.setNextEditText(codeEdit4);
                    codeEdit4.setPreEditText(codeEdit3);
                    break;
                case 4:
                    codeEdits.add(codeEdit5);
                    codeFrame5.setVisibility(VISIBLE);
                    codeEdit4.setNextEditText(codeEdit5);
                    codeEdit5.setPreEditText(codeEdit4);
                    break;
                default:
                    break;
            }
        }

        // The touch area takes clicks but never takes focus itself, so focus stays on a code box.
        touchArea.setClickable(true);
        touchArea.setFocusable(false);
        touchArea.setFocusableInTouchMode(false);
        touchArea.setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        touchArea.setOnTouchListener(this::onTouchArea);
        // Only the last listed box has no next box, and that is the only case in which
        // TCodeEditText calls this listener.
        codeEdits.get(codeEdits.size() - 1).setLastActionListener(lastActionListener);
    }

    /**
     * Returning true consumes every touch event (down, move and up), and each of them re-runs
     * focusLastFilled.
     */
    public final boolean onTouchArea(View view, MotionEvent event) {
        focusLastFilled();
        return true;
    }

    /**
     * Called from the last box after it takes a new character; the code passed on can still be
     * short if earlier boxes are empty.
     */
    public final void notifyLastAction() {
        String code = getCode();
        if (changeListener != null) {
            changeListener.onLastAction(code);
        }
    }

    /**
     * Does nothing while normalInfo is null; otherwise restores the text and normalColor after an
     * error display.
     */
    public void showNormalInfo() {
        if (normalInfo != null) {
            infoView.setText(normalInfo);
            infoView.setTextColor(normalColor);
        }
    }

    public void showWrongInfo() {
        if (wrongInfo != null) {
            infoView.setText(wrongInfo);
            infoView.setTextColor(wrongColor);
        }
    }

    /**
     * Also overwrites wrongInfo and wrongColor, so a later showWrongInfo or setWrongInfo reuses
     * this text or color.
     */
    public void showInfo(String info, int color) {
        wrongInfo = info;
        wrongColor = color;
        infoView.setText(info);
        infoView.setTextColor(color);
    }

    /**
     * Records the box so hideKeyboard has a window token to use.
     */
    public final void showKeyboard(TCodeEditText editText) {
        currentEditText = editText;
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public void setListener(TCodeChangeListener mListener) {
        this.changeListener = mListener;
    }

    /**
     * Unlike showNormalInfo, this updates the view even when info is null.
     */
    public void setNormalInfo(String info) {
        this.normalInfo = info;
        infoView.setText(info);
        infoView.setTextColor(normalColor);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    @Override
    public void setVisibility(int visibility) {
        // Becoming visible refocuses the next box to fill and opens the keyboard, while any other
        // visibility hides the keyboard; both happen before the framework visibility change.
        if(visibility == VISIBLE) {
            focusLastFilled();
        }else {
            hideKeyboard();
        }
        super.setVisibility(visibility);
    }

    /**
     * Uses the current wrongColor, which showInfo may have replaced.
     */
    public void setWrongInfo(String info) {
        this.wrongInfo = info;
        infoView.setText(info);
        infoView.setTextColor(wrongColor);
    }

    /**
     * Receives the joined code from getCode each time the last box takes a new character.
     */
    public interface TCodeChangeListener {
        public void onLastAction(String input);
    }
}
