/*
 * Shows the progress and outcome of replacing a gateway: a spinning icon while the replacement
 * runs, then full success, replace-only success or failure. On view creation it reads the names
 * and the old gateway id from the arguments, shows the state passed in (loading if absent) and
 * starts polling the replace result through GatewayReplaceViewModel. When the replace reports code
 * "0", polling stops and one follow-up query asks whether the old gateway was recovered, which
 * picks between the two success states. Every result goes through updateUIByState, which records
 * the current state that the back arrow and bt_first consult.
 */
package com.drabevan.sdk.device.function.replace.gateway

import com.drabevan.sdk.device.function.R
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.hjq.bar.TitleBar
import com.drabevan.external.http.exception.ApiException
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class GatewayReplaceResultFragment : DeviceFunctionBaseFragment() {

    /**
     * Argument keys read in initData, and the state codes handled by updateUIByState; STATE_NONE
     * is only the starting value, so the first state applied is never skipped as a repeat.
     */
    companion object {
        const val KEY_STATE = "state"

        const val KEY_OLD_GATEWAY_DID = "oldGatewayDid"
        const val KEY_OLD_GATEWAY_NAME = "oldGatewayName"

        const val KEY_NEW_GATEWAY_NAME = "newGatewayName"

        const val STATE_NONE = 0

        const val STATE_LOADING = 1

        const val STATE_SUCCESS_ONLY_REPLACE = 2
        const val STATE_SUCCESS_WITH_REPLACE_AND_RECOVER = 3
        const val STATE_FAIL = 4
    }

    private val gatewayReplaceViewModel: GatewayReplaceViewModel by viewModels()

    /**
     * Filled from the arguments in initData; an absent argument leaves an empty string. The id
     * feeds the recovery query and the names feed the title and tip texts.
     */
    private var oldGatewayDid: String = ""
    private var oldGatewayName: String = ""
    private var newGatewayName: String = ""

    /**
     * Polling subscription, kept so the result handlers and onDestroyView can stop it once an
     * outcome is known.
     */
    private var queryReplaceResultTask: Disposable? = null

    private var loadingAnimator: ObjectAnimator? = null

    /**
     * Last state applied by updateUIByState; the back arrow and bt_first decide their action from
     * it.
     */
    private var state: Int = STATE_NONE

    override fun getResLayoutId(): Int = R.layout.fragment_replace_gateway_result

    override fun getTitleBar(): View? = view?.findViewById<TitleBar>(R.id.tb)

    override fun isDarkMode(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The animator exists before initData shows the first state, which may be loading.
        initLoadingAnim()
        initData()
        startQueryResultTimingTask()
    }

    private fun initData() {
        // A missing KEY_STATE, or missing arguments altogether, starts the screen in the loading
        // state.
        val tempState = arguments?.getInt(KEY_STATE,STATE_LOADING) ?: STATE_LOADING
        oldGatewayDid = arguments?.getString(KEY_OLD_GATEWAY_DID) ?: ""
        oldGatewayName = arguments?.getString(KEY_OLD_GATEWAY_NAME) ?: ""
        newGatewayName = arguments?.getString(KEY_NEW_GATEWAY_NAME) ?: ""
        updateUIByState(tempState)
    }

    private fun initLoadingAnim() {
        // Spins iv_loading one full turn every 2000 ms at constant speed, repeating until
        // stopLoadingAnim ends it or onDestroyView cancels it.
        loadingAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_loading),
            "rotation", 0f, 360f)
            .setDuration(2000)
        loadingAnimator?.repeatCount = ValueAnimator.INFINITE
        loadingAnimator?.interpolator = LinearInterpolator()
    }

    private fun initView() {
        // The back arrow does nothing while loading, so the user cannot leave before the replace
        // outcome arrives.
        requireView().findViewById<TitleBar>(R.id.tb).leftView.setOnClickListener {
            if (state != STATE_LOADING) {
                popOrFinish()
            }
        }
        requireView().findViewById<TextView>(R.id.bt_first).setOnClickListener {
            when (state) {
                STATE_FAIL -> {
                    // Retry after failure: go back if this fragment manager holds an earlier
                    // entry, otherwise replace this screen with GatewayReplaceSelectFragment given
                    // the same arguments, so the old gateway id and names carry over.
                    if (this@GatewayReplaceResultFragment.parentFragmentManager.backStackEntryCount > 1) {
                        pop()
                    } else {
                        startWithPop(GatewayReplaceSelectFragment().also {
                            it.arguments = arguments
                        })
                    }
                }
                else -> {
                    // In every state except failure the first button closes the whole flow;
                    // bt_second does the same in every state that shows it.
                    finishActivityOrParentFragment()
                }
            }
        }
        requireView().findViewById<TextView>(R.id.bt_second).setOnClickListener {
            finishActivityOrParentFragment()
        }
    }

    private fun startLoadingAnim() {
        loadingAnimator?.start()
    }

    private fun stopLoadingAnim() {
        loadingAnimator?.end()
    }

    private fun startQueryResultTimingTask() {
        // Emits first after 1 s and then every 5 s, e.g. ticks at 1, 6 and 11 s, each delivered on
        // the main thread to run one replace query; AutoDispose also ends it at ON_DESTROY.
        queryReplaceResultTask = Observable.interval(1, 5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                queryReplaceGatewayResult()
            }, {
                it.printStackTrace()
            })
    }

    private fun queryReplaceGatewayResult() {
        // Queries by did, the id held by the base class, not by oldGatewayDid. Code "0" means the
        // replace finished, "1" means it is still running, and any other code or an error response
        // stops polling and shows failure.
        gatewayReplaceViewModel.queryGatewayReplaceResult(did)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                if (it.isSuccess) {
                    when (it.data.code) {
                        "0" -> {
                            // The replace succeeded: ask once about the old gateway and stop
                            // polling, since the final state now depends only on that answer.
                            queryRecoverOldGatewayResult()
                            queryReplaceResultTask?.dispose()
                        }
                        "1" -> updateUIByState(STATE_LOADING)
                        else -> {
                            queryReplaceResultTask?.dispose()
                            updateUIByState(STATE_FAIL)
                        }
                    }
                } else if (it.isError) {
                    queryReplaceResultTask?.dispose()
                    updateUIByState(STATE_FAIL)
                }
            }, {
                // Only an ApiException ends polling with a failure; any other thrown error is just
                // logged and the next tick queries again 5 s later.
                if (it is ApiException) {
                    queryReplaceResultTask?.dispose()
                    updateUIByState(STATE_FAIL)
                }
                it.printStackTrace()
            })
    }

    private fun queryRecoverOldGatewayResult() {
        gatewayReplaceViewModel.queryOldGatewayRecoverResult(oldGatewayDid)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                if (it.isSuccess) {
                    // The payload is a JSON string whose "code" field is read; "0" means the old
                    // gateway was recovered as well. Any other code, an error response or a thrown
                    // error all count as replace-only success, because the replace itself already
                    // reported code "0".
                    val code = JSON.parseObject(it.data).getString("code")
                    if (code == "0") {
                        //替换和恢复成功
                        updateUIByState(STATE_SUCCESS_WITH_REPLACE_AND_RECOVER)
                    } else {
                        //替换成功，恢复失败
                        updateUIByState(STATE_SUCCESS_ONLY_REPLACE)
                    }
                } else if (it.isError) {
                    //替换成功，恢复失败
                    updateUIByState(STATE_SUCCESS_ONLY_REPLACE)
                }
            }, {
                //替换成功，恢复失败
                updateUIByState(STATE_SUCCESS_ONLY_REPLACE)
                it.printStackTrace()
            })
    }

    private fun updateUIByState(state: Int) {
        // Repeated states are dropped, so the stream of "1" results from polling does not restart
        // the animator or rebuild the texts every 5 s.
        if (this.state == state) return
        when (state) {
            STATE_LOADING -> {
                requireView().findViewById<ImageView>(R.id.iv_loading).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_result).visibility = View.GONE
                startLoadingAnim()

                val tempNewName = newGatewayName
                val tempOldName = oldGatewayName
                // The format string takes the new name first and the old name second; both names
                // are then colored blue in the spannable, with 0 and 1 passed as the last
                // argument.
                val content = String.format(getString(R.string.replace_gateway_and_recover_gateway), tempNewName, tempOldName)

                val spanContent = SpannableString(content)
                GatewayReplaceColorTextUtils.colorTextToBlue(spanContent, content, tempNewName, 0)
                GatewayReplaceColorTextUtils.colorTextToBlue(spanContent, content, tempOldName, 1)

                requireView().findViewById<TextView>(R.id.tv_title).text = spanContent
                requireView().findViewById<TextView>(R.id.tv_tip).setText(resources.getText(R.string.replace_gateway_and_recover_touch_error))
                requireView().findViewById<TextView>(R.id.bt_first).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.bt_second).visibility = View.GONE
            }
            STATE_SUCCESS_ONLY_REPLACE -> {
                requireView().findViewById<ImageView>(R.id.iv_loading).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_result).visibility = View.VISIBLE
                stopLoadingAnim()
                requireView().findViewById<ImageView>(R.id.iv_result)
                    .setImageResource(R.drawable.ic_result_succeed)
                requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.replace_gateway_success)
                requireView().findViewById<TextView>(R.id.tv_tip)
                    .text = String.format(getString(R.string.replace_gateway_success_include_recover_fail_tip), oldGatewayName, newGatewayName)
                requireView().findViewById<TextView>(R.id.bt_first).text = resources.getText(R.string.replace_gateway_and_recover_retry)
                requireView().findViewById<TextView>(R.id.bt_second).text = getString(R.string.replace_gateway_ok)
                requireView().findViewById<TextView>(R.id.bt_first).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.bt_second).visibility = View.VISIBLE
            }
            STATE_SUCCESS_WITH_REPLACE_AND_RECOVER -> {
                requireView().findViewById<ImageView>(R.id.iv_loading).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_result).visibility = View.VISIBLE
                stopLoadingAnim()
                requireView().findViewById<ImageView>(R.id.iv_result)
                    .setImageResource(R.drawable.ic_bl_done)
                requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.replace_gateway_and_recover_succeed)
                requireView().findViewById<TextView>(R.id.bt_first).text = resources.getText(R.string.common_complete)
                requireView().findViewById<TextView>(R.id.bt_first).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.bt_second).visibility = View.GONE
            }
            STATE_FAIL -> {
                requireView().findViewById<ImageView>(R.id.iv_loading).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_result).visibility = View.VISIBLE
                stopLoadingAnim()
                requireView().findViewById<ImageView>(R.id.iv_result)
                    .setImageResource(R.drawable.ic_result_failed)
                requireView().findViewById<TextView>(R.id.tv_title).text = resources.getText(R.string.replace_gateway_fail)
                requireView().findViewById<TextView>(R.id.tv_tip).text = ""
                requireView().findViewById<TextView>(R.id.bt_first).text = resources.getText(R.string.common_retry)
                requireView().findViewById<TextView>(R.id.bt_second).text = resources.getText(R.string.common_cancel)
                requireView().findViewById<TextView>(R.id.bt_first).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.bt_second).visibility = View.VISIBLE
            }
        }
        // Recorded after the views change; a value that matches no branch still becomes the
        // current state, though no view changes.
        this.state = state
    }

    override fun onDestroyView() {
        // Stops polling and the spinner when the view goes, because the query handlers call
        // requireView while the AutoDispose scope only ends at ON_DESTROY, which comes after the
        // view is destroyed.
        queryReplaceResultTask?.dispose()
        loadingAnimator?.cancel()
        super.onDestroyView()
    }
}
