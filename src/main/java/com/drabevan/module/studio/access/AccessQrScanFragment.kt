/*
 * Hosts a barcode camera scanner and reports each decoded string to one static listener shared by
 * all instances. launch starts AccessQrScanHostActivity with the continuous flag, and newInstance
 * packs the same flag into fragment arguments. Once camera permission is granted, onViewCreated
 * attaches a child BarcodeCameraScanFragment, and its analysisState drives onCodeScanned. That
 * method forwards the text and then either rearms the scanner or finishes the host. The listener
 * is cleared when the page closes for good, so it must be assigned again before each new scan
 * session.
 */
package com.drabevan.module.studio.access

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.mlkit.BarcodeCameraScanFragment
import com.drabevan.module.permission.requestCameraPermission
import com.drabevan.module.utils.ScannerState
import com.drabevan.module.studio.R

class AccessQrScanFragment : BaseFragment() {

    /**
     * When true, a successful scan rearms the scanner instead of closing the page.
     */
    private var continuous = false

    /**
     * Assigned only inside the permission callback, so it stays uninitialized if permission never
     * arrives; onDestroy checks isInitialized before stopping the camera.
     */
    private lateinit var scanFragment: BarcodeCameraScanFragment

    companion object {
        const val EXTRA_CONTINUOUS = "extra_continuous"

        /**
         * Static reference to the host of the last fragment that reached onViewCreated;
         * closeCurrent finishes it from outside, and onDestroy sets it back to null.
         */
        private var currentHostActivity: FragmentActivity? = null

        /**
         * Cleared after onScanClosed, so callers must set it again for every new session.
         */
        var listener: AccessQrScanListener? = null

        fun newInstance(continuous: Boolean): AccessQrScanFragment =
            AccessQrScanFragment().apply {
                arguments = Bundle().apply { putBoolean(EXTRA_CONTINUOUS, continuous) }
            }

        fun launch(context: Context, continuous: Boolean) {
            val intent = Intent(context, AccessQrScanHostActivity::class.java).apply {
                putExtra(EXTRA_CONTINUOUS, continuous)
                // With SINGLE_TOP, a host already on top of the stack is reused instead of a
                // second one being stacked.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            context.startActivity(intent)
        }

        fun closeCurrent() {
            currentHostActivity?.finish()
        }
    }

    override fun getResLayoutId(): Int = R.layout.activity_h5_access_qr_scan

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentHostActivity = activity
        // Missing arguments fall back to single-scan mode.
        continuous = arguments?.getBoolean(EXTRA_CONTINUOUS, false) ?: false

        val tvScanTitle = view.findViewById<TextView>(R.id.tvScanTitle)
        tvScanTitle.text = getString(
            if (continuous) R.string.smart_connect_access_qr_scanner_continuous_title
            else R.string.smart_connect_access_qr_scanner_title,
        )

        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener { closePage() }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { closePage() }

        val activity = requireActivity()
        activity.requestCameraPermission({
            // The permission result can arrive after the fragment has left its activity, and child
            // fragment or view lifecycle access would then throw.
            if (!isAdded) return@requestCameraPermission
            scanFragment = BarcodeCameraScanFragment.getInstance(R.layout.access_qr_camera_scan)

            childFragmentManager.beginTransaction()
                .replace(R.id.easyScan, scanFragment)
                .commitAllowingStateLoss()

            scanFragment.analysisState.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is ScannerState.ScanSuccess -> onCodeScanned(state.result)
                    is ScannerState.ScanFail -> {
                        Toast.makeText(
                            requireContext(),
                            state.exception.message ?: getString(R.string.smart_connect_access_qr_scan_failed),
                            Toast.LENGTH_SHORT,
                        ).show()
                        // After a failure toast, which shows the exception message or a fallback
                        // text, the scanner is rearmed so scanning continues.
                        scanFragment.refreshScanner()
                    }

                }
            }
        })
    }

    override fun onDestroy() {
        if (::scanFragment.isInitialized) {
            scanFragment.stopCamera()
        }
        // Ensures onScanClosed fires at most once, only for a host that reached onViewCreated, and
        // not when the host is recreated for a configuration change.
        if (currentHostActivity != null) {
            val changingConfigurations = currentHostActivity?.isChangingConfigurations == true
            currentHostActivity = null
            if (!changingConfigurations) {
                listener?.onScanClosed()
                listener = null
            }
        }
        super.onDestroy()
    }

    private fun onCodeScanned(code: String?) {
        // An empty or null decode is handled like a failed scan, and the listener is not called.
        if (code.isNullOrBlank()) {
            Toast.makeText(requireContext(), getString(R.string.smart_connect_access_qr_scan_failed), Toast.LENGTH_SHORT).show()
            scanFragment.refreshScanner()
            return
        }
        // The result is delivered before closePage, so in single-scan mode onScanResult precedes
        // the onScanClosed fired from onDestroy.
        listener?.onScanResult(code)
        if (continuous) {
            scanFragment.refreshScanner()
        } else {
            closePage()
        }
    }

    private fun closePage() {
        activity?.finish()
    }

    interface AccessQrScanListener {
        fun onScanResult(result: String)

        fun onScanClosed()
    }
}
