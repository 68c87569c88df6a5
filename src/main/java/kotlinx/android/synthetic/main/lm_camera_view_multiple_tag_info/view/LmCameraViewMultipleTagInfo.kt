package kotlinx.android.synthetic.main.lm_camera_view_multiple_tag_info.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Each getter passes the receiver view, a layout id and a class to KaceViewUtils.findViewById. Keep the class
 * literal equal to the declared property type, because the result is returned as that type.
 */
public val View.content: NestedScrollView
    get() = KaceViewUtils.findViewById(this, R.id.content, NestedScrollView::class.java)

public val View.ivClose: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_close, ImageView::class.java)

public val View.rvEventInfo: RecyclerView
    get() = KaceViewUtils.findViewById(this, R.id.rv_event_info, RecyclerView::class.java)

public val View.tvAiDeviceInfo: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_ai_device_info, TextView::class.java)

public val View.tvAiTags: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_ai_tags, TextView::class.java)

public val View.tvAiTitle: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_ai_title, TextView::class.java)

public val View.tvTitle: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
