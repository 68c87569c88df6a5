/*
 * ImageView that clips all its drawing to a rounded rectangle whose left and right corner pairs
 * can be rounded independently. setCorners and setRoundRadius build the radii array. draw clips to
 * a path made from that array and the size recorded in onSizeChanged. createRoundBitmap renders
 * the same shape as a black mask bitmap.
 */
package com.drabevan.module.camera.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;

import com.drabevan.module.camera.R;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    /**
     * Radius applied while roundRadius is still -1 in setCorners, or is 0 at a size change.
     */
    public
    @DimenRes
    static final int DEFAULT_RADIUS_RES = R.dimen.iotcam_album_corner_radius;
    public
    @DimenRes
    static final int DEFAULT_OFFSET_RES = R.dimen.dp_1;
    public Paint paint;
    public float roundRadius = -1;
    public float[] cornerRadii;
    public int viewWidth;
    public int viewHeight;
    public int borderWidth = 0;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderWidth = context.getResources().getDimensionPixelOffset(DEFAULT_OFFSET_RES);
        // Draws through a hardware layer; the view's content is then clipped by the path in draw.
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        getPaint();
        // Field initializers have already run, so both flags are true here and all four corners
        // get the default radius.
        setCorners(roundLeft, roundRight);
    }

    /**
     * Clears the will-not-draw flag so the framework calls draw and the clip is applied.
     */
    private void getPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // TODO: 使用自定义attr设置是否为setWillNotDraw
        setWillNotDraw(false);
    }


    /**
     * Returns a new ARGB_8888 bitmap of the view's size with the rounded shape filled black and
     * the rest transparent. Bitmap.createBitmap throws on a zero width or height, so call it only
     * after onSizeChanged has set a positive size.
     */
    public final Bitmap createRoundBitmap() {
        Bitmap result = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, viewWidth, viewHeight),
                cornerRadii,
                Path.Direction.CW);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        return result;
    }


    public boolean roundLeft = true, roundRight = true;

    public void setCorners(boolean left, boolean right) {
        roundLeft = left;
        roundRight = right;
        // -1 means no radius was chosen yet, so the dimension resource fills it in; a radius
        // already set through setRoundRadius is kept.
        if (roundRadius == -1) {
            roundRadius = getContext().getResources().getDimension(DEFAULT_RADIUS_RES);
        }

        // Holds four x/y radius pairs in the order Path.addRoundRect reads them (top-left, top-right,
        // bottom-right, bottom-left). Each flag sets its side's two corners to roundRadius, the rest to 0.
        cornerRadii = new float[]{
                left ? roundRadius : 0, left ? roundRadius : 0,
                right ? roundRadius : 0, right ? roundRadius : 0,
                right ? roundRadius : 0, right ? roundRadius : 0,
                left ? roundRadius : 0, left ? roundRadius : 0};
    }

    @Override
    public void draw(Canvas canvas) {

        // Clipping before super.draw cuts background, image and foreground to the shape. For
        // example, a 100x60 view with only the left flag set gets rounded top-left and bottom-left
        // corners and square right corners.
        Path path = new Path();
        RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
        path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        super.draw(canvas);

    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip path and the mask bitmap both use these dimensions.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // A radius of exactly 0, such as after setRoundRadius(0), is replaced by the default on
        // each size change, and the radii are rebuilt from the current flags.
        if (roundRadius == 0) {
            roundRadius = getContext().getResources().getDimension(DEFAULT_RADIUS_RES);
            cornerRadii = new float[]{
                    roundLeft ? roundRadius : 0, roundLeft ? roundRadius : 0,
                    roundRight ? roundRadius : 0, roundRight ? roundRadius : 0,
                    roundRight ? roundRadius : 0, roundRight ? roundRadius : 0,
                    roundLeft ? roundRadius : 0, roundLeft ? roundRadius : 0};
        }
    }

    /**
     * Rebuilds the radii using the current left and right flags; the new shape shows on the next
     * draw pass.
     */
    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        cornerRadii = new float[]{
                roundLeft ? roundRadius : 0, roundLeft ? roundRadius : 0,
                roundRight ? roundRadius : 0, roundRight ? roundRadius : 0,
                roundRight ? roundRadius : 0, roundRight ? roundRadius : 0,
                roundLeft ? roundRadius : 0, roundLeft ? roundRadius : 0};
    }
}
