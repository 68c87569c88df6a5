/*
 * Shows or hides a tip banner from a suspending provider: a null tip hides the container,
 * otherwise the text, close button visibility and listeners are set and onShown fires. Tapping the
 * container calls onClick, then sends the tip's redirect, serialized to JSON, to a dispatcher
 * obtained through ARouter. Tapping close runs onClose in a coroutine.
 */
package com.drabevan.module.camera.ad.tip

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.camera.api.IMessageDispatchRouter
import org.jetbrains.anko.sdk27.coroutines.onClick

class TipController(private val container: View, private val textView: TextView, private val closeView: View) {

    suspend fun bind(provider: suspend () -> Tip?,
                     onShown: (() -> Unit)? = null,
                     onClick: ((Tip) -> Unit)? = null,
                     onClose: (suspend (Tip) -> Unit)? = null) {
        val tip = provider()
        if (tip == null) {
            container.visibility = View.GONE
        } else {
            textView.text = tip.text
            container.visibility = View.VISIBLE
            closeView.visibility = if (tip.showClose) View.VISIBLE else View.GONE
            onShown?.invoke()
            container.setOnClickListener {
                onClick?.invoke(tip)
                // If navigation returns anything other than an IMessageDispatchRouter, the cast
                // gives null and the redirect is not dispatched.
                val router = ARouter.getInstance().build("/lm_adv/adv_to_router_page").navigation() as? IMessageDispatchRouter
                router?.configurableMessageDispatch(tip.redirect.toJson())
            }
            closeView.onClick {
                // Failures of the close callback are swallowed
                runCatching {
                    onClose?.invoke(tip)
                }
            }
        }
    }
}
