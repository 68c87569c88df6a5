/*
 * Fragment extensions for the text dialog layout that call requireView().findViewById on every
 * read, with no caching; the JvmName sets the Java class to DeviceFunctionDialogTextContentKt.
 */
@file:JvmName("DeviceFunctionDialogTextContentKt")

package kotlinx.android.synthetic.main.device_function_dialog_text_content

import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drabevan.sdk.device.function.common.R

/**
 * Views of layout device_function_dialog_text_content, looked up in the fragment's view (so only
 * once it is created).
 */
public val Fragment.tv_title: TextView
  get() = requireView().findViewById(R.id.tv_title)

/**
 * requireView throws IllegalStateException when the fragment has no view, that is, before
 * onCreateView returns or after onDestroyView.
 */
public val Fragment.tv_content: TextView
  get() = requireView().findViewById(R.id.tv_content)

public val Fragment.tv_desc: TextView
  get() = requireView().findViewById(R.id.tv_desc)

public val Fragment.tv_cancel: TextView
  get() = requireView().findViewById(R.id.tv_cancel)

public val Fragment.tv_confirm: TextView
  get() = requireView().findViewById(R.id.tv_confirm)

public val Fragment.space: Space
  get() = requireView().findViewById(R.id.space)
