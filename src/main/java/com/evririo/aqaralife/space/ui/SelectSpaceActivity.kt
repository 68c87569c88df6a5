/*
 * Lets the user pick a home from the list the view model loads, while the view model keeps the
 * list, the selection and the confirm request. This activity wires the views and only renders the
 * view model's two LiveData streams. uiState decides which of the loading, error, empty and list
 * views is visible. confirmState drives the confirm button and what opens after a successful
 * switch. The entry-mode extra sets both the layout and the back behaviour.
 */
package com.evririo.aqaralife.space.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.ActivitySelectSpaceBinding
import com.evririo.aqaralife.main.MainActivity
import com.evririo.aqaralife.main.launch.LaunchAccessGate
import com.evririo.aqaralife.main.sync.SyncGuidePrefs
import com.evririo.aqaralife.main.sync.SyncLoadingActivity
import com.evririo.aqaralife.space.model.SelectSpaceConfirmState
import com.evririo.aqaralife.space.model.SelectSpaceUiState
import com.evririo.aqaralife.space.model.SelectSpaceViewModel
import com.evririo.aqaralife.utils.ToastUtil
import com.evririo.aqaralife.utils.applyUnifiedBackIcon
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 选择家庭页（/space/select）。
 *
 * Reached after a log-in (extra_entry_mode "login") or from the Profile tab ("profile"). Confirming
 * a home saves it as the current space and opens the launch gate; after a log-in the first device
 * sync runs once, then the main screen opens. Leaving before a home is chosen after a log-in asks
 * first and logs out.
 */
class SelectSpaceActivity : BaseActivity() {

    /**
     * Values for EXTRA_ENTRY_MODE, which callers put in the launching Intent.
     */
    companion object {
        const val EXTRA_ENTRY_MODE = "extra_entry_mode"
        const val ENTRY_MODE_LOGIN = "login"
        const val ENTRY_MODE_PROFILE = "profile"
    }

    private lateinit var binding: ActivitySelectSpaceBinding
    private lateinit var viewModel: SelectSpaceViewModel
    private lateinit var adapter: SelectSpaceAdapter

    /**
     * Any value other than ENTRY_MODE_PROFILE counts as a log-in entry, and so does a missing
     * extra, so a launch without the extra gets the log-out-on-back flow.
     */
    private val isLoginEntry: Boolean
        get() = intent.getStringExtra(EXTRA_ENTRY_MODE) != ENTRY_MODE_PROFILE

    override fun initView(bundle: Bundle?): Int = R.layout.activity_select_space

