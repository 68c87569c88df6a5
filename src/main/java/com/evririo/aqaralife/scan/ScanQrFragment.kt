/*
 * Hosts a barcode camera child fragment, asks for camera permission and turns each scan result
 * into navigation. Results flow from the child's analysis LiveData into onCodeScanned, which
 * parses them with ScanRouteParser and hands the route to ScanNavigator. Any failure shows a toast
 * and refreshes the scanner for another try. Denying permission or pressing the title bar's back
 * button closes the page.
 */
package com.evririo.aqaralife.scan

import android.os.Bundle
import android.view.View
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.mlkit.BarcodeCameraScanFragment
import com.drabevan.module.permission.requestCameraPermission
import com.drabevan.module.utils.ScannerState
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentScanQrBinding
import com.evririo.aqaralife.utils.ToastUtil
import com.evririo.aqaralife.utils.applyUnifiedBackIcon

class ScanQrFragment : BaseFragment() {

    private var _binding: FragmentScanQrBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var scanFragment: BarcodeCameraScanFragment? = null
    /**
     * Set once a route has navigated, so that scan results arriving before the page leaves are
     * ignored.
     */
    private var hasConsumedNavigation = false

    override fun getResLayoutId(): Int = R.layout.fragment_scan_qr

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScanQrBinding.bind(view)
        setupViews()
        startScanner()
    }

    override fun onDestroyView() {
        // Stops the camera before the view is torn down, while the child fragment is still
        // reachable.
        scanFragment?.stopCamera()
        super.onDestroyView()
        _binding = null
    }

    private fun setupViews() {
        binding.titleBar.setTextCenter(getString(R.string.scan_title))
        binding.titleBar.applyUnifiedBackIcon()
        binding.titleBar.setOnLeftClickListener {
            closePage()
        }
    }

    private fun startScanner() {
        // The grant callback checks isAdded before touching childFragmentManager, since it can
        // arrive after the fragment has left. The observer is bound to viewLifecycleOwner, so it
        // stops with the view.
        requireActivity().requestCameraPermission(
            onGranted = {
                if (!isAdded) return@requestCameraPermission

                scanFragment = BarcodeCameraScanFragment.getInstance(R.layout.fragment_barcode_scan)
                childFragmentManager.beginTransaction()
                    .replace(R.id.scannerFragment, scanFragment!!)
                    .commitAllowingStateLoss()

                scanFragment!!.getAnalysisState().observe(viewLifecycleOwner) { analysisState ->
                    when (analysisState) {
                        is ScannerState.ScanSuccess -> onCodeScanned(analysisState.result)
                        is ScannerState.ScanFail -> {
                            ToastUtil.showToast(getString(R.string.scan_qr_error))
                            refreshScanner()
                        }
                    }
                }
            },
            onDenied = {
                closePage()
            }
        )
    }

    private fun refreshScanner() {
        scanFragment?.refreshScanner()
    }

    private fun onCodeScanned(result: String?) {
        if (hasConsumedNavigation) return
        // Blank text shows scan_qr_error. Text that is not a recognised route, or a route the
        // navigator rejects, shows scan_qr_fail. Every failure path refreshes the scanner.
        if (result.isNullOrBlank()) {
            ToastUtil.showToast(getString(R.string.scan_qr_error))
            refreshScanner()
            return
        }

        val route = ScanRouteParser.parse(result)
        if (route == null) {
            ToastUtil.showToast(getString(R.string.scan_qr_fail))
            refreshScanner()
            return
        }

        val navigated = ScanNavigator.navigate(this, route)
        if (navigated) {
            // Only a successful navigation ends scanning; the scanner is deliberately not
            // refreshed here.
            hasConsumedNavigation = true
            return
        }

        ToastUtil.showToast(getString(R.string.scan_qr_fail))
        refreshScanner()
    }

    private fun closePage() {
        requireActivity().onBackPressed()
    }


}
