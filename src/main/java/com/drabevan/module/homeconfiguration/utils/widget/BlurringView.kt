/*
 * An image view that paints a blurred, rounded-corner snapshot of another view as its own
 * background. The target view is found once from the `blur_view_id` attribute on the first
 * `onDraw`, or given through `setBlurredView`, and either way `backGroundViewUpdate` runs. That
 * method captures the target on an io thread and blurs it with Glide on the main thread. It then
 * optionally tints the result with the overlay colour and fades the view in. A one-permit
 * semaphore is acquired before each capture and released only when Glide finishes or fails, so
 * updates run one at a time.
 */
package com.drabevan.module.homeconfiguration.utils.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drabevan.module.homeconfiguration.utils.glide.BlurTransformation
import com.drabevan.module.homeconfiguration.utils.glide.RxImageUtils
import com.evririo.aqaralife.R
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Semaphore

class BlurringView : AppCompatImageView {

    private var mBlurredView: View? = null
    internal var mOverlayColor: Int = 0
    private var mDownsampleFactor: Int = 1
    private var blurCornerRadius: Float = 1F
    private var radius: Int = 25

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        // Blocks hardware bitmaps on Glide's process-wide singleton. This runs for the one- and
        // two-argument constructors, but not when the three-argument constructor is called
        // directly.
        HardwareConfigState.getInstance().blockHardwareBitmaps()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // `screenRect` stays null unless the context is an Activity.
        if (context is Activity) {
            val metrics = DisplayMetrics()
            context.windowManager.defaultDisplay.getMetrics(metrics)
            screenRect = Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        }

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.BlurringView
        )
        // If the attributes are absent, the radius is 20 (not the field's 25) and the downsample
        // factor is 6. A downsample factor of 0 or less in XML throws here.
        setBlurRadius(
            a.getInt(
                R.styleable.BlurringView_radius, 20
            )
        )
        setDownsampleFactor(
            a.getInt(
                R.styleable.BlurringView_downsampleFactor, 6
            )
        )
        // The default overlay of 0 is `Color.TRANSPARENT`, which means no tint is applied.
        setOverlayColor(
            a.getColor(R.styleable.BlurringView_overlayColor, mOverlayColor)
        )
        // This holds an id resource name, not a numeric id; `onDraw` resolves it with
        // `getIdentifier`.
        blurViewId = a.getString(R.styleable.BlurringView_blur_view_id)
        // Assigned directly, so this path skips the greater-than-zero check in `setCornerRadius`.
        blurCornerRadius =
            a.getDimension(R.styleable.BlurringView_cornerRadius, this.blurCornerRadius)
        // A value of 0 means the offset on that axis is computed from the screen positions at
        // capture time.
        blurX = a.getDimensionPixelOffset(R.styleable.BlurringView_blurX, 0)
        blurY = a.getDimensionPixelOffset(R.styleable.BlurringView_blurY, 0)

        a.recycle()
    }


    private fun addBackgroundListener() {
        mBlurredView?.let {
            backGroundViewUpdate()
        }
    }

    private val TAG: String = "BlurringView"
    private fun backGroundViewUpdate() {
        Single
            .create { e: SingleEmitter<Bitmap> ->
                if (mBlurredView == null) {
                    // With no target view, the Single returns without emitting anything.
                    return@create
                }
                // wait until the previous blur has finished
                while (true) {
                    if (semaphore.tryAcquire()) {
                        break
                    }
                    try {
                        Thread.sleep(150)
                    } catch (ex: InterruptedException) {
                        e.tryOnError(ex)
                        return@create
                    }
                }
                val blurredWidth = mBlurredView!!.measuredWidth
                val blurredHeight = mBlurredView!!.measuredHeight
                val blurredLocation = IntArray(2)
                mBlurredView?.getLocationOnScreen(blurredLocation)
                val selfLocation = IntArray(2)
                getLocationOnScreen(selfLocation)
                // Example: this view at (40, 300) on screen and the target at (0, 100) give blurX
                // 40 and blurY 200.
                val blurX = if (blurX != 0) {
                    blurX
                } else selfLocation[0] - blurredLocation[0]
                val blurY = if (blurY != 0) {
                    blurY
                } else selfLocation[1] - blurredLocation[1]
                // Example: with a 1080×1920 target and this view at 1000×400, the ranges are 0..80
                // and 0..1520. Both offsets fit, so only an area of this view's size is captured;
                // otherwise the whole target is captured.
                val bitmap =
                    if (blurX in 0..(blurredWidth - this.width) && blurY in 0..(blurredHeight - this.height)) {
                        RxImageUtils.captureViewArea(
                            mBlurredView, this.width, this.height
                        )
                    } else {
                        RxImageUtils.captureView(mBlurredView)
                    }
                e.onSuccess(bitmap)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
            .subscribe({ bitmap ->
                Glide.with(this@BlurringView)
                    .load(bitmap)
                    .apply(
                        RequestOptions().set(
                            Downsampler.FIX_BITMAP_SIZE_TO_REQUESTED_DIMENSIONS, true
                        )
                    )
                    .transform(
                        BlurTransformation(
                            context,
                            radius,
                            mDownsampleFactor
                        ), RoundedCorners(blurCornerRadius.toInt())
                    )
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // `SRC_ATOP` paints the tint only over pixels that are drawn, so the
                            // rounded corners stay clear.
                            if (mOverlayColor != Color.TRANSPARENT) {
                                val srcDrawable = DrawableCompat.wrap(resource)
                                DrawableCompat.setTintMode(srcDrawable, PorterDuff.Mode.SRC_ATOP)
                                DrawableCompat.setTint(srcDrawable, mOverlayColor)
                                setBackgroundDrawable(srcDrawable)
                                Log.e(TAG, "set background drawable:$srcDrawable")
                            } else {
                                setBackgroundDrawable(resource)
                            }
                            // Alpha is only raised here, so a view that starts transparent appears
                            // once its first blur is ready.
                            animate().alpha(1f).duration = 250
                            runCatching {
                                // Releasing the permit lets the next waiting update start its
                                // capture.
                                semaphore.release()
                            }.exceptionOrNull()?.printStackTrace()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            runCatching {
                                // The permit is released on failure too; otherwise every later
                                // update would poll forever.
                                semaphore.release()
                            }.exceptionOrNull()?.printStackTrace()
                        }

                        // Clearing the load leaves the current background in place.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }, { t -> Log.e(TAG, "background update failed", t) })
    }

    /**
     * Shared by the capture step, which acquires it, and the Glide callbacks, which release it.
     */
    internal val semaphore = Semaphore(1)

    private var screenRect: Rect? = null

    /**
     * Drops the blurred drawable. `mBlurredView` stays set, so reattaching does not trigger a new
     * blur unless `setBlurredView` or `refreshBlurBitmap` is called.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setBackgroundDrawable(null)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The id is searched in the parent first and then the whole view tree. `isFirst` is
        // cleared only once a view is found, so each draw retries until the view exists.
        if (mBlurredView == null && isFirst) {
            val blurViewId = this.blurViewId
            if (!blurViewId.isNullOrBlank()) {
                val blurViewResId = context.resources
                    .getIdentifier(blurViewId, "id", context.packageName)
                var blurView: View? = (parent as ViewGroup).findViewById(blurViewResId)
                if (blurView == null) {
                    blurView = rootView.findViewById(blurViewResId)
                }
                mBlurredView = blurView
                if (mBlurredView != null) {
                    isFirst = false
                    addBackgroundListener()
                }
            }
        }
    }

    private val blurViewId: String?

    fun setOverlayColor(overlayColor: Int) {
        if (mOverlayColor != overlayColor) {
            mOverlayColor = overlayColor
        }
    }

    fun setDownsampleFactor(factor: Int) {
        // Throws `IllegalArgumentException` for 0 or less, before the stored factor is changed.
        require(factor > 0) { "Downsample factor must be greater than 0." }
        if (mDownsampleFactor != factor) {
            mDownsampleFactor = factor
        }
    }

    /**
     * Passing null triggers nothing, and because `isFirst` is reset, `onDraw` will look up
     * `blur_view_id` again.
     */
    fun setBlurredView(blurredView: View?) {
        mBlurredView = blurredView
        isFirst = true
        addBackgroundListener()
    }

    private var blurX = 0
    private var blurY = 0

    /**
     * Each axis falls back to the computed offset when its value is 0; the values are read on the
     * next update.
     */
    fun setBlurXY(x: Int, y: Int) {
        blurX = x
        blurY = y
    }

    /**
     * Not validated; it is passed to `BlurTransformation` on the next update.
     */
    fun setBlurRadius(radius: Int) {
        this.radius = radius
    }

    fun setCornerRadius(cornerRadius: Float) {
        require(cornerRadius > 0) { "cornerRadius must be greater than 0." }
        if (this.blurCornerRadius != cornerRadius) {
            this.blurCornerRadius = cornerRadius
        }
    }

    /**
     * Gates the one-time lookup in `onDraw`; `setBlurredView` sets it back to true.
     */
    private var isFirst = true

    /**
     * Re-captures and re-blurs the current target, waiting on the same semaphore as other updates.
     * It does nothing when no target view is set.
     */
    fun refreshBlurBitmap() {
        backGroundViewUpdate()
    }
}
