/*
 * A vertical empty-state panel that stays hidden until render fills in the icon, background,
 * title, optional description and optional action, then shows itself. hide collapses it again. The
 * layout is inflated into this LinearLayout through view binding. Each render call sets the action
 * listener again or clears it.
 */
package com.evririo.aqaralife.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.ViewPageEmptyStateBinding

class PageEmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPageEmptyStateBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Starts as GONE, so the panel takes no space until render runs.
        visibility = GONE
    }

    fun hide() {
        visibility = GONE
    }

    fun render(
        title: CharSequence,
        description: CharSequence? = null,
        actionText: CharSequence? = null,
        @DrawableRes iconRes: Int = R.drawable.pic_scene_empty,
        @DrawableRes backgroundRes: Int = R.drawable.bg_page_empty_state_icon,
        onActionClick: (() -> Unit)? = null,
    ) {
        binding.layoutIconContainer.setBackgroundResource(backgroundRes)
        binding.ivStateIcon.setImageResource(iconRes)
        binding.tvStateTitle.text = title
        binding.tvStateDescription.text = description
        // A null, empty or whitespace-only description hides the line, so " " is set as text but
        // not shown.
        binding.tvStateDescription.isVisible = !description.isNullOrBlank()

        // The action is shown only when there is non-blank text and a callback; text without a
        // callback stays hidden.
        val hasAction = !actionText.isNullOrBlank() && onActionClick != null
        binding.tvStateAction.isVisible = hasAction
        if (hasAction) {
            binding.tvStateAction.text = actionText
            binding.tvStateAction.clickWithFilter { onActionClick?.invoke() }
        } else {
            // Clearing the listener stops a callback from an earlier render from firing once the
            // action is hidden.
            binding.tvStateAction.setOnClickListener(null)
        }

        isVisible = true
    }
}
