package com.drabevan.commonui.edittext

import android.content.Context
import android.util.AttributeSet
import com.drabevan.commonui.ClearableEditText

/** The clearable text field ([ClearableEditText]) under the name the search layouts use. */
open class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : ClearableEditText(context, attrs, defStyleAttr)
