/*
 * Bottom sheet that shows a Matter information layout with a close control and a connect button.
 * Each tap is passed, together with the fragment's current dialog, to the listener set through
 * setOnDialogClickListener. Taps are ignored while no listener is set. On every resume, touches
 * outside the sheet are set not to cancel it.
 */
package com.drabevan.sdk.device.function.matter.ecology

import com.drabevan.sdk.device.function.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl

class BottomMatterInformationDialog : BottomSheetDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {
    private var listener: OnDialogClickListener? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.df_bottom_sheet_matter_information, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Safe call, so nothing happens when the fragment has no dialog.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the inflated layout has no matching view for the id.
        findViewByIdCached(this, R.id.flClose, FrameLayout::class.java)!!.setOnClickListener {
            listener?.onCloseClick(dialog)
        }
        findViewByIdCached(this, R.id.btn_connect, Button::class.java)!!.setOnClickListener {
            listener?.onConnectClick(dialog)
        }
    }

    /**
     * Passing null detaches the current listener.
     */
    fun setOnDialogClickListener(listener: OnDialogClickListener?) {
        this.listener = listener
    }
}
