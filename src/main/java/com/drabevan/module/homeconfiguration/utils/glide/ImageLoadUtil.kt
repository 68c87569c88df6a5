/*
 * Provides extension functions that start Glide image loads into ImageView, TextView and plain
 * View targets, with optional placeholders, error images, rounded corners, blur, clipping, borders
 * and watermarks. Every public loader first passes its data through checkImageUrl and returns
 * silently if the data is rejected. Most requests set a cache signature that joins the current
 * skin name with the data, so each skin gets its own cache key. Simple loads go straight into the
 * view. The border and watermark variants block on Glide futures inside the networkIO executor,
 * build the bitmap there, and post it to the main thread, where addRoundedBorder draws the frame.
 */
package com.drabevan.module.homeconfiguration.utils.glide

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.drabevan.arms.di.module.AppConfigModule
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.isHD
import skin.support.SkinCompatManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * 加载图片
 */
fun ImageView.load(data: Any?, placeholder: Int = 0, error: Int = 0, crossFade: Boolean = false, target: CustomTarget<Drawable>? = null) {
    // Stops before any Glide call if the data is null, blank or its text contains "null". In that
    // case the view keeps whatever it was showing.
    if (!data.checkImageUrl()) return
    // Stores the requested data as a view tag, keyed by the view's own id.
    this.setTag(this.id, data)
    val builder = Glide.with(context)
            .asDrawable()
            .load(data)
            .apply {
                // A resource id of 0 means no placeholder; the same rule applies to the error id
                // below.
                if (placeholder != 0) {
                    placeholder(placeholder)
                }
                if (error != 0) {
                    error(error)
                }
            }
            .apply {
                // With a custom target, the request is started inside this apply block by
                // into(target). The check after the chain then skips the second into(this), so
                // exactly one of the two targets receives the load.
                if (target != null) {
                    // Disk caching is turned off on both paths. The skin-based signature then only
                    // affects memory-cache keys; for example, skin "night" and data "a.png" give
                    // the key "nighta.png".
                    diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transition(DrawableTransitionOptions.withCrossFade(GlideCrossFadeTransition(isCrossFadeEnabled = crossFade)))
                            .signature(ObjectKey(SkinCompatManager.getInstance().curSkinName + data))
                            .into(target)
                }
            }
    // Reached only when no custom target was given; loads into this ImageView with the same
    // options as the target path.
    if (target == null) {
        builder.diskCacheStrategy(DiskCacheStrategy.NONE)
                .transition(DrawableTransitionOptions.withCrossFade(GlideCrossFadeTransition(isCrossFadeEnabled = crossFade)))
                .signature(ObjectKey(SkinCompatManager.getInstance().curSkinName + data))
                .into(this)
    }
}

/**
 * 加载图片
 * placeholder-占位图
 * error-错误图
 * crossFade-过渡效果
 * @receiver
 * @param data
 * @param placeholder
 * @param error
 * @param crossFade
 * @param width
 * @param height
 */
fun ImageView.loadRadius(data: Any?, placeholder: Int = 0, error: Int = 0, @Px radius: Int = this.resources.getDimension(R.dimen.image_radius).toInt(), crossFade: Boolean = false, width: Int = Target.SIZE_ORIGINAL,
                         height: Int = Target.SIZE_ORIGINAL) {
    // Same guard and tag step as load; rejected data leaves the view untouched.
    if (!data.checkImageUrl()) return
    this.setTag(this.id, data)
    Glide.with(context)
            .load(data)
            .apply {
                if (placeholder != 0) {
                    placeholder(placeholder)
                }
                if (error != 0) {
                    error(error)
                }
                // Glide's RoundedCorners rejects a radius of zero or less, so a radius of 0 skips
                // the corner transform entirely.
                if (radius > 0) {
                    transform(RoundedCorners(radius)) //圆角
                }
            }
            .transition(DrawableTransitionOptions.withCrossFade(GlideCrossFadeTransition(isCrossFadeEnabled = crossFade)))
            .signature(ObjectKey(SkinCompatManager.getInstance().curSkinName + data))
            .override(width, height)
            .into(this)
}

