/*
 * Fragment extensions for the replace-gateway tip dialog, each a fresh requireView().findViewById
 * lookup on every read. Unlike the files that go through AndroidExtensionsBase, nothing here casts
 * the fragment, so any Fragment with this layout inflated can use them.
 */
@file:JvmName("DfDialogReplaceGatewayGuideTipKt")

package kotlinx.android.synthetic.main.df_dialog_replace_gateway_guide_tip

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drabevan.sdk.device.function.R

/**
 * Views of layout df_dialog_replace_gateway_guide_tip, looked up in the fragment's view (so only once it is created).
 */
public val Fragment.tvTitle: TextView
  get() = requireView().findViewById(R.id.tvTitle)

public val Fragment.tvStepDescription1: TextView
  get() = requireView().findViewById(R.id.tvStepDescription1)

public val Fragment.tvStepDescription2: TextView
  get() = requireView().findViewById(R.id.tvStepDescription2)

public val Fragment.tvStepDescription3: TextView
  get() = requireView().findViewById(R.id.tvStepDescription3)

/**
 * Reading any of these after onDestroyView throws IllegalStateException from requireView, so
 * callbacks that outlive the view must not touch them.
 */
public val Fragment.iv_gateway_new1: ImageView
  get() = requireView().findViewById(R.id.iv_gateway_new1)

public val Fragment.iv_gateway_new2: ImageView
  get() = requireView().findViewById(R.id.iv_gateway_new2)

public val Fragment.iv_gateway_old: ImageView
  get() = requireView().findViewById(R.id.iv_gateway_old)

public val Fragment.iv_gateway_old2: ImageView
  get() = requireView().findViewById(R.id.iv_gateway_old2)

public val Fragment.tvCancel: TextView
  get() = requireView().findViewById(R.id.tvCancel)

public val Fragment.tvConfirm: TextView
  get() = requireView().findViewById(R.id.tvConfirm)
