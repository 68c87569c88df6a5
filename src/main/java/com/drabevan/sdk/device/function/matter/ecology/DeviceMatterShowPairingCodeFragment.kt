/*
 * Puts a Matter device into pairing mode and shows the resulting QR code and manual pairing code,
 * with a ten-minute validity countdown. There are two paths. For a did starting with "matt", it
 * reads vendor and product ids from the device details, generates setup parameters locally, writes
 * them to the device, then waits for 1.173.33060.1 to turn positive, either by polling or through
 * a pushed prop-change event. For any other did, it writes 4.200.85=1, polls 13.202.85 until it
 * reports 1, then reads the onboarding JSON from 4.200.700. Both paths end in
 * showMatterPairingCodeInfo, while showErrMsgAndRefreshBtnView is the common failure exit with a
 * refresh button. Four Disposable fields hold the timeout, the countdown and one poll per path,
 * and each starter disposes the previous one first.
 */
package com.drabevan.sdk.device.function.matter.ecology

import com.drabevan.sdk.device.function.R
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.hjq.bar.TitleBar
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.RxClipboardUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.matter.bean.AqaraLinkForMatterEntityList
import com.drabevan.module.matter.request.model.MatterViewModel
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment
import com.drabevan.sdk.device.function.common.event.DeviceFunctionPropChangeEvent
import com.drabevan.sdk.device.function.common.model.QueryResourceBean
import com.drabevan.sdk.device.function.matter.utils.ImageUtils
import com.drabevan.sdk.device.function.matter.utils.MatterParamsGenerateUtils
import com.drabevan.sdk.device.function.matter.utils.MediaUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.yokeyword.fragmentation.ISupportActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor
import java.io.File
import java.util.Base64
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Back navigation goes to the parent fragment when the fragment is nested; otherwise it goes to
 * the hosting activity, which the cast requires to be an ISupportActivity.
 */
class DeviceMatterShowPairingCodeFragment : DeviceFunctionBaseFragment() {

    /**
     * Fetched from the activity's ViewModelProvider, so it is the same DeviceMatterPairViewModel
     * instance as deviceViewModel below; this reference issues the prop writes and status queries.
     */
    private val deviceMatterViewModel by lazy {
        ViewModelProvider(_mActivity).get(DeviceMatterPairViewModel::class.java)
    }

    /**
     * Activity-scoped; its matterWriteResultLiveData reports the outcome of writeAttrForMatter and
     * is observed in initObserver.
     */
    private val matterViewModel by lazy {
        ViewModelProvider(_mActivity).get(MatterViewModel::class.java)
    }

    /**
     * Same class and same owner as deviceMatterViewModel, so the provider hands back that same
     * instance; it is used for device details and the attribute subscription on the sub-device
     * path.
     */
    private val deviceViewModel by lazy {
        ViewModelProvider(_mActivity).get(DeviceMatterPairViewModel::class.java)
    }

    /**
     * Countdown from startQRValidityPeriodTimer; onDestroyView does not dispose it, and its
     * lifetime is bound to ON_DESTROY through AutoDispose instead.
     */
    private var timerDisposable: Disposable? = null
    /**
     * One-shot timeout from timeoutInOperation; showMatterPairingCodeInfo and
     * showErrMsgAndRefreshBtnView both dispose it, so it cannot fire over a result already shown.
     */
    private var disposable: Disposable? = null
    /**
     * Main-device poll of 13.202.85, replaced through startTimingQueryMatterStatusTask.
     */
    private var queryMatterStatusTask: Disposable? = null
    /**
     * Value 10: it is the bind limit in the max_matter_supports message and also the minute figure
     * written by resetTimeTxt.
     */
    private val MAX_MATTER_DEVICE_BIND_COUNT = 10
    /**
     * Serves as a count of 20 ticks for both polling loops and as 20 seconds for the
     * timeoutInOperation timer.
     */
    private val MAX_QUERY_MATTER_STATUS_COUNT = 20L

    //查询matter网络状态定时器间隔
    private val POLLING_INTERVAL = 2L