/**
 * The error image here is a URL string, not a resource id. It is loaded by a separate full
 * request, which keeps its own rounded corners and cross-fade.
 */
fun ImageView.loadRadiusError(data: Any?, error: String = "", placeholder: Int = 0, @Px radius: Int = this.resources.getDimension(R.dimen.image_radius).toInt(), crossFade: Boolean = false) {
    if (!data.checkImageUrl()) return
    this.setTag(this.id, data)
    Glide.with(context)
            .load(data)
            .apply {
                if (placeholder != 0) {
                    placeholder(placeholder)
                }
                // A blank error string sets no error request, so a failed main load shows the
                // placeholder (if any) or nothing.
                if (error.isNotBlank()) {
                    error(
                            Glide.with(context)
                                    .load(error)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transition(DrawableTransitionOptions.withCrossFade(GlideCrossFadeTransition(isCrossFadeEnabled = crossFade)))
                                    .transform(RoundedCorners(radius))//圆角
                    )

                }
            }
            .transition(DrawableTransitionOptions.withCrossFade(GlideCrossFadeTransition(isCrossFadeEnabled = crossFade)))
            .signature(ObjectKey(SkinCompatManager.getInstance().curSkinName + data))
            .transform(RoundedCorners(radius))//圆角
            .into(this)
}

/**
 * Target size defaults come from dimension resources rather than the original size. The finished
 * drawable goes to HomeImageViewTarget together with the radius.
 */
fun ImageView.loadRadiusClip(data: Any?, error: String = "", placeholder: Int = 0, @Px radius: Int = this.resources.getDimension(R.dimen.image_radius).toInt(), width: Int = this.resources.getDimension(R.dimen.image_width).toInt(),
                             height: Int = this.resources.getDimension(R.dimen.image_height).toInt(), crossFade: Boolean = false) {
    // Same guard and tag step as the other loaders.
    if (!data.checkImageUrl()) return
    this.setTag(this.id, data)
    Glide.with(context)
            .load(data)
            .apply {
                if (placeholder != 0) {
                    placeholder(placeholder)
                }
                // A non-blank error URL becomes a fallback request with full disk caching and the
                // same corner radius as the main image.
                if (error.isNotBlank()) {
                    error(
                            Glide.with(context)
                                    .load(error)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transition(DrawableTransitionOptions.withCrossFade(GlideCrossFadeTransition(isCrossFadeEnabled = crossFade)))
                                    .transform(RoundedCorners(radius))//圆角
                    )
                }
            }
            .transition(DrawableTransitionOptions.withCrossFade(GlideCrossFadeTransition(isCrossFadeEnabled = crossFade)))
            .override(width, height)
            .into(HomeImageViewTarget(this, radius))
}

/**
 * 在后台加载图片，加载完成后添加圆角边框显示
 * placeholder-占位图
 * error-错误图
 * crossFade-过渡效果
 * @receiver
 * @param data
 * @param placeholder
 * @param error
 * @param crossFade
 * @param width
 * @param height
 */
