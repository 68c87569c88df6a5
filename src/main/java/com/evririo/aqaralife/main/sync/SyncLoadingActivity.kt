/*
 * Shows a loading screen that cannot be left while the view model runs the first sync, then opens
 * the main screen. initData binds the first child of the content frame, gets the activity-scoped
 * view model, blocks back navigation, starts the animation and two collectors, and starts the sync
 * only on a fresh launch. The state collector turns counts into progress, and the event collector
 * handles navigation. Both collectors run only while the activity is at least STARTED, and both
 * share binding with onDestroy.
 */
package com.evririo.aqaralife.main.sync

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.aqaralife.databinding.ActivitySyncLoadingBinding
import com.evririo.aqaralife.main.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 首次同步 loading 页。收到 [SyncLoadingEvent.NavigateToMain] 后记录首次同步已完成，
 * 启动 [MainActivity] 并 finish 本页。
 */
class SyncLoadingActivity : BaseActivity() {

    /**
     * Assigned in initData from the already inflated content view; the collectors and onDestroy
     * read it through this field.
     */
    lateinit var binding: ActivitySyncLoadingBinding
    private lateinit var viewModel: SyncLoadingViewModel

    override fun initData(bundle: Bundle?) {
        val view = findViewById<View>(android.R.id.content)
        val contentParent = view as? ViewGroup
        val containerView = contentParent?.getChildAt(0)
        // With no child in the content frame, initData returns before the binding, view model,
        // back callback, collectors and sync are set up.
        if (containerView == null) {
            return
        }
        binding = ActivitySyncLoadingBinding.bind(containerView)

        // A provider scoped to this activity gives back the same view model after a configuration
        // change, so a sync that is already running carries on.
        viewModel = ViewModelProvider(this).get(SyncLoadingViewModel::class.java)

        // 硬拦截：本页阻断所有返回操作（返回键 / 系统返回手势），用户无法退出。
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                /* 阻断所有返回，无处理 */
            }
        })

        binding.syncLoadingLottie.playAnimation()
        collectUiState()
        collectEvents()
        // A configuration change keeps the view model and its running sync, so sync starts only
        // when no instance was retained from a previous configuration.
        @Suppress("DEPRECATION")
        if (lastCustomNonConfigurationInstance == null) {
            viewModel.startSync()
        }
    }

    override fun initView(bundle: Bundle?): Int {
        return com.evririo.aqaralife.R.layout.activity_sync_loading
    }

    override fun isDarkMode(): Boolean {
        return (this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
    }

    override fun onDestroy() {
        binding.syncLoadingLottie.cancelAnimation()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onRetainCustomNonConfigurationInstance(): Any? {
        // Any non-null value here makes lastCustomNonConfigurationInstance non-null in the
        // recreated activity, so initData skips startSync.
        return true
    }

    private fun collectUiState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { state ->
                    binding.syncProgressBar.max = 100
                    binding.syncProgressBar.visibility = if (state.showCount) View.VISIBLE else View.GONE
                    binding.syncProgressText.visibility = if (state.showCount) View.VISIBLE else View.GONE
                    // Integer percent, multiplied before dividing: synced 3 of total 8 gives 300 /
                    // 8 = 37. With total 0 the bar shows 100 only if isComplete is set, otherwise
                    // 0.
                    val percent = when {
                        !state.showCount -> 0
                        state.total > 0 -> (state.synced * 100) / state.total
                        state.isComplete -> 100
                        else -> 0
                    }
                    binding.syncProgressBar.progress = percent
                    // When the count is hidden, the text is cleared so no stale count stays
                    // behind.
                    binding.syncProgressText.text = if (state.showCount) {
                        getString(
                            com.evririo.aqaralife.R.string.sync_loading_progress,
                            state.synced.toString(),
                            state.total.toString()
                        )
                    } else {
                        ""
                    }
                }
            }
        }
    }

    private fun collectEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Events are collected only while STARTED, so the navigation below runs only when
                // the screen is at least started.
                viewModel.events.collectLatest { event ->
                    when (event) {
                        // 进入 Main 前记录首次同步已完成。
                        is SyncLoadingEvent.NavigateToMain -> {
                            // The completion flag is written before MainActivity starts and this
                            // page finishes.
                            SyncGuidePrefs.setFirstSyncCompleted(this@SyncLoadingActivity, true)
                            startActivity(Intent(this@SyncLoadingActivity, MainActivity::class.java))
                            finish()
                        }
                    }
                }
            }
        }
    }
}
