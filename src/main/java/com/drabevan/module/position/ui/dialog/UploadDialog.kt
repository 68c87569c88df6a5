/*
 * Non-cancelable bottom dialog that spins a loading image while an upload runs and can show a
 * per-second countdown. onViewCreated starts the animation, hides the countdown text and applies
 * an optional title from the arguments. startCountdown then reveals the countdown and drives it
 * with an Rx interval that is bound to mScopeProvider. The subscription is disposed on dismiss and
 * on destroy, and the animation is cancelled on destroy.
 */
package com.drabevan.module.position.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.position.R
import com.uber.autodispose.AutoDispose

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class UploadDialog : BaseDialogFragment(){

    /**
     * Assigned in onViewCreated. onDestroy cancels it, so this property must already be set by
     * then.
     */
    private lateinit var rotateAnimation :Animation
    private var disposable : Disposable? = null
    private var tvCountdown : TextView? = null

    companion object {
        /**
         * Arguments are attached only when content is given, so otherwise they stay null.
         */
        fun newInstance(content: String? = null) : UploadDialog {
            val dialog = UploadDialog()
            content?.let {
                val bundle = Bundle()
                bundle.putString("content",content)
                dialog.arguments = bundle
            }
            return dialog
        }

    }
    override fun getResLayout(): Int = R.layout.dialog_upload

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun isCancelable(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        rotateAnimation.cancel()
    }

    /**
     * Stops the countdown as soon as the dialog closes. Calling dispose again in onDestroy does no
     * harm.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.position_face_upload)
        requireView().findViewById<ImageView>(R.id.ivLoadingProgress).let {
            it.startAnimation(rotateAnimation)
        }
        tvCountdown = view.findViewById(R.id.tvCountdown)
        // The countdown text stays hidden until startCountdown is called.
        tvCountdown?.visibility = View.INVISIBLE
        val bundle = arguments
        bundle?.getString("content")?.let {
            requireView().findViewById<TextView>(R.id.tvUploadTitle).text = it
        }
    }

    // Ticks once per second from countdownSec down to 0, showing the remaining seconds.
    fun startCountdown(countdownSec: Long, actionOperate: (Long) -> Unit) {
        // A negative count is ignored and no countdown is shown. A count of 0 emits once, with the
        // value 0.
        if (countdownSec < 0) return
        tvCountdown?.visibility = View.VISIBLE
        // interval emits 0, 1, 2, ... with the first value sent at once. take(countdownSec + 1)
        // stops after the emission that maps to 0. For a count of 3 this gives 3, 2, 1, 0,
        // covering about 3 seconds.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(countdownSec + 1)
            .map {
                countdownSec - it
            }.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                tvCountdown?.text = "${it}s"
                actionOperate(it)
            }, {
                // Errors are only printed, and actionOperate is not called for them.
                it.printStackTrace()
            })

    }
}