fun ImageView.loadRadiusWithBordr(data: Any?, placeholder: Int = 0, error: Int = 0, @Px radius: Int = this.resources.getDimension(com.drabevan.module.homeconfiguration.R.dimen.image_with_border_radius).toInt(), crossFade: Boolean = false, width: Int = Target.SIZE_ORIGINAL,
                                  height: Int = Target.SIZE_ORIGINAL) {
    // Builds the request on the calling thread, but starts it only inside the executor task below.
    if (!data.checkImageUrl()) return
    this.setTag(this.id, data)
    val builder = Glide.with(context)
            .load(data)
            .apply {
                if (placeholder != 0) {
                    placeholder(placeholder)
                }
                if (error != 0) {
                    error(error)
                }
                if (radius > 0) {
                    transform(RoundedCorners(radius)) //圆角
                }
            }

    // A local lazy delegate: the executor is looked up on its first use, the submit call just
    // below.
    val networkIO: ExecutorService by lazy {
        AppConfigModule.provideAppExecutors(AppConfigModule.getInstance()).networkIO()
    }

    // The load runs on the networkIO executor because Glide's blocking future.get() may not be
    // called on the main thread.
    networkIO.submit(Runnable {
        // Waits at most 3 seconds for the drawable, then converts it to a bitmap. A timeout or
        // load failure throws here, before the try, so the task ends without setting an image.
        val bitmap = builder
            .transition(
                DrawableTransitionOptions.withCrossFade(
                    GlideCrossFadeTransition(isCrossFadeEnabled = crossFade)
                )
            )
            .signature(ObjectKey(SkinCompatManager.getInstance().curSkinName + data))
            .override(width, height)
            .submit().get(3, TimeUnit.SECONDS).toBitmap()
        // The try covers only the post call. The border drawing and setImageBitmap run later on
        // the main thread, outside this try.
        try {
            this@loadRadiusWithBordr.post {
                // Adds a 2dp border in the home border color, using the same radius as the image
                // corners.
                val addedBitmap = bitmap.addRoundedBorder(2F, ContextCompat.getColor(app, com.drabevan.module.homeconfiguration.R.color.home_border_color), radius)
                setImageBitmap(addedBitmap)
            }
        } catch (error1: Exception) {
            error1.printStackTrace()
        }
    })
}

/**
 * The clip ratio is applied first, then the corner radius. Passing cache as false bypasses both
 * the memory and the disk cache.
 */
fun ImageView.loadThumbnail(
    data: Any,
    placeholder: Int = 0,
    error: Int = 0,
    @Px radius: Int = this.resources.getDimension(R.dimen.image_radius).toInt(),
    ratio: Float = 1f,
    cache: Boolean = true
) {
    if (!data.checkImageUrl()) return
    Glide.with(context)
            .load(data)
            .apply {
                if (placeholder != 0) {
                    placeholder(placeholder)
                }
                if (error != 0) {
                    error(error)
                }
            }
            .fitCenter()
            .transform(ClipTransformation(ratio), RoundedCorners(radius))
            .signature(ObjectKey(SkinCompatManager.getInstance().curSkinName + data))
            .skipMemoryCache(!cache)
            .diskCacheStrategy(if (cache) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)
            .into(this)
}

/**
 * 加载高斯模糊
 * placeholder-占位图
 * error-错误图
 * radius-模糊程度，大于0
 * sampling-缩放因子，大于0
 * @receiver
 * @param data
 * @param placeholder
 * @param error
 * @param radius
 * @param sampling
 * @param cornerRadius
 */
fun ImageView.loadBlur(data: Any, placeholder: Int = 0, error: Int = 0, @IntRange(from = 0) radius: Int = 25, @IntRange(from = 1) sampling: Int = 5, @Px cornerRadius: Int = 1) {
    // Blurs first and then rounds corners, so the corners are cut from the already blurred image.
    // A fixed 250 ms cross-fade is used.
    if (!data.checkImageUrl()) return
    Glide.with(context)
            .load(data)
            .placeholder(placeholder)
            .error(error)
            .transform(BlurTransformation(context, radius, sampling), RoundedCorners(cornerRadius))
            .transition(DrawableTransitionOptions.withCrossFade(250))
            .into(this)
}

/**
 * Thin wrapper over loadDrawable with gravity 0; loadTop, loadEnd and loadBottom below pass 1, 2
 * and 3 in the same way.
 */
fun TextView.loadStart(data: Any?, placeholder: Int = 0, error: Int = 0) {
    this.loadDrawable(data, placeholder, error, 0)
}