    //二维码有效期倒计时间隔
    private val TIMER_INTERVAL = 1L
    /**
     * Created in onViewCreated and driven only by showLoadingView and hideLoadingView.
     */
    private var loadingAnimator: ObjectAnimator? = null
    /**
     * Validity in seconds (600 = 10 minutes), and also the number of countdown ticks taken.
     */
    private val MAX_QR_CODE_VALIDITY_PERIOD = 600L

    //二维码剩余时间
    private var paringCodeTimeRemaining = 0

    /**
     * Set once in onViewCreated from the did prefix; it selects the sub-device branch in
     * requesting, parsing and status handling.
     */
    private var isMatterSubDevice = false

    /**
     * Decimal id strings, cleared before each details request and filled by extractVidAndPid; both
     * must be non-blank before commissioning converts them with toInt.
     */
    private var vid = ""
    private var pid = ""
    //子设备配对查询定时器
    private var querySubMatterStatusTask: Disposable? = null

    /**
     * QR payload and manual code from generateShareCode, kept in fields because they are shown
     * only later, once the device reports 1.173.33060.1 above 0.
     */
    private var matterSubDeviceShareCode = ""
    private var matterSubDeviceManualShareCode = ""

    internal val TAG = "MatterShowPairingCode"

    companion object {
        /**
         * Passes the device id in the arguments bundle under the key "did".
         */
        fun getInstance(did: String): DeviceMatterShowPairingCodeFragment {
            return DeviceMatterShowPairingCodeFragment()
                .apply { arguments = Bundle().apply { putString("did", did) } }
        }


    }

    override fun getResLayoutId(): Int = R.layout.device_fragment_matter_paring_code_show

    override fun getTitleBar(): View? = view?.findViewById<TitleBar>(R.id.title_bar)

    /**
     * Only a false write result is handled here; a true one leaves the flow to the status polling
     * and the prop-change event.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        matterViewModel.matterWriteResultLiveData.observe(this) { success ->
            if (!success) {
                // Cancels the pending timeout so it cannot later replace this error message.
                disposable?.dispose()

                hideLoadingView()
                showToast(getString(R.string.fail_des))
                val errorMsg = getString(R.string.matter_paring_code_ged_fail_tips)
                showErrMsgAndRefreshBtnView(errorMsg)
                // Runs after the error view so the validity label returns to its grey initial
                // form.
                resetTimeTxt()
            }
        }
    }

    override fun isDarkMode() = true

    /**
     * Stops the spinner and cancels the timeout and both polls with the view; the countdown relies
     * on its ON_DESTROY binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingAnimator?.end()
        disposable?.dispose()
        queryMatterStatusTask?.dispose()
        querySubMatterStatusTask?.dispose()
    }


    /**
     * Delivered on the main thread because useEventBus returns true. Only 1.173.33060.1 for this
     * did is handled, and a value above 0, such as "1", shows the sub-device codes stored by
     * requestMatterOpenCommissionForSubDevice, the pushed twin of handleSubDeviceStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevicePropChangeEvent(deviceFuncPropUpdate: DeviceFunctionPropChangeEvent?) {
        Log.e("event", "path:" + deviceFuncPropUpdate?.attr)
        if (deviceFuncPropUpdate != null && deviceFuncPropUpdate.attr == "1.173.33060.1" && TextUtils.equals(deviceFuncPropUpdate.subjectId, did)) {
            val online = deviceFuncPropUpdate.value
            // parseInt expects a decimal integer string; a value of 0 or below leaves the screen
            // unchanged.
            val matterState = Integer.parseInt(online)
            if (matterState > 0) {
                disposable?.dispose()
                hideLoadingView()
                setParingFunctionEnable(true)
                hideErrMsgAndRefreshBtnView()
                showMatterPairingCodeInfo(matterSubDeviceShareCode, matterSubDeviceManualShareCode)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "matt" prefix is the only test that selects the sub-device path.
        isMatterSubDevice = did.startsWith("matt")
        requireView().findViewById<LinearLayout>(R.id.copy_ll).setOnClickListener {
            // Dashes added by formatPairingCode are stripped, so "1234-567-8901" is copied as
            // "12345678901".
            val pairingCode =
                requireView().findViewById<TextView>(R.id.pairing_code_tv).text.toString()
                    .replace("-", "")
            RxClipboardUtils.copyText(requireContext(), pairingCode)
            showToast(getString(R.string.copy_success))
        }

        requireView().findViewById<LinearLayout>(R.id.save_code_ll).setOnClickListener {
            saveMatterPairCodeBitmap()
        }
        // Restarts the flow from the waiting state; the old countdown subscription is replaced
        // only when a new code is shown.
        requireView().findViewById<TextView>(R.id.refresh).setOnClickListener {
            resetTimeTxt()
            hideErrMsgAndRefreshBtnView()
            showLoadingView()
            requestOpenMatterPairing()
        }
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.setOnClickListener {
            if (parentFragment != null) {
                (parentFragment as BaseFragment).onBackPressedSupport()
            } else {
                (activity as ISupportActivity).onBackPressedSupport()
            }
        }
        // One full turn per 2000 ms, repeated indefinitely; the linear interpolator keeps the spin
        // speed constant.
        loadingAnimator = ObjectAnimator.ofFloat(
            requireView().findViewById<ImageView>(R.id.loading_iv),
            "rotation",
            0f,
            360f
        ).setDuration(2 * 1000)
        loadingAnimator?.repeatCount = ValueAnimator.INFINITE
        loadingAnimator?.interpolator = LinearInterpolator()
        // Loading shows before the first request, and resetTimeTxt then keeps copy and save
        // disabled until a code arrives.
        showLoadingView()
        requestOpenMatterPairing()
        resetTimeTxt()
        requireView().findViewById<TextView>(R.id.pairing_code_left_tv).visibility = View.INVISIBLE
    }

    override fun useEventBus(): Boolean = true

    /**
     * Waiting state: hides the QR code and pairing code, greys the actions, and writes 10 into the
     * minute slot from MAX_MATTER_DEVICE_BIND_COUNT, the same figure 600 seconds / 60 gives.
     */
    private fun resetTimeTxt() {
        setParingFunctionEnable(false)
        requireView().findViewById<TextView>(R.id.tv_time_of_validity).text =
            String.format(
                getString(R.string.matter_paring_code_time_valid) + ":%s" + getString(
                    R.string.minute
                ), MAX_MATTER_DEVICE_BIND_COUNT.toLong()
            )
        // The ARGB value is a semi-transparent form of the #333333 text used when the actions are
        // enabled.
        requireView().findViewById<TextView>(R.id.tv_time_of_validity).setTextColor(
            Color.parseColor("#90333333")
        )
    }

