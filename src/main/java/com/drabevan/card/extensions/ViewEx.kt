/*
 * Extension functions for card views: icon buttons that show a spinning loading image and disable
 * themselves on click, then reset by running the same setup function again; touch handling that
 * stops parents from taking over a gesture; clipping to a rounded outline; and forwarding clicks
 * and long clicks to an ancestor card container found by walking up the parents. The click setup
 * functions also call reportLongClick, so long presses reach the card by default.
 */
package com.drabevan.card.extensions

import android.annotation.SuppressLint
import android.graphics.Outline
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.drabevan.card.R
import com.drabevan.external.manager.load
import com.drabevan.external.utils.clickWithFilter

/**
 * Shows [loadingUrl] with a spinning animation while [block] runs. When [block] returns true
 * the icon is restored after [delayTime] milliseconds, otherwise right away.
 */
fun ImageView.switchCommand(
    iconUrl: String,
    loadingUrl: String,
    delayTime: Long = 500,
    block: (view: View) -> Boolean
) {
    // Running this function again is how the button resets: it stops the spin, re-enables the
    // view, reloads the icon and replaces the click listener.
    this.clearAnimation()
    this.isEnabled = true
    this.load(iconUrl)
    this.clickWithFilter { view ->
        view.load(loadingUrl)
        view.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.rotate_animation))
        view.isEnabled = false
        when (block(view)) {
            true -> {
                view.postDelayed({
                    // The reset runs later on the view, so the button stays disabled and spinning
                    // for delayTime, e.g. 500 ms by default.
                    view.switchCommand(iconUrl, loadingUrl, delayTime, block)
                }, delayTime)
            }
            else -> {
                view.switchCommand(iconUrl, loadingUrl, delayTime, block)
            }
        }
    }
    this.reportLongClick()
}

/**
 * Unlike switchCommand, this never resets itself, so the button stays disabled and spinning until
 * a caller runs switchTrait again.
 */
fun ImageView.switchTrait(
    iconUrl: String,
    loadingUrl: String,
    block: (view: View) -> Unit
) {
    this.clearAnimation()
    this.isEnabled = true
    this.load(iconUrl)
    this.clickWithFilter {
        this.load(loadingUrl)
        this.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.rotate_animation))
        this.isEnabled = false
        block(it)
    }
    this.reportLongClick()
}

fun ImageView.switchTrait2(
    iconUrl: String,
    loadingUrl: String,
    block: (view: View) -> Boolean
) {
    this.clearAnimation()
    this.isEnabled = true
    this.load(iconUrl)
    this.clickWithFilter {
        it.load(loadingUrl)
        it.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.rotate_animation))
        it.isEnabled = false
        // The button resets at once only when block returns false; when it returns true, the
        // loading state stays until something else resets it.
        if (!block(it)) {
            it.switchTrait2(iconUrl, loadingUrl, block)
        }
    }
    this.reportLongClick()
}

@SuppressLint("ClickableViewAccessibility")
fun View.interceptTouchEvent() {
    // Parents are kept from intercepting from ACTION_DOWN until ACTION_UP; returning false leaves
    // the event for the view's own handling.
    this.setOnTouchListener { _, event ->
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                this.parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP -> {
                this.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        false
    }
    reportLongClick()
}

fun View.setRoundRadius(cardRadius: Int) {
    this.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val rect = Rect()
            view.getDrawingRect(rect)
            // The outline keeps the drawing rect's width and height but starts at 0,0, so scroll
            // offsets don't move the rounded shape.
            outline.setRoundRect(Rect(0, 0, rect.right - rect.left, rect.bottom - rect.top), cardRadius.toFloat())
        }
    }
    this.clipToOutline = true
}

fun View.reportClick(block: ((View) -> Unit)? = null) {
    this.clickWithFilter {
        // With no block, the click goes to the nearest card container.
        block?.invoke(it) ?: this.performCardClick()
    }
    reportLongClick()
}

fun View.performCardClick() = findCardContainer()?.performClick()

fun View.reportLongClick(longClick: ((View) -> Boolean)? = null) {
    this.setOnLongClickListener {
        // With no callback, the result of performCardLongClick is returned; that is true when no
        // container is found, so the press counts as handled.
        longClick?.invoke(it) ?: this.performCardLongClick()
    }
}

fun View.performCardLongClick() = findCardContainer()?.performLongClick() ?: true

// Walks up the parent chain until a parent holds the card container view.
private fun View.findCardContainer(): View? =
    (this.parent as? ViewGroup)
        ?.run {
            // findViewById searches each ancestor's whole subtree, so a container beside this view
            // is found too; the result is null once the parent is not a ViewGroup.
            findViewById<View>(R.id.card_container) ?: findCardContainer()
        }