fun TextView.loadTop(data: Any?, placeholder: Int = 0, error: Int = 0) {
    this.loadDrawable(data, placeholder, error, 1)
}

fun TextView.loadEnd(data: Any?, placeholder: Int = 0, error: Int = 0) {
    this.loadDrawable(data, placeholder, error, 2)
}

fun TextView.loadBottom(data: Any?, placeholder: Int = 0, error: Int = 0) {
    this.loadDrawable(data, placeholder, error, 3)
}

/**
 * gravity: 图片显示位置，0-start，1-top，2-end，3-bottom
 */
fun TextView.loadDrawable(data: Any?, placeholder: Int = 0, error: Int = 0, gravity: Int = -1, width: Int = Target.SIZE_ORIGINAL, height: Int = Target.SIZE_ORIGINAL) {
    // Rejected data returns before any request, so existing compound drawables stay as they are.
    // The gravity value is passed unchanged to TextViewTarget.
    if (!data.checkImageUrl()) return
    Glide.with(this.context)
            .load(data)
            .apply {
                if (placeholder != 0) {
                    placeholder(placeholder)
                }
                if (error != 0) {
                    error(error)
                }
            }
            .override(width, height)
            .transition(DrawableTransitionOptions.withCrossFade(250))
            .signature(ObjectKey(SkinCompatManager.getInstance().curSkinName + data))
            .into(TextViewTarget(this, gravity))
}

/**
 * 加载图片
 * @param data Any
 * @param placeholder Int
 * @param error Int
 * @param crossFade Boolean
 * @param width Int
 * @param height Int
 * @param result Function1<Drawable?, Unit>
 */
fun View.loadDrawable(
    data: Any?,
    placeholder: Int = 0,
    error: Int = 0,
    crossFade: Boolean = false,
    width: Int = Target.SIZE_ORIGINAL,
    height: Int = Target.SIZE_ORIGINAL,
    result: (Drawable?) -> Unit
) {
    // Rejected data returns without ever calling result, so callers receive no callback in that
    // case.
    if (!data.checkImageUrl()) return
    // Only Int or String data is stored as a tag; other data types are loaded without one.
    if (data is Int || data is String) setTag(id, data)
    Glide.with(context)
        .asDrawable()
        .load(data)
        .apply { if (placeholder != 0) placeholder(placeholder) }
        .apply { if (error != 0) error(error) }
        .transition(DrawableTransitionOptions.withCrossFade(GlideCrossFadeTransition(isCrossFadeEnabled = crossFade)))
        .override(width, height)
        .signature(
            ObjectKey(
                SkinCompatManager.getInstance().curSkinName + data
            )
        )
        .into(object : CustomViewTarget<View, Drawable>(this) {
            // When Glide clears the resource, the callback receives the placeholder drawable,
            // which may be null.
            override fun onResourceCleared(placeholder: Drawable?) {
                setDrawable(placeholder)
            }

            // On failure, result receives the error drawable. This is null when no error id was
            // set, so result must accept null.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                setDrawable(errorDrawable)
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                setDrawable(resource)
            }

            // All three callbacks funnel through here, so result is the only channel through which
            // the caller learns the outcome.
            fun setDrawable(drawable: Drawable?) {
                result(drawable)
            }
        })
}

/**
 * 添加圆角边框
 */