    /**
     * 保存图片
     */
    @SuppressLint("CheckResult")
    private fun saveMatterPairCodeBitmap() {
        // Captured at click time, before the permission prompt, so the saved image shows the code
        // as it was displayed then.
        val bitmap =
            ImageUtils.getBitmapFromView(requireView().findViewById<RelativeLayout>(R.id.lay_paring_code_area))
        activity?.let { curActivity ->
            curActivity.requestImagePermissions({
                // Writes a timestamped jpg under the device's camera directory on the single
                // scheduler; the toast is posted on the main thread, and AutoDispose drops the
                // result if the lifecycle ends first.
                Single.just(bitmap).map { bp ->
                    MediaUtil.saveBitmap(
                        (MediaUtil.getCameraSubDir(did) + File.separator + "matter_paring_code_" + System.currentTimeMillis()) + ".jpg",
                        curActivity,
                        bp
                    )
                }
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe({
                        showToast(getString(R.string.save_gallery_success))
                        Logs.e(it)
                    }, {
                        it.printStackTrace()
                        showToast(getString(R.string.save_gallery_failure))
                    })
            })
        }
    }


    /**
     * Shared success exit of both paths. It first cancels the timeout and both polls so no later
     * tick can draw an error over the code, and an empty QR payload leads to the failure view
     * instead of a countdown.
     */
    private fun showMatterPairingCodeInfo(shareCode: String, manualShareCode: String? = null) {
        disposable?.dispose()
        queryMatterStatusTask?.dispose()

        querySubMatterStatusTask?.dispose()

        // Main device: shareCode is the JSON read from 4.200.700 and both fields come from it. Sub
        // device: shareCode already is the QR payload, and the manual code arrives separately.
        val qrCodeString = extractQRCodeString(shareCode)
        val pairingCode = extractPairingCode(shareCode, manualShareCode)

        if (TextUtils.isEmpty(qrCodeString)) {
            val errorMsg = getString(R.string.matter_paring_code_ged_fail_tips)
            showErrMsgAndRefreshBtnView(errorMsg)
            return
        }

        displayQRCodeAndPairingCode(qrCodeString, pairingCode)

        //开始二维码有效期倒计时
        startQRValidityPeriodTimer()
    }

