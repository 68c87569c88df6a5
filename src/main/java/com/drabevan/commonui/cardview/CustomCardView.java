/*
 * Rounds each corner of a CardView by its own radius. It does this by clipping the canvas in
 * onDraw to a rounded-rectangle path built from the view's drawing rect and four stored radii. The
 * radii come from the CustomCardView attributes, setCornerRadii or setRadius. Each setter also
 * replaces the background, which invalidates the view so the next onDraw uses the new values.
 */
package com.drabevan.commonui.cardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.evririo.aqaralife.R;

public class CustomCardView extends CardView {
    /**
     * Corner radii in pixels. Writing these public fields directly changes nothing on screen until
     * something redraws the view.
     */
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public CustomCardView(@NonNull Context context) {
        super(context);
    }

    public CustomCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.cardview.R.attr.cardViewStyle);
    }

    public CustomCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The card's own radius stays 0; the clip path in onDraw does all the rounding. Only the
        // constructors given attributes read the corner attributes, so the one-argument
        // constructor leaves every corner square.
        super.setRadius(0);
        // Indices are positions in the CustomCardView styleable array; absent attributes give
        // square corners.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCardView);
        topLeftRadius = typedArray.getDimension(2, 0.0f);
        topRightRadius = typedArray.getDimension(3, 0.0f);
        bottomLeftRadius = typedArray.getDimension(0, 0.0f);
        bottomRightRadius = typedArray.getDimension(1, 0.0f);
        typedArray.recycle();
        // Setting a background, here an empty ColorDrawable, also invalidates the view.
        setBackground(new ColorDrawable());
    }

    private RectF getRectF() {
        Rect rect = new Rect();
        getDrawingRect(rect);
        return new RectF(rect);
    }

    /**
     * Parameter order is top-left, top-right, bottom-left, bottom-right, unlike the clockwise
     * order used in onDraw; for example (16, 16, 0, 0) rounds only the top corners.
     */
    public void setCornerRadii(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        setBackground(new ColorDrawable());
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF rectF = getRectF();
        // Eight values as x/y pairs, clockwise from top-left as addRoundRect expects, so each
        // corner is a circular arc.
        float[] floats = new float[]{
                topLeftRadius,
                topLeftRadius,
                topRightRadius,
                topRightRadius,
                bottomRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
                bottomLeftRadius};
        path.addRoundRect(rectF, floats, Path.Direction.CW);
        // The clip is set without save and restore, so it stays on this canvas for the content and
        // children drawn after onDraw.
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }

    @Override
    public void setRadius(float radius) {
        // Applies one radius to all four corners instead of CardView's own radius; the constructor
        // calls super.setRadius(0) to bypass this override.
        topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = radius;
        setBackground(new ColorDrawable());
    }
}
