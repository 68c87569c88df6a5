package kotlinx.android.synthetic.main.lm_face_sync_device_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.commonui.progress.RoundProgressBar
import com.drabevan.module.facemanager.R

/**
 * 当前步骤的图片
 *
 * @receiver View
 * @return ImageView?
 */
public val View.current_step: ImageView?
    get() = KaceViewUtils.findViewById(this, R.id.current_step, android.widget.ImageView::class.java)

/**
 * loading
 *
 * @receiver View
 * @return LoadingLayout?
 */
public val View.loading: LoadingLayout?
    get() = KaceViewUtils.findViewById(this, R.id.loading, com.drabevan.commonui.loading.LoadingLayout::class.java)

/**
 * 下一步
 *
 * @receiver View
 * @return TextView?
 */
public val View.next_step: TextView?
    get() = KaceViewUtils.findViewById(this, R.id.next_step, android.widget.TextView::class.java)

/**
 * 进度条
 *
 * @receiver View
 * @return RoundProgressBar?
 */
public val View.progress_bar: RoundProgressBar?
    get() = KaceViewUtils.findViewById(this, R.id.progress_bar, com.drabevan.commonui.progress.RoundProgressBar::class.java)

/**
 * 列表
 *
 * @receiver View
 * @return androidx.recyclerview.widget.RecyclerView?
 */
public val View.recyclerView: androidx.recyclerview.widget.RecyclerView?
    get() = KaceViewUtils.findViewById(this, R.id.recyclerView, androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * 同步容器
 *
 * @receiver View
 * @return LinearLayout?
 */
public val View.sync_container: LinearLayout?
    get() = KaceViewUtils.findViewById(this, R.id.sync_container, android.widget.LinearLayout::class.java)

/**
 * 提示
 *
 * @receiver View
 * @return TextView?
 */
public val View.sync_tip: TextView?
    get() = KaceViewUtils.findViewById(this, R.id.sync_tip, android.widget.TextView::class.java)

/**
 * 等待同步
 *
 * @receiver View
 * @return LinearLayout?
 */
public val View.sync_waiting: LinearLayout?
    get() = KaceViewUtils.findViewById(this, R.id.sync_waiting, android.widget.LinearLayout::class.java)

/**
 * tvLoadTips
 *
 * @receiver View
 * @return TextView?
 */
public val View.tvLoadTips: TextView?
    get() = KaceViewUtils.findViewById(this, R.id.tvLoadTips, android.widget.TextView::class.java)
