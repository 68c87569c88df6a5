/*
 * Rounds a view's corners in two ways: setRoundCorners masks the view's overlay with a per-corner
 * drawable, while setRoundRadius clips the view to a single-radius outline.
 */
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

fun View.setRoundCorners(
    topLeft: Int = 0,
    topRight: Int = 0,
    bottomRight: Int = 0,
    bottomLeft: Int = 0
) {
    // Each radius fills both the x and y slot of its corner, giving circular corners; topLeft = 8
    // yields 8, 8 first.
    val radii = floatArrayOf(
        topLeft.toFloat(), topLeft.toFloat(),
        topRight.toFloat(), topRight.toFloat(),
        bottomRight.toFloat(), bottomRight.toFloat(),
        bottomLeft.toFloat(), bottomLeft.toFloat()
    )

    this.overlay.apply {
        // Clearing first keeps repeated calls from stacking masks, but also removes anything else
        // in the overlay.
        clear()
        add(RoundMaskDrawable(radii, this@setRoundCorners))
    }
}


fun View.setRoundRadius(cardRadius: Int) {
    this.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val viewRect = Rect()
            view.getDrawingRect(viewRect)
            outline.setRoundRect(
                Rect(0, 0, viewRect.right - viewRect.left, viewRect.bottom - viewRect.top),
                cardRadius.toFloat()
            )
        }
    }
    // Without this the outline shapes only the shadow and does not clip the content.
    this.clipToOutline = true
}
