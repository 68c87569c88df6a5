/*
 * Builds a reusable top bar. It inflates a fixed layout and fills its left, right, second-right,
 * center and tab slots from XML attributes. Clicks on those slots go to optional listener
 * interfaces, and the left buttons fall back to the hosting Activity's back action. Below the bar
 * sits a state panel for loading, empty, error or custom states: setStateText picks its text, icon
 * and background, and two ValueAnimators slide it in or out by animating its top margin. onMeasure
 * and onLayout use the measured side widths to cap, and optionally shift, the center title between
 * the side controls, while a spinner can stand in for the right button until
 * onRightLoadingFinished restores it from rightText and rightIconRes.
 */
package com.evririo.aqara.common.ui.titlebar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.evririo.aqara.application.utils.ViewUtils;
import com.evririo.aqara.common.ui.loading.SpinView;
import com.evririo.aqara.common.ui.utils.NotchUtils;
import com.evririo.aqara.common.ui.utils.TextViewUtil;
import com.evririo.aqara.common.ui.utils.ViewUtil;
import com.evririo.aqaralife.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * Values of titleType: TYPE_TAB shows the two-tab center group instead of the single center
     * title; any other value, including unknown ones, takes the single-title path in initView and
     * setType.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_TAB = 2;

    public ImageView ivLeft;
    public ImageView ivLeftClose;
    public ImageView ivRight;
    public ImageView ivSecondRight;
    /**
     * Spinner that replaces the right text or icon while a right-click action runs; while it is
     * visible, onClick ignores further right clicks.
     */
    public SpinView rightLoading;
    public TextView tvLeft;
    public TextView tvRight;
    public TextView tvSecondRight;
    public TextView tvCenter;
    public TextView tvCenterBottom;

    public View layoutTabCenter;
    public TextView tabTvLeft;
    public View tabLeftIndicator;
    public TextView tabTvRight;
    public View tabRightIndicator;

    public View layoutContent;
    public View shadowLine;


    // status related
    public View layoutState;
    /**
     * Message text of the state panel; setStateText fills it, using a default string for loading,
     * empty and error when the given content is empty.
     */
    public TextView tvState;
    /**
     * Tap-to-retry link; the error methods decide whether it shows, and the other state branches
     * hide it.
     */
    public TextView tvRetry;
    public ImageView ivStateIcon;
    public ImageView ivStateLoading;
    public TextView tvTip;
    public View layoutLeftContent;
    public View layoutRightContent;
    /**
     * Gets equal left and right margins in onLayout so the center area clears the wider of the two
     * side groups.
     */
    public View layoutCenterMargin;

    /**
     * Outer panel that carries the background drawable and the status-bar top padding.
     */
    public FrameLayout panelLayout;


    public String leftText;
    /**
     * Updated by the right-text setters; onRightLoadingFinished and updateRightLoadingVisibility
     * show tvRight again only when this is non-empty.
     */
    public CharSequence rightText;
    public String centerText;
    public String tabLeftText;
    public String tabRightText;
    /**
     * Resource ids in these fields use -1 for none; the left icon defaults to the back arrow, so
     * the left slot shows an icon unless text replaces it.
     */
    public int leftIconRes;
    /**
     * When true, setting left or right text leaves the matching icon visible instead of hiding it;
     * setTextViewRight and setRightTextColored do not check it.
     */
    public boolean keepIconWithText;
    /**
     * Set from XML or setImageViewRight; read when the right spinner finishes to decide whether
     * ivRight comes back.
     */
    public int rightIconRes;
    public int secondRightIconRes;
    public Drawable backgroundDrawable;
    public int leftTextColor;
    public int rightTextColor;
    public int centerTextColor;
    public float leftTextSize;
    public float centerTextSize;
    public float rightTextSize;

    public int centerDrawableRes;
    public int centerDrawablePadding;
    public int titleType;
    /**
     * Height in pixels given to layoutContent, not counting the status-bar padding or the shadow
     * line.
     */
    public int titleBarHeight;

    /**
     * When true, onRightLoadingFinished lets the spinner finish its current turn before the right
     * controls return.
     */
    public boolean rightLoadingStopAfterWholeTurn = false;
    /**
     * When true, the parent stops clipping children and padding, and onMeasure fixes the bar's
     * height, so the state panel can show outside the bar's own bounds.
     */
    public boolean layoutStateSuspend = false;
    /**
     * Lets onMeasure widen an overlong center title and move it left; set through
     * setRightTextWithLines.
     */
    public boolean centerTextCanShift;
    public boolean showShadowLine;
    /**
     * Turns the center-width pass in onMeasure on or off; it starts true.
     */
    public boolean matchParent = true;
    /**
     * Last max width given to tvCenter; -1 means unlimited.
     */
    public int centerMaxWidth = 0;
    /**
     * Smallest width counted for each side in onMeasure, taken from the status_bar_height
     * dimension; field initializers run after the super constructor, so getContext already returns
     * the context here.
     */
    public int sideMinWidth = (int) getContext().getResources().getDimension(R.dimen.status_bar_height);
    /**
     * Starts at -1 so the first onLayout always applies the center margins.
     */
    public int lastRightMargin = -1;
    /**
     * Written by the state methods, some of them synchronized, and read through getStateType.
     */
    public volatile int stateType = STATE_NORMAL;

    /**
     * State codes stored in stateType; setStateText handles any other value, STATE_NORMAL
     * included, by clearing the text while still showing the panel.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 16;
    public static final int STATE_EMPTY = 32;
    public static final int STATE_ERROR = 48;
    public static final int STATE_CUSTOM = 64;

    /**
     * Only one of the two runs at a time, because each start first cancels both through
     * cancelAnimators.
     */
    public ValueAnimator showAnimator = null;
    public ValueAnimator hideAnimator;

    public OnLeftClickListener onLeftClickListener;
    public OnRightClickListener onRightClickListener;
    public OnSecondRightClickListener onSecondRightClickListener;
    public OnTabClickListener onTabClickListener;
    public OnCenterTextClickListener onCenterTextClickListener;
    public OnLeftCloseClickListener onLeftCloseClickListener;
    public OnRightClickWithLoadingListener onRightClickWithLoadingListener;
    public OnVisisbilityChangeListener onVisibilityChangeListener;

    /**
     * Handed to the spinner when it must finish a full turn before stopping; the spinner then
     * calls it to restore the right controls.
     */
    public SpinView.SpinViewCallBack rightLoadingStopCallback = this::updateRightLoadingVisibility;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Order matters: initView reads every field that readAttributes fills, so swapping the two
        // calls would build the view from defaults and zeros.
        readAttributes(context, attrs);
        initView(context);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Attributes missing from the XML fall back to the defaults passed below, and the array is
        // recycled once all values are copied into fields.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // layout shared
        titleType = a.getInteger(R.styleable.TitleBar_titleType, TYPE_DEFAULT);
        backgroundDrawable = a.getDrawable(R.styleable.TitleBar_titleBackground);
        // Without a titleBackground attribute the panel gets a transparent color, so setBackground
        // in initView always receives a drawable.
        if (backgroundDrawable == null) {
            backgroundDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.transparent));
        }
        leftIconRes = a.getResourceId(R.styleable.TitleBar_leftIcon, R.drawable.icon_back_default);
        keepIconWithText = a.getBoolean(R.styleable.TitleBar_keepIconWithText, false);
        // -1 marks no right icon, which leaves ivRight as the inflated layout set it and lets
        // right text or nothing show.
        rightIconRes = a.getResourceId(R.styleable.TitleBar_rightIcon, -1);
        secondRightIconRes = a.getResourceId(R.styleable.TitleBar_secondRightIcon, -1);

        leftText = a.getString(R.styleable.TitleBar_leftText);
        leftTextColor = a.getColor(R.styleable.TitleBar_leftTextColor,
                ContextCompat.getColor(context, R.color.common_ui_text_black));
        leftTextSize = a.getDimension(R.styleable.TitleBar_leftTextSize,
                getResources().getDimension(R.dimen.main_default_font_small));
        rightText = a.getString(R.styleable.TitleBar_rightText);
        rightTextColor = a.getColor(R.styleable.TitleBar_rightTextColor,
                ContextCompat.getColor(context, R.color.common_ui_text_black));
        rightTextSize = a.getDimension(R.styleable.TitleBar_rightTextSize,
                getResources().getDimension(R.dimen.main_default_font_small));

        // for text-center
        centerText = a.getString(R.styleable.TitleBar_centerText);
        centerTextColor = a.getColor(R.styleable.TitleBar_centerTextColor,
                ContextCompat.getColor(context, R.color.common_ui_title_text));
        centerTextSize = a.getDimension(R.styleable.TitleBar_centerTextSize,
                getResources().getDimension(R.dimen.main_default_font));

        tabLeftText = a.getString(R.styleable.TitleBar_tabLeftText);
        tabRightText = a.getString(R.styleable.TitleBar_tabRightText);
        showShadowLine = a.getBoolean(R.styleable.TitleBar_show_shadow_line, true);
        centerDrawableRes = a.getResourceId(R.styleable.TitleBar_common_center_drawable_right, -1);
        centerDrawablePadding = a.getDimensionPixelSize(R.styleable.TitleBar_common_center_drawable_right_padding, 0);

        // for state
        layoutStateSuspend = a.getBoolean(R.styleable.TitleBar_is_layout_state_suspend, false);

        // Falls back to the common_ui_title_height dimension when the attribute is absent.
        titleBarHeight = a.getDimensionPixelSize(R.styleable.TitleBar_common_ui_titlebar_height, context.getResources().getDimensionPixelOffset(R.dimen.common_ui_title_height));
        a.recycle();
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates straight into this FrameLayout; every findViewById below depends on the ids in
        // that layout.
        inflater.inflate(R.layout.layout_common_ui_titlebar, this);
        panelLayout = findViewById(R.id.panel_layout);
        layoutContent = findViewById(R.id.layout_content);
        ivLeft = findViewById(R.id.iv_left);
        ivLeftClose = findViewById(R.id.iv_left_close);
        ivRight = findViewById(R.id.iv_right);
        ivSecondRight = findViewById(R.id.iv_second_right);
        rightLoading = findViewById(R.id.rightLoading);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        tvSecondRight = findViewById(R.id.tv_second_right);
        tvCenter = findViewById(R.id.tv_center);
        tvCenterBottom = findViewById(R.id.tv_center_bottom);
        layoutTabCenter = findViewById(R.id.layout_tab_center);
        tabTvLeft = findViewById(R.id.tv_tab_left);
        tabLeftIndicator = findViewById(R.id.tab_indicator_left);
        tabTvRight = findViewById(R.id.tv_tab_right);
        tabRightIndicator = findViewById(R.id.tab_indicator_right);
        shadowLine = findViewById(R.id.shadow_line);
        //state
        layoutState = findViewById(R.id.layout_state);
        tvState = findViewById(R.id.tv_state);
        tvRetry = findViewById(R.id.tv_retry);
        // The retry link text comes from a string resource parsed as HTML by ViewUtil.
        ViewUtil.setHtmlText(R.string.ui_tap_retry, tvRetry);
        ivStateIcon = findViewById(R.id.iv_state);
        ivStateLoading = findViewById(R.id.loadingProgress);
        tvTip = findViewById(R.id.tv_tip_title_bar);
        layoutLeftContent = findViewById(R.id.layout_left_contents);
        layoutRightContent = findViewById(R.id.layout_right_contents);
        layoutCenterMargin = findViewById(R.id.layout_center_margin);

        // The close icon always receives the tint that applyIconTint gives to the back and close
        // arrows.
        applyIconTint(ivLeftClose, R.drawable.common_ui_icon_arrow_close);

        // Tab mode hides the single title and skips its text, color, size and drawable setup;
        // setType later only swaps visibility.
        if (titleType == TYPE_TAB) {
            layoutTabCenter.setVisibility(VISIBLE);
            tvCenter.setVisibility(GONE);
        } else {
            layoutTabCenter.setVisibility(GONE);
            tvCenter.setVisibility(VISIBLE);

            tvCenter.setText(centerText);
            tvCenter.setTextColor(centerTextColor);
            tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);

            // The right drawable is placed at its intrinsic size, with the padding from XML, which
            // defaults to 0.
            if (centerDrawableRes != -1) {
                tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(centerDrawableRes), null);
                tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
            }
        }

        // Top padding equal to the notch or status bar height lets the background extend under the
        // status bar while the content sits below it; setIfContainsStatusBarArea can remove it
        // later.
        panelLayout.setPadding(0, NotchUtils.getNotchOrStatusBarHeight(getContext()), 0, 0);

        panelLayout.setBackground(backgroundDrawable);

        // The params object is changed in place before the first layout pass, so that pass uses
        // the new height.
        layoutContent.getLayoutParams().height = titleBarHeight;

        // Icon first, text second: when both an icon and left text are configured, the text step
        // below runs later and hides the icon unless keepIconWithText is set.
        if (leftIconRes != -1) {
            ivLeft.setVisibility(VISIBLE);
            if (!keepIconWithText) {
                tvLeft.setVisibility(GONE);
            }
            ivLeft.setImageResource(leftIconRes);
            applyIconTint(ivLeft, leftIconRes);
        }

        // A right icon always hides tvRight here, whatever keepIconWithText says.
        if (rightIconRes != -1) {
            ivRight.setVisibility(VISIBLE);
            tvRight.setVisibility(GONE);
            ivRight.setImageResource(rightIconRes);
        }

        // The second right icon only appears when ivRight is visible at this point, which the step
        // above ensures when rightIcon is set; the title is then capped at the common_dp_100
        // width, otherwise its width is unlimited. Example: rightIcon and secondRightIcon both set
        // give a visible ivSecondRight and a capped title.
        if (secondRightIconRes != -1 && ivRight.getVisibility() == VISIBLE) {
            ivSecondRight.setVisibility(VISIBLE);
            ivSecondRight.setImageResource(secondRightIconRes);
            applyCenterMaxWidthDefault();
        } else {
            setTvCellCenterMaxSize(-1);
        }

        if (!TextUtils.isEmpty(leftText)) {
            if (!keepIconWithText) {
                ivLeft.setVisibility(GONE);
            }
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setText(leftText);
            tvLeft.setTextColor(leftTextColor);
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        }

        // Right text set in XML wins over a right icon because this runs after the icon step; the
        // icon stays only with keepIconWithText.
        if (!TextUtils.isEmpty(rightText)) {
            if (!keepIconWithText) {
                ivRight.setVisibility(GONE);
            }
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(rightText);
            tvRight.setTextColor(rightTextColor);
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }


        tabTvLeft.setText(tabLeftText);
        tabTvRight.setText(tabRightText);

        // The state panel's top margin equals the shadow line width so the panel starts below the
        // line; without the line it starts at zero.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
        if (showShadowLine) {
            p.topMargin = getResources().getDimensionPixelOffset(R.dimen.common_ui_line_width);
            shadowLine.setVisibility(VISIBLE);
        } else {
            p.topMargin = 0;
            shadowLine.setVisibility(GONE);
        }

        // All of these slots go through onClick, which tells them apart by view id.
        ivLeft.setOnClickListener(this);
        ivLeftClose.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        ivSecondRight.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvCenter.setOnClickListener(this);
        tabTvLeft.setOnClickListener(this);
        tabTvRight.setOnClickListener(this);

    }

    /**
     * Same rule as in initView: a visible second right icon caps the center title at the
     * common_dp_100 width, and any other visibility removes the cap.
     */
    public void setIvSecondRightVisibility(int vis) {
        ivSecondRight.setVisibility(vis);
        if (vis == VISIBLE) {
            applyCenterMaxWidthDefault();
        } else {
            setTvCellCenterMaxSize(-1);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With layoutStateSuspend the parent stops clipping its children and padding, so the state
        // panel can draw outside this bar's bounds; otherwise clipping is switched back on. Only a
        // ViewGroup parent is changed.
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ViewGroup parent = ((ViewGroup) getParent());
            parent.setClipChildren(!layoutStateSuspend);
            parent.setClipToPadding(!layoutStateSuspend);
            parent.invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The wider of the two side groups plus the common_dp_10 gap becomes both margins of the
        // center area, keeping it centered. Example: left group 120px, right group 200px and a
        // 30px gap give 230px on each side.
        int marginRight = Math.max(layoutLeftContent.getMeasuredWidth(), layoutRightContent.getMeasuredWidth());
        marginRight += getResources().getDimensionPixelOffset(R.dimen.common_dp_10);
        // setLayoutParams requests another layout, so it is only called when the margin changes;
        // otherwise every layout pass would schedule the next one.
        if (lastRightMargin != marginRight) {
            lastRightMargin = marginRight;
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layoutCenterMargin.getLayoutParams();
            lp.rightMargin = lp.leftMargin = lastRightMargin;
            layoutCenterMargin.setLayoutParams(lp);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before the first measurement the children have no measured widths, so the first pass is
        // a plain measure and the center cap is worked out from the next pass on.
        if (getMeasuredWidth() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // In suspend mode the height comes from getDefaultHeight (bar height, top padding and
        // shadow line) rather than from the spec, so the state panel does not add to the bar's
        // measured height.
        if (layoutStateSuspend) {
            int height = getDefaultHeight();
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int size = widthSize + widthMode;
            super.onMeasure(size, height);
            setMeasuredDimension(size, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (matchParent) {
                // Each side counts as its widest control, but never less than sideMinWidth.
                int left = Math.max(ivLeft.getMeasuredWidth(), tvLeft.getMeasuredWidth());
                left = left >= sideMinWidth ? left : sideMinWidth;
                int right = Math.max(tvRight.getMeasuredWidth(), ivRight.getMeasuredWidth());
                right = Math.max(right, rightLoading.getMeasuredWidth());
                right = right >= sideMinWidth ? right : sideMinWidth;

                int secondRight = Math.max(ivSecondRight.getMeasuredWidth(), tvSecondRight.getMeasuredWidth());
                // The second right control sits beside the right one, so their sum is compared
                // with the left side; the larger value is reserved on both sides to keep the title
                // centered.
                int sideWidths = Math.max(left, secondRight + right);

                // Example: width 1080, left 120, right 120 and second right 100 give sideWidths
                // 220 and centerMaxWidth 1080 - 440 = 640.
                int centerMaxWidth = getMeasuredWidth() - sideWidths * 2;
                // The cap is only reapplied when it is positive and differs from tvCenter's
                // current max width; a bar too narrow for a positive cap keeps the old one.
                if (centerMaxWidth > 0 && centerMaxWidth != tvCenter.getMaxWidth()) {
                    if (tvCenter.getMeasuredWidth() <= centerMaxWidth) {
                        setTvCellCenterMaxSize(centerMaxWidth);
                    } else {
                        // When the title is wider than the cap and shifting is allowed, it gains
                        // two thirds of the width that the symmetric reserve leaves unused and
                        // moves left by the same amount. Continuing the example: reserveWidth =
                        // 1080 - 120 - 120 - 640 = 200, extra = 400 / 3 = 133, so the cap becomes
                        // 773 and translationX is -133.
                        if (centerTextCanShift) {
                            int reserveWidth = getMeasuredWidth() - left - right - centerMaxWidth;
                            int extra = reserveWidth * 2 / 3;
                            setTvCellCenterMaxSize(centerMaxWidth + extra);
                            tvCenter.setTranslationX(-extra);
                        } else {
                            setTvCellCenterMaxSize(centerMaxWidth);
                        }
                    }

                    // The title is measured again so its new max width takes effect in this same
                    // pass.
                    measureChild(tvCenter, widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reports only changes to this bar's own visibility, not changes passed down from its
        // ancestors.
        if (onVisibilityChangeListener != null && changedView == this) {
            onVisibilityChangeListener.onVisibilityChange(visibility);
        }
    }

    /**
     * Fixed cap used while the second right icon shows; unlike setTvCellCenterMaxSize it does not
     * switch the title to marquee.
     */
    public void applyCenterMaxWidthDefault() {
        Resources res = tvCenter.getContext().getResources();
        centerMaxWidth = res.getDimensionPixelOffset(R.dimen.common_dp_100);
        tvCenter.setMaxWidth(centerMaxWidth);
    }

    public int getType() {
        return titleType;
    }

    public View getLayoutTabCenter() {
        return layoutTabCenter;
    }

    public TextView getTabTvLeft() {
        return tabTvLeft;
    }

    public TextView getTabTvRight() {
        return tabTvRight;
    }

    public int getStateType() {
        return stateType;
    }

    public View getShadowLine() {
        return shadowLine;
    }

    /**
     * Only switches which center group is visible; the center text and tab texts are left as they
     * are.
     */
    public void setType(int type) {
        this.titleType = type;
        if (type == TYPE_TAB) {
            layoutTabCenter.setVisibility(VISIBLE);
            tvCenter.setVisibility(GONE);
        } else {
            layoutTabCenter.setVisibility(GONE);
            tvCenter.setVisibility(VISIBLE);
        }
    }


    public View getLayoutTitleBarContent() {
        return layoutContent;
    }

    public TextView getCenterTextView(){
        return tvCenter;
    }

    /**
     * Only toggles the line; the state panel's top margin set in initView is not recomputed,
     * though the state and animation methods read showShadowLine again each time they run.
     */
    public void setmShowShadowLine(boolean mShowShadowLine) {
        this.showShadowLine = mShowShadowLine;
        if (mShowShadowLine) {
            shadowLine.setVisibility(VISIBLE);
        } else {
            shadowLine.setVisibility(GONE);
        }
    }

    public void setOnVisisbilityChangeListener(OnVisisbilityChangeListener mOnVisibilityChangeListener) {
        this.onVisibilityChangeListener = mOnVisibilityChangeListener;
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Does not call the superclass: the color goes to layoutContent, and backgroundDrawable is
        // replaced but not applied to panelLayout again.
        backgroundDrawable = new ColorDrawable(color);
        layoutContent.setBackgroundColor(color);
    }

    public void setBarPanelBackgroundResource(int resId) {
        panelLayout.setBackgroundResource(resId);
    }

    public void setBarPanelBackgrounfColor(int color) {
        panelLayout.setBackgroundColor(color);
    }

    /**
     * True restores the notch or status bar padding from initView; false lets the content start at
     * the panel's top edge.
     */
    public void setIfContainsStatusBarArea(boolean ifContainsStatusBarArea) {
        if (ifContainsStatusBarArea) {
            panelLayout.setPadding(0, NotchUtils.getNotchOrStatusBarHeight(getContext()), 0, 0);
        } else {
            panelLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Unlike setImageViewRight, this does not store the id in leftIconRes.
     */
    public void setImageViewLeft(int lid) {
        ivLeft.setVisibility(VISIBLE);
        if (!keepIconWithText) {
            tvLeft.setVisibility(GONE);
        }
        ivLeft.setImageResource(lid);
        applyIconTint(ivLeft, lid);
    }

    public void setImageViewRight(int rid) {
        // Storing the id lets onRightLoadingFinished bring the icon back after the spinner.
        this.rightIconRes = rid;
        ivRight.setVisibility(VISIBLE);
        tvRight.setVisibility(GONE);
        ivRight.setImageResource(rid);
    }

    /**
     * Neither the center cap nor the ivRight check from initView is applied here;
     * setIvSecondRightVisibility applies the cap.
     */
    public void setImageViewSecondRight(int rid) {
        ivSecondRight.setVisibility(VISIBLE);
        ivSecondRight.setImageResource(rid);
    }

    public void setIsLayoutStateSuspend(boolean mIsLayoutStateSuspend) {
        // Takes effect only when the bar already has a ViewGroup parent and the value changes;
        // called before attachment it leaves layoutStateSuspend unchanged, and onAttachedToWindow
        // then uses the XML value.
        if (getParent() != null && getParent() instanceof ViewGroup && this.layoutStateSuspend != mIsLayoutStateSuspend) {
            this.layoutStateSuspend = mIsLayoutStateSuspend;
            ViewGroup parent = ((ViewGroup) getParent());
            parent.setClipChildren(!layoutStateSuspend);
            parent.setClipToPadding(!layoutStateSuspend);
            this.invalidate();
        }
    }

    public void setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
    }

    public void setOnCenterTextClickListener(OnCenterTextClickListener onCenterTextClickListener) {
        this.onCenterTextClickListener = onCenterTextClickListener;
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnLeftCloseClickListener(OnLeftCloseClickListener onLeftCloseClickListener) {
        this.onLeftCloseClickListener = onLeftCloseClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public void setOnRightClickWithLoadingListener(OnRightClickWithLoadingListener onRightClickWithLoadingListener) {
        this.onRightClickWithLoadingListener = onRightClickWithLoadingListener;
    }

    public void setOnSecondRightClickListener(OnSecondRightClickListener onSecondRightClickListener) {
        this.onSecondRightClickListener = onSecondRightClickListener;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void setRightLoadingStopAfterWholeTurn(boolean rightLoadingStopAfterWholeTurn) {
        this.rightLoadingStopAfterWholeTurn = rightLoadingStopAfterWholeTurn;
    }

    public void setRightTitleText(CharSequence txt) {
        // Updates rightText so the spinner restore logic sees the new text; tvRight's visibility
        // is left unchanged.
        this.rightText = txt;
        tvRight.setText(rightText);
    }

    public void setTabTextViewLeft(String txt) {
        tabTvLeft.setVisibility(VISIBLE);
        tabTvLeft.setText(txt);
    }

    public void setTabTextViewRight(String txt) {
        tabTvRight.setVisibility(VISIBLE);
        tabTvRight.setText(txt);
    }

    /**
     * Also forces tvCenter visible, even in tab mode where setType hid it.
     */
    public void setTextCenter(String txt) {
        this.centerText = txt;
        tvCenter.setVisibility(VISIBLE);
        tvCenter.setText(txt);
    }

    public void setTextCenterBottom(CharSequence txt) {
        // The bottom line collapses when the text is null or empty.
        if (TextUtils.isEmpty(txt)) {
            tvCenterBottom.setVisibility(GONE);
        } else {
            tvCenterBottom.setVisibility(VISIBLE);
        }
        tvCenterBottom.setText(txt);
    }

    public void setTextCenterColor(int color) {
        this.centerTextColor = color;
        tvCenter.setTextColor(color);
    }

    public void setTextCenterDrawableRight(int resId) {
        // -1 falls back to the drawable from XML, or removes the right drawable when none was set
        // there.
        if (resId != -1) {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(resId), null);
            tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
        } else {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, centerDrawableRes != -1 ? getResources().getDrawable(centerDrawableRes) : null, null);
            tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
        }
    }

    public void setTextViewLeft(String txt) {
        if (!keepIconWithText) {
            ivLeft.setVisibility(GONE);
        }
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(txt);
    }

    public void setTextViewRight(String txt) {
        // The right icon is hidden even when keepIconWithText is set, unlike in the left text
        // setters.
        ivRight.setVisibility(GONE);

        tvRight.setVisibility(VISIBLE);
        tvRight.setText(txt);
        this.rightText = txt;
    }

    public void setTextViewRightColor(@ColorInt int color) {
        tvRight.setTextColor(color);
    }

    public void setTextViewSecondRight(String txt) {
        ivSecondRight.setVisibility(GONE);

        tvSecondRight.setVisibility(VISIBLE);
        tvSecondRight.setText(txt);
    }

    public void setTvCellCenterMaxSize(int maxWidth) {
        // -1 means no cap: Integer.MAX_VALUE lets the title take any width.
        if (maxWidth == -1) {
            centerMaxWidth = -1;
            tvCenter.setMaxWidth(Integer.MAX_VALUE);
        } else {
            centerMaxWidth = maxWidth;
            tvCenter.setMaxWidth(maxWidth);
        }
        // Every call switches the title to a single-line marquee, so long titles scroll instead of
        // wrapping.
        setMarqueeText(tvCenter);
    }

    private void setMarqueeText(TextView textView) {
        // A marquee only scrolls while the view is selected, and a repeat limit of -1 scrolls
        // without end.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        textView.setSelected(true);
        textView.setMarqueeRepeatLimit(-1);
    }

    /**
     * The text passed as leftText is shown in tvRight and stored in rightText; the
     * centerTextCanShift flag set here is read by the next onMeasure.
     */
    public void setRightTextWithLines(String leftText, int maxWidth, int maxLines, boolean centerTextCanShift) {
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);

        // Text that does not fit in maxLines lines within maxWidth is cut with a trailing
        // ellipsis.
        tvRight.setMaxWidth(maxWidth);
        tvRight.setMaxLines(maxLines);
        tvRight.setEllipsize(TextUtils.TruncateAt.END);
        tvRight.setText(leftText);
        TextViewUtil.INSTANCE.enableResizeByDiffLine(tvRight, false);

        this.rightText = leftText;
        this.centerTextCanShift = centerTextCanShift;
    }

    public void setLeftTextColored(String txt, int color) {
        if (!keepIconWithText) {
            ivLeft.setVisibility(GONE);
        }
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(txt);
        tvLeft.setTextColor(color);
    }

    public void setRightTextColored(String txt, int color) {
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(txt);
        tvRight.setTextColor(color);
        this.rightText = txt;
    }

    public String getTextCenter() {
        return centerText;
    }

    public boolean isTipVisible() {
        return tvTip.getVisibility() == View.VISIBLE;
    }

    public ImageView getImageViewSecondRight() {
        return ivSecondRight;
    }

    public View getmLayoutState() {
        return layoutState;
    }

    public TextView getmTvCenterBottom() {
        return tvCenterBottom;
    }

    public TextView getmTvRetry() {
        return tvRetry;
    }

    public SpinView getmSvRightLoading() {
        return rightLoading;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvLeftClose() {
        return ivLeftClose;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public ImageView getIvSecondRight() {
        return ivSecondRight;
    }

    public TextView getTvCenter() {
        return tvCenter;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvSecondRight() {
        return tvSecondRight;
    }

    @Override
    public void onClick(View v) {
        // A click that ViewUtils reports as repeated for this bar is dropped before any slot is
        // checked.
        if (ViewUtils.isRepeatedClick(this)) return;
        int id = v.getId();

        // Without a listener, the close and left buttons fall back to onBackPressed when the
        // context is an Activity; with any other context nothing happens.
        if (id == R.id.iv_left_close) {
            if (onLeftCloseClickListener != null) {
                onLeftCloseClickListener.onLeftCloseClick();
            } else if (getContext() != null && getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        } else if (id == R.id.iv_left || id == R.id.tv_left) {
            if (onLeftClickListener != null) {
                onLeftClickListener.onLeftClick();
            } else if (getContext() != null && getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        } else if (id == R.id.iv_right || id == R.id.tv_right) {
            // A plain right listener wins over the loading listener; both are skipped while the
            // spinner shows, so a second tap cannot start the action twice.
            if (onRightClickListener != null) {
                if (rightLoading.getVisibility() == View.VISIBLE)
                    return;
                onRightClickListener.onRightClick();
            } else if (onRightClickWithLoadingListener != null) {
                if (rightLoading.getVisibility() == View.VISIBLE)
                    return;
                // The spinner replaces the tapped view, which is passed to the listener; the
                // caller ends the wait with onRightLoadingFinished, which shows the text or icon
                // again from rightText and rightIconRes.
                rightLoading.setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);
                onRightClickWithLoadingListener.onRightClickWithLoading(v);
            }
        } else if (id == R.id.iv_second_right) {
            if (onSecondRightClickListener != null) {
                onSecondRightClickListener.onSecondRightClick();
            }
        } else if (id == R.id.tv_center) {
            if (onCenterTextClickListener != null) {
                onCenterTextClickListener.onCenterTextClick(v);
            }
        } else if (id == R.id.tv_tab_left) {
            // The tapped tab gets the select color, the common_sp_17 size and its indicator, while
            // the other tab turns grey at common_sp_12 without an indicator; the listener runs
            // after the visuals change.
            tabLeftIndicator.setVisibility(View.VISIBLE);
            tabRightIndicator.setVisibility(View.GONE);

            tabTvLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.common_ui_select));
            tabTvRight.setTextColor(ContextCompat.getColor(
                    getContext(),
                    R.color.common_ui_text_grey));

            tabTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_sp_17));
            tabTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_sp_12));

            if (onTabClickListener != null) {
                onTabClickListener.onLeftTabClick();
            }
        } else if (id == R.id.tv_tab_right) {
            tabLeftIndicator.setVisibility(View.GONE);
            tabRightIndicator.setVisibility(View.VISIBLE);

            tabTvLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.common_ui_text_grey));
            tabTvRight.setTextColor(ContextCompat.getColor(
                    getContext(),
                    R.color.common_ui_select));

            tabTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_sp_12));
            tabTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_sp_17));

            if (onTabClickListener != null) {
                onTabClickListener.onRightTabClick();
            }
        }
    }

    public void setRetryTextUnderlined(String txt, String underlinedTxt, OnRetryListener retryListener) {
        // setStateText clears any click listener on the panel, so the retry listener must be set
        // after it, as below.
        setStateText(STATE_ERROR, txt);
        showStateWithAnimation();

        SpannableString ss = new SpannableString(txt);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The underline covers the last underlinedTxt.length() characters of txt, so underlinedTxt
        // must be no longer than txt or the start is negative and setSpan throws. Example: txt
        // "Load failed, retry" (18 chars) with underlinedTxt "retry" (5 chars) underlines
        // characters 13 to 18.
        ss.setSpan(underlineSpan, txt.length() - underlinedTxt.length(), txt.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Replaces the plain text that setStateText wrote with the underlined version.
        tvState.setText(ss);
        tvRetry.setVisibility(GONE);
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isRepeatedClick(TitleBar.this)) {
                    return;
                }
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    public void setRetryText(CharSequence content, final OnRetryListener retryListener) {
        setStateText(STATE_ERROR, content);
        // The tap-to-retry link shows only when no content is given, that is when the default
        // error text is used; this method does not animate the panel in.
        tvRetry.setVisibility(TextUtils.isEmpty(content) ? View.VISIBLE : View.GONE);
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isRepeatedClick(TitleBar.this)) {
                    return;
                }
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    public void showLoadingState() {
        // Shows the loading panel at once, without the slide-in animation.
        setStateOnly(STATE_LOADING);
    }

    public void setLoadingText(CharSequence content) {
        setStateText(STATE_LOADING, content);
    }

    public synchronized void showEmptyState() {
        // The empty panel is made visible and then at once slides up and out over 650 ms, ending
        // GONE.
        setStateOnly(STATE_EMPTY);
        animateStateOut();
    }

    public void setEmptyText(CharSequence content) {
        setStateText(STATE_EMPTY, content);
        animateStateOut();
    }

    public void showEmptyStateOffset() {
        setStateOnly(STATE_EMPTY);
        // Same top margin rule as the loading branch of setStateText: the panel moves up by the
        // line width to cover the shadow line.
        int offset = showShadowLine ? getResources().getDimensionPixelOffset(R.dimen.common_ui_line_width) : 0;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
        params.topMargin = -offset;
        layoutState.setLayoutParams(params);
    }

    public void setRightTextAnimated(CharSequence content) {
        // Shows the loading state with the given text and slides it in.
        setLoadingText(content);
        showStateWithAnimation();
    }

    public void showTipText(CharSequence content) {
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(content);
    }

    public void hideTipText() {
        tvTip.setVisibility(View.GONE);
    }

    public final synchronized void animateStateOut() {
        // The slide starts at the resting top margin, which is minus the line width while the line
        // shows, and rises by common_titlebar_max_off_set more. Example: a 1px line and a 200px
        // max offset animate the margin from -1 to -201.
        float offset = showShadowLine ? getResources().getDimension(R.dimen.common_ui_line_width) : 0;
        float maxOffSet = getResources().getDimension(R.dimen.common_titlebar_max_off_set);

        // Stops a running show or hide first so two animators never write the margin at the same
        // time.
        cancelAnimators();
        hideAnimator = ValueAnimator.ofFloat(-offset, -offset - maxOffSet);
        hideAnimator.setDuration(650);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float vValue = (Float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
                // Each frame writes the margin back through setLayoutParams, which triggers the
                // layout that moves the panel.
                params.topMargin = (int) vValue;
                layoutState.setLayoutParams(params);
            }
        });
        hideAnimator.setRepeatMode(ValueAnimator.RESTART);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs at the natural end and also after a cancel, since ValueAnimator calls
                // onAnimationEnd after onAnimationCancel; either way the panel ends GONE.
                layoutState.setVisibility(GONE);
            }
        });
        hideAnimator.start();
    }

    public synchronized void showStateWithAnimation() {
        float offset = showShadowLine ? getResources().getDimension(R.dimen.common_ui_line_width) : 0;
        float maxOffSet = getResources().getDimension(R.dimen.common_titlebar_max_off_set);

        cancelAnimators();
        // The reverse of animateStateOut: from above the bar down to the resting margin.
        showAnimator = ValueAnimator.ofFloat(-offset - maxOffSet, -offset);
        showAnimator.setDuration(650);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float vValue = (Float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
                params.topMargin = (int) vValue;
                layoutState.setLayoutParams(params);
            }
        });
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationEnd(animation);
                // The panel becomes visible as the slide begins, so it is seen moving in.
                layoutState.setVisibility(VISIBLE);
            }
        });
        showAnimator.start();
    }

    /**
     * Cancelling a running hide also fires its end callback, which sets the panel GONE; the show
     * animator sets it visible again when it starts.
     */
    public final void cancelAnimators() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }

        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
    }

    public final void applyIconTint(ImageView ivIcon, int lid) {
        // Only the three back and close arrows get the shared icon tint; any other icon has its
        // color filter cleared so its own colors show.
        if (lid != R.drawable.icon_back_default
                && lid != R.drawable.common_ui_icon_back_arrow
                && lid != R.drawable.common_ui_icon_arrow_close) {
            ivIcon.clearColorFilter();
        } else {
            ivIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.common_ui_icon_tint));
        }
    }

    public void resetStateAnimated() {
        // stateType is reset at once, while the panel is only animated out if it is visible.
        stateType = STATE_NORMAL;
        if (layoutState.getVisibility() == View.VISIBLE) {
            animateStateOut();
        }
    }

    public void hideState() {
        // Same reset as resetStateAnimated, but the panel is hidden without animation.
        stateType = STATE_NORMAL;
        if (layoutState.getVisibility() == View.VISIBLE) {
            layoutState.setVisibility(View.GONE);
        }
    }

    public final void setStateOnly(int type) {
        // The empty text makes setStateText pick the default string for the loading, empty and
        // error states.
        setStateText(type, "");
    }

    public void showErrorState() {
        setStateOnly(STATE_ERROR);
        // Hides the retry link and slides the panel out at once, like showEmptyState.
        tvRetry.setVisibility(View.GONE);
        animateStateOut();
    }

    public void showErrorWithRetry(final OnRetryListener retryListener) {
        setStateOnly(STATE_ERROR);
        // The retry link shows, and taps anywhere on the panel run retryListener; the panel
        // appears without animation.
        tvRetry.setVisibility(View.VISIBLE);
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isRepeatedClick(TitleBar.this)) {
                    return;
                }
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    public void showRetryState(CharSequence content, final OnRetryListener retryListener) {
        // Unlike showErrorWithRetry, this slides the panel in.
        setStateText(STATE_ERROR, content);
        showStateWithAnimation();
        /**
         * 设置文本
         * 文本空，显示重试
         * 文本不空，显示文本
         */
        tvRetry.setVisibility(TextUtils.isEmpty(content) ? View.VISIBLE : View.GONE);
        // Set after setStateText, which clears the panel's click listener.
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isRepeatedClick(TitleBar.this)) {
                    return;
                }
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    private int getDefaultHeight() {
        // Example: titleBarHeight 150px, a status-bar padding of 80px and a 2px shadow line give
        // 232px.
        int top = panelLayout.getPaddingTop();
        return titleBarHeight + top + getShadowLine().getMeasuredHeight();
    }

    public final void setStateText(int type, CharSequence content) {
        // The running hide is cancelled before the panel is made visible: cancel fires the hide's
        // end callback, which sets the panel GONE, and the VISIBLE set below overrides that.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        // Removes a retry handler left from an earlier error state; callers that want one add it
        // after this call.
        if (layoutState.hasOnClickListeners()) {
            layoutState.setOnClickListener(null);
        }
        layoutState.setVisibility(View.VISIBLE);
        this.stateType = type;
        // Loading pulls the panel up by the line width so it covers the shadow line; the empty and
        // error branches keep the current top margin.
        if (type == STATE_LOADING) {
            if (TextUtils.isEmpty(content)) {
                content = getContext().getString(R.string.multi_loading);
            }
            ivStateLoading.setVisibility(VISIBLE);
            ivStateIcon.setVisibility(GONE);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.common_white_80));
            tvRetry.setVisibility(GONE);
            int offset = showShadowLine ? getResources().getDimensionPixelOffset(R.dimen.common_ui_line_width) : 0;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
            params.topMargin = -offset;
            layoutState.setLayoutParams(params);
        } else if (type == STATE_EMPTY) {
            if (TextUtils.isEmpty(content)) {
                content = getContext().getString(R.string.multi_empty);
            }
            ivStateLoading.setVisibility(GONE);
            ivStateIcon.setVisibility(VISIBLE);
            ivStateIcon.setImageResource(R.drawable.common_ui_icon_empty);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.common_white));
            tvRetry.setVisibility(GONE);
        } else if (type == STATE_ERROR) {
            if (TextUtils.isEmpty(content)) {
                content = getContext().getString(R.string.multi_error);
            }
            ivStateLoading.setVisibility(GONE);
            ivStateIcon.setVisibility(VISIBLE);
            ivStateIcon.setImageResource(R.drawable.common_ui_icon_error);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.common_background_error));
        } else if (type == STATE_CUSTOM) {
            ivStateLoading.setVisibility(GONE);
            ivStateIcon.setVisibility(GONE);
            ViewGroup.LayoutParams lp = layoutState.getLayoutParams();
            lp.height = LayoutParams.WRAP_CONTENT;
            layoutState.setPadding(
                    0,
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_dp_30),
                    0,
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_dp_30));
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.common_white_95));
            tvState.setGravity(Gravity.CENTER);
            ((LinearLayout.LayoutParams) tvState.getLayoutParams()).leftMargin = 0;
        } else {
            // Any other type, STATE_NORMAL included, leaves the panel visible with empty text.
            content = "";
        }

        tvState.setText(content);
    }

    public void onRightLoadingFinished() {
        // Without the whole-turn flag the right controls come back at once; with it, the spinner
        // is asked to finish its turn and then calls rightLoadingStopCallback. Both rightText and
        // rightIconRes are checked, so text and icon both come back when both are set.
        if (!rightLoadingStopAfterWholeTurn) {
            rightLoading.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(rightText)) {
                tvRight.setVisibility(View.VISIBLE);
            }
            if (rightIconRes != -1) {
                ivRight.setVisibility(View.VISIBLE);
            }
        } else {
            rightLoading.setStopAfterWholeTurnCallback(rightLoadingStopCallback);
            rightLoading.setStopAfterWholeTurn(true);
        }
    }

    // Called once the spinner has stopped: brings the right text or icon back.
    public final void updateRightLoadingVisibility() {
        // Restores the right controls only while the bar is attached and visible; otherwise it
        // just removes the callback from the spinner.
        if (isAttachedToWindow() && getVisibility() == View.VISIBLE) {
            rightLoading.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(rightText)) {
                tvRight.setVisibility(View.VISIBLE);
            }
            if (rightIconRes != -1) {
                ivRight.setVisibility(View.VISIBLE);
            }
        } else {
            rightLoading.setStopAfterWholeTurnCallback(null);
        }
    }

    public void setImageViewRightVisible(boolean visible) {
        ivRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The same swap that onClick does for the loading listener, without a click.
     */
    public void showRightLoading() {
        rightLoading.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
    }

    public void showCustomState(CharSequence content) {
        // Shows the panel in the custom layout without animation; empty content leaves the message
        // blank, since this branch has no default text.
        setStateText(STATE_CUSTOM, content);
    }

    public interface OnLeftClickListener {

        void onLeftClick();

    }

    public interface OnLeftCloseClickListener {

        void onLeftCloseClick();

    }

    public interface OnRightClickListener {

        void onRightClick();

    }

    /**
     * Receives the right view that the spinner replaced; onRightLoadingFinished must be called
     * when the work ends to bring it back.
     */
    public interface OnRightClickWithLoadingListener {

        void onRightClickWithLoading(View itemView);

    }

    public interface OnCenterTextClickListener {

        void onCenterTextClick(View txView);

    }

    public interface OnSecondRightClickListener {

        void onSecondRightClick();

    }

    /**
     * Called after the tab colors, sizes and indicators have already switched.
     */
    public interface OnTabClickListener {

        void onLeftTabClick();

        void onRightTabClick();

    }

    /**
     * Run when the state panel is tapped, after one of the retry methods has installed the panel's
     * click listener.
     */
    public interface OnRetryListener {

        void onRetry();

    }

    /**
     * Receives the bar's own new visibility value from onVisibilityChanged.
     */
    public interface OnVisisbilityChangeListener {

        void onVisibilityChange(int visibility);

    }
}
