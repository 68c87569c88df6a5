// Stand-in for ShapeView (com.hjq.shape), not served by any registry: builds a view's background from
// the shape_* attributes (res/values/attrs_stubs.xml, styleable ShapeView): a rectangle or oval with a
// solid colour per state (pressed, disabled, selected), corner radius and stroke.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.evririo.aqaralife.R;

public final class ShapeDrawableBuilder {
    private static final int NO_COLOR = 0;

    private final View view;
    private int shapeType;
    private int solidColor;
    private Integer solidPressedColor;
    private Integer solidDisabledColor;
    private Integer solidSelectedColor;
    private float radius;
    private int strokeColor;
    private int strokeWidth;

    public ShapeDrawableBuilder(View view, TypedArray a) {
        this.view = view;
        shapeType = a.getInt(R.styleable.ShapeView_shape_type, GradientDrawable.RECTANGLE);
        solidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, NO_COLOR);
        solidPressedColor = optColor(a, R.styleable.ShapeView_shape_solidPressedColor);
        solidDisabledColor = optColor(a, R.styleable.ShapeView_shape_solidDisabledColor);
        solidSelectedColor = optColor(a, R.styleable.ShapeView_shape_solidSelectedColor);
        radius = a.getDimension(R.styleable.ShapeView_shape_radius, 0);
        strokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, NO_COLOR);
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
    }

    private static Integer optColor(TypedArray a, int index) {
        return a.hasValue(index) ? a.getColor(index, NO_COLOR) : null;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public int getSolidColor() {
        return solidColor;
    }

    /** True when any shape attribute was given, so the view's own background is to be replaced. */
    public boolean isSet() {
        return solidColor != NO_COLOR || solidPressedColor != null || solidDisabledColor != null
                || solidSelectedColor != null || strokeWidth > 0 || strokeColor != NO_COLOR;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(shapeType);
        d.setColor(color);
        if (radius > 0) d.setCornerRadius(radius);
        if (strokeWidth > 0) d.setStroke(strokeWidth, strokeColor);
        return d;
    }

    public Drawable buildBackgroundDrawable() {
        if (solidPressedColor == null && solidDisabledColor == null && solidSelectedColor == null) {
            return shape(solidColor);
        }
        StateListDrawable states = new StateListDrawable();
        if (solidPressedColor != null) states.addState(new int[]{android.R.attr.state_pressed}, shape(solidPressedColor));
        if (solidDisabledColor != null) states.addState(new int[]{-android.R.attr.state_enabled}, shape(solidDisabledColor));
        if (solidSelectedColor != null) states.addState(new int[]{android.R.attr.state_selected}, shape(solidSelectedColor));
        states.addState(new int[]{}, shape(solidColor));
        return states;
    }

    /** Puts the built drawable in as the view's background. */
    public void intoBackground() {
        view.setBackground(buildBackgroundDrawable());
    }

    /** Called by the views after reading their attributes: applies the shape only when one was given. */
    public static ShapeDrawableBuilder apply(View view, android.util.AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        ShapeDrawableBuilder builder = new ShapeDrawableBuilder(view, a);
        a.recycle();
        if (builder.isSet()) builder.intoBackground();
        return builder;
    }
}
