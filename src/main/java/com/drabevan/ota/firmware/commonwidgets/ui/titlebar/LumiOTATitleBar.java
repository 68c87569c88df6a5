/*
 * Builds a configurable title bar: a left icon or text, a right icon or text with a loading
 * spinner, an optional second right item, a center title or a two-tab switch, a shadow line, and a
 * state banner below the bar that slides in and out by animating its top margin. The constructor
 * reads the XML attributes into fields first, and initViews then applies them to the inflated
 * children, so that order must hold. Clicks from every registered child reach the one onClick,
 * which drops repeat taps and then dispatches by view id to the listener that was set. Every
 * banner variant goes through setLayoutState, which records stateType, and some variants then
 * start animateTopMarginIn or animateLayoutStateOut. The two animators and the banner's top margin
 * are shared state.
 */
package com.drabevan.ota.firmware.commonwidgets.ui.titlebar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.drabevan.ota.firmware.commonwidgets.ui.loading.LumiOTASpinView;
import com.drabevan.external.utils.CommonUtils;
import com.drabevan.external.utils.NotchUtils;
import com.evririo.aqaralife.R;

/**
 * Acts as the click listener of its own children, so callers never attach listeners to the inner
 * views. They register the callback interfaces declared at the end of the class.
 */
public class LumiOTATitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * Only TYPE_TABS is ever compared against. Any other titleType value, including this default,
     * shows the center text instead of the tab switch.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_TABS = 2;

    /**
     * When false, restoreRightLoading hides the spinner at once. When true, the spinner finishes
     * its current turn and spinCallback then restores the right item.
     */
    public boolean rightLoadingStopAfterTurn = false;

    /**
     * Comes from the titleType attribute, or TYPE_DEFAULT when the attribute is absent. setType
     * can change it later.
     */
    public int titleType;
    /**
     * A value of -1 lets onMeasure work out the center width from the side cells. Any other value
     * is a fixed cap that onMeasure leaves alone. initViews always replaces this initial 0 with
     * either -1 or the dp_175 cap.
     */
    public int centerMaxWidth = 0;
    // 左右侧Icons最小尺寸
    public int defaultIconWidth = (int) getContext().getResources().getDimension(R.dimen.dp_32);

    // 状态提示布局是否悬浮在标题栏之外
    public boolean layoutStateSuspend = false;

    // 容器背景，不包含状态栏
    public Drawable barBackground;
    // 标题栏基本高度，不包含状态栏
    public int barHeight;

    /**
     * Banner states are checked by equality only. setLayoutState clears the banner text for
     * STATE_NONE and for any value not listed here.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_TITLE = 0x10;
    public static final int STATE_BACK = 0x20;
    public static final int STATE_RETRY = 0x30;
    public static final int STATE_FOOTER = 0x40;


    // 实际容器
    public FrameLayout barPanel;
    /**
     * initViews sets its layout height to barHeight, and the setBackgroundColor override colors
     * it.
     */
    public View statusBarArea;


    // Left Icon
    public int leftIconRes;
    /**
     * The left icon resource defaults to a back-button selector, so this icon shows unless
     * leftText is non-empty.
     */
    public ImageView ivLeft;
    // Right Icon
    public int rightIconRes;
    /**
     * Shown by initViews only when rightIconRes is not -1, and hidden whenever the right text or
     * the loading spinner takes its place.
     */
    public ImageView ivRight;
    // Right loading and second right Icon
    public LumiOTASpinView svRightLoading;
    /**
     * Shown by initViews only when a second right icon resource is set and the right icon is
     * visible.
     */
    public ImageView ivSecondRight;
    /**
     * A value of -1 means no second right icon.
     */
    public int secondRightIconRes;

    // Left Text
    public TextView tvLeft;
    /**
     * May be null when the attribute is absent. Every check goes through TextUtils.isEmpty, so
     * null and "" behave the same.
     */
    public String leftText;
    public int leftTextColor;
    /**
     * Held in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a second time.
     */
    public float leftTextSize;

    // Right Text
    public TextView tvRight;
    /**
     * Also read after a loading spin: a non-empty value makes tvRight visible again. The text
     * setters below do not update it.
     */
    public String rightText;
    public int rightTextColor;
    public float rightTextSize;

    // Second Right Text
    public TextView tvSecondRight;

    // Center Text
    public int centerDrawableRes;
    /**
     * A pixel size, used both in initViews and in setTextCenterDrawableRight.
     */
    public int centerDrawablePadding;
    public TextView tvCenter;
    /**
     * setTextCenter keeps this in step with tvCenter, and getTextCenter returns it.
     */
    public String centerText;
    public int centerTextColor;
    /**
     * In pixels, like the side text sizes.
     */
    public float centerTextSize;

    // 底部提示文字
    public TextView tvCenterBottom;

    // center tab
    public View layoutTabCenter;
    /**
     * The tab labels are filled from tabLeftText and tabRightText even when the bar is not in tab
     * mode.
     */
    public TextView tabTvLeft;
    public TextView tabTvRight;

    // 标题栏下方阴影区
    public View shadowLine;
    /**
     * Besides toggling the shadow line, this decides whether the banner margins are offset by
     * dp_1.
     */
    public boolean shadowLineVisible;
    public String tabLeftText;
    public String tabRightText;

    // 统一的状态提示布局
    public View layoutState;
    /**
     * Receives the final text at the end of setLayoutState, after any default text has been
     * chosen.
     */
    public TextView tvState;
    /**
     * Its visibility is set by each retry entry point, not by the STATE_RETRY branch of
     * setLayoutState.
     */
    public TextView tvRetry;
    public ImageView ivStateFirst;
    public ImageView ivStateSecond;
    /**
     * A separate tip text that is independent of the banner and toggled only by showTip and
     * hideTip.
     */
    public TextView tvTip;

    // callback
    public OnLeftClickListener leftClickListener;
    public OnSecondRightClickListener secondRightClickListener;
    public OnCenterTextClickListener centerTextClickListener;
    /**
     * Takes priority over rightLoadingClickListener: when both are set, only this one is called.
     */
    public OnRightClickListener rightClickListener;
    public OnRightClickWithLoadingListener rightLoadingClickListener;
    public OnTabClickListener tabClickListener;
    public OnVisisbilityChangeListener visibilityChangeListener;

    /**
     * Written by setLayoutState and reset to STATE_NONE by resetStateAndShow and hideLayoutState.
     * It is not reset when the hide animation ends on its own.
     */
    public volatile int stateType = STATE_NONE;

    /**
     * Both animators write the banner's top margin, so cancelRunningAnimators stops both before
     * either new one starts.
     */
    public ValueAnimator showAnimator = null;
    public ValueAnimator hideAnimator;

    /**
     * All constructors chain into the four-argument one.
     */
    public LumiOTATitleBar(@NonNull Context context) {
        this(context, null);
    }

    public LumiOTATitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LumiOTATitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LumiOTATitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Attributes must be read before initViews, because initViews applies the fields that this
        // step fills.
        super(context, attrs, defStyleAttr, defStyleRes);
        readStyleAttributes(context, attrs);
        initViews(context);
    }

    /**
     * Height of the bar without the banner: the base height, plus the top padding (notch height
     * when the status bar is covered), plus the shadow line. For example, 132 + 80 + 3 gives 215
     * px.
     */
    private int getDefaultHeight() {
        return barHeight + barPanel.getPaddingTop() + getShadowLine().getMeasuredHeight();
    }

    /**
     * Show title state
     */
    public void showStateTitle() {
        // Shows the title banner with its default text, and without animation.
        showState(STATE_TITLE);
    }

    /**
     * Change title state with text
     */
    public void showStateTitleWithText(CharSequence text) {
        // Empty or null text falls back to the default title string inside setLayoutState.
        setLayoutState(STATE_TITLE, text);
    }

    /**
     * Show back state
     */
    public synchronized void showStateBackAnimated() {
        // The banner is first made visible in the back state, then the slide-out starts at once.
        // It ends GONE after 650 ms.
        showState(STATE_BACK);
        animateLayoutStateOut();

    }

    /**
     * Same sequence as showStateBackAnimated, but with caller text. Empty text falls back to the
     * default back string.
     */
    public void showStateBackWithText(CharSequence text) {
        setLayoutState(STATE_BACK, text);
        animateLayoutStateOut();
    }

    /**
     * The STATE_BACK branch of setLayoutState does not touch the margin, so this method pulls the
     * banner up over the shadow line itself. For example, with dp_1 at 3 px the top margin becomes
     * -3, and it becomes 0 when the shadow line is hidden.
     */
    public void showStateBackNoMargin() {
        showState(STATE_BACK);
        int shadowOffset = shadowLineVisible ? getResources().getDimensionPixelOffset(R.dimen.dp_1) : 0;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
        lp.topMargin = -shadowOffset;
        layoutState.setLayoutParams(lp);
    }

    /**
     * Slides the banner down over 650 ms. If dp_1 is 3 px and dp_54 is 162 px, the top margin goes
     * from -165 to -3.
     */
    public synchronized void animateTopMarginIn() {
        float toTopMargin = shadowLineVisible ? getResources().getDimension(R.dimen.dp_1) : 0;
        float offsetDeffy = getResources().getDimension(R.dimen.dp_54);
        // Cancelling first keeps two animators from writing the same margin.
        cancelRunningAnimators();
        // The end value matches the resting margin that setLayoutState gives the title state.
        showAnimator = ValueAnimator.ofFloat(-toTopMargin - offsetDeffy, -toTopMargin);
        showAnimator.setDuration(650);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame truncates the value to int and sets the params again, which requests
                // a new layout.
                float curTopMargin = (float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getmLayoutState().getLayoutParams();
                lp.topMargin = (int) curTopMargin;
                getmLayoutState().setLayoutParams(lp);
            }
        });
        // The banner is made visible only when the animation starts, so it first appears at the
        // raised start position.
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationEnd(animation);
                getmLayoutState().setVisibility(VISIBLE);
            }
        });
        showAnimator.start();
    }

    /**
     * Cancelling hideAnimator also fires its end listener, which sets the banner GONE. Callers
     * that want the banner shown must set it visible after calling this.
     */
    public final void cancelRunningAnimators() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
    }

    public void hideTip() {
        tvTip.setVisibility(View.GONE);
    }

    /**
     * Restoration goes by the stored rightText and rightIconRes, not by what was visible before
     * loading. When both are set, both views come back.
     */
    public void restoreRightLoading() {
        if (!rightLoadingStopAfterTurn) {
            svRightLoading.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(rightText))
                tvRight.setVisibility(VISIBLE);
            if (rightIconRes != -1)
                ivRight.setVisibility(VISIBLE);
        } else {
            // The callback must be registered before the stop request, so that the end of the turn
            // reaches syncRightLoadingCallback.
            svRightLoading.setStopAfterWholeTurnCallback(spinCallback);
            svRightLoading.setStopAfterWholeTurn(true);
        }
    }

    /**
     * Slides the banner out only if it is visible. The end listener of the hide animator then sets
     * it GONE.
     */
    public void resetStateAndShow() {
        stateType = STATE_NONE;
        if (getmLayoutState().getVisibility() == VISIBLE) {
            animateLayoutStateOut();
        }
    }

    /**
     * Hides the banner at once, without animation.
     */
    public void hideLayoutState() {
        stateType = STATE_NONE;
        if (getmLayoutState().getVisibility() == VISIBLE) {
            getmLayoutState().setVisibility(GONE);
        }
    }

    /**
     * Returns the same view as getIvSecondRight.
     */
    public ImageView getImageViewSecondRight() {
        return ivSecondRight;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public ImageView getIvSecondRight() {
        return ivSecondRight;
    }

    public View getLayoutTabCenter() {
        return layoutTabCenter;
    }

    public View getShadowLine() {
        return shadowLine;
    }

    public int getStateType() {
        return stateType;
    }

    public TextView getTabTvLeft() {
        return tabTvLeft;
    }

    public TextView getTabTvRight() {
        return tabTvRight;
    }

    public String getTextCenter() {
        return centerText;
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

    /**
     * The animator listeners read the banner through this getter.
     */
    public View getmLayoutState() {
        return layoutState;
    }

    public LumiOTASpinView getmSvRightLoading() {
        return svRightLoading;
    }

    public TextView getmTvCenterBottom() {
        return tvCenterBottom;
    }

    public TextView getmTvRetry() {
        return tvRetry;
    }

    public final void readStyleAttributes(Context context, AttributeSet attrs) {
        // Every default below applies only when the attribute is missing from the XML or the
        // style.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.lumi_ota_TitleBar);
        titleType = typedArray.getInteger(R.styleable.lumi_ota_TitleBar_lumi_ota_titleType, TYPE_DEFAULT);
        barBackground = typedArray.getDrawable(R.styleable.lumi_ota_TitleBar_lumi_ota_background);
        if (barBackground == null) {
            // Falls back to plain white when no background attribute is given.
            barBackground = new ColorDrawable(android.graphics.Color.WHITE);
        }
        leftIconRes = typedArray.getResourceId(R.styleable.lumi_ota_TitleBar_lumi_ota_leftIcon, R.drawable.selector_back_button);
        // The value -1 means no icon. initViews, restoreRightLoading and syncRightLoadingCallback
        // all check for it.
        rightIconRes = typedArray.getResourceId(R.styleable.lumi_ota_TitleBar_lumi_ota_rightIcon, -1);
        secondRightIconRes = typedArray.getResourceId(R.styleable.lumi_ota_TitleBar_lumi_ota_secondRightIcon, -1);

        leftText = typedArray.getString(R.styleable.lumi_ota_TitleBar_lumi_ota_textLeft);
        leftTextColor = typedArray.getColor(R.styleable.lumi_ota_TitleBar_lumi_ota_textLeftColor,
                getResources().getColor(R.color.lumi_ota_black_242));
        leftTextSize = typedArray.getDimension(R.styleable.lumi_ota_TitleBar_lumi_ota_textLeftSize,
                getResources().getDimension(R.dimen.lumi_ota_text_middle));

        rightText = typedArray.getString(R.styleable.lumi_ota_TitleBar_lumi_ota_textRight);
        rightTextColor = typedArray.getColor(R.styleable.lumi_ota_TitleBar_lumi_ota_textRightColor,
                getResources().getColor(R.color.lumi_ota_black_242));
        rightTextSize = typedArray.getDimension(R.styleable.lumi_ota_TitleBar_lumi_ota_textRightSize,
                getResources().getDimension(R.dimen.lumi_ota_text_middle));

        centerText = typedArray.getString(R.styleable.lumi_ota_TitleBar_lumi_ota_textCenter);
        centerTextColor = typedArray.getColor(R.styleable.lumi_ota_TitleBar_lumi_ota_textCenterColor,
                getResources().getColor(R.color.lumi_ota_black_153));
        centerTextSize = typedArray.getDimension(R.styleable.lumi_ota_TitleBar_lumi_ota_textCenterSize,
                getResources().getDimension(R.dimen.lumi_ota_text_small_12dp));

        tabLeftText = typedArray.getString(R.styleable.lumi_ota_TitleBar_lumi_ota_tabTextLeft);
        tabRightText = typedArray.getString(R.styleable.lumi_ota_TitleBar_lumi_ota_tabTextRight);

        shadowLineVisible = typedArray.getBoolean(R.styleable.lumi_ota_TitleBar_lumi_ota_shadowLineVisible, true);

        // -1 means no right-hand drawable on the center text.
        centerDrawableRes = typedArray.getResourceId(R.styleable.lumi_ota_TitleBar_lumi_ota_textCenterDrawable, -1);
        centerDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.lumi_ota_TitleBar_lumi_ota_textCenterDrawablePadding, 0);
        layoutStateSuspend = typedArray.getBoolean(R.styleable.lumi_ota_TitleBar_lumi_ota_layout_state_is_suspend, false);

        // Defaults to the layout_titlebar_height dimension when the attribute is absent.
        barHeight = typedArray.getDimensionPixelSize(R.styleable.lumi_ota_TitleBar_lumi_ota_barBackground,
                context.getResources().getDimensionPixelOffset(R.dimen.layout_titlebar_height));
        // Recycled only after every value has been read, since the array cannot be used after
        // recycling.
        typedArray.recycle();
    }

    public final void initViews(Context context) {
        // Passing this view as the root attaches the inflated children directly to this
        // FrameLayout, so every findViewById below searches that layout.
        LayoutInflater.from(context).inflate(R.layout.lumi_ota_layout_titlebar, this);

        barPanel = findViewById(R.id.bar_panel);
        statusBarArea = findViewById(R.id.status_bar_area);

        ivLeft = findViewById(R.id.iv_titleBar_left);
        ivRight = findViewById(R.id.iv_titleBar_right);
        ivSecondRight = findViewById(R.id.iv_titleBar_second_right);
        svRightLoading = findViewById(R.id.sv_titleBar_rightLoading);

        tvLeft = findViewById(R.id.tv_titleBar_left);
        tvRight = findViewById(R.id.tv_titleBar_right);
        tvSecondRight = findViewById(R.id.tv_titleBar_second_right);
        tvCenter = findViewById(R.id.tv_titleBar_center);
        tvCenterBottom = findViewById(R.id.tv_titleBar_center_bottom);

        layoutTabCenter = findViewById(R.id.layout_tab_centre);
        tabTvLeft = findViewById(R.id.tv_tab_left);
        tabTvRight = findViewById(R.id.tv_tab_right);

        shadowLine = findViewById(R.id.shadow_line);

        layoutState = findViewById(R.id.layout_state);
        tvState = findViewById(R.id.tv_state);
        tvRetry = findViewById(R.id.tv_retry);
        ivStateSecond = findViewById(R.id.iv_state_second);
        ivStateFirst = findViewById(R.id.iv_state_first);
        tvTip = findViewById(R.id.tv_titleBarTip);

        // Tab mode hides the center text. In the other mode, the center text is styled from the
        // attribute fields.
        if (titleType == TYPE_TABS) {
            layoutTabCenter.setVisibility(VISIBLE);
            tvCenter.setVisibility(GONE);
        } else {
            layoutTabCenter.setVisibility(GONE);
            tvCenter.setVisibility(VISIBLE);
            tvCenter.setText(centerText);
            tvCenter.setTextColor(centerTextColor);
            tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
            // The drawable is placed to the right of the center text.
            if (centerDrawableRes != -1) {
                tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(centerDrawableRes), null);
                tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
            }
        }

        // 对齐 状态栏
        barPanel.setPadding(0, NotchUtils.getNotchHeight(getContext()) , 0, 0);

        // barBackground is applied only here, so later changes to the field do not repaint
        // barPanel.
        barPanel.setBackground(barBackground);
        // Changing the params before the first layout takes effect without a separate
        // requestLayout call.
        statusBarArea.getLayoutParams().height = barHeight;

        if (leftIconRes != -1) {
            ivLeft.setVisibility(VISIBLE);
            tvLeft.setVisibility(GONE);
            ivLeft.setImageResource(leftIconRes);
        }

        if (rightIconRes != -1) {
            ivRight.setVisibility(VISIBLE);
            tvRight.setVisibility(GONE);
            ivRight.setImageResource(rightIconRes);
        }

        // This runs after the right icon block, so the visibility check sees the result of that
        // block. A fixed cap is used when both right icons show. Otherwise -1 lets onMeasure size
        // the center.
        if (secondRightIconRes != -1 && ivRight.getVisibility() == View.VISIBLE) {
            ivSecondRight.setVisibility(VISIBLE);
            ivSecondRight.setImageResource(secondRightIconRes);
            applyCenterMaxWidth();
        } else {
            setTvCellCenterMaxSize(-1);
        }

        // These text blocks run after the icon blocks. When both an icon and text are given, the
        // text wins and the icon is hidden.
        if (!TextUtils.isEmpty(leftText)) {
            ivLeft.setVisibility(GONE);
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setText(leftText);
            tvLeft.setTextColor(leftTextColor);
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        }

        if (!TextUtils.isEmpty(rightText)) {
            ivRight.setVisibility(GONE);
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(rightText);
            tvRight.setTextColor(rightTextColor);
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }

        tabTvLeft.setText(tabLeftText);
        tabTvRight.setText(tabRightText);

        // When the shadow line is visible, the banner starts dp_1 below it. Otherwise the banner
        // sits flush against the bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
        if (shadowLineVisible) {
            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_1);
            shadowLine.setVisibility(VISIBLE);
        } else {
            lp.topMargin = 0;
            shadowLine.setVisibility(GONE);
        }

        // Each of these views reports to onClick, which tells them apart by id.
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        ivSecondRight.setOnClickListener(this);

        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvCenter.setOnClickListener(this);
        tabTvLeft.setOnClickListener(this);
        tabTvRight.setOnClickListener(this);
    }

    public boolean isTipVisible() {
        return tvTip.getVisibility() == VISIBLE;
    }

    // 加载动画转完一整圈后回调：可见时恢复右侧按钮，否则解除回调
    public final void syncRightLoadingCallback() {
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            svRightLoading.setVisibility(View.GONE);
            // The same rule as restoreRightLoading: text comes back if rightText is non-empty, and
            // the icon comes back if rightIconRes is not -1.
            if (!TextUtils.isEmpty(rightText))
                tvRight.setVisibility(VISIBLE);
            if (rightIconRes != -1)
                ivRight.setVisibility(VISIBLE);
        } else {
            svRightLoading.setStopAfterWholeTurnCallback(null);
        }
    }

    /**
     * Swaps the left icon for text. The size is left as it was, and leftText is not updated.
     */
    public void setLeftTextWithColor(String title, int color) {
        ivLeft.setVisibility(GONE);
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(title);
        tvLeft.setTextColor(color);
    }

    /**
     * rightText is not updated, so a later restore after loading still decides by the earlier
     * value.
     */
    public void setRightTextWithColor(String title, int color) {
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(title);
        tvRight.setTextColor(color);
    }

    /**
     * A value other than -1 makes onMeasure skip its own center-width calculation.
     */
    public void applyCenterMaxWidth() {
        centerMaxWidth = tvCenter.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_175);
        tvCenter.setMaxWidth(centerMaxWidth);
    }

    /**
     * Slides the banner up by dp_54 from its resting margin (-dp_1, or 0 without the shadow line)
     * and sets it GONE at the end.
     */
    public final synchronized void animateLayoutStateOut() {
        float toMarginTop = -(shadowLineVisible ? getResources().getDimension(R.dimen.dp_1) : 0);
        float offsetDefy = getResources().getDimension(R.dimen.dp_54);

        cancelRunningAnimators();
        // If dp_1 is 3 px and dp_54 is 162 px, the margin runs from -3 to -165, which mirrors
        // animateTopMarginIn.
        hideAnimator = ValueAnimator.ofFloat(toMarginTop, toMarginTop - offsetDefy);
        hideAnimator.setDuration(650);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float marginTop = (float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getmLayoutState().getLayoutParams();
                lp.topMargin = (int) marginTop;
                getmLayoutState().setLayoutParams(lp);
            }
        });
        hideAnimator.setRepeatMode(ValueAnimator.RESTART);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            // This also runs after a cancel, so a cancelled slide-out still leaves the banner
            // GONE.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getmLayoutState().setVisibility(GONE);
            }
        });
        hideAnimator.start();
    }

    /**
     * When the banner is allowed to extend beyond the bar, the parent's clipping is turned off so
     * the overflow stays visible.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The instanceof test also rejects null, and invalidate redraws the parent with the new
        // clipping.
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).setClipChildren(!layoutStateSuspend);
            ((ViewGroup) getParent()).setClipToPadding(!layoutStateSuspend);
            ((ViewGroup) getParent()).invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        // A repeat tap is dropped before any dispatch, for every child at once, because the check
        // is keyed on this bar rather than on the tapped view.
        if (CommonUtils.Companion.isDoubleClick(this)) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_titleBar_left:
            case R.id.tv_titleBar_left:
                if (leftClickListener != null)
                    leftClickListener.onLeftClick();
                else {
                    // Without a left listener, the tap acts as Back on the hosting activity. A
                    // context that is neither activity type does nothing.
                    if (getContext() != null
                            && getContext() instanceof AppCompatActivity)
                        ((AppCompatActivity) getContext()).onBackPressed();
                    else if ((getContext() != null)
                            && (getContext() instanceof FragmentActivity))
                        ((FragmentActivity) getContext()).onBackPressed();
                }
                break;

            case R.id.iv_titleBar_right:
            case R.id.tv_titleBar_right:
                if (rightClickListener != null) {
                    // A right tap is ignored while the spinner is visible, so a loading action
                    // cannot start twice.
                    if (svRightLoading.getVisibility() == VISIBLE) return;
                    rightClickListener.onRightClick();
                } else if (rightLoadingClickListener != null) {
                    if (svRightLoading.getVisibility() == VISIBLE) return;
                    // The spinner replaces the tapped view. The caller must later call
                    // restoreRightLoading to bring the view back.
                    svRightLoading.setVisibility(View.VISIBLE);
                    v.setVisibility(View.GONE);
                    rightLoadingClickListener.onRightClickWithLoading(v);
                }
                break;

            case R.id.iv_titleBar_second_right:
                if (secondRightClickListener != null)
                    secondRightClickListener.onSecondRightClick();
                break;

            case R.id.tv_tab_left:
                // The tab look changes before the callback, so selection is shown even when no
                // listener is set.
                layoutTabCenter.setBackground(getResources().getDrawable(R.drawable.shape_oval_stroke_solid_color));
                tabTvLeft.setTextColor(getResources().getColor(R.color.white));
                tabTvRight.setTextColor(getResources().getColor(R.color.lumi_ota_black_242));
                if (tabClickListener != null)
                    tabClickListener.onTabLeftClick();
                break;

            case R.id.tv_tab_right:
                layoutTabCenter.setBackground(getResources().getDrawable(R.drawable.shape_oval_stroke_solid_white));
                tabTvLeft.setTextColor(getResources().getColor(R.color.lumi_ota_black_242));
                tabTvRight.setTextColor(getResources().getColor(R.color.white));
                if (tabClickListener != null)
                    tabClickListener.onTabRightClick();
                break;

            case R.id.tv_titleBar_center:
                if (centerTextClickListener != null)
                    centerTextClickListener.onCenterTextClick(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass, before any width exists, is a plain measure. Later passes rely on that
        // measured width.
        if (getMeasuredWidth() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // In suspended mode, the height is held at getDefaultHeight so the banner below the bar
        // adds nothing to this view's size.
        if (layoutStateSuspend) {
            int defaultHeight = getDefaultHeight();
            int hSpec = View.MeasureSpec.getSize(widthMeasureSpec) + View.MeasureSpec.getMode(widthMeasureSpec);
            super.onMeasure(hSpec, defaultHeight);
            setMeasuredDimension(hSpec, defaultHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The center width is derived only while centerMaxWidth is -1. setTvCellCenterMaxSize
            // then stores the result, so later passes keep it until something sets -1 again.
            if (centerMaxWidth == -1) {
                int leftCellWidth = Math.max(ivLeft.getMeasuredWidth(), tvLeft.getMeasuredWidth());
                // Each side counts as at least one default icon wide, even when it is empty.
                if (leftCellWidth < defaultIconWidth) leftCellWidth = defaultIconWidth;

                int rightCellWidth = Math.max(Math.max(tvRight.getMeasuredWidth(), ivRight.getMeasuredWidth()), svRightLoading.getMeasuredWidth());
                if (rightCellWidth < defaultIconWidth) rightCellWidth = defaultIconWidth;

                // The second right item widens only the right cell.
                rightCellWidth = rightCellWidth + Math.max(ivSecondRight.getMeasuredWidth(), tvSecondRight.getMeasuredWidth());

                // Subtracting twice the wider side keeps the title centered. For example, 1080 - 2
                // * max(96, 96 + 96) gives 696.
                int centerWidth = getMeasuredWidth() - Math.max(leftCellWidth, rightCellWidth) * 2;

                if (centerWidth != tvCenter.getMaxWidth()) {
                    setTvCellCenterMaxSize(centerWidth);
                    // Only tvCenter is measured again, so the new cap takes effect in this pass.
                    measureChild(tvCenter, widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }

    // 加载动画转完一整圈后恢复右侧按钮
    public LumiOTASpinView.SpinViewCallBack spinCallback = () -> syncRightLoadingCallback();

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility changes of an ancestor also arrive here. The comparison passes on only
        // changes to this view.
        if (visibilityChangeListener != null && changedView == this)
            visibilityChangeListener.onVisibilityChange(visibility);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overrides the View method without calling super: only the stored drawable and the status
        // bar area change, and this view's own background stays as it was.
        barBackground = new ColorDrawable(color);
        statusBarArea.setBackgroundColor(color);
    }

    public void setBarPanelBackgroundResource(int resId) {
        barPanel.setBackgroundResource(resId);
    }

    public void setBarPanelBackgrounfColor(int color) {
        barPanel.setBackgroundColor(color);
    }

    /**
     * Pads the bar panel by the notch height when it should cover the status bar area.
     */
    public void setIfContainsStatusBarArea(boolean contains) {
        // Removing the padding also lowers getDefaultHeight by the notch height.
        if (contains) {
            barPanel.setPadding(0, NotchUtils.getNotchHeight(getContext()), 0, 0);
        } else {
            barPanel.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * leftIconRes is not updated.
     */
    public void setImageViewLeft(int resId) {
        ivLeft.setVisibility(VISIBLE);
        tvLeft.setVisibility(GONE);
        ivLeft.setImageResource(resId);
    }

    public void setImageViewRight(int resId) {
        // Storing the resource lets a restore after loading bring this icon back.
        rightIconRes = resId;
        ivRight.setVisibility(VISIBLE);
        tvRight.setVisibility(GONE);
        ivRight.setImageResource(resId);
    }

    /**
     * Does not change the center width cap, unlike setIvSecondRightVisibility.
     */
    public void setImageViewSecondRight(int resId) {
        ivSecondRight.setVisibility(View.VISIBLE);
        ivSecondRight.setImageResource(resId);
    }

    public void setImageViewRightVisible(boolean visible) {
        ivRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIsLayoutStateSuspend(boolean suspend) {
        // Nothing changes while the bar has no parent or when the value is the same. A call made
        // before attach therefore leaves the field unchanged for onAttachedToWindow.
        if (getParent() != null && getParent() instanceof ViewGroup && layoutStateSuspend != suspend) {
            layoutStateSuspend = suspend;
            ((ViewGroup) getParent()).setClipChildren(!suspend);
            ((ViewGroup) getParent()).setClipToPadding(!suspend);
            invalidate();
        }
    }

    /**
     * VISIBLE applies the fixed center cap. Any other value returns sizing to onMeasure.
     */
    public void setIvSecondRightVisibility(int visibility) {
        ivSecondRight.setVisibility(visibility);
        if (visibility == View.VISIBLE)
            applyCenterMaxWidth();
        else
            setTvCellCenterMaxSize(-1);
    }

    public void setOnCenterTextClickListener(OnCenterTextClickListener onCenterTextClickListener) {
        this.centerTextClickListener = onCenterTextClickListener;
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.leftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.rightClickListener = onRightClickListener;
    }

    /**
     * Replacing a listener with null turns the loading behaviour off for right taps.
     */
    public void setOnRightClickWithLoadingListener(OnRightClickWithLoadingListener onRightClickWithLoadingListener) {
        this.rightLoadingClickListener = onRightClickWithLoadingListener;
    }

    public void setOnSecondRightClickListener(OnSecondRightClickListener onSecondRightClickListener) {
        this.secondRightClickListener = onSecondRightClickListener;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.tabClickListener = onTabClickListener;
    }

    public void setOnVisisbilityChangeListener(OnVisisbilityChangeListener listener) {
        visibilityChangeListener = listener;
    }

    public void setRightLoadingStopAfterWholeTurn(boolean stopAtEndOfTurn) {
        rightLoadingStopAfterTurn = stopAtEndOfTurn;
    }

    public void setTabTextViewLeft(String text) {
        tabTvLeft.setVisibility(VISIBLE);
        tabTvLeft.setText(text);
    }

    public void setTabTextViewRight(String text) {
        tabTvRight.setVisibility(VISIBLE);
        tabTvRight.setText(text);
    }

    /**
     * Makes tvCenter visible even in tab mode.
     */
    public void setTextCenter(String title) {
        centerText = title;
        tvCenter.setVisibility(VISIBLE);
        tvCenter.setText(title);
    }

    /**
     * Null or empty text hides the bottom line, and any other text shows it.
     */
    public void setTextCenterBottom(CharSequence tip) {
        if (TextUtils.isEmpty(tip))
            tvCenterBottom.setVisibility(GONE);
        else
            tvCenterBottom.setVisibility(VISIBLE);
        tvCenterBottom.setText(tip);
    }

    public void setTextCenterColor(int color) {
        centerTextColor = color;
        tvCenter.setTextColor(color);
    }

    /**
     * -1 falls back to the drawable from the attributes, or clears the drawable when none was
     * given.
     */
    public void setTextCenterDrawableRight(int resId) {
        if (resId != -1) {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(resId), null);
            tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
        } else {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    centerDrawableRes != -1 ? getResources().getDrawable(centerDrawableRes) : null, null);
            tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
        }

    }

    public void setTextViewLeft(String text) {
        ivLeft.setVisibility(GONE);
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(text);
    }

    public void setTextViewRight(String text) {
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
    }

    public void setTextViewSecondRight(String text) {
        ivSecondRight.setVisibility(GONE);
        tvSecondRight.setVisibility(VISIBLE);
        tvSecondRight.setText(text);
    }

    /**
     * -1 removes the cap and hands sizing to onMeasure. Any other value becomes a fixed cap.
     */
    public void setTvCellCenterMaxSize(int maxWidth) {
        if (maxWidth == -1) {
            centerMaxWidth = -1;
            tvCenter.setMaxWidth(Integer.MAX_VALUE);
        } else {
            centerMaxWidth = maxWidth;
            tvCenter.setMaxWidth(maxWidth);
        }
    }

    /**
     * Only toggles visibility. The center text and style were set in initViews.
     */
    public void setType(int type) {
        titleType = type;
        if (type == TYPE_TABS) {
            layoutTabCenter.setVisibility(VISIBLE);
            tvCenter.setVisibility(GONE);
        } else {
            layoutTabCenter.setVisibility(GONE);
            tvCenter.setVisibility(VISIBLE);
        }
    }

    /**
     * The banner margins read the flag only when they are next computed.
     */
    public void setmShowShadowLine(boolean mShowShadowLine) {
        shadowLineVisible = mShowShadowLine;
        if (mShowShadowLine)
            shadowLine.setVisibility(VISIBLE);
        else
            shadowLine.setVisibility(GONE);
    }

    public final void setLayoutState(int state, CharSequence info) {
        // The hide animator must be cancelled before the banner is set visible, because cancelling
        // runs its end listener, which sets the banner GONE.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        // Clears a retry handler left from an earlier state. The retry methods attach their own
        // handler after this call.
        if (layoutState.hasOnClickListeners()) {
            layoutState.setOnClickListener(null);
        }
        layoutState.setVisibility(VISIBLE);
        stateType = state;
        if (state == STATE_TITLE) {
            // Each state that has a default string uses it for null or empty input.
            if (TextUtils.isEmpty(info))
                info = getContext().getResources().getString(R.string.lumi_ota_device_offline);
            ivStateFirst.setVisibility(VISIBLE);
            ivStateSecond.setVisibility(View.GONE);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.color_bg));
            tvRetry.setVisibility(View.GONE);

            // For example, with dp_1 at 3 px the banner rests at -3 over the shadow line, the same
            // place animateTopMarginIn ends.
            int offset = shadowLineVisible ? getResources().getDimensionPixelOffset(R.dimen.dp_1) : 0;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
            lp.topMargin = -offset;
            layoutState.setLayoutParams(lp);

        } else if (state == STATE_BACK) {
            if (TextUtils.isEmpty(info))
                info = getContext().getString(R.string.lumi_ota_device_removed);
            ivStateFirst.setVisibility(View.GONE);
            ivStateSecond.setVisibility(View.VISIBLE);
            ivStateSecond.setImageResource(R.drawable.remove_icon);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.lumi_ota_black_242));
            tvRetry.setVisibility(View.GONE);
        } else if (state == STATE_RETRY) {
            if (TextUtils.isEmpty(info))
                info = getContext().getString(R.string.lumi_ota_operate_sure);
            ivStateFirst.setVisibility(View.GONE);
            ivStateSecond.setVisibility(View.VISIBLE);
            ivStateSecond.setImageResource(R.drawable.offline_icon);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.red_ff4e6c));
        } else if (state == STATE_FOOTER) {
            ivStateFirst.setVisibility(View.GONE);
            ivStateSecond.setVisibility(View.GONE);
            // The footer's height, padding, centering and margin are not undone by the other
            // branches, so they carry into later states.
            layoutState.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutState.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.big_button_margin),
                    0, getContext().getResources().getDimensionPixelSize(R.dimen.big_button_margin));
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.color_gray_47));
            tvState.setGravity(Gravity.CENTER);
            ((LinearLayout.LayoutParams) tvState.getLayoutParams()).leftMargin = 0;
        } else {
            // STATE_NONE and unknown values show an empty banner.
            info = "";
        }
        // The text is written last, so any caller that replaces it must do so afterwards.
        tvState.setText(info);
    }

    // 底部悬浮提示
    public void showStateFooter(CharSequence info) {
        setLayoutState(STATE_FOOTER, info);
    }

    /**
     * Shows the retry banner with its default text, hides the retry label, and slides the banner
     * out at once.
     */
    public void showStateRetry() {
        showState(STATE_RETRY);
        tvRetry.setVisibility(View.GONE);
        animateLayoutStateOut();
    }

    /**
     * Shows the retry banner with its default text and a visible retry label, without animation.
     * The whole banner becomes the click target.
     */
    public void setRetryClickListener(OnRetryListener onRetryListener) {
        showState(STATE_RETRY);
        tvRetry.setVisibility(View.VISIBLE);

        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps are dropped here with the same check used in onClick.
                if (CommonUtils.Companion.isDoubleClick(LumiOTATitleBar.this)) {
                    return;
                }
                if (onRetryListener != null)
                    onRetryListener.onRetry();
            }
        });
    }

    public void showStateRetryAnimated(CharSequence info, final OnRetryListener onRetryListener) {
        setLayoutState(STATE_RETRY, info);
        animateTopMarginIn();
        // The retry label shows only when no text is given, so caller text stands in for it.
        tvRetry.setVisibility(TextUtils.isEmpty(info) ? VISIBLE : GONE);

        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.Companion.isDoubleClick(LumiOTATitleBar.this)) {
                    return;
                }
                if (onRetryListener != null)
                    onRetryListener.onRetry();
            }
        });
    }

    /**
     * Both strings must be non-null, because their lengths are read. setLayoutState shows the
     * prefix first, and the spanned text then replaces it.
     */
    public void showStateRetryUnderlined(String prefixInfo, String retryText, final OnRetryListener onRetryListener) {
        setLayoutState(STATE_RETRY, prefixInfo);
        animateTopMarginIn();

        SpannableString ss = new SpannableString(prefixInfo + retryText);
        UnderlineSpan us = new UnderlineSpan();
        // The span covers only the retry part. For a prefix of 8 characters and retry text of 5,
        // it runs from 8 to 13.
        ss.setSpan(us, prefixInfo.length(), retryText.length() + prefixInfo.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvState.setText(ss);
        tvRetry.setVisibility(View.GONE);

        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.Companion.isDoubleClick(LumiOTATitleBar.this)) {
                    return;
                }
                if (onRetryListener != null)
                    onRetryListener.onRetry();
            }
        });
    }

    /**
     * The same as showStateRetryAnimated, without the slide-in.
     */
    public void showStateRetryPlain(CharSequence info, final OnRetryListener onRetryListener) {
        setLayoutState(STATE_RETRY, info);
        tvRetry.setVisibility(TextUtils.isEmpty(info) ? VISIBLE : GONE);

        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.Companion.isDoubleClick(LumiOTATitleBar.this)) {
                    return;
                }
                if (onRetryListener != null)
                    onRetryListener.onRetry();
            }
        });
    }

    /**
     * Empty info picks the default text of each state.
     */
    public final void showState(int state) {
        setLayoutState(state, "");
    }

    public void showStateTextAndAnimate(CharSequence text) {
        showStateTitleWithText(text);
        animateTopMarginIn();
    }

    public void showTip(CharSequence tip) {
        tvTip.setVisibility(VISIBLE);
        tvTip.setText(tip);
    }

    /**
     * Both right views are hidden, whatever was shown. restoreRightLoading brings them back.
     */
    public void showRightLoading() {
        svRightLoading.setVisibility(VISIBLE);
        tvRight.setVisibility(GONE);
        ivRight.setVisibility(GONE);
    }

    public interface OnCenterTextClickListener {
        void onCenterTextClick(View v);
    }

    public interface OnTabClickListener {
        void onTabLeftClick();

        void onTabRightClick();
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    /**
     * Receives the tapped view, which has already been hidden behind the spinner.
     */
    public interface OnRightClickWithLoadingListener {
        void onRightClickWithLoading(View v);
    }

    public interface OnSecondRightClickListener {
        void onSecondRightClick();
    }

    /**
     * Receives the new visibility of this bar only.
     */
    public interface OnVisisbilityChangeListener {
        void onVisibilityChange(int visibility);
    }

    /**
     * Called from a banner tap, after the repeat-tap check.
     */
    public interface OnRetryListener {
        void onRetry();
    }
}
