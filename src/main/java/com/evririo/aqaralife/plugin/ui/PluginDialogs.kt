/*
 * Builds and shows four plugin dialogs from a Fragment or an Activity: a bottom sheet for picking
 * an apply-device option, two custom-layout alert dialogs for delete confirmation and update
 * completion, and a plain message dialog. Every action button in the custom dialogs dismisses its
 * dialog before it runs the caller's callback. The bottom sheet sizes itself from the option
 * count. With more than four options, the sheet is fixed at 80% of the screen height and the list
 * takes the leftover space and scrolls; otherwise both wrap their content.
 */
package com.evririo.aqaralife.plugin.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.DialogPluginApplyDeviceBinding
import com.evririo.aqaralife.databinding.DialogPluginDeleteConfirmBinding
import com.evririo.aqaralife.databinding.DialogPluginUpdateCompleteBinding
import com.evririo.aqaralife.plugin.model.PluginApplyDeviceOption

fun Fragment.showPluginApplyDeviceDialog(
    options: List<PluginApplyDeviceOption>,
    onApply: (PluginApplyDeviceOption) -> Unit,
) {
    val binding = DialogPluginApplyDeviceBinding.inflate(layoutInflater)
    val dialog = BottomSheetDialog(requireContext())
    val adapter = PluginApplyDeviceAdapter().apply {
        setOnItemClickListener { option ->
            dialog.dismiss()
            onApply(option)
        }
    }
    binding.rvDevices.layoutManager = LinearLayoutManager(requireContext())
    binding.rvDevices.adapter = adapter
    binding.ivClose.clickWithFilter {
        dialog.dismiss()
    }

    dialog.setContentView(binding.root)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // The Material sheet container can only be looked up once the dialog has been shown, so its
    // background, height and behavior are set in the show listener.
    dialog.setOnShowListener {
        val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
        sheet?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            // This threshold must match shouldScrollList below. The fixed sheet height and the
            // weighted list only work as a pair.
            val shouldUseWeight = options.size > 4
            // For example, a 2000px-tall screen gives a 1600px sheet.
            val maxHeight = (this@showPluginApplyDeviceDialog.resources.displayMetrics.heightPixels * 0.8f).toInt()
            layoutParams = layoutParams.apply {
                height = if (shouldUseWeight) maxHeight else ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val behavior = BottomSheetBehavior.from(this)
            // With skipCollapsed set, the sheet opens fully expanded, and dragging it down hides
            // it instead of stopping at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }
    // An empty option list shows the empty-state view and hides the RecyclerView.
    binding.layoutEmptyState.visibility = if (options.isEmpty()) View.VISIBLE else View.GONE
    binding.rvDevices.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
    adapter.submitList(options)
    // Long lists fill the remaining sheet height and scroll
    val shouldScrollList = options.size > 4
    (binding.rvDevices.layoutParams as LinearLayout.LayoutParams).apply {
        height = if (shouldScrollList) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        weight = if (shouldScrollList) 1f else 0f
    }.also { binding.rvDevices.layoutParams = it }
    dialog.show()
}

fun Fragment.showPluginDeleteConfirmDialog(onConfirm: () -> Unit) {
    val binding = DialogPluginDeleteConfirmBinding.inflate(layoutInflater)
    val dialog = AlertDialog.Builder(requireContext())
        .setView(binding.root)
        .create()
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // Tapping the root container closes the dialog without calling onConfirm.
    binding.container.clickWithFilter {
        dialog.dismiss()
    }
    binding.tvDialogCancel.clickWithFilter {
        dialog.dismiss()
    }
    binding.tvDialogDelete.clickWithFilter {
        dialog.dismiss()
        onConfirm()
    }
    dialog.show()
}

/**
 * Declared on Activity rather than Fragment, so it can be shown from an activity directly.
 */
fun Activity.showPluginUpdateCompleteDialog(onConfirm: () -> Unit) {
    val binding = DialogPluginUpdateCompleteBinding.inflate(layoutInflater)
    val dialog = AlertDialog.Builder(this)
        .setView(binding.root)
        .create()
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    binding.container.clickWithFilter {
        dialog.dismiss()
    }
    binding.tvDialogApply.clickWithFilter {
        dialog.dismiss()
        onConfirm()
    }
    dialog.show()
}

/**
 * The OK button has a null listener, so pressing it only closes the dialog.
 */
fun Fragment.showPluginUpgradeDialog(message: String) {
    AlertDialog.Builder(requireContext())
        .setTitle(getString(R.string.tip))
        .setMessage(message)
        .setPositiveButton(getString(R.string.ok), null)
        .show()
}
