@file:JvmName("LmCameraAiDentifyListKt")

package kotlinx.android.synthetic.main.lm_camera_ai_dentify_list.view

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils

/**
 * Each getter passes its receiver, a fixed integer and a class; the class argument must match the
 * return type, so change both together.
 */
fun View.getClLocaIdentify(): ConstraintLayout {
    return KaceViewUtils.findViewById(this, 2131427727, ConstraintLayout::class.java);
}

fun View.getClNotice(): ConstraintLayout {
    return KaceViewUtils.findViewById(this, 2131427729, ConstraintLayout::class.java);
}

fun View.getIcLock(): ImageView {
    return KaceViewUtils.findViewById(this, 2131428168, ImageView::class.java);
}

fun View.getSwitchAI(): Switch {
    return KaceViewUtils.findViewById(this, 2131429532, Switch::class.java);
}

fun View.getTvLab(): TextView {
    return KaceViewUtils.findViewById(this, 2131429735, TextView::class.java);
}

fun View.getTvLabNotice(): TextView {
    return KaceViewUtils.findViewById(this, 2131429736, TextView::class.java);
}

fun View.getTvTitle(): TextView {
    return KaceViewUtils.findViewById(this, 2131429776, TextView::class.java);
}

/**
 * Returns plain View, so no narrower type is expected under this integer.
 */
fun View.getView(): android.view.View {
    return KaceViewUtils.findViewById(this, 2131430387, android.view.View::class.java);
}
