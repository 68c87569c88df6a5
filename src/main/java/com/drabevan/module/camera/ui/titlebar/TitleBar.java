/*
 * Builds a title bar view whose left, right, second-right and center cells, optional two-tab
 * center and shadow line are configured from XML attributes and later through setters. Clicks on
 * the cells go to one onClick handler, which dispatches by view id to optional listener
 * interfaces; the left cell falls back to the hosting activity's back action. A state strip below
 * the bar shows loading, empty or error content through applyState. slideInLayoutState and
 * slideOutLayoutState animate the strip's top margin, and each cancels any running show or hide
 * animator first. The right cell can swap to a spinner and back, and onMeasure can refit the
 * center text between the side cells.
 */
package com.drabevan.module.camera.ui.titlebar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evririo.aqara.common.ui.loading.SpinView;
import com.drabevan.external.utils.NotchUtils;
import com.drabevan.module.camera.utils.CommonUtils;
import com.evririo.aqaralife.R;

/**
 * Implements OnClickListener itself, so one handler, which tells views apart by id, serves every
 * clickable child registered in initViews.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {
    /**
     * Values of the type attribute. Only TYPE_TAB changes behavior; any other value, TYPE_NONE
     * included, shows the single center text.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_TAB = 2;
    public static final int TYPE_NONE = 0;

    /**
     * Codes stored in stateType. 0 means no state, as set by resetState and hideState. applyState
     * still shows the strip for any other code, but with an empty message.
     */
    public static final int STATE_LOADING = 0x10;
    public static final int STATE_EMPTY = 0x20;
    public static final int STATE_ERROR = 0x30;
    //view
    public FrameLayout barPanel;
    /**
     * Its layout height is set to barHeight in initViews.
     */
    public View statusBarSpace;
    public ImageView ivLeft, ivRight, ivSecondRight;
    /**
     * Spinner that takes the right cell's place while a right-click action is pending;
     * showRightLoading, resetRightLoading and onSpinStopped swap it in and out.
     */
    public SpinView rightLoadingView;
    public TextView tvLeft, tvRight, tvSecondRight, tvCenter, tvCenterBottom;

    public View layoutTabCenter;
    public TextView tabTvLeft, tabTvRight;
    public View shadowLine;
    /**
     * The state strip. Its top margin moves it between the hidden and shown positions, and its
     * VISIBLE flag is what resetState and hideState check.
     */
    public View layoutState;
    public TextView tvStateMessage, tvRetry;
    public ImageView ivStateIcon, ivLoading;
    public TextView tvOffline;

    //custom attributes部分
    public int type;
    /**
     * The fields from here down are filled by readAttributes and applied by initViews. Several
     * setters update them later, so the restore logic for the right cell sees current values.
     */
    public Drawable background;
    /**
     * Icon ids use -1 for no icon. leftIconRes defaults to a back icon, so the left cell shows an
     * icon unless textLeft replaces it.
     */
    public int leftIconRes;
    public int rightIconRes;
    public int secondRightIconRes;
    public String textLeft;
    public int textLeftColor;
    public float textLeftSize;
    /**
     * When the right cell is restored after loading, a non-empty textRight wins over rightIconRes.
     */
    public String textRight;
    public int textRightColor;
    public float textRightSize;
    public String textCenter;
    public int textCenterColor;
    public float textCenterSize;

    public int centerDrawableRes;
    public int centerDrawablePadding;

    public String tabTextLeft;
    public String tabTextRight;
    public boolean showShadowLine;

    /**
     * When true, the parent stops clipping so the state strip can draw outside the bar, and
     * onMeasure pins the bar height to getDefaultHeight.
     */
    public boolean isLayoutStateSuspend = false;
    /**
     * When true, resetRightLoading lets the spinner finish its current turn and leaves the restore
     * to onSpinStopped.
     */
    public boolean rightLoadingStopAfterWholeTurn = false;

    public int barHeight;
    /**
     * -1 means onMeasure computes the center text width. Any other value set through the width
     * setters is a fixed maximum that onMeasure leaves alone.
     */
    public int centerMaxWidth = 0;
    /**
     * Lower bound for each side cell in the center-width calculation of onMeasure. It is resolved
     * from resources during construction.
     */
    public int minCellWidth = (int) getContext().getResources().getDimension(R.dimen.x100);
    // 当前state类型，供外部判断状态类型，所以需要同步
    public volatile int stateType = 0;
    public OnLeftClickListener onLeftClickListener;
    public OnRightClickListener onRightClickListener;
    public OnSecondRightClickListener onSecondRightClickListener;
    public OnRightClickWithLoadingListener onRightClickWithLoadingListener;
    public OnCenterTextClickListener onCenterTextClickListener;

    public OnTabClickListener onTabClickListener;
    public OnVisisbilityChangeListener onVisibilityChangeListener;
    /**
     * cancelAnimators cancels whichever of these is running. Each slide method replaces its own
     * field with a new animator.
     */
    public ValueAnimator showAnimator = null;
    public ValueAnimator hideAnimator;

    /**
     * Held as one instance so resetRightLoading hands the same callback object to the spinner each
     * time.
     */
    public SpinView.SpinViewCallBack spinViewCallback = this::onSpinStopped;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The order matters: readAttributes fills the fields that initViews then applies to the
     * freshly inflated children.
     */
    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews(context);
    }

    /**
     * Used as the bar height in suspend mode: content height plus the top padding plus the shadow
     * line's last measured height. For example, 120 + 60 + 10 gives 190 px.
     */
    private int getDefaultHeight() {
        return barHeight + barPanel.getPaddingTop() + getShadowLine().getMeasuredHeight();
    }

    /**
     * Shows the loading state at once, without a slide. applyState also moves the strip to its
     * shown margin.
     */
    public void showLoadingState(CharSequence str) {
        applyState(STATE_LOADING, str);
    }

    /**
     * Applies the empty content, then starts the slide-out right away. The strip shows the empty
     * state while it slides up and ends GONE after 650 ms.
     */
    public synchronized void showEmptyStateAnimated() {
        showState(STATE_EMPTY);
        slideOutLayoutState();
    }

    public void showEmptyState(CharSequence text) {
        applyState(STATE_EMPTY, text);
        slideOutLayoutState();
    }

    /**
     * Shows the empty state without animation and parks the strip at the shown position: minus the
     * x10 dimension when the shadow line is on, otherwise 0.
     */
    public void showEmptyStateInstant() {
        showState(STATE_EMPTY);
        int topMargin = showShadowLine ? getResources().getDimensionPixelOffset(R.dimen.x10) : 0;
        RelativeLayout.LayoutParams paramsLayoutState = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
        paramsLayoutState.topMargin = -topMargin;
        layoutState.setLayoutParams(paramsLayoutState);
    }

    /**
     * Animates the strip's top margin over 650 ms from fully hidden down to the shown spot. For
     * example, with a 10 px shadow and a 100 px strip, the margin runs from -110 to -10.
     */
    public synchronized void slideInLayoutState() {
        float shadow_height = showShadowLine ? getResources().getDimension(R.dimen.x10) : 0;
        float empty_height = getResources().getDimension(R.dimen.state_layout_height);
        // cancel() also delivers onAnimationEnd, so a cancelled hide sets the strip GONE here. The
        // start listener of the new animator then makes it VISIBLE again.
        cancelAnimators();
        showAnimator = ValueAnimator.ofFloat(-shadow_height - empty_height, -shadow_height);
        showAnimator.setDuration(650);
        // 进入动画
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame the float is cut to whole pixels, and reassigning the params asks for
                // a new layout pass.
                float value = (float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams paramsLayoutState = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
                paramsLayoutState.topMargin = (int) value;
                layoutState.setLayoutParams(paramsLayoutState);
            }
        });

        showAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationEnd(animation);
                // Made VISIBLE in the start callback, so a strip left GONE by an earlier hide
                // reappears for the slide.
                layoutState.setVisibility(VISIBLE);
            }
        });
        showAnimator.start();
    }

    /**
     * Only running animators are cancelled. A cancelled hide animator still runs its end listener,
     * which sets the strip GONE.
     */
    public final void cancelAnimators() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }

        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
    }

    public void hideOfflineView() {
        tvOffline.setVisibility(View.GONE);
    }

    /**
     * When finishing the whole turn is requested, views are restored later in onSpinStopped.
     * Otherwise they are restored now. Text returns if textRight is non-empty, and otherwise the
     * icon if rightIconRes is not -1.
     */
    public void resetRightLoading() {
        if (!rightLoadingStopAfterWholeTurn) {
            rightLoadingView.setVisibility(View.GONE);
            // If there is neither right text nor a right icon, the right cell stays empty once the
            // spinner is hidden.
            if (!TextUtils.isEmpty(textRight)) {
                tvRight.setVisibility(View.VISIBLE);
            } else if (rightIconRes != -1) {
                ivRight.setVisibility(View.VISIBLE);
            }
        } else {
            rightLoadingView.setStopAfterWholeTurnCallback(spinViewCallback);
            rightLoadingView.setStopAfterWholeTurn(true);
        }
    }

    /**
     * Clears the state code at once, but the strip stays visible until the slide-out ends. A strip
     * that is not VISIBLE is left as it is.
     */
    public void resetState() {
        stateType = 0;
        if (layoutState.getVisibility() == View.VISIBLE) {
            slideOutLayoutState();
        }
    }

    /**
     * Instant counterpart of resetState: no animation, and the strip goes GONE right away.
     */
    public void hideState() {
        stateType = 0;
        if (layoutState.getVisibility() == VISIBLE) {
            layoutState.setVisibility(GONE);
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

    /**
     * Returns 0 after resetState or hideState; otherwise, the last code passed to applyState.
     */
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
        return textCenter;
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

    public View getmLayoutState() {
        return layoutState;
    }

    public SpinView getmSvRightLoading() {
        return rightLoadingView;
    }

    public TextView getmTvCenterBottom() {
        return tvCenterBottom;
    }

    public TextView getmTvRetry() {
        return tvRetry;
    }

    /**
     * Reads the lm_camera_TitleBar attributes into fields with defaults: a white background, a
     * back icon on the left, -1 for absent right, second-right and center icons, theme colors and
     * sizes, the shadow line on, and the height_titlebar dimension for barHeight.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.lm_camera_TitleBar);
        type = ta.getInteger(R.styleable.lm_camera_TitleBar_type, TYPE_TITLE);
        background = ta.getDrawable(R.styleable.lm_camera_TitleBar_background);
        // getDrawable returns null when the attribute is absent, so the bar falls back to plain
        // white.
        if (background == null) {
            background = new ColorDrawable(Color.WHITE);
        }
        leftIconRes = ta.getResourceId(R.styleable.lm_camera_TitleBar_iconLeft, R.drawable.camera_ic_back);
        rightIconRes = ta.getResourceId(R.styleable.lm_camera_TitleBar_iconRight, -1);
        secondRightIconRes = ta.getResourceId(R.styleable.lm_camera_TitleBar_iconSecondRight, -1);
        textLeft = ta.getString(R.styleable.lm_camera_TitleBar_textLeft);
        textLeftColor = ta.getColor(R.styleable.lm_camera_TitleBar_textLeftColor, getResources().getColor(R.color.common_color_a1));
        // Sizes are raw pixels from getDimension. initViews applies them with COMPLEX_UNIT_PX, so
        // they are not scaled a second time.
        textLeftSize = ta.getDimension(R.styleable.lm_camera_TitleBar_textLeftSize, getResources().getDimension(R.dimen.default_bar_text_size));
        textRight = ta.getString(R.styleable.lm_camera_TitleBar_textRight);
        textRightColor = ta.getColor(R.styleable.lm_camera_TitleBar_textRightColor, getResources().getColor(R.color.common_color_a1));
        textRightSize = ta.getDimension(R.styleable.lm_camera_TitleBar_textRightSize, getResources().getDimension(R.dimen.default_bar_text_size));
        textCenter = ta.getString(R.styleable.lm_camera_TitleBar_textCenter);
        textCenterColor = ta.getColor(R.styleable.lm_camera_TitleBar_textCenterColor, getResources().getColor(R.color.common_color_a2));
        textCenterSize = ta.getDimension(R.styleable.lm_camera_TitleBar_textCenterSize, getResources().getDimension(R.dimen.default_bar_center_text_size));
        tabTextLeft = ta.getString(R.styleable.lm_camera_TitleBar_tabTextLeft);
        tabTextRight = ta.getString(R.styleable.lm_camera_TitleBar_tabTextRight);
        showShadowLine = ta.getBoolean(R.styleable.lm_camera_TitleBar_showShadowLine, true);
        centerDrawableRes = ta.getResourceId(R.styleable.lm_camera_TitleBar_centerDrawable, -1);
        centerDrawablePadding = ta.getDimensionPixelSize(R.styleable.lm_camera_TitleBar_centerDrawablePadding, 0);
        this.isLayoutStateSuspend = ta.getBoolean(R.styleable.lm_camera_TitleBar_setLayoutStateSuspend, false);
        this.barHeight = ta.getDimensionPixelSize(R.styleable.lm_camera_TitleBar_titlebarheight, context.getResources().getDimensionPixelOffset(R.dimen.height_titlebar));
        // Recycling releases the TypedArray, so no attribute may be read after this line.
        ta.recycle();
    }

    /**
     * Inflates the layout into this view, looks up every child, then applies the attribute fields.
     * The order decides visibility: icons are applied first and text afterwards, so a non-empty
     * textLeft or textRight hides the icon in the same cell.
     */
    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.lm_camera_layout_title_bar, this);
        barPanel = view.findViewById(R.id.bar_panel);

        statusBarSpace = view.findViewById(R.id.status_bar_space);
        ivLeft = view.findViewById(R.id.image_view_left);
        ivRight = view.findViewById(R.id.image_view_right);
        ivSecondRight = view.findViewById(R.id.image_view_second_right);
        rightLoadingView = view.findViewById(R.id.spin_view_right_loading);
        tvLeft = view.findViewById(R.id.text_view_left);
        tvRight = view.findViewById(R.id.text_view_right);
        tvSecondRight = view.findViewById(R.id.text_view_second_right);
        tvCenter = view.findViewById(R.id.text_view_center);
        tvCenterBottom = view.findViewById(R.id.text_view_center_bottom);

        layoutTabCenter = view.findViewById(R.id.linear_layout_tab_center);
        tabTvLeft = view.findViewById(R.id.text_view_tab_left);
        tabTvRight = view.findViewById(R.id.text_view_tab_right);

        shadowLine = view.findViewById(R.id.shadow_line);
        layoutState = view.findViewById(R.id.linear_layout_state);
        tvStateMessage = view.findViewById(R.id.text_view_state_message);
        tvRetry = view.findViewById(R.id.text_view_retry);
        ivStateIcon = view.findViewById(R.id.image_view_state_icon);
        ivLoading = view.findViewById(R.id.image_view_loading);
        tvOffline = view.findViewById(R.id.text_view_offline);

        // Tab mode hides the center text and ignores its text, color, size and drawable
        // attributes.
        if (type == TYPE_TAB) {
            layoutTabCenter.setVisibility(VISIBLE);
            tvCenter.setVisibility(GONE);
        } else {
            layoutTabCenter.setVisibility(GONE);
            tvCenter.setVisibility(VISIBLE);
            tvCenter.setText(textCenter);
            tvCenter.setTextColor(textCenterColor);
            tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, textCenterSize);
            // The center drawable goes on the right side of the text, with the configured padding.
            if (centerDrawableRes != -1) {
                tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(centerDrawableRes), null);
                tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
            }
        }

        // The top padding is the notch height reported by NotchUtils, which pushes bar content
        // below the cutout; setIfContainsStatusBarArea can remove it.
        barPanel.setPadding(0, NotchUtils.getNotchHeight(getContext()), 0, 0);
        barPanel.setBackground(background);

        // The existing params object is changed without a requestLayout call; this still runs
        // during construction, before the first layout pass.
        statusBarSpace.getLayoutParams().height = barHeight;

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
        // The second-right icon shows only next to a visible right icon, and then the center text
        // gets the fixed width. Otherwise centerMaxWidth becomes -1 and onMeasure computes it.
        // This check runs before textRight is applied, so a right icon that right text hides later
        // still counts here.
        if (secondRightIconRes != -1 && ivRight.getVisibility() == VISIBLE) {
            ivSecondRight.setVisibility(VISIBLE);
            ivSecondRight.setImageResource(secondRightIconRes);
            applyCenterTextMaxWidth();
        } else {
            setTvCellCenterMaxSize(-1);
        }
        if (!TextUtils.isEmpty(textLeft)) {
            ivLeft.setVisibility(GONE);
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setText(textLeft);
            tvLeft.setTextColor(textLeftColor);
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, textLeftSize);

        }
        if (!TextUtils.isEmpty(textRight)) {
            ivRight.setVisibility(GONE);
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(textRight);
            tvRight.setTextColor(textRightColor);
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, textRightSize);
        }
        tabTvLeft.setText(tabTextLeft);
        tabTvRight.setText(tabTextRight);
        // The strip's first top margin depends on the shadow line; the state and slide methods
        // overwrite it later.
        RelativeLayout.LayoutParams paramsLayoutState = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
        if (showShadowLine) {
            paramsLayoutState.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.x11);
            shadowLine.setVisibility(VISIBLE);
        } else {
            paramsLayoutState.topMargin = 0;
            shadowLine.setVisibility(GONE);
        }
        // Every clickable child uses this view as its listener, so onClick can dispatch by id.
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        ivSecondRight.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvCenter.setOnClickListener(this);
        tabTvLeft.setOnClickListener(this);
        tabTvRight.setOnClickListener(this);
    }

    public boolean isOfflineVisible() {
        return tvOffline.getVisibility() == VISIBLE;
    }

    /**
     * Called by the spinner after its last turn. While the bar is attached and VISIBLE, it
     * restores the right cell the same way as the immediate branch of resetRightLoading. Otherwise
     * it only clears the spinner's callback and leaves the views unchanged.
     */
    public final void onSpinStopped() {
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            rightLoadingView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(textRight)) {
                tvRight.setVisibility(View.VISIBLE);
            } else if (rightIconRes != -1) {
                ivRight.setVisibility(View.VISIBLE);
            }
        } else {
            rightLoadingView.setStopAfterWholeTurnCallback(null);
        }
    }

    /**
     * Unlike setTextViewRightColor, this does not store the text in textLeft.
     */
    public void setTextViewLeftColor(String textViewLeft, int textViewLeftColor) {
        ivLeft.setVisibility(GONE);
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(textViewLeft);
        tvLeft.setTextColor(textViewLeftColor);
    }

    /**
     * Stores textRight, so a later restore after right loading brings back this text instead of
     * the icon.
     */
    public void setTextViewRightColor(String textViewRight, int textViewRightColor) {
        this.textRight = textViewRight;
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(textViewRight);
        tvRight.setTextColor(textViewRightColor);
    }

    /**
     * Fixes the center text at the x155 width. Because centerMaxWidth is no longer -1, onMeasure
     * stops recomputing it.
     */
    public void applyCenterTextMaxWidth() {
        centerMaxWidth = tvCenter.getContext().getResources().getDimensionPixelOffset(R.dimen.x155);
        tvCenter.setMaxWidth(centerMaxWidth);
    }

    /**
     * Reverse of slideInLayoutState over the same 650 ms: the margin goes from shown (-shadow) to
     * fully hidden (-shadow minus the strip height). The end listener sets the strip GONE, and it
     * also runs on cancel, so a strip stopped mid-slide ends GONE too.
     */
    public final synchronized void slideOutLayoutState() {
        float shadow_height = showShadowLine ? getResources().getDimension(R.dimen.x10) : 0;
        float empty_height = getResources().getDimension(R.dimen.state_layout_height);
        cancelAnimators();
        hideAnimator = ValueAnimator.ofFloat(-shadow_height, -shadow_height - empty_height);
        hideAnimator.setDuration(650);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams paramsLayoutState = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
                paramsLayoutState.topMargin = (int) value;
                layoutState.setLayoutParams(paramsLayoutState);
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
                layoutState.setVisibility(GONE);
            }
        });
        hideAnimator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ViewGroup parent = ((ViewGroup) getParent());
            // 如果没有特殊需求， 默认就是裁剪的
            parent.setClipChildren(!isLayoutStateSuspend);
            parent.setClipToPadding(!isLayoutStateSuspend);
            parent.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        // The click is dropped entirely when CommonUtils.isRepeatedPage returns true for this bar.
        if (CommonUtils.isRepeatedPage(this)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.image_view_left || id == R.id.text_view_left) {
            if (onLeftClickListener != null) {
                onLeftClickListener.onLeftClick();
            } else if (getContext() != null && getContext() instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) getContext();
                activity.onBackPressed();
            }
        } else if (id == R.id.image_view_right || id == R.id.text_view_right) {
            // The plain right listener takes precedence, and the loading listener is used only
            // when no plain one is set. Both return early while the spinner is showing, so this
            // cell cannot start a pending action twice.
            if (onRightClickListener != null) {
                if (rightLoadingView.getVisibility() == VISIBLE) {
                    return;
                }
                onRightClickListener.onRightClick();
            } else if (onRightClickWithLoadingListener != null) {
                if (rightLoadingView.getVisibility() == VISIBLE) {
                    return;
                }
                // Swaps the tapped view, icon or text, for the spinner before notifying the
                // listener; resetRightLoading or showRightLoading's counterpart is what brings the
                // cell back.
                rightLoadingView.setVisibility(VISIBLE);
                v.setVisibility(GONE);
                onRightClickWithLoadingListener.onRightClickWithLoading(v);
            }
        } else if (id == R.id.image_view_second_right) {
            if (onSecondRightClickListener != null) {
                onSecondRightClickListener.onSecondRightClick();
            }
        } else if (id == R.id.text_view_center) {
            if (onCenterTextClickListener != null) {
                onCenterTextClickListener.onCenterTextClick(v);
            }
        } else if (id == R.id.text_view_tab_left) {
            // Tab clicks restyle before notifying. The chosen tab gets the a5 color and a
            // side-specific background on the container, and the other tab gets a1.
            layoutTabCenter.setBackground(getResources().getDrawable(R.drawable.camera_bg_tab_left));
            tabTvLeft.setTextColor(getResources().getColor(R.color.common_color_a5));
            tabTvRight.setTextColor(getResources().getColor(R.color.common_color_a1));
            if (onTabClickListener != null) {
                onTabClickListener.onTabLeftClick();
            }
        } else if (id == R.id.text_view_tab_right) {
            layoutTabCenter.setBackground(getResources().getDrawable(R.drawable.camera_bg_tab_right));
            tabTvLeft.setTextColor(getResources().getColor(R.color.common_color_a1));
            tabTvRight.setTextColor(getResources().getColor(R.color.common_color_a5));
            if (onTabClickListener != null) {
                onTabClickListener.onTabRightClick();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getMeasuredWidth() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (isLayoutStateSuspend) {
            // Height ignores heightMeasureSpec and is pinned to getDefaultHeight, keeping the bar
            // at its own size while the unclipped strip draws below it.
            int myDefaultHeight = getDefaultHeight();
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec) + View.MeasureSpec.getMode(widthMeasureSpec);
            int heightSize = myDefaultHeight;
            super.onMeasure(widthSize, heightSize);
            setMeasuredDimension(widthSize, heightSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // 测量之前可能被设置为这个值，这里重新赋值，让自动重新调整中间文本最大长度
            if (centerMaxWidth == -1) {
                // Each side takes the wider of its icon and text (the right side also the
                // spinner), but at least minCellWidth; the right side then adds the second-right
                // cell. The center gets the measured width minus twice the wider side, so it stays
                // centered. For example, width 1080, left 100, right 100 plus second right 80:
                // max(100, 180) = 180, so the center is 1080 - 360 = 720.
                int leftCellSize, centerCellSize, rightCellSize;
                leftCellSize = Math.max(ivLeft.getMeasuredWidth(), tvLeft.getMeasuredWidth());
                if (leftCellSize < minCellWidth) {
                    leftCellSize = minCellWidth;
                }
                int _maxLeftRightSize = Math.max(tvRight.getMeasuredWidth(), ivRight.getMeasuredWidth());
                // 取最大值
                rightCellSize = Math.max(_maxLeftRightSize, rightLoadingView.getMeasuredWidth());
                if (rightCellSize < minCellWidth) {
                    rightCellSize = minCellWidth;
                }
                // 取最大值，矩形是对称的
                int maxRightSecondRightSize = Math.max(ivSecondRight.getMeasuredWidth(), tvSecondRight.getMeasuredWidth());

                int maxHalfCellSize = Math.max(leftCellSize, rightCellSize + maxRightSecondRightSize);
                centerCellSize = getMeasuredWidth() - 2 * maxHalfCellSize;
                // Re-measures the center text only when its limit changes, using this view's own
                // specs so its size follows the new maximum.
                if (centerCellSize != tvCenter.getMaxWidth()) {
                    tvCenter.setMaxWidth(centerCellSize);
                    measureChild(tvCenter, widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }


    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (onVisibilityChangeListener != null) {
            if (changedView == this) {
                onVisibilityChangeListener.onVisibilityChange(visibility);
            }
        }
    }

    /**
     * Applying loading first sets the shown margin, then the slide-in restarts from hidden and
     * overwrites the margin on every frame.
     */
    public void showLoadingStateAnimated(CharSequence str) {
        showLoadingState(str);
        slideInLayoutState();
    }

    /**
     * The offline notice is separate from the state strip; isOfflineVisible reports on it.
     */
    public void showOfflineText(CharSequence offlineDesc) {
        tvOffline.setVisibility(VISIBLE);
        tvOffline.setText(offlineDesc);
    }

    /**
     * Does by hand the same swap that onClick does for the loading listener, hiding both right
     * text and right icon.
     */
    public void showRightLoading() {
        rightLoadingView.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
    }

    /**
     * An empty description makes applyState use the state's default string.
     */
    public final void showState(int state) {
        applyState(state, "");
    }

    @Override
    public void setBackgroundColor(int color) {
        background = new ColorDrawable(color);
        statusBarSpace.setBackgroundColor(color);
    }

    public void setBarPanelBackgroundResource(int bgres) {
        barPanel.setBackgroundResource(bgres);
    }

    public void setBarPanelBackgrounfColor(int bgcolor) {
        barPanel.setBackgroundColor(bgcolor);
    }

    /**
     * true restores the notch-height top padding set in initViews; false removes it, so content
     * starts at the top edge. getDefaultHeight includes this padding.
     */
    public void setIfContainsStatusBarArea(boolean isContains) {
        if (isContains) {
            barPanel.setPadding(0, NotchUtils.getNotchHeight(getContext()), 0, 0);
        } else {
            barPanel.setPadding(0, 0, 0, 0);
        }
    }

    public void setImageViewLeft(int imageViewLeft) {
        ivLeft.setVisibility(VISIBLE);
        tvLeft.setVisibility(GONE);
        ivLeft.setImageResource(imageViewLeft);
    }

    /**
     * Records the icon and clears textRight, so a restore after right loading shows this icon and
     * not old text.
     */
    public void setImageViewRight(int imageViewRight) {
        this.rightIconRes = imageViewRight;
        this.textRight = null;
        ivRight.setVisibility(VISIBLE);
        tvRight.setVisibility(GONE);
        ivRight.setImageResource(imageViewRight);
    }

    public void setImageViewRightVisible(boolean visible) {
        ivRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setImageViewSecondRight(int imageViewSecondRight) {
        ivSecondRight.setVisibility(VISIBLE);
        ivSecondRight.setImageResource(imageViewSecondRight);
    }

    /**
     * Returns without storing the value when there is no ViewGroup parent or the value is
     * unchanged. Otherwise it updates the parent's clipping at once.
     */
    public void setIsLayoutStateSuspend(boolean isLayoutStateSuspend) {
        if (getParent() == null || !(getParent() instanceof ViewGroup) || this.isLayoutStateSuspend == isLayoutStateSuspend) {
            return;
        }
        this.isLayoutStateSuspend = isLayoutStateSuspend;
        ViewGroup parent = ((ViewGroup) getParent());
        parent.setClipChildren(!isLayoutStateSuspend);
        parent.setClipToPadding(!isLayoutStateSuspend);
        invalidate();
    }

    /**
     * Showing the second-right icon fixes the center width; any other visibility returns to the
     * width computed in onMeasure.
     */
    public void setIvSecondRightVisibility(int visibility) {
        ivSecondRight.setVisibility(visibility);
        if (visibility == VISIBLE) {
            applyCenterTextMaxWidth();
        } else {
            setTvCellCenterMaxSize(-1);
        }
    }

    public void setOnCenterTextClickListener(OnCenterTextClickListener onCenterTextClickListener) {
        this.onCenterTextClickListener = onCenterTextClickListener;
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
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

    public void setOnVisisbilityChangeListener(OnVisisbilityChangeListener onVisisbilityChangeListener) {
        this.onVisibilityChangeListener = onVisisbilityChangeListener;
    }

    public void setRightLoadingStopAfterWholeTurn(boolean rightLoadingStopAfterWholeTurn) {
        this.rightLoadingStopAfterWholeTurn = rightLoadingStopAfterWholeTurn;
    }

    public void setTabTextViewLeft(String tabTextViewLeft) {
        tabTvLeft.setVisibility(VISIBLE);
        tabTvLeft.setText(tabTextViewLeft);
    }

    public void setTabTextViewRight(String tabTextViewRight) {
        tabTvRight.setVisibility(VISIBLE);
        tabTvRight.setText(tabTextViewRight);
    }

    /**
     * Also records textCenter for getTextCenter, and makes the center text VISIBLE even in tab
     * mode.
     */
    public void setTextCenter(String textCenter) {
        this.textCenter = textCenter;
        tvCenter.setVisibility(VISIBLE);
        tvCenter.setText(textCenter);
    }

    //set text_center_bottom
    public void setTextCenterBottom(CharSequence textCenterBottom) {
        if (TextUtils.isEmpty(textCenterBottom)) {
            tvCenterBottom.setVisibility(GONE);
        } else {
            tvCenterBottom.setVisibility(VISIBLE);
        }
        this.tvCenterBottom.setText(textCenterBottom);
    }

    public void setTextCenterColor(int textCenterColor) {
        this.textCenterColor = textCenterColor;
        tvCenter.setTextColor(textCenterColor);
    }

    /**
     * -1 falls back to the attribute's centerDrawableRes, or to no drawable when that is also -1.
     * Either way, the configured padding is used.
     */
    public void setTextCenterDrawableRight(int drawableRight) {
        if (drawableRight != -1) {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(drawableRight), null);
            tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
        } else {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, centerDrawableRes != -1 ? getResources().getDrawable(centerDrawableRes) : null, null);
            tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
        }
    }

    public void setTextViewLeft(String textViewLeft) {
        ivLeft.setVisibility(GONE);
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(textViewLeft);
    }

    public void setTextViewRight(String textViewRight) {
        this.textRight = textViewRight;
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(textViewRight);
    }

    public void setTextViewSecondRight(String textViewSecondRight) {
        ivSecondRight.setVisibility(GONE);
        tvSecondRight.setVisibility(VISIBLE);
        tvSecondRight.setText(textViewSecondRight);
    }

    /**
     * -1 lifts the limit to Integer.MAX_VALUE and marks the width for onMeasure to compute. Any
     * other value is a fixed maximum in pixels.
     */
    public void setTvCellCenterMaxSize(int textCenterMaxSize) {
        if (textCenterMaxSize == -1) {
            centerMaxWidth = -1;
            tvCenter.setMaxWidth(Integer.MAX_VALUE);
        } else {
            centerMaxWidth = textCenterMaxSize;
            tvCenter.setMaxWidth(textCenterMaxSize);
        }
    }

    /**
     * Only switches which center view shows; unlike initViews, it does not reapply the center
     * text, color or size.
     */
    public void setType(int type) {
        this.type = type;
        if (type == TYPE_TAB) {
            layoutTabCenter.setVisibility(VISIBLE);
            tvCenter.setVisibility(GONE);
        } else {
            layoutTabCenter.setVisibility(GONE);
            tvCenter.setVisibility(VISIBLE);
        }
    }

    /**
     * Updates the flag that the state and slide methods read for their shadow offset; the strip's
     * current margin is not changed here.
     */
    public void setmShowShadowLine(boolean showShadowLine) {
        this.showShadowLine = showShadowLine;
        if (showShadowLine) {
            shadowLine.setVisibility(VISIBLE);
        } else {
            shadowLine.setVisibility(GONE);
        }
    }

    /**
     * Shows the strip with content for the given state and records stateType. A running hide is
     * cancelled first; its end callback sets GONE, which the VISIBLE below then overrides. Any
     * retry click listener is removed, so only the retry methods leave the strip clickable. An
     * empty desc becomes the state's default string, and unknown codes show an empty message.
     */
    public final void applyState(int stateType, CharSequence desc) {
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        if (layoutState.hasOnClickListeners()) {
            layoutState.setOnClickListener(null);
        }
        layoutState.setVisibility(VISIBLE);
        this.stateType = stateType;
        if (stateType == STATE_LOADING) {
            if (TextUtils.isEmpty(desc)) {
                desc = getContext().getString(R.string.titlebar_state_loading);
            }
            ivLoading.setVisibility(VISIBLE);
            ivStateIcon.setVisibility(GONE);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.common_color_bg1));
            tvRetry.setVisibility(GONE);

            // Only the loading case moves the strip to the shown margin; the empty and error cases
            // keep whatever margin the strip already has.
            int topMargin = showShadowLine ? getResources().getDimensionPixelOffset(R.dimen.x10) : 0;
            RelativeLayout.LayoutParams paramsLayoutState = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
            paramsLayoutState.topMargin = -topMargin;
            layoutState.setLayoutParams(paramsLayoutState);

        } else if (stateType == STATE_EMPTY) {
            if (TextUtils.isEmpty(desc)) {
                desc = getContext().getString(R.string.titlebar_state_empty);
            }
            ivLoading.setVisibility(GONE);
            ivStateIcon.setVisibility(VISIBLE);
            ivStateIcon.setImageResource(R.drawable.camera_ic_state_empty);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.common_color_bg0));
            tvRetry.setVisibility(GONE);

        } else if (stateType == STATE_ERROR) {
            // The error branch leaves tvRetry as it is; the error methods below set it afterwards.
            if (TextUtils.isEmpty(desc)) {
                desc = getContext().getString(R.string.titlebar_state_error);
            }
            ivLoading.setVisibility(GONE);
            ivStateIcon.setVisibility(VISIBLE);
            ivStateIcon.setImageResource(R.drawable.camera_ic_state_error);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.common_color_error_bg));
        } else {
            desc = "";
        }
        tvStateMessage.setText(desc);
    }

    /**
     * Shows the error, then slides the strip out, so it ends GONE after 650 ms.
     */
    public void showErrorStateAnimated() {
        showState(STATE_ERROR);
        tvRetry.setVisibility(GONE);
        slideOutLayoutState();
    }

    /**
     * Does not slide. The retry label is forced visible, and the whole strip, not just the label,
     * becomes the click target.
     */
    public void showErrorStateWithRetry(OnRetryListener retryListener) {
        showState(STATE_ERROR);
        tvRetry.setVisibility(VISIBLE);
        // Each call replaces the state layout's click listener. It is removed when another state
        // is applied.
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same repeated-page guard as in onClick, checked against this bar.
                if (CommonUtils.isRepeatedPage(TitleBar.this)) {
                    return;
                }
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * The retry label shows only when desc is empty, that is, with the default error text; a
     * custom message is shown alone.
     */
    public void showErrorStateWithRetryHint(CharSequence desc, OnRetryListener retryListener) {
        applyState(STATE_ERROR, desc);
        slideInLayoutState();
        tvRetry.setVisibility(TextUtils.isEmpty(desc) ? VISIBLE : GONE);

        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRepeatedPage(TitleBar.this)) {
                    return;
                }
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * Appends retryTxt to desc, overwrites the message from applyState, and underlines only the
     * added part. For example, desc "Failed. " (8 chars) and retryTxt "Retry" (5) underline the
     * range 8 to 13. desc must be non-null because its length is taken.
     */
    public void showErrorStateWithUnderlinedRetry(String desc, String retryTxt, OnRetryListener retryListener) {
        applyState(STATE_ERROR, desc);
        slideInLayoutState();
        SpannableString ss = new SpannableString(desc + retryTxt);

        ss.setSpan(new UnderlineSpan(), desc.length(), desc.length() + retryTxt.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvStateMessage.setText(ss);
        tvRetry.setVisibility(GONE);
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRepeatedPage(TitleBar.this)) {
                    return;
                }
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * Same as showErrorStateWithRetryHint, without the slide-in.
     */
    public void showErrorStateWithRetryText(CharSequence text, OnRetryListener retryListener) {
        applyState(STATE_ERROR, text);
        tvRetry.setVisibility(TextUtils.isEmpty(text) ? VISIBLE : GONE);

        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRepeatedPage(TitleBar.this)) {
                    return;
                }
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * Same as showLoadingState with the default loading text.
     */
    public void showLoadingStateOnly() {
        showState(STATE_LOADING);
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    /**
     * Receives the tapped view, which is already GONE, with the spinner shown in its place.
     */
    public interface OnRightClickWithLoadingListener {
        void onRightClickWithLoading(View v);
    }

    public interface OnSecondRightClickListener {
        void onSecondRightClick();
    }

    public interface OnCenterTextClickListener {
        void onCenterTextClick(View v);
    }

    public interface OnTabClickListener {
        void onTabRightClick();

        void onTabLeftClick();
    }

    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * Receives the bar's new visibility value.
     */
    public interface OnVisisbilityChangeListener {
        void onVisibilityChange(int visible);
    }

}