    override fun initData(bundle: Bundle?) {
        // The binding wraps the existing select_space_root view rather than inflating its own, so
        // the layout returned by initView must contain that id.
        binding = ActivitySelectSpaceBinding.bind(findViewById<View>(R.id.select_space_root))
        viewModel = ViewModelProvider(this).get(SelectSpaceViewModel::class.java)

        // The adapter starts with no list; render fills it and marks the selection on each
        // uiState.
        adapter = SelectSpaceAdapter(null) { space ->
            viewModel.selectSpace(space)
            // From Profile a tap switches at once; after a log-in the confirm button does.
            if (!isLoginEntry) {
                viewModel.confirmSelection()
            }
        }
        binding.selectSpaceList.layoutManager = LinearLayoutManager(this)
        binding.selectSpaceList.adapter = adapter

        // Both modes share one layout: a log-in shows the header and the footer with the confirm
        // button, and Profile shows only the title bar.
        binding.selectSpaceLoginHeader.visibility = if (isLoginEntry) View.VISIBLE else View.GONE
        binding.selectSpaceLoginFooter.visibility = if (isLoginEntry) View.VISIBLE else View.GONE
        binding.selectSpaceProfileNav.visibility = if (isLoginEntry) View.GONE else View.VISIBLE
        if (!isLoginEntry) {
            binding.selectSpaceProfileNav.applyUnifiedBackIcon()
            binding.selectSpaceProfileNav.setTextCenter(getString(R.string.select_space_title))
            binding.selectSpaceProfileNav.setOnLeftClickListener { finish() }
        }

        // A swipe calls refreshSpaces, while the empty and error views' buttons call loadSpaces.
        binding.selectSpaceSwipeRefresh.setOnRefreshListener { viewModel.refreshSpaces() }
        binding.selectSpaceEmptyRefresh.clickWithFilter { viewModel.loadSpaces() }
        binding.selectSpaceErrorRetry.clickWithFilter { viewModel.loadSpaces() }
        binding.selectSpaceConfirm.clickWithFilter { viewModel.confirmSelection() }

        // This callback is always enabled and tied to this activity, so it takes every back press;
        // after a log-in, the page can only be left by confirming the popup, which logs out.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isLoginEntry) {
                    SelectSpaceExitConfirmPopup.newInstance(this@SelectSpaceActivity) {
                        ARouterLogoutDelegate.performLogoutAndReturnToLogin(this@SelectSpaceActivity)
                    }.show()
                } else {
                    finish()
                }
            }
        })

        viewModel.uiState.observe(this) { render(it) }
        // The button is disabled while a confirm is Loading so a second one cannot start; an Error
        // only shows its message and keeps the selection for another try.
        viewModel.confirmState.observe(this) { state ->
            binding.selectSpaceConfirm.isEnabled = state !is SelectSpaceConfirmState.Loading
            when (state) {
                is SelectSpaceConfirmState.Success -> onSpaceConfirmed()
                is SelectSpaceConfirmState.Error -> ToastUtil.showToast(state.message)
                else -> Unit
            }
        }
        // Observers are attached before the first load starts.
        viewModel.loadSpaces()
    }

    /**
     * With no spaces, exactly one of the loading, error or empty views shows. For example,
     * isLoading false, errorMessage "x" and an empty list shows only the error view, while the
     * same error with spaces keeps the card and toasts the message.
     */
    private fun render(state: SelectSpaceUiState) {
        val hasSpaces = state.spaces.isNotEmpty()
        binding.selectSpaceSwipeRefresh.isRefreshing = state.isRefreshing
        // The full-screen loader only covers an empty list; with spaces shown, the swipe spinner
        // shows progress instead.
        binding.selectSpaceLoadingRoot.visibility = if (state.isLoading && !hasSpaces) View.VISIBLE else View.GONE
        binding.selectSpaceErrorRoot.visibility =
            if (!state.isLoading && state.errorMessage != null && !hasSpaces) View.VISIBLE else View.GONE
        binding.selectSpaceEmptyRoot.visibility =
            if (!state.isLoading && state.errorMessage == null && !hasSpaces) View.VISIBLE else View.GONE
        binding.selectSpaceCard.visibility = if (hasSpaces) View.VISIBLE else View.GONE
        // Spaces already shown stay; a failed refresh only reports its message.
        if (hasSpaces && state.errorMessage != null) {
            ToastUtil.showToast(state.errorMessage)
        }
        adapter.setList(state.spaces)
        adapter.setSelectedId(state.selectedSpaceId)
        // Confirm is enabled only once a space is selected.
        binding.selectSpaceConfirm.isEnabled = state.selectedSpaceId != null
    }

    private fun onSpaceConfirmed() {
        // This runs in both entry modes, before Profile simply finishes.
        LaunchAccessGate.markReady()
        if (!isLoginEntry) {
            finish()
            return
        }
        // The flag is read in lifecycleScope, so nothing is started if the activity is destroyed
        // first.
        lifecycleScope.launch {
            // The first sync runs once per install; later log-ins go straight to the main screen.
            val firstSyncCompleted = SyncGuidePrefs.isFirstSyncCompletedFlow(applicationContext).first()
            val next = if (firstSyncCompleted) MainActivity::class.java else SyncLoadingActivity::class.java
            startActivity(Intent(this@SelectSpaceActivity, next))
            // Finishing after startActivity removes this page, so back from the next screen does
            // not return here.
            finish()
        }
    }
}
