// Stand-in for TitleBar (com.hjq.bar), not served by any registry: a bar with a left (back) text,
// a centred title, a right text and a bottom line, styled by the default CommonBarStyle. Texts come
// from the attributes title, leftTitle and rightTitle (res/values/attrs_stubs.xml).
package com.hjq.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evririo.aqaralife.R;
import com.hjq.bar.style.CommonBarStyle;

public class TitleBar extends FrameLayout {
    private static CommonBarStyle defaultStyle;

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no default style set, this fallback shows no back arrow, unlike the library, whose
        // built-in light style draws one.
        CommonBarStyle style = defaultStyle != null ? defaultStyle : new PlainStyle();
        int padding = dp(12);
        leftView = text(style.getLeftTitleColor(context), Gravity.START | Gravity.CENTER_VERTICAL, padding);
        titleView = text(style.getTitleColor(context), Gravity.CENTER, padding);
        rightView = text(style.getRightTitleColor(context), Gravity.END | Gravity.CENTER_VERTICAL, padding);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        leftView.setBackground(style.getLeftTitleBackground(context));
        rightView.setBackground(style.getRightTitleBackground(context));
        Drawable back = style.getBackButtonDrawable(context);
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(back, null, null, null);
        lineView = new View(context);
        lineView.setBackground(style.getLineDrawable(context));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2), Gravity.BOTTOM));
        if (getBackground() == null) setBackground(style.getTitleBarBackground(context));
        // Only title, leftTitle and rightTitle are read here; the library's other attributes, such
        // as barStyle or lineVisible, change nothing in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(a.getText(R.styleable.TitleBar_title));
        leftView.setText(a.getText(R.styleable.TitleBar_leftTitle));
        rightView.setText(a.getText(R.styleable.TitleBar_rightTitle));
        a.recycle();
    }

    private TextView text(ColorStateList color, int gravity, int padding) {
        TextView view = new TextView(getContext());
        view.setGravity(gravity);
        view.setPaddingRelative(padding, 0, padding, 0);
        view.setSingleLine(true);
        if (color != null) view.setTextColor(color);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(56), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The style every TitleBar created from now on takes. */
    public static void setDefaultStyle(CommonBarStyle style) {
        defaultStyle = style;
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getRightView() {
        return rightView;
    }

    /** The look used while no default style is set: dark text on white with a grey line. */
    private static final class PlainStyle extends CommonBarStyle {
        @Override
        public Drawable getTitleBarBackground(Context context) {
            return new ColorDrawable(Color.WHITE);
        }

        @Override
        public Drawable getBackButtonDrawable(Context context) {
            return null;
        }

        @Override
        public Drawable getLeftTitleBackground(Context context) {
            return null;
        }

        @Override
        public Drawable getRightTitleBackground(Context context) {
            return null;
        }

        @Override
        public ColorStateList getTitleColor(Context context) {
            return ColorStateList.valueOf(0xFF222222);
        }

        @Override
        public ColorStateList getLeftTitleColor(Context context) {
            return ColorStateList.valueOf(0xFF666666);
        }

        @Override
        public ColorStateList getRightTitleColor(Context context) {
            return ColorStateList.valueOf(0xFF666666);
        }

        @Override
        public Drawable getLineDrawable(Context context) {
            return new ColorDrawable(0xFFE5E5E5);
        }
    }
}
