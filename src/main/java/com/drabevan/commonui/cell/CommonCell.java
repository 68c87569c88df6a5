/*
 * Builds a configurable list row by inflating a layout into this FrameLayout, keeping its child
 * views in public fields and driving their text, icons, colors and visibility. Construction reads
 * the publicCommonCell attributes into plain fields first. inflateDefaultCell then pushes those
 * fields through the same setters callers use later, so each setter both records its value and
 * updates the views. The right icon acts as checkbox, switch, arrow or selected marker by
 * rightType, with taps going through onClick into performRightClick. Seek bar changes and taps on
 * the styled right text reach the listener interfaces declared at the end.
 */
package com.drabevan.commonui.cell;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evririo.aqara.common.ui.loading.SpinView;
import com.evririo.aqaralife.R;

/**
 * 通用的列表单元格 View，支持左右两侧文字、图标、复选框、开关、输入框等样式。
 * CellType = 5 时加载 SeekBar 布局，其他情况加载默认布局。
 */
public class CommonCell extends FrameLayout implements View.OnClickListener {
    /**
     * Child views bound by inflateDefaultCell. inflateSeekBarCell rebinds only the left texts, the
     * right text and the seek bar, so the others keep their earlier values or stay null.
     */
    public View viewCellItem;
    public View viewCheckable;
    public LinearLayout llCellLeft;
    public ImageView ivCellLeft;
    public ImageView ivCellLeftTextEnd;
    public ImageView ivCellLeftBottom;
    public SpinView svLoading;
    public ImageView ivCellRight;
    public View viewCellExtra;
    public ImageView ivCellRightTextLeft;
    public ImageView ivCellRightAdj;
    public View viewInputDivider;
    public TextView tvCellLeft;
    public TextView tvCellLeftEnd;
    public TextView tvCellLeftDot;
    public TextView tvCellRightAbove;
    public TextView tvCellLeftBottom;
    public TextView tvCellLeftBottomEnd;
    public View viewRightDivider;
    public TextView tvCellRight;
    public TextView tvCellRightBottom;

    /**
     * Values for rightType, deciding how setRightType shows ivCellRight. Only checkbox and switch
     * make it clickable, so only they reach the toggling in performRightClick.
     */
    public static final int NO_RIGHT_TYPE = -1;
    public static final int RIGHT_TYPE_CHECKBOX = 1;
    public static final int RIGHT_TYPE_SWITCH = 2;
    public static final int RIGHT_TYPE_ARROW = 3;
    public static final int RIGHT_TYPE_ICON_TOGGLE = 4;

    /**
     * Right text styles, stored in the field leftType and passed as the leftType argument of
     * setRightTextType; handleTvRightClick forwards taps only for SMALL and WHITE.
     */
    public static final int RIGHT_TEXT_STYLE_SMALL = 1;
    public static final int RIGHT_TEXT_STYLE_WHITE = 2;
    public static final int RIGHT_TEXT_STYLE_PLAIN = 3;

    /**
     * A leftType of -1 gives the plain right text style in setRightTextType; setTvCellRight passes
     * it.
     */
    public static final int NO_LEFT_TYPE = -1;

    /**
     * Styles for the upper and lower right texts in setTextStyle; NONE and any unlisted value take
     * its default branch.
     */
    public static final int ABOVE_STYLE_NONE = 0;
    public static final int ABOVE_STYLE_NORMAL = 1;
    public static final int ABOVE_STYLE_LIGHT = 2;
    public static final int ABOVE_STYLE_ICON = 3;
    public static final int ABOVE_STYLE_WARNING = 4;

    /**
     * Set by readAttributes and used by both inflate methods, so readAttributes has to run before
     * any inflation.
     */
    public Context context;
    public View viewStateOn;
    public View viewStateOff;
    public View viewTextGroup;

    /**
     * Attribute-backed state. The setters keep it in step with the views, and inflateDefaultCell
     * reapplies it, so inflating again restores the same look.
     */
    public int cellType;
    public int backgroundColor;
    public int backgroundResId;
    public int leftIconResId;
    /**
     * Checkbox or switch state, and the shown flag for the selected marker. performRightClick
     * flips it, and viewCheckable's content description mirrors it as yes or no.
     */
    public boolean rightSelected;
    public boolean showIconFirst;
    public boolean showIconSecond;
    public boolean showIconThird;
    public boolean showIconFourth;
    public String leftText;
    public CharSequence leftBottomText;
    public String rightText;
    public String tvRightAboveText;
    public String tvRightBottomText;
    public String etText;
    public String etHint;
    public boolean leftDotVisible;
    /**
     * leftType holds the right text style last given to setRightTextType; rightType holds a
     * RIGHT_TYPE value or NO_RIGHT_TYPE.
     */
    public int leftType;
    public int rightType;

