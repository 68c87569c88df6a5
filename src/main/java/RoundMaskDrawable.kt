/*
 * Clears every pixel of a view that lies outside a rounded rectangle, producing rounded corners
 * when the drawable is drawn over the view's content. Each draw rebuilds the shape from the target
 * view's current size and the given corner radii.
 */
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View

internal class RoundMaskDrawable(private val radii: FloatArray, private val targetView: View) : Drawable() {
    private val path: Path = Path()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // DST_OUT clears the view's already-drawn pixels wherever the inverse path is painted, so
        // everything outside the rounded rect becomes transparent.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    override fun draw(canvas: Canvas) {
        // Rebuilt on every draw rather than once, so the mask follows the view's size after layout
        // changes.
        path.reset()
        // Inverse fill paints the area outside the rounded rect, which is the part to erase.
        path.fillType = Path.FillType.INVERSE_WINDING
        val rect = RectF(0F, 0F, targetView.width.toFloat(), targetView.height.toFloat())
        // Radii holds four x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        // Translucent because the drawable makes pixels transparent.
        return PixelFormat.TRANSLUCENT
    }
}