private fun Bitmap.addRoundedBorder(width: Float, color: Int, radius: Int): Bitmap {
    // Converts the dp width to whole pixels with rounding. For example, width 2 at density 3 gives
    // 2 × 3 + 0.5 = 6.5, which truncates to 6.
    val accurateWidth = (width * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    //初始化画笔
    val paint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE
        strokeWidth = accurateWidth.toFloat()
        this.color = color
    }

    // The output has the same pixel size as the source, and pixels that are never drawn stay
    // transparent.
    val newBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(newBitmap)

    // 计算实际绘制区域，考虑笔触宽度
    val rect = Rect(accurateWidth, accurateWidth, canvas.width - accurateWidth, canvas.height - accurateWidth)

    // 绘制圆角边框
    canvas.drawRoundRect(
        RectF(rect),
        radius.toFloat(), radius.toFloat(), paint
    )

    // 绘制原始位图
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    // Scales the whole source bitmap into the inset rect. For a 100×100 bitmap with a 6px stroke,
    // the rect is (6,6,94,94), so the image is drawn at 88×88. Because the image is drawn after
    // the border, it covers the inner half of the stroke.
    canvas.drawBitmap(this, null, rect, null)

    // Returns a new bitmap; the receiver is only read, never changed.
    return newBitmap
}

private fun Any?.checkImageUrl(): Boolean {
    val url = this?.toString()
    if (url.isNullOrBlank() || url.contains("null")) {
        return false
    }
    return true
}

/**
 * 加载图片网络加载失败后水印底图上带默认图，加载成功后显示加载底图并带水印
 *
 * @receiver
 * @param data 加载底图地址
 * @param error 加载失败地址
 * @param watermarkUrl
 * @param radius
 * @param scale
 */
fun ImageView.loadWatermarkWithBorder(data: Any, error: String,watermarkUrl:String, radius: Int = this.resources.getDimension(com.drabevan.module.homeconfiguration.R.dimen.image_with_border_radius).toInt(), scale: Float = 1f) {
    // Watermark size and offsets are chosen by isHD() and used as pixel values for the watermark
    // request and its placement.
    if (!data.checkImageUrl()) return

    val preSize: Int //水印图大小
    val preOffsetX: Int //水印图X轴偏移量
    val preOffsetY: Int //水印图top轴偏移量
    if (isHD()) {
        preSize = 192
        preOffsetX = 120
        preOffsetY = 72
    } else {
        preSize = 132
        preOffsetX = 54
        preOffsetY = 48
    }

    // Same lazily resolved executor as loadRadiusWithBordr; all loading below blocks inside it.
    val networkIO: ExecutorService by lazy {
        AppConfigModule.provideAppExecutors(AppConfigModule.getInstance()).networkIO()
    }

    networkIO.submit(Runnable {
        //加载图片，网络失败后加载错误占位图
        val drawable = try {
            // The base image gets 3 seconds. Any exception switches to the error URL, whose get()
            // has no timeout, and a failure there ends the task.
            Glide.with(context)
                    .load(data)
                    .transform(RoundedCorners(radius)) //圆角
                    .submit()
                    .get(3, TimeUnit.SECONDS)
        } catch (e: Exception) {
            e.printStackTrace()
            Glide.with(context)
                    .load(error)
                    .transform(RoundedCorners(radius)) //圆角
                    .submit()
                    .get()
        }
        //加载水印图，加载失败使用默认图
        val watermarkDrawable = try {
            // The watermark is requested at preSize × preSize. On any failure, the bundled
            // ic_watermark drawable is loaded at the same size instead.
            Glide.with(context)
                .load(watermarkUrl)
                .transform(RoundedCorners(radius)) //圆角
                .submit(preSize, preSize)
                .get(3, TimeUnit.SECONDS)
        } catch (e: Exception) {
            e.printStackTrace()
            Glide.with(context)
                .load(com.drabevan.module.homeconfiguration.R.drawable.ic_watermark)
                .submit(preSize, preSize)
                .get()
        }
        try {
            // Combines the base bitmap and the watermark bitmap, passing the preset offsets and
            // the constant 1 to RxImageUtils.addImageWatermark.
            val bitmap = RxImageUtils.addImageWatermark(drawable.toBitmap(), watermarkDrawable.toBitmap(), preOffsetX, preOffsetY, 1)
            // 在主线程更新 UI
            post {
                // Adds the border on the main thread after the watermark has been applied, so the
                // frame is drawn around the combined image.
                val addedBitmap = bitmap.addRoundedBorder(2F, ContextCompat.getColor(app, com.drabevan.module.homeconfiguration.R.color.home_border_color),radius)
                setImageBitmap(addedBitmap)
            }
        }catch (error1:Exception){
            error1.printStackTrace()
        }
    })
}