    public FrameLayout flRightLayout;
    public EditText etCell;
    public SpinView svRightLoading;
    public SeekBar seekBar;
    /**
     * When true, a switch tap flips rightSelected and notifies the listener but leaves the old
     * switch image until setRightType or setIvCellRightSelected redraws it.
     */
    public boolean changeSwitchAfterLoading;
    /**
     * Upper-text style last given to setTextStyle, reapplied on each default inflation together
     * with the two stored texts.
     */
    public int tvStyle;
    public boolean rightClickable = true;
    /**
     * Read from attributes with a default of 1 and applied to the left and right texts during
     * default inflation only.
     */
    public int leftMaxLines = 1;
    public int rightMaxLines = 1;

    /**
     * Optional listeners. Every call site checks for null, so an unset listener only means its
     * events are dropped.
     */
    public OnCheckboxClickListener checkboxClickListener;
    public OnSwitchClickListener switchClickListener;
    public OnTvRightClickListener tvRightClickListener;
    public OnSeekBarChangeListener seekBarChangeListener;


    public CommonCell(@NonNull Context context) {
        this(context, null);
    }

    public CommonCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Attributes are read before inflation because inflateDefaultCell depends on context and the
     * attribute fields. The constructor inflates the default layout whatever cellType holds.
     */
    public CommonCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        inflateDefaultCell();
    }

    /**
     * Used by the anonymous seek bar callbacks to read the listener at event time, so a listener
     * set after inflation still gets events.
     */
    public static OnSeekBarChangeListener getSeekBarChangeListener(CommonCell cell) {
        return cell.seekBarChangeListener;
    }

    /**
     * Handles a tap on the right icon for the given type. For example, a checkbox with
     * rightSelected false becomes true, shows the checked image and reports true to its listener.
     * Other types change nothing, yet the content description is still refreshed.
     */
    public final void performRightClick(int rightType) {
        switch (rightType) {
            case RIGHT_TYPE_CHECKBOX:
                rightSelected = !rightSelected;
                ivCellRight.setImageResource(rightSelected ? R.drawable.commonui_cell_right_checked : R.drawable.commonui_cell_right_unchecked);
                if (checkboxClickListener != null) {
                    checkboxClickListener.onCheckboxClick(this, rightSelected);
                }
                break;
            case RIGHT_TYPE_SWITCH:
                rightSelected = !rightSelected;
                if (!changeSwitchAfterLoading) ivCellRight.setImageResource(rightSelected ? R.drawable.switch_selected : R.drawable.switch_normal);
                if (switchClickListener != null) {
                    switchClickListener.onSwitchClick(this, rightSelected);
                }
                break;
            default:
                break;
        }
        CommonCellExtKt.switchDescription(viewCheckable, rightSelected);
    }

    /**
     * Called from onClick with this.leftType. Only SMALL and WHITE styles notify the listener,
     * which receives the cell rather than the tapped view.
     */
    public final void handleTvRightClick(View v, int leftType) {
        switch (leftType) {
            case RIGHT_TEXT_STYLE_SMALL:
            case RIGHT_TEXT_STYLE_WHITE:
                if (tvRightClickListener != null) {
                    tvRightClickListener.onTvRightClick(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Indices are positions in the publicCommonCell styleable array. Absent attributes give
     * cellType 1, rightType and leftType -1, a white background, resource ids of -1 meaning none,
     * false flags and max lines of 1. Absent strings come back null, which later code treats like
     * empty through TextUtils.isEmpty.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.publicCommonCell);
        cellType = ta.getInteger(2, 1);
        rightType = ta.getInteger(5, -1);
        leftType = ta.getInteger(18, -1);
        backgroundColor = ta.getColor(0, getResources().getColor(android.R.color.white));
        backgroundResId = ta.getResourceId(1, -1);
        leftIconResId = ta.getResourceId(3, -1);
        rightSelected = ta.getBoolean(4, false);
        showIconFirst = ta.getBoolean(8, false);
        showIconSecond = ta.getBoolean(7, false);
        showIconThird = ta.getBoolean(10, false);
        showIconFourth = ta.getBoolean(9, false);
        leftText = ta.getString(13);
        leftBottomText = ta.getString(14);
        rightText = ta.getString(16);
        etText = ta.getString(11);
        etHint = ta.getString(12);
        leftDotVisible = ta.getBoolean(6, false);
        leftMaxLines = ta.getInt(15, 1);
        rightMaxLines = ta.getInt(17, 1);

        ta.recycle();
    }

    /**
     * Inflates the seek bar layout and binds only four views, showing each text only when
     * non-empty. Unlike the default path it applies no max lines, text styles, icons or
     * background.
     */
    public final void inflateSeekBarCell() {
        LayoutInflater.from(context).inflate(R.layout.commonui_cell_seekbar, this);

        tvCellLeft = findViewById(R.id.tv_cell_left);
        tvCellLeftBottom = findViewById(R.id.tv_cell_left_bottom);
        tvCellRight = findViewById(R.id.tv_cell_right);
        seekBar = findViewById(R.id.seek_bar);

        if (!TextUtils.isEmpty(leftText)) {
            tvCellLeft.setText(leftText);
            tvCellLeft.setVisibility(VISIBLE);
        } else {
            tvCellLeft.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(rightText)) {
            tvCellRight.setVisibility(VISIBLE);
            tvCellRight.setText(rightText);
            viewRightDivider.setVisibility(VISIBLE);
        } else {
            tvCellRight.setVisibility(GONE);
        }

        // Progress changes, from the user or from code, and the end of a drag go to the current
        // cell listener; the start of a drag is ignored.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (getSeekBarChangeListener(CommonCell.this) != null) {
                    getSeekBarChangeListener(CommonCell.this).onCellSeekBarProgress(fromUser, progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (getSeekBarChangeListener(CommonCell.this) != null) {
                    getSeekBarChangeListener(CommonCell.this).onCellSeekBarStopTracking(CommonCell.this, seekBar.getProgress());
                }
            }
        });


    }

    /**
     * Inflates the default layout into this view, binds every child, then applies the stored
     * fields through the public setters, so construction and later updates share one path.
     */
    public final void inflateDefaultCell() {
        LayoutInflater.from(context).inflate(R.layout.commonui_cell_default, this);

        viewCellItem = findViewById(R.id.view_cell_item);
        viewCheckable = findViewById(R.id.view_checkable);
        ivCellLeft = findViewById(R.id.iv_cell_left);
        ivCellLeftTextEnd = findViewById(R.id.iv_cell_left_text_end);
        ivCellLeftBottom = findViewById(R.id.iv_cell_left_bottom);
        svLoading = findViewById(R.id.sv_loading);
        ivCellRight = findViewById(R.id.iv_cell_right);
        viewCellExtra = findViewById(R.id.view_cell_extra);
        ivCellRightTextLeft = findViewById(R.id.iv_cell_right_text_left);
        ivCellRightAdj = findViewById(R.id.iv_cell_right_adj);
        viewInputDivider = findViewById(R.id.view_input_divider);
        tvCellLeft = findViewById(R.id.tv_cell_left);
        tvCellLeftEnd = findViewById(R.id.tv_cell_left_end);
        tvCellLeftDot = findViewById(R.id.tv_cell_left_dot);
        tvCellLeftBottom = findViewById(R.id.tv_cell_left_bottom);
        tvCellLeftBottomEnd = findViewById(R.id.tv_cell_left_bottom_end);
        viewRightDivider = findViewById(R.id.view_right_divider);
        tvCellRight = findViewById(R.id.tv_cell_right);
        tvCellRightAbove = findViewById(R.id.tv_cell_right_above);
        tvCellRightBottom = findViewById(R.id.tv_cell_right_bottom);
        svRightLoading = findViewById(R.id.sv_right_loading);
        etCell = findViewById(R.id.et_cell);
        flRightLayout = findViewById(R.id.fl_right_layout);
        seekBar = findViewById(R.id.seek_bar);
        llCellLeft = findViewById(R.id.ll_cell_left);
        viewTextGroup = findViewById(R.id.view_text_group);
        viewStateOn = findViewById(R.id.view_state_on);
        viewStateOff = findViewById(R.id.view_state_off);

        // On first construction tvStyle is 0 and both texts are null, so this takes the default
        // style and shows both right texts empty.
        setTextStyle(tvStyle, tvRightAboveText, tvRightBottomText);

        // 行数小于 1 时表示不限制行数
        if (leftMaxLines < 1) {
            leftMaxLines = Integer.MAX_VALUE;
        }
        if (rightMaxLines < 1) {
            rightMaxLines = Integer.MAX_VALUE;
        }
        tvCellLeft.setMaxLines(leftMaxLines);
        tvCellRight.setMaxLines(rightMaxLines);

        setIvLeftResId(leftIconResId);

        setTvCellLeftBottom(leftBottomText);

        // The text style runs before the icon type. SMALL and WHITE hide ivCellRight, and
        // setRightType then shows it again for a checkbox or switch, so the icon type wins.
        setRightTextType(leftType, rightText);
        setRightType(rightType, rightSelected);

        // Always shows the left text and the text group; a null left text becomes empty.
        setTvCellLeft(leftText);

        // Runs after setTvCellLeft because that call makes the text group visible. A stored input
        // value or hint swaps the text group for the edit field.
        if (!TextUtils.isEmpty(etText) || !TextUtils.isEmpty(etHint)) {
            etCell.setVisibility(VISIBLE);
            etCell.setText(etText);
            etCell.setHint(etHint);
            viewTextGroup.setVisibility(GONE);
            viewInputDivider.setVisibility(VISIBLE);
        }

        if (leftDotVisible) {
            tvCellLeftDot.setVisibility(VISIBLE);
        } else {
            tvCellLeftDot.setVisibility(GONE);
        }

        // showIconFirst drives iv_cell_icon_2, showIconSecond iv_cell_icon_1, showIconThird
        // iv_cell_icon_4 and showIconFourth iv_cell_icon_3, the same pairing the setIcon...Visible
        // setters use.
        findViewById(R.id.iv_cell_icon_2).setVisibility(showIconFirst ? VISIBLE : GONE);
        findViewById(R.id.iv_cell_icon_1).setVisibility(showIconSecond ? VISIBLE : GONE);
        findViewById(R.id.iv_cell_icon_4).setVisibility(showIconThird ? VISIBLE : GONE);
        findViewById(R.id.iv_cell_icon_3).setVisibility(showIconFourth ? VISIBLE : GONE);

        viewCellItem.setBackgroundColor(backgroundColor);

        // A background resource replaces the color when one was given; -1 keeps the color.
        if (backgroundResId != -1)
            viewCellItem.setBackgroundResource(backgroundResId);
        else
            viewCellItem.setBackgroundColor(backgroundColor);

        // The default layout also holds a seek bar, wired the same way as in inflateSeekBarCell.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (getSeekBarChangeListener(CommonCell.this) != null) {
                    getSeekBarChangeListener(CommonCell.this).onCellSeekBarProgress(fromUser, progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (getSeekBarChangeListener(CommonCell.this) != null) {
                    getSeekBarChangeListener(CommonCell.this).onCellSeekBarStopTracking(CommonCell.this, seekBar.getProgress());
                }
            }
        });
        CommonCellExtKt.switchDescription(viewCheckable, rightSelected);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public EditText getEtCell() {
        return etCell;
    }

    /**
     * Returns the EditText's live Editable, so later edits show through it.
     */
    public CharSequence getEtContent() {
        return etCell.getText();
    }

    public ImageView getIvCellLeft() {
        return ivCellLeft;
    }

    public ImageView getIvCellLeftBottom() {
        return ivCellLeftBottom;
    }

    public ImageView getIvCellLeftTextEnd() {
        return ivCellLeftTextEnd;
    }

    public ImageView getIvCellRight() {
        return ivCellRight;
    }

    public ImageView getIvCellRightAdj() {
        return ivCellRightAdj;
    }

    public boolean getIvCellRightSelected() {
        return rightSelected;
    }

    public ImageView getIvCellRightTextLeft() {
        return ivCellRightTextLeft;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public SpinView getSvLoading() {
        return svLoading;
    }

    public TextView getTvCellLeft() {
        return tvCellLeft;
    }

    public TextView getTvCellLeftBottom() {
        return tvCellLeftBottom;
    }

    public TextView getTvCellLeftBottomEnd() {
        return tvCellLeftBottomEnd;
    }

    public TextView getTvCellLeftDot() {
        return tvCellLeftDot;
    }

    public TextView getTvCellLeftEnd() {
        return tvCellLeftEnd;
    }

    public TextView getTvCellRight() {
        return tvCellRight;
    }

    public TextView getTvCellRightAbove() {
        return tvCellRightAbove;
    }

    public TextView getTvCellRightBottom() {
        return tvCellRightBottom;
    }

    public View getViewCellItem() {
        return viewCellItem;
    }

    public LinearLayout getmCellLeftLayout() {
        return llCellLeft;
    }

    /**
     * 分隔区域的最小宽度不超过右侧文字的实际宽度
     */
    public final void adjustDividerWidth() {
        // Width is 0 before layout, which is why setRightTextType runs this through post. Example:
        // with a minimum width of 48 px and text 30 px wide, the minimum becomes 30; with text 60
        // px wide it stays 48. Layout params other than ConstraintLayout's are left alone.
        int rightTextWidth = tvCellRight.getWidth();
        if (viewRightDivider.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewRightDivider.getLayoutParams();
            int dividerWidth = layoutParams.matchConstraintMinWidth;
            int newDividerWidth = Math.min(dividerWidth, rightTextWidth);
            if (newDividerWidth < dividerWidth) {
                layoutParams.matchConstraintMinWidth = newDividerWidth;
                viewRightDivider.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * @param rightType     右侧类型 -1 无图标 1 复选框 2 开关 3 右尖括号 4 仅在选中时显示的图标
     * @param rightSelected 如果是复选框/开关 此处为是否选中
     */
    public void setRightType(int rightType, boolean rightSelected) {
        // Both fields are stored before drawing, so a later tap or setIvCellRight starts from this
        // state. Arrow and selected marker are made non-clickable. Unknown values leave the icon
        // as it was but still update the fields and description.
        this.rightType = rightType;
        this.rightSelected = rightSelected;
        switch (rightType) {
            case NO_RIGHT_TYPE:
                ivCellRight.setVisibility(GONE);
                break;
            case RIGHT_TYPE_CHECKBOX:
                ivCellRight.setPadding(0, 0, 0, 0);
                ivCellRight.setImageResource(rightSelected ? R.drawable.commonui_cell_right_checked : R.drawable.commonui_cell_right_unchecked);
                ivCellRight.setVisibility(VISIBLE);
                setIvRightClickable(true);
                break;
            case RIGHT_TYPE_SWITCH:
                ivCellRight.setImageResource(rightSelected ? R.drawable.switch_selected : R.drawable.switch_normal);
                ivCellRight.setPadding(0, 0, 0, 0);
                ivCellRight.setVisibility(VISIBLE);
                setIvRightClickable(true);
                break;
            case RIGHT_TYPE_ARROW:
                ivCellRight.setImageResource(R.drawable.commonui_cell_right_arrow);
                ivCellRight.setVisibility(VISIBLE);
                setIvRightClickable(false);
                break;
            case RIGHT_TYPE_ICON_TOGGLE:
                // The selected marker shows only while rightSelected is true and is hidden
                // otherwise.
                if (rightSelected) {
                    ivCellRight.setImageResource(R.drawable.commonui_cell_right_selected);
                    ivCellRight.setPadding(0, 0, 0, 0);
                    ivCellRight.setVisibility(VISIBLE);
                } else {
                    ivCellRight.setVisibility(GONE);
                }
                setIvRightClickable(false);
                break;
            default:
                break;
        }
        CommonCellExtKt.switchDescription(viewCheckable, this.rightSelected);
    }

    /**
     * The leftType argument picks the right text style. Each known style sets padding, text size,
     * color and background together, so nothing from the previous style survives; other values
     * keep the current styling. SMALL and WHITE also hide ivCellRight and ivCellRightTextLeft.
     */
    public void setRightTextType(int leftType, String rightText) {
        this.leftType = leftType;
        switch (leftType) {
            case NO_LEFT_TYPE:
                tvCellRight.setPadding(0, 0, 0, 0);
                tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.commonui_cell_right_text_size));
                tvCellRight.setTextColor(getResources().getColor(R.color.commonui_cell_right_text_plain));
                tvCellRight.setBackgroundResource(0);
                break;
            case RIGHT_TEXT_STYLE_SMALL:
                tvCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.commonui_cell_right_box_padding_h), getResources().getDimensionPixelSize(R.dimen.commonui_cell_right_box_padding_v),
                        getResources().getDimensionPixelSize(R.dimen.commonui_cell_right_box_padding_h), getResources().getDimensionPixelSize(R.dimen.commonui_cell_right_box_padding_v));
                tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.commonui_cell_right_box_text_size));
                tvCellRight.setTextColor(getResources().getColor(R.color.commonui_cell_right_text_accent));
                tvCellRight.setBackgroundResource(R.drawable.commonui_cell_right_box);
                ivCellRight.setVisibility(GONE);
                ivCellRightTextLeft.setVisibility(GONE);
                break;
            case RIGHT_TEXT_STYLE_WHITE:
                tvCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.commonui_cell_right_white_padding_h), getResources().getDimensionPixelSize(R.dimen.commonui_cell_right_white_padding_v),
                        getResources().getDimensionPixelSize(R.dimen.commonui_cell_right_white_padding_h), getResources().getDimensionPixelSize(R.dimen.commonui_cell_right_white_padding_v));
                tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.commonui_cell_right_white_text_size));
                tvCellRight.setTextColor(getResources().getColor(android.R.color.white));
                tvCellRight.setBackgroundResource(R.drawable.commonui_cell_right_box_filled);
                ivCellRight.setVisibility(GONE);
                ivCellRightTextLeft.setVisibility(GONE);
                break;
            case RIGHT_TEXT_STYLE_PLAIN:
                tvCellRight.setPadding(0, 0, 0, 0);
                tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.commonui_cell_right_text_size));
                tvCellRight.setTextColor(getResources().getColor(R.color.commonui_cell_right_text_accent));
                tvCellRight.setBackgroundResource(0);
                break;
        }

        // Only non-empty text is stored. Null or empty hides the text and divider and keeps the
        // previous rightText field. The divider width is trimmed after the next layout pass, once
        // the text has a measured width.
        if (!TextUtils.isEmpty(rightText)) {
            this.rightText = rightText;
            tvCellRight.setVisibility(VISIBLE);
            tvCellRight.setText(rightText);
            viewRightDivider.setVisibility(VISIBLE);
            tvCellRight.post(this::adjustDividerWidth);
        } else {
            viewRightDivider.setVisibility(GONE);
            tvCellRight.setVisibility(GONE);
        }
    }

    /**
     * Empty text is stored but neither hides the view nor clears its old text; only non-empty text
     * is shown.
     */
    public void setTvCellLeftBottom(CharSequence leftBottomText) {
        this.leftBottomText = leftBottomText;
        if (!TextUtils.isEmpty(leftBottomText)) {
            tvCellLeftBottom.setText(this.leftBottomText);
            tvCellLeftBottom.setVisibility(VISIBLE);
        }
    }

    public void setTvCellLeftDot(boolean leftDotVisible) {
        this.leftDotVisible = leftDotVisible;
        tvCellLeftDot.setVisibility(leftDotVisible ? VISIBLE : GONE);
    }

    /**
     * @param leftType      右侧上下文字的样式
     * @param tvRightTopStr 顶部文字
     */
    public void setTvCellRightAboveWithType(int leftType, String tvRightTopStr) {
        // The empty lower text passed here clears whatever the lower right text showed.
        setTextStyle(leftType, tvRightTopStr, "");
    }

    public static final int NORMAL_LEFT = 1;
    public static final int BOLD_LEFT = 2;
    public static final int ACCENT_LEFT = 3;
    public static final int SMALL_LEFT = 4;
    public static final int WARNING_LEFT = 5;

    /**
     * The leftType argument is an ABOVE_STYLE value. Both texts are made visible even when empty,
     * and all three values are stored so inflateDefaultCell can reapply them. ICON and WARNING put
     * a left drawable at its intrinsic size on the upper text; the other styles remove any
     * drawable.
     */
    public void setTextStyle(int leftType, String tvRightTopStr, String tvRightBottomStr) {
        tvCellRightAbove.setVisibility(VISIBLE);
        tvCellRightBottom.setVisibility(VISIBLE);
        tvCellRightAbove.setText(tvRightTopStr);
        tvCellRightBottom.setText(tvRightBottomStr);

        tvStyle = leftType;
        tvRightAboveText = tvRightTopStr;
        tvRightBottomText = tvRightBottomStr;
        switch (leftType) {
            case ABOVE_STYLE_NORMAL:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.commonui_cell_right_text_normal));
                tvCellRightAbove.setCompoundDrawables(null, null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.commonui_cell_right_text_normal));
                break;
            case ABOVE_STYLE_LIGHT:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.commonui_cell_right_text_light));
                tvCellRightAbove.setCompoundDrawables(null, null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.commonui_cell_right_text_light));
                break;
            case ABOVE_STYLE_ICON:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.commonui_cell_right_text_normal));
                tvCellRightAbove.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.commonui_cell_right_icon), null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.commonui_cell_right_text_normal));
                break;
            case ABOVE_STYLE_WARNING:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.commonui_cell_right_text_light));
                tvCellRightAbove.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.commonui_cell_right_warning), null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.commonui_cell_right_text_light));
                break;
            default:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.commonui_cell_right_text_default));
                tvCellRightAbove.setCompoundDrawables(null, null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.commonui_cell_right_text_default));
                break;
        }
    }

    public void setTvCellRightBottomWithType(int leftType, String tvRightBottomStr) {
        // The empty upper text passed here clears the upper right text.
        setTextStyle(leftType, "", tvRightBottomStr);
    }

    /**
     * Does nothing; line limits come only from the max-lines attributes applied in
     * inflateDefaultCell.
     */
    @Deprecated
    public void setTvCellRightMaxSize(int size) {
    }

    @Deprecated
    public void setTvCellLeftMaxSize(int size) {
    }

    /**
     * Resets to the default look. It hides the loading spinner and seek bar and turns off the
     * deferred switch image. Of the four icons, only iv_cell_icon_1 stays visible.
     */
    public void showDefaultState() {
        svLoading.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        setChangeSwitchAfterLoading(false);
        findViewById(R.id.iv_cell_icon_3).setVisibility(GONE);
        findViewById(R.id.iv_cell_icon_4).setVisibility(GONE);
        findViewById(R.id.iv_cell_icon_1).setVisibility(VISIBLE);
        findViewById(R.id.iv_cell_icon_2).setVisibility(GONE);
    }

    public void setLoading(boolean isShow) {
        if (isShow) {
            svLoading.setVisibility(View.VISIBLE);
        } else {
            svLoading.setVisibility(View.GONE);
        }
    }

    /**
     * -1 selects the plain right text style.
     */
    public void setTvCellRight(String rightStr) {
        setRightTextType(-1, rightStr);
    }

    public void setTvCellRightAbove(String rightTopStr) {
        // Style 0 takes the default branch of setTextStyle, and the lower right text is cleared.
        setTvCellRightAboveWithType(0, rightTopStr);
    }


    /**
     * Gets taps only from views this cell registered on: ivCellRight through setIvRightClickable
     * and tvCellRight through setTvRightClickable.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cell_right) {
            performRightClick(rightType);
        } else if (id == R.id.tv_cell_right) {
            handleTvRightClick(v, leftType);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIconSecondVisible(boolean isVisible) {
        findViewById(R.id.iv_cell_icon_1).setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setIconFirstVisible(boolean isVisible) {
        findViewById(R.id.iv_cell_icon_2).setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setSvRightLoadingVisible(boolean isVisible) {

        if(isVisible){
            svRightLoading.setVisibility(View.VISIBLE);
        }else{
            svRightLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Showing gives the item and the right frame weight 1 each, so they split the spare row width
     * equally; the casts need both to sit in a LinearLayout. Hiding changes only the seek bar's
     * visibility and keeps those weights.
     */
    public void setSeekBarVisible(boolean isVisible) {
        if (isVisible) {
            LinearLayout.LayoutParams mViewCellItemLayoutParams = (LinearLayout.LayoutParams) viewCellItem.getLayoutParams();
            mViewCellItemLayoutParams.weight = 1;
            viewCellItem.setLayoutParams(mViewCellItemLayoutParams);

            LinearLayout.LayoutParams mFlRightLayoutParams = (LinearLayout.LayoutParams) flRightLayout.getLayoutParams();
            mFlRightLayoutParams.weight = 1;
            flRightLayout.setLayoutParams(mFlRightLayoutParams);

            viewCellItem.invalidate();
            viewCellItem.requestLayout();

            flRightLayout.invalidate();
            flRightLayout.requestLayout();
        }
        seekBar.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        viewCellItem.setBackgroundColor(backgroundColor);
    }

    /**
     * -1 is stored but leaves the current background in place.
     */
    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
        if (backgroundResId != -1)
            viewCellItem.setBackgroundResource(backgroundResId);
    }

    /**
     * Inflates another layout into this view next to what is already attached; 5 picks the seek
     * bar layout, any other value the default one.
     */
    public void setCellType(int cellType) {
        this.cellType = cellType;
        if(cellType == 5) {
            inflateSeekBarCell();
            return;
        }
        inflateDefaultCell();
    }

    public void setChangeSwitchAfterLoading(boolean changeSwitchAfterLoading) {
        this.changeSwitchAfterLoading = changeSwitchAfterLoading;
    }

    /**
     * Changes the icon type and keeps the current selection; setIvCellRightSelected keeps the type
     * and changes the selection.
     */
    public void setIvCellRight(int type) {
        setRightType(type, rightSelected);
    }

    public void setIvCellRightAdj(int adj) {
        ivCellRightAdj.setVisibility(VISIBLE);
        ivCellRightAdj.setImageResource(adj);
    }

    public void setIvCellRightSelected(boolean isSelected) {
        setRightType(rightType, isSelected);
    }

    /**
     * Shows the icon to the left of the right text together with the divider.
     */
    public void setIvCellRightTextLeftRes(int id) {
        ivCellRightTextLeft.setVisibility(VISIBLE);
        ivCellRightTextLeft.setImageResource(id);
        viewRightDivider.setVisibility(VISIBLE);
    }

    /**
     * -1 hides the icon. Any other id shows it and raises the item's minimum height, which hiding
     * does not lower again.
     */
    public void setIvLeftBottomResId(int id) {
        if(id != -1) {
            ivCellLeftBottom.setVisibility(VISIBLE);
            ivCellLeftBottom.setImageResource(id);
            viewCellItem.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.commonui_cell_min_height_with_icon));
        }else {
            ivCellLeftBottom.setVisibility(GONE);
        }

    }

    /**
     * Also stores the id so a later default inflation shows the same icon; -1 hides it.
     */
    public void setIvLeftResId(int id) {
        leftIconResId = id;
        if(id != -1) {
            ivCellLeft.setVisibility(VISIBLE);
            ivCellLeft.setImageResource(id);
            viewCellItem.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.commonui_cell_min_height_with_icon));
        }else {
            ivCellLeft.setVisibility(GONE);
        }

    }


    /**
     * rightClickable only records the last call. The click listener is what lets taps reach
     * performRightClick.
     */
    public void setIvRightClickable(boolean clickable) {
        this.rightClickable = clickable;
        if (clickable) {
            ivCellRight.setOnClickListener(this);
            ivCellRight.setClickable(true);
        } else {
            ivCellRight.setOnClickListener(null);
            ivCellRight.setClickable(false);
        }
    }

    public void setOnCheckboxClickListener(OnCheckboxClickListener listener) {
        checkboxClickListener = listener;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        seekBarChangeListener = listener;
    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener) {
        switchClickListener = listener;
    }

    public void setOnTvRightClickListener(OnTvRightClickListener listener) {
        tvRightClickListener = listener;
    }

    /**
     * Shows the text and the dot without changing leftDotVisible, so a later default inflation
     * follows the stored flag.
     */
    public void setTvCellLeftWithDot(String s){
        leftText = s;
        tvCellLeft.setText(leftText);
        tvCellLeft.setVisibility(VISIBLE);
        tvCellLeftDot.setVisibility(VISIBLE);
    }

    public void setTvCellLeft(String s){
        setTvCellLeft((CharSequence) s);
    }

    /**
     * Null becomes empty text, and toString drops any spans. Also shows the input divider and the
     * text group, even if edit mode had hidden the group.
     */
    public void setTvCellLeft(CharSequence s){
        if (s == null) s = "";
        leftText = s.toString();
        viewInputDivider.setVisibility(VISIBLE);
        tvCellLeft.setText(leftText);
        tvCellLeft.setVisibility(VISIBLE);
        viewTextGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Without this the right text has no click listener, and handleTvRightClick never runs.
     */
    public void setTvRightClickable(boolean clickable) {
        if (clickable) {
            tvCellRight.setClickable(true);
            tvCellRight.setOnClickListener(this);
        } else {
            tvCellRight.setClickable(false);
            tvCellRight.setOnClickListener(null);
        }
    }

    public void setIconFourthVisible(boolean isVisible) {
        findViewById(R.id.iv_cell_icon_3).setVisibility(isVisible?VISIBLE:GONE);
    }

    public void setIconThirdVisible(boolean isVisible) {
        findViewById(R.id.iv_cell_icon_4).setVisibility(isVisible?VISIBLE:GONE);
    }

    /**
     * When visible, exactly one of the on and off views shows, chosen by isSelected; otherwise
     * both are hidden.
     */
    public void setViewStateVisible(boolean isSelected,boolean isVisible) {
        if(isVisible){
            viewStateOn.setVisibility(isSelected?View.VISIBLE:View.GONE);
            viewStateOff.setVisibility(isSelected?View.GONE:View.VISIBLE);
        }else {
            viewStateOn.setVisibility(View.GONE);
            viewStateOff.setVisibility(View.GONE);
        }

    }

    /**
     * v is the cell itself and selected is the state after the tap.
     */
    public interface OnCheckboxClickListener {
        void onCheckboxClick(View v, boolean selected);
    }

    /**
     * Progress arrives on every change, with fromUser false for changes made in code; stop
     * tracking gives the final progress after a drag.
     */
    public interface OnSeekBarChangeListener {
        void onCellSeekBarProgress(boolean fromUser, int progress);

        void onCellSeekBarStopTracking(CommonCell cell, int progress);
    }

    public interface OnSwitchClickListener {
        void onSwitchClick(View v, boolean selected);
    }

    /**
     * Called with the cell for taps on right text in SMALL or WHITE style.
     */
    public interface OnTvRightClickListener {
        void onTvRightClick(View v);
    }

}