    /**
     * INVISIBLE keeps the layout space of the QR code and pairing code while waiting. When
     * disabled, the copy and save icons get a #90f8f8f8 tint and their labels fade; enabling
     * clears the tint.
     */
    private fun setParingFunctionEnable(parseEnable: Boolean) {
        val visibility = if (parseEnable) View.VISIBLE else View.INVISIBLE
        val textColor = if (parseEnable) "#333333" else "#90333333"
        val imageFilter = if (parseEnable) null else "#90f8f8f8"
        requireView().findViewById<ImageView>(R.id.qr_code_iv).visibility = visibility
        requireView().findViewById<TextView>(R.id.pairing_code_tv).visibility = visibility
        requireView().findViewById<TextView>(R.id.pairing_code_left_tv).visibility = visibility
        requireView().findViewById<LinearLayout>(R.id.copy_ll).isEnabled = parseEnable
        requireView().findViewById<LinearLayout>(R.id.save_code_ll).isEnabled = parseEnable
        setViewColorsAndFilters(parseEnable, textColor, imageFilter)
    }

    /**
     * imageFilter matters only in the disabled branch, and setParingFunctionEnable passes null
     * only when enabling.
     */
    private fun setViewColorsAndFilters(
        parseEnable: Boolean,
        textColor: String,
        imageFilter: String?
    ) {
        if (parseEnable) {
            // Enable state
            requireView().findViewById<ImageView>(R.id.copy_iv).clearColorFilter()
            requireView().findViewById<ImageView>(R.id.save_code_iv).clearColorFilter()
            requireView().findViewById<TextView>(R.id.copy_tv).setTextColor(Color.parseColor(textColor))
            requireView().findViewById<TextView>(R.id.save_code_tv).setTextColor(Color.parseColor(textColor))
        } else {
            // Disable state
            imageFilter?.let {
                requireView().findViewById<ImageView>(R.id.copy_iv).setColorFilter(Color.parseColor(it))
                requireView().findViewById<ImageView>(R.id.save_code_iv).setColorFilter(Color.parseColor(it))
            }
            requireView().findViewById<TextView>(R.id.copy_tv).setTextColor(Color.parseColor(textColor))
            requireView().findViewById<TextView>(R.id.save_code_tv).setTextColor(Color.parseColor(textColor))
        }
    }

