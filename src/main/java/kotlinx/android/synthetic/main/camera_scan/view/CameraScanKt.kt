/*
 * Looks up the same three scan views under any given View by passing that view, the id and the
 * expected class to KaceViewUtils.findViewById. No AndroidExtensionsBase receiver or cast is
 * involved.
 */
package kotlinx.android.synthetic.main.camera_scan.view

import android.view.View
import android.widget.ImageView

import androidx.camera.view.PreviewView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.ui.ViewfinderView
import com.drabevan.module.scan.R

public fun View.getIvFlashlight(): ImageView = KaceViewUtils.findViewById(this, R.id.iv_flashlight, ImageView::class.java)
public fun View.getPreviewView(): PreviewView = KaceViewUtils.findViewById(this, R.id.preview_view, PreviewView::class.java)
public fun View.getViewfinderView(): ViewfinderView = KaceViewUtils.findViewById(this, R.id.viewfinder_view, ViewfinderView::class.java)
