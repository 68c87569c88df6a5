/*
 * Gives any View typed properties for the widgets of the pairing-code screen layout, each found
 * under the receiver by passing a layout id from this module's R class and the expected widget
 * class to KaceViewUtils.findViewById. Nothing is stored between reads, so the same property can
 * be read on any view that holds this layout.
 */
package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_show_pairing_code.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.cytavel.kace.KaceViewUtils
import com.drabevan.sdk.device.function.R

/**
 * These are extension properties, so they have no backing field and every read calls
 * KaceViewUtils.findViewById again. Keep the result in a local when one view is used repeatedly. Each
 * getter's return type and class literal must be changed together.
 */
public val View.iv_copy: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_copy, ImageView::class.java)

/**
 * The loading image and tv_loading text are looked up by separate ids, so showing or hiding a
 * loading state means touching both properties.
 */
public val View.iv_loading: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_loading, ImageView::class.java)

public val View.iv_matter_brand_info: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_matter_brand_info, ImageView::class.java)

public val View.iv_pairing_code: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_pairing_code, ImageView::class.java)

public val View.iv_save_img: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_save_img, ImageView::class.java)

public val View.lay_copy_code: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.lay_copy_code, LinearLayout::class.java)

public val View.lay_err_msg: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.lay_err_msg, LinearLayout::class.java)

/**
 * This is the only RelativeLayout here; the rest are LinearLayout, ImageView, TextView or
 * TitleBar, so a container type changed in the layout XML must be changed here too.
 */
public val View.lay_paring_code_area: RelativeLayout
  get() = KaceViewUtils.findViewById(this, R.id.lay_paring_code_area, RelativeLayout::class.java)

public val View.lay_save_code: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.lay_save_code, LinearLayout::class.java)

/**
 * TitleBar comes from the com.hjq.bar library rather than the Android SDK, so its class literal
 * ties this getter to that dependency.
 */
public val View.title_bar: TitleBar
  get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_copy: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_copy, TextView::class.java)

public val View.tv_err_msg: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_err_msg, TextView::class.java)

public val View.tv_loading: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_loading, TextView::class.java)

public val View.tv_matter_hint: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_matter_hint, TextView::class.java)

public val View.tv_pairing_code: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_pairing_code, TextView::class.java)

public val View.tv_refresh_code: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_refresh_code, TextView::class.java)

public val View.tv_save_img: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_save_img, TextView::class.java)

public val View.tv_time_of_validity: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_time_of_validity, TextView::class.java)