    /**
     * Common failure exit: it stops the timeout and both polls before showing the retry row, so a
     * refresh starts with no earlier subscription running, and it also disables copy and save.
     */
    private fun showErrMsgAndRefreshBtnView(errorMsg: String) {
        disposable?.dispose()
        queryMatterStatusTask?.dispose()

        querySubMatterStatusTask?.dispose()

        requireView().findViewById<LinearLayout>(R.id.device_retry_rl).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.fail_tip).text = errorMsg
        setParingFunctionEnable(false)
    }

    private fun hideErrMsgAndRefreshBtnView() {
        requireView().findViewById<LinearLayout>(R.id.device_retry_rl).visibility = View.GONE
    }

    /**
     * Loading and its message show together; the animator starts from the current rotation.
     */
    private fun showLoadingView() {
        requireView().findViewById<ImageView>(R.id.loading_iv).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.generate_qr_code).visibility = View.VISIBLE
        loadingAnimator?.start()
    }

    private fun hideLoadingView() {
        requireView().findViewById<ImageView>(R.id.loading_iv).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.generate_qr_code).visibility = View.GONE
        loadingAnimator?.end()
    }

    /**
     * Main device: reads onboarding_payload from the JSON object read from 4.200.700.
     */
    private fun extractQRCodeString(shareCode: String): String {
        return if (!isMatterSubDevice) JSON.parseObject(shareCode).getString("onboarding_payload")
        else shareCode
    }

    /**
     * A missing manual_pairing_code gives null here, and formatPairingCode then shows "-".
     */
    private fun extractPairingCode(shareCode: String, manualShareCode: String?): String? {
        return if (!isMatterSubDevice) JSON.parseObject(shareCode).getString("manual_pairing_code")
        else manualShareCode
    }

    /**
     * The bitmap is sized from qr_code_iv's measured width and height, so that view must already
     * be laid out.
     */
    private fun displayQRCodeAndPairingCode(qrCodeString: String, pairingCode: String?) {
        val qrBitmap = ImageUtils.createQRImage(
            qrCodeString,
            requireView().findViewById<ImageView>(R.id.qr_code_iv).measuredWidth,
            requireView().findViewById<ImageView>(R.id.qr_code_iv).measuredHeight,
            null
        )
        requireView().findViewById<ImageView>(R.id.qr_code_iv).setImageBitmap(qrBitmap)
        requireView().findViewById<TextView>(R.id.pairing_code_tv).text =
            formatPairingCode(pairingCode)
    }

    /**
     * A code without a dash gets one at index 4 and then, counted in the longer string, one at
     * index 8: "12345678901" becomes "1234-5678901", then "1234-567-8901". A code that already
     * contains "-" stays unchanged, and null or empty shows "-".
     */
    private fun formatPairingCode(pairingCode: String?): String? {
        if (TextUtils.isEmpty(pairingCode)) {
            return "-"
        }
        return if (pairingCode?.contains("-") != true) {
            StringBuilder(pairingCode).apply {
                insert(4, "-")  // Insert after the 4th character
                insert(8, "-")  // Insert after the 8th character
            }.toString()
        } else {
            pairingCode
        }
    }

    /**
     * interval(0, 1s) emits at once, so the remaining time drops from 600 to 599 right away. After
     * emissions 0..599 it reaches 0, and showTimeExpired disables the code and shows the refresh
     * button.
     */
    @SuppressLint("CheckResult")
    private fun startQRValidityPeriodTimer() {
        //二维码每隔1s倒数
        timerDisposable?.dispose()
        // Reset remaining time in seconds
        paringCodeTimeRemaining = MAX_QR_CODE_VALIDITY_PERIOD.toInt()

        // Update the UI
        updatePairingCodeTimeRemainingText()

        // Update the timer every second
        timerDisposable = Observable.interval(0, TIMER_INTERVAL, TimeUnit.SECONDS)
            .take(MAX_QR_CODE_VALIDITY_PERIOD)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ count ->
                Logs.d("二维码有效期定时器${count}")
                // showTimeRemaining uses whole minutes above 60 by integer division (599 shows 9,
                // 119 shows 1) and switches to seconds at 60 and below.
                paringCodeTimeRemaining -= 1
                updatePairingCodeTimeRemainingText()
                if (paringCodeTimeRemaining <= 0) {
                    // Disposed explicitly at 0; take(600) would end the stream after that same
                    // emission anyway.
                    timerDisposable?.dispose()
                }
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Also called by the timeout. Before any code has been shown the remaining time is still 0, so
     * that call takes the expired branch.
     */
    private fun updatePairingCodeTimeRemainingText() {
        if (paringCodeTimeRemaining <= 0) {
            showTimeExpired()
            return
        }
        showTimeRemaining()
    }

    /**
     * Turns the validity label into a red refresh hint, then shows the expired message in the
     * retry row, which also stops pending work.
     */
    private fun showTimeExpired() {
        requireView().findViewById<TextView>(R.id.tv_time_of_validity).text =
            getString(R.string.matter_refresh_tip)
        requireView().findViewById<TextView>(R.id.tv_time_of_validity)
            .textColor = Color.parseColor("#FF4036")
        val expiredMessage = getString(R.string.paring_time_expired)
        showErrMsgAndRefreshBtnView(expiredMessage)
    }

    /**
     * #CC000000 is a mostly opaque black, distinct from the grey used while waiting.
     */
    private fun showTimeRemaining() {
        requireView().findViewById<TextView>(R.id.tv_time_of_validity)
            .textColor = Color.parseColor("#CC000000")
        val timeRemainingText = if (paringCodeTimeRemaining > 60) {
            val minutes = paringCodeTimeRemaining / 60
            String.format(
                getString(R.string.matter_paring_code_time_valid) + ":%s" + getString(R.string.minute),
                minutes
            )
        } else {
            String.format(
                getString(R.string.matter_paring_code_time_valid) + ":%sS",
                paringCodeTimeRemaining
            )
        }
        requireView().findViewById<TextView>(R.id.tv_time_of_validity).text =
            timeRemainingText
    }

    /**
     * Single 20-second deadline, started only on the sub-device path. Unless disposed first, it
     * hides loading, updates the validity label and shows the generic failure, which also stops
     * the sub-device poll.
     */
    @SuppressLint("CheckResult")
    private fun timeoutInOperation() {
        disposable?.dispose()
        disposable = Observable.timer(
            MAX_QUERY_MATTER_STATUS_COUNT,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                hideLoadingView()

                // With no code shown yet this reaches the expired branch, and its message is then
                // replaced by the failure text below.
                updatePairingCodeTimeRemainingText()
                //刷新按钮出现
                //停止查询状态定时器
                val errorMsg = getString(R.string.matter_paring_code_ged_fail_tips)
                showErrMsgAndRefreshBtnView(errorMsg)
            })
    }

    @SuppressLint("CheckResult")
    private fun requestOpenMatterPairing() {

        // Sub devices skip the 4.200.85 write and start from the device details.
        if (isMatterSubDevice) {
            requestMatterDetails()
            return
        }
        // Writing 1 to 4.200.85 starts the main-device flow; only a successful write starts
        // polling 13.202.85.
        deviceMatterViewModel.changeProp(did, "4.200.85", "1")
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                Logs.d("进入配对状态,查询当前设备是否已准备好进入Matter配网模式")
                startTimingQueryMatterStatusTask()
            }, {
                showToast(getString(R.string.fail_des))
                hideLoadingView()
                val errorMsg = getString(R.string.fail_des)
                showErrMsgAndRefreshBtnView(errorMsg)
            })
    }

    @SuppressLint("CheckResult")
    private fun requestMatterDetails() {
        // Cleared so ids from an earlier run cannot pass the non-blank check.
        vid = ""
        pid = ""

        // Only a successful response proceeds; a failed response or an error leaves the screen to
        // the timeout armed below.
        deviceViewModel.queryMatterDeviceDetails(did)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ res ->
                if (res.isSuccess) {

                    val matterDeviceDetailInfo = res.data
                    extractVidAndPid(matterDeviceDetailInfo)

                    if (vid.isBlank() || pid.isBlank()) {
                        hideLoadingView()
                        showErrMsgAndRefreshBtnView(getString(R.string.matter_paring_code_ged_fail_tips))
                        return@subscribe
                    }

                    requestMatterOpenCommissionForSubDevice()
                }
            }, { t ->

            })
        // Armed as soon as the request is issued, so the 20 seconds cover details, the
        // commissioning write and the sub-device poll.
        timeoutInOperation()
    }


    /**
     * Walks only the first device's endpoints and builds each arg's dotted path ep.func.trait.arg;
     * 0.128.32899.1 gives vid and 0.128.33048.1 gives pid. The labelled break ends the whole walk
     * once both are non-blank. Null lists count as empty, and an id never found stays blank.
     */
    private fun extractVidAndPid(matterDeviceDetailInfo: AqaraLinkForMatterEntityList) {
        val eps = matterDeviceDetailInfo.devices?.firstOrNull()?.eps ?: return
        loop@ for (ep in eps) {
            for (func in ep.funcs.orEmpty()) {
                for (trait in func.traits.orEmpty()) {
                    for (arg in trait.args.orEmpty()) {
                        val identifier = "${ep.id}.${func.id}.${trait.id}.${arg.id}"

                        when (identifier) {
                            "0.128.32899.1" -> {
                                vid = convertId(arg.value)
                                if (vid.isNotBlank() && pid.isNotBlank()) {
                                    break@loop
                                }
                            }

                            "0.128.33048.1" -> {
                                pid = convertId(arg.value)
                                if (vid.isNotBlank() && pid.isNotBlank()) {
                                    break@loop
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A Double such as 4447.0 becomes "4447" (toInt drops any fraction), an Int is printed, and a
     * String passes through. Anything else, null included, gives "", which callers treat as
     * missing.
     */
    fun convertId(idValue: Any?): String {
        return when (idValue) {
            is Double -> idValue.toInt().toString()
            is Int -> idValue.toString()
            is String -> idValue
            else -> ""
        }
    }

    private fun buildPath(epId: Int, funcId: Int, traitId: Int, argId: Int): String {
        return "$epId.$funcId.$traitId.$argId"
    }

    /**
     * One status read per poll tick. A failed response is ignored and an error only shows a toast,
     * so polling continues until its own limit.
     */
    @SuppressLint("CheckResult")
    private fun requestQueryMatterStatus() {

        val params: List<String> =
            if (isMatterSubDevice) listOf("1.173.33060.1")
            else listOf("13.202.85")
        deviceMatterViewModel.queryProp(did, params)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ responseBean ->
                if (responseBean.isSuccess) {
                    handleMatterStatusResponse(responseBean.data)
                }
            }, { t ->
                t.printStackTrace()
                showToast(getString(R.string.fail_des))
            })
    }

    private fun handleMatterStatusResponse(data: List<QueryResourceBean>) {
        if (isMatterSubDevice) {
            handleSubDeviceStatus(data)
        } else {
            handleMainDeviceStatus(data)
        }
    }

    /**
     * "0" keeps polling. "1" stops polling and fetches the code from 4.200.700. "2" stops with the
     * bind-limit message formatted with 10, and "3" stops with the device failure text. Any other
     * value, or no entry at all, leaves polling running.
     */
    private fun handleMainDeviceStatus(data: List<QueryResourceBean>) {
        val bean = data.find { it.resourceId == "13.202.85" } ?: return

        when (bean.value) {
            "0" -> {}
            "1" -> {
                queryMatterStatusTask?.dispose()
                requestMatterAccessInfo()
            }

            "2" -> {
                queryMatterStatusTask?.dispose()
                hideLoadingView()
                val errorMsg = String.format(
                    getString(R.string.max_matter_supports),
                    MAX_MATTER_DEVICE_BIND_COUNT
                )
                showErrMsgAndRefreshBtnView(errorMsg)
            }

            "3" -> {
                queryMatterStatusTask?.dispose()
                hideLoadingView()
                val errorMsg = getString(R.string.device_matter_failure_tips)
                showErrMsgAndRefreshBtnView(errorMsg)
            }
        }
    }

    /**
     * The first 1.173.33060.1 entry whose value parses above 0 shows the stored sub-device codes;
     * otherwise polling continues. Only entries with that id are parsed, thanks to the
     * short-circuit &&.
     */
    private fun handleSubDeviceStatus(data: List<QueryResourceBean>) {
        val bean = data.find {
            it.resourceId == "1.173.33060.1" && Integer.parseInt(it.value) > 0
        }
        if (bean != null) {
            hideLoadingView()
            setParingFunctionEnable(true)
            hideErrMsgAndRefreshBtnView()
            showMatterPairingCodeInfo(matterSubDeviceShareCode, matterSubDeviceManualShareCode)
        }
    }


    /**
     * Passes the field and a setter so startPollingTask can dispose the old main-device poll and
     * store the new one.
     */
    @SuppressLint("CheckResult")
    private fun startTimingQueryMatterStatusTask() {
        startPollingTask(
            queryMatterStatusTask,
            { newTask -> queryMatterStatusTask = newTask })
    }

    /**
     * Ticks at 0, 2, 4 … 38 seconds, numbered 0 to 19. Ticks 0 to 18 each send one status query.
     * Tick 19 sends none; it cancels the timeout, hides loading and shows the failure view, giving
     * 19 queries over about 36 seconds.
     */
    @SuppressLint("CheckResult")
    private fun startPollingTask(
        task: Disposable?,
        assignTask: (Disposable) -> Unit
    ) {
        task?.dispose()
        val newTask = Observable.interval(0, POLLING_INTERVAL, TimeUnit.SECONDS)
            .take(MAX_QUERY_MATTER_STATUS_COUNT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                Logs.d("$isMatterSubDevice，第${it}次")
                if (it < MAX_QUERY_MATTER_STATUS_COUNT - 1) {
                    requestQueryMatterStatus()
                } else {
                    disposable?.dispose()
                    hideLoadingView()
                    val errorMsg = getString(R.string.matter_paring_code_ged_fail_tips)
                    showErrMsgAndRefreshBtnView(errorMsg)
                }
            }, {
                it.printStackTrace()
            })

        // The new subscription goes back through the setter because task only holds a copy of the
        // field's reference.
        assignTask(newTask)
    }


    /**
     * Generates the setup pin, salt, iterations, discriminator and PAKE verifier locally and
     * writes them to 1.173.35001.0. The QR and manual codes come from the same pin and
     * discriminator plus vid and pid, so vid and pid must be decimal strings.
     */
    fun requestMatterOpenCommissionForSubDevice() {

        val setupParams = JSONObject()
        val setupPinCode = MatterParamsGenerateUtils.generateSetupPinCode()
        val salt = MatterParamsGenerateUtils.generateSalt()
        val iterations = MatterParamsGenerateUtils.generateIterations()
        val discriminator = MatterParamsGenerateUtils.generateDiscriminator()
        val pakeVerifier = MatterParamsGenerateUtils.generatePakeVerifier(requireContext(), setupPinCode, iterations, salt)

        // Keys "0" to "4" carry 600, the verifier, the discriminator, the iterations and the salt;
        // the verifier and salt travel as Base64 text.
        setupParams.apply {
            put("0", 600)
            put("3", iterations)
            put("4", Base64.getEncoder().encodeToString(salt))
            put("1", Base64.getEncoder().encodeToString(pakeVerifier))
            put("2", discriminator)

        }
        val shareCode = MatterParamsGenerateUtils.generateShareCode(
            setupPinCode,
            discriminator,
            vid.toInt(),
            pid.toInt()
        )

        // first is the QR payload and second the manual code; both are displayed only after the
        // device reports 1.173.33060.1 above 0.
        matterSubDeviceShareCode = shareCode.first
        matterSubDeviceManualShareCode = shareCode.second
        val properties: MutableMap<String, String> = HashMap()
        properties["1.173.35001.0"] = setupParams.toString()

        // requestMatterDetails delivers on the main thread; this keeps the status attribute
        // subscription on the main thread as well.
        requireActivity().runOnUiThread {
            // The subscription result is only logged, and a failure does not stop the flow; the
            // poll started below reads the same attribute.
            deviceViewModel.subscribeAttrs(did, listOf("1.173.33060.1")).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({ result: String? ->
                    Logs.e(TAG, " success:$result")
                }) { throwable: Throwable ->
                    Logs.e(TAG, " failure:" + throwable.message)
                }
        }

        // The outcome arrives through matterWriteResultLiveData, and only a failure is acted on,
        // in initObserver.
        matterViewModel.writeAttrForMatter(did, properties, 2)

        // Polling starts right after the write is issued, without waiting for its result.
        startSubDevicePairingStatusPolling()
    }

    /**
     * Same tick rules as the main device, kept in querySubMatterStatusTask.
     */
    private fun startSubDevicePairingStatusPolling() {
        startPollingTask(
            querySubMatterStatusTask,
            { newTask -> querySubMatterStatusTask = newTask })
    }

    /**
     * Runs once 13.202.85 reports 1. A success with no 4.200.700 entry passes an empty string on,
     * and a failed response or an error shows the generic failure.
     */
    @SuppressLint("CheckResult")
    private fun requestMatterAccessInfo() {
        val params: List<String> = listOf("4.200.700")
        deviceMatterViewModel.queryProp(did, params)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ responseBean ->
                if (responseBean.isSuccess) {

                    val data = responseBean.data
                    val bean = data.find { it.resourceId == "4.200.700" }
                    hideLoadingView()
                    setParingFunctionEnable(true)
                    showMatterPairingCodeInfo(bean?.value ?: "")
                } else {
                    hideLoadingView()
                    val errorMsg = getString(R.string.matter_paring_code_ged_fail_tips)
                    showErrMsgAndRefreshBtnView(errorMsg)
                }
            }, { t ->
                hideLoadingView()
                showToast(getString(R.string.fail_des))
                val errorMsg = getString(R.string.matter_paring_code_ged_fail_tips)
                showErrMsgAndRefreshBtnView(errorMsg)
            })
    }
}
