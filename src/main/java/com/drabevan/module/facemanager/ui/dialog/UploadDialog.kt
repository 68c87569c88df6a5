/*
 * Defines a full-width bottom dialog that cannot be cancelled and shows a spinning loading icon
 * with an optional message. A caller may start a once-per-second countdown that shows the
 * remaining seconds and reports each value to a callback. The countdown subscription is disposed
 * on dismiss and on destroy, and it is also bound to mScopeProvider. startCountdown should run
 * after onViewCreated so that tvCountdown exists. Before that, the text updates are skipped but
 * the callback still fires.
 */
package com.drabevan.module.facemanager.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf

import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.facemanager.R
import com.uber.autodispose.autoDispose

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class UploadDialog : BaseDialogFragment() {

    /**
     * Holds the most recent countdown subscription so dismiss and destroy can stop it.
     */
    private var disposable: Disposable? = null

    private lateinit var rotateAnimation: Animation
    private var tvCountdown: TextView? = null


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        disposable?.dispose()
    }

    override fun getResLayout(): Int = R.layout.face_upload_dialog

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun isCancelable(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rotateAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.face_rotate_rounds
        )
        view.findViewById<ImageView>(R.id.loading).startAnimation(rotateAnimation)
        tvCountdown = view.findViewById(R.id.tv_countdown)
        // The countdown label stays hidden until startCountdown makes it visible.
        tvCountdown?.visibility = View.INVISIBLE
        arguments?.getString("content")?.let {
            view.findViewById<TextView>(R.id.content).text = it
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        rotateAnimation.cancel()
    }

    // Emits the remaining seconds once per second, from countdownSec down to 0.
    fun startCountdown(countdownSec: Long, actionOperate: (Long) -> Unit) {
        // A negative value returns without showing the label or emitting anything.
        if (countdownSec < 0) return
        tvCountdown?.visibility = View.VISIBLE
        // interval starts at once and counts 0,1,2,..., and take(n+1) with map gives n down to 0;
        // for example, 3 emits 3,2,1,0 over three seconds, and 0 emits just 0.
        disposable =
            Observable.interval(0, 1, TimeUnit.SECONDS).take(countdownSec + 1).map {
                countdownSec - it
            }
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(mScopeProvider).subscribe({
                    tvCountdown?.text = "${it}s"
                    actionOperate(it)
                }, {
                    // Errors are only printed; actionOperate is not called for them.
                    it.printStackTrace()
                })
    }

    companion object {
        fun newInstance(content: String? = null): UploadDialog {
            val dialog = UploadDialog()
            // With no content, arguments stay null, and the safe call in onViewCreated skips the
            // message.
            if (content != null) dialog.arguments = bundleOf(
                "content" to content,
            )
            return dialog
        }
    }
}
