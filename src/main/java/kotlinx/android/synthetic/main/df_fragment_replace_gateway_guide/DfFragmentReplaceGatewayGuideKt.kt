@file:JvmName("DfFragmentReplaceGatewayGuideKt")

package kotlinx.android.synthetic.main.df_fragment_replace_gateway_guide

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drabevan.sdk.device.function.R
import com.hjq.bar.TitleBar

/**
 * Views of layout df_fragment_replace_gateway_guide, looked up in the fragment's view (so only once it is created).
 */
public val Fragment.topbar: TitleBar
  get() = requireView().findViewById(R.id.topbar)

public val Fragment.tvBtnGotIt: TextView
  get() = requireView().findViewById(R.id.tvBtnGotIt)
