/*
 * Extension functions on View that find children of an inflated layout by id from the camera
 * module's R class. Each passes the receiver, the id and the expected class to
 * KaceViewUtils.findViewById, so the search starts at that receiver, which must hold the id. No
 * state is kept here, so the functions can be called in any order.
 */
@file:JvmName("LmCameraAiDentifyListKt")

package kotlinx.android.synthetic.main.lm_camera_ai_dentify_list.view

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

fun View.getClLocaIdentify(): ConstraintLayout {
    return KaceViewUtils.findViewById(this, R.id.clLocaIdentify, ConstraintLayout::class.java);
}

fun View.getClNotice(): ConstraintLayout {
    return KaceViewUtils.findViewById(this, R.id.clNotice, ConstraintLayout::class.java);
}

fun View.getIcLock(): ImageView {
    return KaceViewUtils.findViewById(this, R.id.icLock, ImageView::class.java);
}

fun View.getSwitchAI(): Switch {
    return KaceViewUtils.findViewById(this, R.id.switchAI, Switch::class.java);
}

fun View.getTvLab(): TextView {
    return KaceViewUtils.findViewById(this, R.id.tvLab, TextView::class.java);
}

fun View.getTvLabNotice(): TextView {
    return KaceViewUtils.findViewById(this, R.id.tvLabNotice, TextView::class.java);
}

fun View.getTvTitle(): TextView {
    return KaceViewUtils.findViewById(this, R.id.tvTitle, TextView::class.java);
}

/**
 * The return type is written out in full, but it names the same android.view.View as the receiver.
 */
fun View.getView(): android.view.View {
    return KaceViewUtils.findViewById(this, R.id.view, android.view.View::class.java);
}
