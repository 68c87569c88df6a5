package com.drabevan.module.chart.widget.menubutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** A round image button of the chart's floating menu, with a label (its content description). */
public class FloatingActionButton extends ImageButton {
    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_MINI = 1;

    private int buttonSize = SIZE_NORMAL;
    private int colorNormal = 0xFF2AB0F2;
    private int colorPressed = 0xFF1E8CC4;
    private int colorRipple = 0x66FFFFFF;
    private int shadowColor = 0x33000000;
    private String labelText;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateBackground();
    }

    /** Background colours: normal, pressed and the ripple over it. */
    public void setColors(int colorNormal, int colorPressed, int colorRipple) {
        this.colorNormal = colorNormal;
        this.colorPressed = colorPressed;
        this.colorRipple = colorRipple;
        updateBackground();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        updateBackground();
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setButtonSize(int size) {
        buttonSize = size;
        requestLayout();
    }

    public int getButtonSize() {
        return buttonSize;
    }

    public void setLabelText(String text) {
        labelText = text;
        setContentDescription(text);
    }

    public String getLabelText() {
        return labelText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (getResources().getDisplayMetrics().density * (buttonSize == SIZE_MINI ? 40 : 56));
        setMeasuredDimension(size, size);
    }

    private void updateBackground() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{colorPressed, colorNormal}));
        shape.setStroke(1, shadowColor);
        setBackground(new RippleDrawable(ColorStateList.valueOf(colorRipple), shape, null));
    }
}
