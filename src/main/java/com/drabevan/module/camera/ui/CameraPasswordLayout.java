/*
 * Shows a PIN entry screen of up to six single-character TCodeEditText boxes under a TitleBar, a
 * title and a hint line. The constructor loads colours and sizes from resources and clamps
 * codeLength. It then calls initViews, which adds the first codeLength boxes to editList and links
 * each box to its neighbours with setNextEditText and setPreEditText. Touches on the touch area
 * move focus to the box after the last filled one and open the keyboard through focusEdit, which
 * remembers that box for hideKeyboard. When the last box fires its last-action callback,
 * notifyLastAction joins all box texts and hands them to the TCodeChangeListener, and
 * setVisibility ties showing and hiding to focus and the keyboard.
 */
package com.drabevan.module.camera.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CameraPasswordLayout extends FrameLayout {

    public boolean pendingFlag;

    /** 输入框对应的外层布局 */
    public FrameLayout frame1, frame2, frame3, frame4, frame5, frame6;
    /**
     * The layout holds six boxes, but only the first codeLength have their frames set VISIBLE and
     * join editList.
     */
    public TCodeEditText pwdEdit1, pwdEdit2, pwdEdit3, pwdEdit4, pwdEdit5, pwdEdit6;
    public FrameLayout touchArea;
    public TextView infoView, titleView;
    /** 密码输入框 */
    public List<TCodeEditText> editList = new ArrayList<>();

    /** 透传用户设置的异常信息 */
    public String wrongInfo;
    public String titleText;
    public String normalInfo;

    /**
     * Number of active boxes; the constructor sets it to 4 and clamps it to 0..6, the number of
     * boxes in the layout.
     */
    public int codeLength = 4;
    /**是否展示标题与提示信息 */
    public boolean titleVisible = true;
    /**
     * initViews gives this only to the last box in editList, so when that box fires it,
     * notifyLastAction reports the joined code.
     */
    public TCodeEditText.LastActionListener lastActionListener = () -> notifyLastAction();
    /**
     * Colour used by showWrongInfo and setWrongInfo; setWrongInfoWithColor replaces it.
     */
    public int wrongColor;
    /**
     * Colour used by showNormalInfo and setNormalInfo.
     */
    public int normalColor;
    public TCodeChangeListener listener;
    /**
     * Drawable resource id for box backgrounds; setEditItem applies it only when it is positive,
     * so 0 keeps the background from the layout.
     */
    public int editBackgroundRes;
    /**
     * Box last passed to focusEdit; hideKeyboard uses its window token and returns early while it
     * is null.
     */
    public EditText focusedEditText;

    public int editTextColor;
    public int editWidth;
    public int editHeight;
    /** info TextView's bottomMargin */
    public int infoBottomMargin;
    public int keyboardSpacing;
    public int dotSize;

    /**
     * Called with the TitleBar as the clicked view when its left button is pressed; while null,
     * the press does nothing.
     */
    public View.OnClickListener backClickListener;

    public CameraPasswordLayout(Context context) {
        this(context, null);
    }

    public CameraPasswordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPasswordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated views directly to this FrameLayout and
        // returns this view, so initViews searches the inflated children.
        View passwordView = LayoutInflater.from(context).inflate(R.layout.layout_camera_password, this);

        wrongColor = getContext().getResources().getColor(R.color.color_fd6666);
        normalColor = getContext().getResources().getColor(R.color.color_808492);

        codeLength = 4; //设置四个
        editTextColor = context.getResources().getColor(R.color.color_808492);
        editWidth = context.getResources().getDimensionPixelOffset(R.dimen.camera_x105);
        editHeight = context.getResources().getDimensionPixelOffset(R.dimen.camera_me_item_y70);
        infoBottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.camera_x84);
        keyboardSpacing = context.getResources().getDimensionPixelOffset(R.dimen.camera_x32);
        // getDimensionPixelSize rounds to a whole size of at least one pixel for a non-zero value,
        // while the getDimensionPixelOffset calls above truncate.
        dotSize = context.getResources().getDimensionPixelSize(R.dimen.camera_x12);

        //如果超过布局限制，设置为六个
        if (codeLength > 6) {
            codeLength = 6;
        } else if (codeLength < 0) { //小于0个设置为0
            codeLength = 0;
        }
        // Must run last, because initViews reads codeLength and editTextColor to build editList
        // and style each box.
        initViews(passwordView);
    }

    /**
     * Masks the box's characters through CustomPasswordTransformationMethod and applies
     * editTextColor.
     */
    private void setEditItem(TCodeEditText editText) {
        editText.setTransformationMethod(new CustomPasswordTransformationMethod());
        editText.setTextColor(editTextColor); // 字体颜色
        if (editBackgroundRes > 0) {
            editText.setBackground(getResources().getDrawable(editBackgroundRes));
        }
    }

    /**
     * Empties every active box and requests focus on the first; does nothing when editList is
     * empty. focusedEditText is not updated and focusEdit is not called.
     */
    public void clearInput() {
        if (editList.size() <= 0) {
            return;
        }

        for (TCodeEditText editText : editList) {
            editText.setText("");
        }
        editList.get(0).requestFocus();
    }

    /**
     * Scanning from the end, the first box with text is the last filled one, and focus goes to the
     * box after it, or stays on it when it is the final box. Example with four boxes holding 1, 2,
     * empty, empty: indexes 3 and 2 are skipped, text is found at 1, and index 2 is focused. If
     * every box is empty, the first box is focused.
     */
    public void focusLastFilled() {
        for (int i = editList.size() - 1; i >= 0; i--) { // 依次判断输入情况
            TCodeEditText targetEdit = editList.get(i);
            Editable text = targetEdit.getText();
            if (text != null && text.length() > 0) { //当前有内容，焦点放在下一个 若最后一个聚集，焦点放在最后一个
                if (i < editList.size() - 1) { //向后继续走一位并聚焦
                    // The pre-increment moves i to the next box, so focusEdit below records that
                    // same box and opens the keyboard on it.
                    editList.get(++i).requestFocus(FOCUS_RIGHT);
                } else { //最后一个不向后走
                    editList.get(i).requestFocus(FOCUS_RIGHT);
                }
                focusEdit(editList.get(i));
                return;
            }
        }

        // Reached only when no box has text; the size check stops an empty editList from throwing.
        if (editList.size() > 0) {
            editList.get(0).requestFocus(); // 聚焦并弹起键盘
            focusEdit(editList.get(0));
        }
    }

    /**
     * Concatenates box texts in editList order, so empty boxes leave no placeholder: boxes 1,
     * empty, 3, 4 give 134. With no active boxes the result is an empty string. null is returned
     * only if editList was replaced with null.
     */
    public String getPassword() {
        if (editList == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (TCodeEditText edit : editList) {
            sb.append(edit.getText());
        }
        return sb.toString();
    }

    /**
     * Clears focus from the box recorded by focusEdit, then asks the input method to hide the
     * keyboard for that box's window. HIDE_NOT_ALWAYS leaves a keyboard that was shown with
     * SHOW_FORCED open.
     */
    public void hideKeyboard() {
        if (getContext() == null || focusedEditText == null) {
            return;
        }

        focusedEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focusedEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Called once, from the constructor; it appends to editList without clearing it, so a second
     * call would add the boxes twice.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initViews(View baseView) {
        // 标题处理
        TitleBar titleBar = baseView.findViewById(R.id.cl_fullscreen_title_bar);
        titleBar.setIfContainsStatusBarArea(false);
        titleBar.setOnLeftClickListener(() -> {
            if (backClickListener != null) {
                backClickListener.onClick(titleBar); // 返回处理
            }
        });

        titleView = baseView.findViewById(R.id.cl_tv_show_name);
        // titleText and normalInfo are applied only if already set; setTitle and setNormalInfo
        // update the views later.
        if (titleText != null) {
            titleView.setText(titleText);
        }

        infoView = baseView.findViewById(R.id.cl_pwd_hint);
        if (normalInfo != null) {
            infoView.setText(normalInfo);
        }

        // The margin is set only when the hint sits in a ConstraintLayout; under any other parent
        // infoBottomMargin is ignored.
        if (infoView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) infoView.getLayoutParams()).bottomMargin = infoBottomMargin;
        }

        pwdEdit1 = baseView.findViewById(R.id.cl_pwd_item1);
        frame1 = baseView.findViewById(R.id.cl_pwd_frame1);
        pwdEdit2 = baseView.findViewById(R.id.cl_pwd_item2);
        frame2 = baseView.findViewById(R.id.cl_pwd_frame2);
        pwdEdit3 = baseView.findViewById(R.id.cl_pwd_item3);
        frame3 = baseView.findViewById(R.id.cl_pwd_frame3);
        pwdEdit4 = baseView.findViewById(R.id.cl_pwd_item4);
        frame4 = baseView.findViewById(R.id.cl_pwd_frame4);
        pwdEdit5 = baseView.findViewById(R.id.cl_pwd_item5);
        frame5 = baseView.findViewById(R.id.cl_pwd_frame5);
        pwdEdit6 = baseView.findViewById(R.id.cl_pwd_item6);
        frame6 = baseView.findViewById(R.id.cl_pwd_frame6);

        touchArea = baseView.findViewById(R.id.touch_area);

        setEditItem(pwdEdit1);
        setEditItem(pwdEdit2);
        setEditItem(pwdEdit3);
        setEditItem(pwdEdit4);
        setEditItem(pwdEdit5);
        // titleVisible false hides the title and the hint together.
        if (!titleVisible) {
            titleView.setVisibility(View.GONE);
            infoView.setVisibility(View.GONE);
        }
        // Case i enables box i+1 and links it with box i in both directions. With codeLength 3 the
        // chain is 1, 2, 3, and boxes 4 to 6 stay unlinked and out of editList. Values of i above
        // 5 match no case, which is why the constructor clamps codeLength to 6.
        for (int i = 0; i < codeLength; i++) { // 循环设置
            switch (i) {
                case 0:
                    editList.add(pwdEdit1);
                    frame1.setVisibility(VISIBLE);
                    break;
                case 1:
                    editList.add(pwdEdit2);
                    frame2.setVisibility(VISIBLE);
                    pwdEdit1.setNextEditText(pwdEdit2); //设置pwdEdit1 pwdEdit2点位关系
                    pwdEdit2.setPreEditText(pwdEdit1);
                    break;
                case 2:
                    editList.add(pwdEdit3);
                    frame3.setVisibility(VISIBLE);
                    pwdEdit2.setNextEditText(pwdEdit3);
                    pwdEdit3.setPreEditText(pwdEdit2);
                    break;
                case 3:
                    editList.add(pwdEdit4);
                    frame4.setVisibility(VISIBLE);
                    pwdEdit3.setNextEditText(pwdEdit4);
                    pwdEdit4.setPreEditText(pwdEdit3);
                    break;
                case 4:
                    editList.add(pwdEdit5);
                    frame5.setVisibility(VISIBLE);
                    pwdEdit4.setNextEditText(pwdEdit5);
                    pwdEdit5.setPreEditText(pwdEdit4);
                    break;
                case 5:
                    editList.add(pwdEdit6);
                    frame6.setVisibility(VISIBLE);
                    pwdEdit5.setNextEditText(pwdEdit6);
                    pwdEdit6.setPreEditText(pwdEdit5);
                    break;
            }
        }
        // 点击区域消费掉点击事件，不跳键盘聚焦，直接最后一个输入框键盘聚焦
        touchArea.setClickable(true);
        // The area never takes focus itself, so focus always lands on a box.
        touchArea.setFocusable(false);
        touchArea.setFocusableInTouchMode(false);
        touchArea.setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        // Returning true consumes every touch event, including moves and releases, so nothing
        // beneath receives them. Each event calls focusLastFilled, not only a tap.
        touchArea.setOnTouchListener((v, event) -> {
            focusLastFilled();
            return true;
        });

        // Only the final active box gets the listener; with codeLength 4 that is pwdEdit4.
        editList.get(editList.size() - 1).setLastActionListener(lastActionListener);
    }

    /**
     * Reads the code at the moment the last box fires; without a listener the code is read and
     * dropped.
     */
    public final void notifyLastAction() {
        String code = getPassword();
        if (listener != null) {
            listener.onLastAction(code);
        }
    }

    /**
     * Restores the normal hint text and colour, for example after showWrongInfo; does nothing
     * until normalInfo is set.
     */
    public void showNormalInfo() {
        if (normalInfo != null) {
            infoView.setText(normalInfo);
            infoView.setTextColor(normalColor);
        }
    }

    /**
     * Shows the stored error text in wrongColor; does nothing until setWrongInfo or
     * setWrongInfoWithColor has stored a text.
     */
    public void showWrongInfo() {
        if (wrongInfo != null) {
            infoView.setText(wrongInfo);
            infoView.setTextColor(wrongColor);
        }
    }

    /**
     * Stores both text and colour so a later showWrongInfo repeats them, then shows them at once.
     */
    public void setWrongInfoWithColor(String info, int color) {
        this.wrongInfo = info;
        this.wrongColor = color;
        infoView.setText(info);
        infoView.setTextColor(color);
    }

    /**
     * Records the box for hideKeyboard, then asks for the soft keyboard on it. SHOW_IMPLICIT is a
     * soft request, and callers request focus on the box first.
     */
    public final void focusEdit(final TCodeEditText editText) {
        this.focusedEditText = editText;
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setListener(TCodeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置输入框提示文案及输入框颜色
     */
    public void setNormalInfo(String normalInfo) {
        // Shows the text at once in normalColor; a null text leaves the hint empty.
        this.normalInfo = normalInfo;
        infoView.setText(normalInfo);
        infoView.setTextColor(normalColor);
    }

    public void setOnBackClickListener(OnClickListener l) {
        this.backClickListener = l;
    }

    /**
     * Keeps titleText in step with the shown title.
     */
    public void setTitle(String title) {
        titleText = title;
        titleView.setText(title);
    }

    /**
     * Focus and keyboard change before the visibility itself. VISIBLE calls focusLastFilled, and
     * any other value hides the keyboard.
     */
    @Override
    public void setVisibility(int visibility) {
        // 设置VISIBILITY 时需要将键盘或最后一位聚焦
        if (visibility == VISIBLE) {
            focusLastFilled();
        } else {
            hideKeyboard();
        }
        super.setVisibility(visibility);
    }

    /**
     * Shows the text at once in the current wrongColor and stores it for showWrongInfo.
     */
    public void setWrongInfo(String info) {
        this.wrongInfo = info;
        infoView.setText(info);
        infoView.setTextColor(wrongColor);
    }

    /**
     * Receives the code that notifyLastAction joins from the box texts.
     */
    public interface TCodeChangeListener {
        void onLastAction(String code);
    }
}