/**
 * 加载图片网络加载失败后水印底图上带默认图，加载成功后显示加载底图并带水印,并且显示圆角
 *
 * @receiver
 * @param data 加载底图地址
 * @param error 加载失败地址
 * @param watermarkUrl
 * @param radius
 * @param scale
 */
fun ImageView.loadWatermark(data: Any, error: String,watermarkUrl:String? = null, radius: Int = this.resources.getDimension(com.drabevan.module.homeconfiguration.R.dimen.image_with_border_radius).toInt(), scale: Float = 1f) {
    // Same as loadWatermarkWithBorder, except that the watermark is optional and the bordered
    // result can be scaled.
    if (!data.checkImageUrl()) return

    val preSize: Int //水印图大小
    val preOffsetX: Int //水印图X轴偏移量
    val preOffsetY: Int //水印图top轴偏移量
    if (isHD()) {
        preSize = 192
        preOffsetX = 120
        preOffsetY = 72
    } else {
        preSize = 132
        preOffsetX = 54
        preOffsetY = 48
    }

    val networkIO: ExecutorService by lazy {
        AppConfigModule.provideAppExecutors(AppConfigModule.getInstance()).networkIO()
    }

    networkIO.submit(Runnable {
        //加载图片，网络失败后加载错误占位图
        val drawable = try {
            // The base image gets 3 seconds; on any exception it falls back to the error URL with
            // no time limit.
            Glide.with(context)
                    .load(data)
                    .transform(RoundedCorners(radius)) //圆角
                    .submit()
                    .get(3, TimeUnit.SECONDS)
        } catch (e: Exception) {
            e.printStackTrace()
            Glide.with(context)
                    .load(error)
                    .transform(RoundedCorners(radius)) //圆角
                    .submit()
                    .get()
        }
        try {
            val bitmap: Bitmap
            // A null or blank watermarkUrl skips the watermark request entirely, and the base
            // bitmap is used as it is.
            if (!watermarkUrl.isNullOrBlank()) {
                //加载水印图，加载失败使用默认图
                val watermarkDrawable = try {
                    Glide.with(context)
                            .load(watermarkUrl)
                            .transform(RoundedCorners(radius)) //圆角
                            .submit(preSize, preSize)
                            .get(3, TimeUnit.SECONDS)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Glide.with(context)
                            .load(com.drabevan.module.homeconfiguration.R.drawable.ic_watermark)
                            .submit(preSize, preSize)
                            .get()
                }
                bitmap = RxImageUtils.addImageWatermark(drawable.toBitmap(), watermarkDrawable.toBitmap(), preOffsetX, preOffsetY, 1)
            } else {
                bitmap = drawable.toBitmap()
            }
            // 在主线程更新 UI
            post {
                val bordered = bitmap.addRoundedBorder(2F, ContextCompat.getColor(app, com.drabevan.module.homeconfiguration.R.color.home_border_color),radius)

                // With any scale other than 1, the bordered bitmap is scaled on both axes. For
                // example, 0.5 turns a 200×200 result into 100×100. With scale 1, the bordered
                // bitmap is shown unchanged.
                if (scale!= 1f){
                    setImageBitmap(
                        RxImageUtils.scale(bordered, scale, scale)
                    )
                }else setImageBitmap(bordered)
            }

        }catch (error1:Exception){
            // Catches failures from building the watermark bitmap and from post. Errors inside the
            // posted block happen later on the main thread and are not caught here.
            error1.printStackTrace()
        }
    })
}
