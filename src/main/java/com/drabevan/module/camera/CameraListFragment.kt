/*
 * Shows one position's cameras as live preview cards: a vertical list with a header in portrait,
 * and pages of four cards in landscape. An activity-scoped view model supplies the list. Every
 * emission refills both adapters, the landscape one with the same cameras grouped by four, and the
 * fragment swaps adapters when the effective orientation changes, translating the visible
 * position. A shared adapter base tracks the player keys its cards retain, so the fragment can
 * mute or release them and restart failed players for cards in view after scrolling stops.
 * Positions also pass to and from a tablet landscape activity through arguments and results.
 */
package com.drabevan.module.camera

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraEntity
import com.drabevan.commonui.dialog.DialogFragmentFactory
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.RxTextUtils
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.manager.FloatingWindowManager
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.viewmodel.CameraListViewModel
import com.drabevan.module.homeconfiguration.IHomeConfiguration
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.UIStyle
import com.drabevan.module.p2p.P2pCameraApiV2
import com.drabevan.module.player.PlayerContext
import com.drabevan.module.router.LumiRouterManager
import io.reactivex.disposables.Disposable

/**
 * 设备列表页
 */
class CameraListFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    companion object {

        /**
         * Argument key for the position id; a non-null value is passed to the view model's
         * initViewModel when the view is created.
         */
        const val POSITION_KEY = "PositionId"

        /**
         * Argument key that is read only when the lock flag is set: it then decides whether the
         * landscape pages or the portrait list are shown, whatever the device orientation.
         */
        const val SHOW_LANDSCAPE = "ShowLandscape"

        /**
         * Used both as the argument key for the starting scroll position and as the result extra
         * carrying a position back to the caller; -1 means none.
         */
        const val RECYCLER_VIEW_POSITION = "POSITION"

        const val IS_LOCK_ORIENTATION = "IsLockOrientation"

        /**
         * Request code for the landscape list activity started on tablets; onActivityResult only
         * reads results carrying this code.
         */
        const val POSITION_REQUEST_CODE = 1


        /**
         * Builds the fragment with its four arguments; they are read back in onViewCreated, not
         * onCreate, so they are applied each time the view is built.
         */
        @JvmStatic
        fun newInstance(
            positionId: String,
            isLockOrientation: Boolean,
            showLandscape: Boolean,
            recyclerViewPosition: Int
        ): CameraListFragment {
            val fragment = CameraListFragment()
            fragment.arguments = Bundle().apply {
                putString(POSITION_KEY, positionId)
                putBoolean(SHOW_LANDSCAPE, showLandscape)
                putBoolean(IS_LOCK_ORIENTATION, isLockOrientation)
                putInt(RECYCLER_VIEW_POSITION, recyclerViewPosition)
            }
            return fragment

        }
    }


    /**
     * Null when the argument is missing; it also suffixes the preference key that hides the
     * add-to-home tip, so each position remembers its dismissal separately.
     */
    private var positionId: String? = null

    private var showLandscape = false

    /**
     * When true, changeAdapterByOrientation ignores the real orientation, and back presses no
     * longer rotate the screen to portrait.
     */
    private var isLockOrientation = false

    /**
     * The landscape adapter holds one item per page of up to four cameras; the portrait adapter
     * holds one item per camera plus header views.
     */
    private lateinit var landscapeAdapter: CameraCardLandscapeAdapter
    private lateinit var portraitAdapter: CameraCardAdapter

    private lateinit var recyclerView: RecyclerView
    private lateinit var prevBtn: ImageButton
    private lateinit var nextBtn: ImageButton
    private lateinit var closeBtn: ImageButton
    private lateinit var ivLandscape: ImageView
    private lateinit var ivEdit: ImageView

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var appToolbar: Toolbar
    private lateinit var btnRetry: Button
    private lateinit var emptyView: View
    private lateinit var tvEmptyHint: TextView
    private lateinit var tvAll: TextView
    /**
     * The toolbar's title text view, found by matching its text after the title is set; it stays
     * null if no child matches, and then scroll fading does nothing.
     */
    private var tvTitle: TextView? = null

    override fun immersionBarEnabled(): Boolean = false

    override fun isImmersionBarEnabled(): Boolean = false

    /**
     * Shared by both adapters; it is assigned in onViewCreated before changeAdapterByOrientation,
     * which reads it, so that order must be kept.
     */
    private lateinit var layoutManager: LinearLayoutManager


    /**
     * Scoped to the activity, so the list and its load state outlive this fragment's view and are
     * shared with other fragments of the same activity.
     */
    private val cameraListViewModel: CameraListViewModel by activityViewModels()

    // 当前选择的item
    private var selectPos = 0


    override fun getResLayoutId(): Int = R.layout.lm_camera_frg_list

    // 横屏时按页贴靠
    private var pagerSnapHelper = PagerSnapHelper()

    // 数据加载后需要滚动到的位置，-1 表示不滚动
    private var initPosition = -1

    /**
     * Called by the floating window manager with the new floating state; registered in
     * onViewCreated and removed in onDestroyView. The lambda reads isShowingFloatWindow only when
     * invoked, so declaring that field after it works.
     */
    private var floatWinStatusListener: FloatingWindowManager.StatusListener = FloatingWindowManager.StatusListener {
        isShowingFloatWindow = it
        checkIfNeedPopCurrentFragment()
    }
    private var isShowingFloatWindow = false

    /**
     * Receives a portrait position mapped from a landscape page by the tablet landscape activity.
     * The value is kept in initPosition, and the next updateAdapter scrolls there once and resets
     * it to -1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == POSITION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.let {
                val position = it.getIntExtra(RECYCLER_VIEW_POSITION, -1)
                // 将其重新赋值 返回用作使用
                if (position != -1) {
                    initPosition = position
                }
            }
        }
    }

    /**
     * Leaves this screen when floating playback is active while this fragment is the visible one.
     * It is also rechecked in onSupportVisible, so a change that happened while hidden is applied
     * on return.
     */
    private fun checkIfNeedPopCurrentFragment() {
        if (isShowingFloatWindow && isSupportVisible) {
            activity?.onBackPressed()
        }
    }

    /**
     * Two outcomes. With the orientation unlocked and the screen not in portrait, the press only
     * rotates back to portrait, shows the all-cameras entry and is consumed. Otherwise it records
     * a result for the caller and returns false, so normal back handling proceeds.
     */
    override fun onBackPressedSupport(): Boolean {
        var handled = false
        if (!isLockOrientation && resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            tvAll.visibility = View.VISIBLE
            handled = true
        } else {
            val findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            // Converts a landscape page to a portrait list position: each page holds four cameras
            // and the portrait list starts with one header, so page 2 gives 2 * 4 + 1 = 9. When
            // the portrait adapter is attached, the result is -1.
            val position =
                if (findFirstCompletelyVisibleItemPosition != -1 && recyclerView.adapter is CameraCardLandscapeAdapter) findFirstCompletelyVisibleItemPosition * 4 + 1 else -1
            activity?.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(RECYCLER_VIEW_POSITION, position)
            })
        }
        return handled
    }

    /**
     * Runs when the activity receives a rotation; it swaps the adapter and refreshes the previous
     * and next buttons for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        changeAdapterByOrientation(newConfig.orientation)
        updatePreNextBtnVisibility()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the current adapter disposes its pending password queries.
        recyclerView.adapter = null
        // Each key in the set was retained once when a card bound it, so releasing every remaining
        // key balances those retains when the view goes away.
        portraitAdapter.playerKeySet.forEach {
            PlayerManager.releasePlayerRef(it)
        }
        landscapeAdapter.playerKeySet.forEach {
            PlayerManager.releasePlayerRef(it)
        }

        // Matches the addStatusListener call in onViewCreated.
        FloatingWindowManager.getInstance().removeStatusListener(floatWinStatusListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        outState.putInt("recyclerViewPosition", currentPosition)
    }

    /**
     * Picks the effective orientation, configures the chrome for it and attaches the matching
     * adapter, carrying the first fully visible position across. The conversion only works from
     * the other adapter's layout; if the matching adapter is already attached, no scroll happens.
     */
    private fun changeAdapterByOrientation(orientation: Int, savedInstanceState: Bundle? = null) {
        // ui锁死，不要随着屏幕方向改变展示界面
        val currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        var finalOrientation = orientation
        if (isLockOrientation) { // 锁定时按参数指定的方向展示
            finalOrientation = if (showLandscape) {
                Configuration.ORIENTATION_LANDSCAPE
            } else {
                Configuration.ORIENTATION_PORTRAIT
            }
        }

        // Replacing the adapter detaches the old one, whose onDetachedFromRecyclerView disposes
        // any queries it still has pending.
        val oldAdapter = recyclerView.adapter
        val newItemPosition: Int
        if (finalOrientation == Configuration.ORIENTATION_PORTRAIT) {
            closeBtn.visibility = View.GONE
            prevBtn.visibility = View.GONE
            nextBtn.visibility = View.GONE
            appBarLayout.visibility = View.VISIBLE
            // Portrait keeps the status bar visible while drawing the layout behind it; the
            // landscape branch below also hides the status and navigation bars in sticky immersive
            // mode.
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            // 设置背景
            view?.setBackgroundResource(R.drawable.lm_camera_bg_camera_list_landscape)
            // 横屏每页 4 个卡片，竖屏列表前有一个头部
            newItemPosition = if (currentPosition != -1 && oldAdapter is CameraCardLandscapeAdapter) currentPosition * 4 + 1 else -1
            recyclerView.adapter = portraitAdapter
            // Snapping is removed so the portrait list scrolls freely; in landscape it is attached
            // so each page settles aligned.
            pagerSnapHelper.attachToRecyclerView(null)
        } else {
            closeBtn.visibility = View.VISIBLE
            appBarLayout.visibility = View.GONE
            if (getActivity() is AppCompatActivity) {
                (getActivity() as AppCompatActivity).supportActionBar?.hide()
            }
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            view?.setBackgroundColor(resources.getColor(R.color.color_fafafa))
            // 竖屏列表前有一个头部，横屏每页 4 个卡片
            newItemPosition = if (currentPosition != -1 && oldAdapter is CameraCardAdapter) (currentPosition - 1) / 4 else -1
            // The page index computed just above maps the portrait list back to pages: position 9
            // gives (9 - 1) / 4 = 2, and the header at 0 gives (0 - 1) / 4 = 0, because integer
            // division truncates toward zero.
            recyclerView.adapter = landscapeAdapter
            pagerSnapHelper.attachToRecyclerView(recyclerView)
        }

        if (newItemPosition != -1) {
            recyclerView.scrollToPosition(newItemPosition)
        }
        // Posted so that visible positions are read after the new adapter has been laid out; read
        // at once, they would still describe the old layout.
        post {
            playVisibilityCard()
        }
    }

    /**
     * Mutes every player either adapter holds unless floating playback is active, so previews keep
     * running silently while another page covers this one.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        portraitAdapter.playerKeySet.forEach {
            if (!FloatingWindowManager.getInstance().isFloating()) {
                PlayerManager.getPlayerContext(it)?.player?.isMuted = true
            }
        }
        landscapeAdapter.playerKeySet.forEach {
            if (!FloatingWindowManager.getInstance().isFloating()) {
                PlayerManager.getPlayerContext(it)?.player?.isMuted = true
            }
        }
        // On tablets the card data is dropped while hidden, without notifying the adapters;
        // onSupportVisible refills both from the view model's current value.
        if (LumiRouterManager.instance.isTablet) {
            landscapeAdapter.data.clear()
            portraitAdapter.data.clear()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Deferred to a later frame so the pop check and the refill run after the fragment is
        // shown; playback then starts for whatever cards are visible.
        post {
            checkIfNeedPopCurrentFragment()
            cameraListViewModel.cameraListLiveData.getValue()?.let {
                updateAdapter(it.toMutableList())
            }

            playVisibilityCard()
        }
    }

    /**
     * The order matters here: arguments are read first, views are bound and listeners set, then
     * the layout manager and adapters are created before the first changeAdapterByOrientation
     * call, and only then is the view model observed and the list queried.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            positionId = it.getString(POSITION_KEY)
            showLandscape = it.getBoolean(SHOW_LANDSCAPE)
            isLockOrientation = it.getBoolean(IS_LOCK_ORIENTATION)
            initPosition = it.getInt(RECYCLER_VIEW_POSITION, -1)
        }
        // Done before any query so the view model knows which position to load.
        positionId?.let {
            cameraListViewModel.initViewModel(it)
        }
        recyclerView = view.findViewById(R.id.lm_camera_recyclerView)
        prevBtn = view.findViewById(R.id.lm_camera_btn_pre)
        nextBtn = view.findViewById(R.id.lm_camera_btn_next)
        closeBtn = view.findViewById(R.id.lm_camera_btn_close)
        ivLandscape = view.findViewById(R.id.landscape_iv)
        ivEdit = view.findViewById(R.id.edit_iv)
        // Both stay disabled until updateEnableState runs with loaded data.
        prevBtn.isEnabled = false
        nextBtn.isEnabled = false
        // selectPos counts landscape pages; each press moves one page and smooth-scrolls so that
        // page lines up with the list's start edge.
        prevBtn.setOnClickListener {
            if (selectPos - 1 >= 0) {
                selectPos -= 1
                scrollToPreItem(selectPos)
                updateEnableState()
            }
        }
        // Bounded by the number of landscape pages, so presses stop at the final page.
        nextBtn.setOnClickListener {
            if (selectPos + 1 < landscapeAdapter.itemCount) {
                selectPos += 1
                scrollToNextItem(selectPos)
                updateEnableState()
            }
        }

        closeBtn.setOnClickListener {
            activity?.onBackPressed()
        }

        ivEdit.setOnClickListener {
            showEditFragment()
        }

        // On tablets the landscape view opens as its own activity locked to landscape, starting at
        // the page that holds the first fully visible portrait card, and its result comes back to
        // onActivityResult. On phones the activity is simply rotated and the all-cameras entry
        // hidden.
        ivLandscape.setOnClickListener {
            val isTablet = LumiRouterManager.instance.isTablet
            if (isTablet) {
                // Portrait position 9 maps to page (9 - 1) / 4 = 2; with the landscape adapter
                // attached, -1 is sent instead.
                val currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                val position =
                    if (currentPosition != -1 && recyclerView.adapter is CameraCardAdapter) (currentPosition - 1) / 4 else -1
                val postcard = ARouter.getInstance().build("/lm_camera/AQARA_CAMERA_LIST_ACTIVITY")
                    .withString(POSITION_KEY, positionId)
                    .withBoolean(SHOW_LANDSCAPE, true)
                    .withBoolean(IS_LOCK_ORIENTATION, true)
                    .withInt(RECYCLER_VIEW_POSITION, position)
                // Fills in the postcard's destination class from the route table, which the Intent
                // below needs.
                LogisticsCenter.completion(postcard)
                val intent = Intent(context, postcard.destination)
                intent.putExtras(postcard.extras)
                startActivityForResult(intent, POSITION_REQUEST_CODE)
            } else {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                tvAll.visibility = View.GONE
            }
        }

        appBarLayout = view.findViewById(R.id.lm_camera_camera_list_app_bar)
        appToolbar = view.findViewById(R.id.lm_camera_camera_list_app_toolbar)
        emptyView = view.findViewById(R.id.empty_view)
        btnRetry = view.findViewById(R.id.lm_camera_btn_retry)
        tvEmptyHint = view.findViewById(R.id.tv_empty_hint)
        tvAll = view.findViewById(R.id.tv_all)

        // Retry reruns the same query; its outcome arrives through the two LiveData observers
        // below.
        btnRetry.setOnClickListener {
            cameraListViewModel.queryCameraList()
        }

        // The title is set before the toolbar's children are searched, since the search matches on
        // this text.
        appToolbar.setTitle(R.string.lm_camera_str_all_device)
        // 获取标题栏TEXTVIEW这样设置透明度
        for (child in appToolbar.children) {
            if (child is TextView && child.text == appToolbar.title) {
                tvTitle = child
                break
            }
        }

        tvAll.clickWithFilter {
            JumpToPageUtil.jumpToCameraAllFragment(null, positionId)
        }


        // On phones ImmersionBar fits the toolbar under the status bar; on tablets the toolbar
        // keeps its laid-out size.
        if (!LumiRouterManager.instance.isTablet) {
            ImmersionBar.setTitleBar(_mActivity, appToolbar)
        }

        appToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }


        // When scrolling stops, cards now in view are restarted and the selected page follows the
        // first visible item, keeping the previous and next buttons in step with swipes.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibilityCard()
                    selectPos = layoutManager.findFirstVisibleItemPosition()
                    updateEnableState()
                }
            }
        })

        // Default vertical orientation; the same instance serves both adapters, so its position
        // queries always refer to whichever adapter is attached.
        layoutManager = LinearLayoutManager(context)
        portraitAdapter = CameraCardAdapter(R.layout.lm_camera_camera_card_layout_item)
        val cameraCardHeaderLayout = View.inflate(context, R.layout.lm_camera_camera_card_header, null)
        // This header comes first, which is why portrait positions are offset by one relative to
        // cameras.
        portraitAdapter.addHeaderView(cameraCardHeaderLayout)
        val headerLayout = portraitAdapter.headerLayout
        val tvCameraCount = headerLayout?.findViewById<TextView>(R.id.tv_title)
        tvCameraCount?.text = getString(R.string.lm_camera_str_all_device)

        landscapeAdapter = CameraCardLandscapeAdapter(R.layout.lm_camera_camera_card_layout_landscape_item)
        recyclerView.layoutManager = layoutManager
        // Fades the toolbar title in as the list scrolls: the accumulated offset is divided by the
        // app bar height and capped at 1. With a 200 px bar, 50 px of scrolling gives alpha 0.25,
        // and 200 px or more gives 1.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var rvScrollY = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                rvScrollY += dy
                val appBarHeight = appBarLayout.height
                var percent = (rvScrollY * 1f / appBarHeight);
                percent = if (percent > 1) 1F else percent
                tvTitle?.alpha = percent;
            }
        })
        // Attaches the first adapter while both are still empty; data arrives through the observer
        // below.
        changeAdapterByOrientation(resources.configuration.orientation, savedInstanceState)

        // Each emission is copied into a new mutable list before it is handed to both adapters.
        cameraListViewModel.cameraListLiveData.observe(this.viewLifecycleOwner) {
            updateAdapter(it.toMutableList())
        }

        // Only final states change the hint and retry button; the empty view's own visibility is
        // decided in updateAdapter from the list size.
        cameraListViewModel.queryListRespondLiveData.observe(this.viewLifecycleOwner) {
            if (!it.isLoading) {
                when {
                    it.isError -> {
                        tvEmptyHint.setText(R.string.lm_camera_load_fail)
                        btnRetry.visibility = View.VISIBLE
                    }

                    it.isEmpty -> {
                        tvEmptyHint.setText(R.string.lm_camera_str_no_device)
                        btnRetry.visibility = View.GONE
                    }
                }
            }
        }

        // Starts the first load; results flow back through the observers registered above.
        cameraListViewModel.queryCameraList()

        //如果当前在悬浮窗播放，就要停掉悬浮窗
        if (FloatingWindowManager.getInstance().isFloating()) {
            // Stops floating playback so the cards here can take over their players; the listener
            // registered next tracks later changes.
            FloatingWindowManager.getInstance().stopFloat()
        }
        FloatingWindowManager.getInstance().addStatusListener(floatWinStatusListener)

        // Pins the activity to the orientation it had when the view was created; later changes
        // come from the landscape button or a back press.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            tvAll.visibility = View.VISIBLE
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            tvAll.visibility = View.GONE
        }
        updateTitleBarBtnVisibility()
    }



    /**
     * Feeds both adapters from one list: the portrait adapter takes it directly, and the landscape
     * adapter takes it split into groups of four, so 10 cameras become pages of 4, 4 and 2. The
     * scroll to a pending position and the playback start are posted so they run after the new
     * data is laid out.
     */
    private fun updateAdapter(dataList: MutableList<CameraListRespondEntityItem>) {
        if (dataList.isNotEmpty()) {
            // Only non-empty lists get the add-to-home tip; whether it appears also depends on the
            // stored dismissal flag.
            addTipHeader()
        }
        portraitAdapter.setNewInstance(dataList)
        landscapeAdapter.setNewInstance(dataList.chunked(4).toMutableList())
        if (dataList.size > 0) {
            showCardCount()
        } else {
            hideCardCount()
        }
        updateEnableState()
        emptyView.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
        post {
            context?.let {
                // Applied once: resetting to -1 keeps later refreshes from jumping back to the
                // same place.
                if (initPosition != -1) {
                    recyclerView.scrollToPosition(initPosition)
                    initPosition = -1
                }
                // While a scroll is in progress, playback is left to the scroll listener, which
                // starts cards once the scroll goes idle.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibilityCard()
                }
                updatePreNextBtnVisibility()
                updateTitleBarBtnVisibility()
            }
        }
    }

    /**
     * selectPos is a landscape page index: the previous button is off on the first page and the
     * next button is off on the last.
     */
    private fun updateEnableState() {
        prevBtn.isEnabled = selectPos != 0
        nextBtn.isEnabled = selectPos != landscapeAdapter.itemCount - 1
    }

    /**
     * Uses the real configuration orientation rather than the locked one, and needs at least one
     * page.
     */
    private fun updatePreNextBtnVisibility() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && landscapeAdapter.data.size >= 1) {
            prevBtn.visibility = View.VISIBLE
            nextBtn.visibility = View.VISIBLE
        } else {
            prevBtn.visibility = View.GONE
            nextBtn.visibility = View.GONE
        }
    }

    /**
     * The edit and landscape buttons appear only when the portrait adapter holds at least one
     * camera.
     */
    private fun updateTitleBarBtnVisibility() {
        if (portraitAdapter.data.size > 0) {
            ivEdit.visibility = View.VISIBLE
            ivLandscape.visibility = View.VISIBLE
        } else {
            ivEdit.visibility = View.GONE
            ivLandscape.visibility = View.GONE
        }
    }


    /**
     * Asks the attached adapter to restart each item between the first and last visible positions.
     * Both are -1 when nothing is laid out, and then nothing happens; header positions are skipped
     * by the adapter itself.
     */
    private fun playVisibilityCard() {
        val startPosition = layoutManager.findFirstVisibleItemPosition()
        val endVisiblePosition = layoutManager.findLastVisibleItemPosition()
        if (startPosition != -1 && endVisiblePosition != -1 && startPosition <= endVisiblePosition) {
            for (position in startPosition..endVisiblePosition) {
                if (recyclerView.adapter is CameraCardAdapter) {
                    portraitAdapter.startPlayByPosition(position)
                } else {
                    landscapeAdapter.startPlayByPosition(position)
                }
            }
        }
    }

    /**
     * Adds the add-to-home tip to the portrait header layout unless the flag stored under
     * appendCard plus the position id is true. Dismissing the tip sets that flag, so the tip stays
     * hidden for this position.
     */
    private fun addTipHeader() {
        if (SPUtils.get("appendCard$positionId", false, "share_data") == false) {
            val adapter = portraitAdapter
            val tipHeaderView: View = View.inflate(context, R.layout.lm_camera_tip_add_device_to_home_layout, null)
            val ivCancel = tipHeaderView.findViewById<View>(R.id.iv_tip_append_card)
            val tvTipAction = tipHeaderView.findViewById<TextView>(R.id.tv_title)
            if (tvTipAction != null) {
                // The tip reads as one sentence whose second part is underlined and colored to
                // look like a link.
                tvTipAction.text = RxTextUtils.getBuilder(tvTipAction.context.getString(R.string.com_could_add_to_home)).append(tvTipAction.context.getString(R.string.camera_make_home_front)).setUnderline().setForegroundColor(
                    ContextCompat.getColor(
                        tvTipAction.context,
                        R.color.lm_camera_color_ffc900
                    )
                ).create()
                tvTipAction.clickWithFilter {
                    // Builds a camera panel card for this position and passes it to the home
                    // configuration service found through ARouter; nothing happens if no
                    // implementation is registered. The callback receives this fragment and the
                    // close icon.
                    val entity = PanelBoardEntity()
                    entity.type = "house_camera_panel"
                    val style = UIStyle()
                    style.cardStyle = "house_camera_big_panel"
                    entity.uiStyle = style
                    entity.subjects.add(mutableMapOf("positionId" to positionId))
                    val interfaces = ARouter.getInstance().navigation(
                        IHomeConfiguration::class.java
                    )
                    if (interfaces != null) {
                        interfaces.appendPanelCards(_mActivity, mutableListOf(entity), TipHeaderCallback(this, ivCancel))
                    }
                }
            }
            if (ivCancel != null) {
                ivCancel.clickWithFilter {
                    portraitAdapter.removeHeaderView(tipHeaderView)
                    // Persisted in the share_data store so later updates skip the tip for this
                    // position.
                    SPUtils.put("appendCard$positionId", true, "share_data")
                }
            }
            // Inserted at index headerLayoutCount of the header layout.
            adapter.setHeaderView(tipHeaderView, portraitAdapter.headerLayoutCount)
        }
    }


    private fun scrollToPreItem(currentItemIndex: Int) {
        if (currentItemIndex >= 0) {
            smoothScrollTo(currentItemIndex)
        }
    }

    private fun scrollToNextItem(currentItemIndex: Int) {
        if (currentItemIndex < portraitAdapter.itemCount) {
            smoothScrollTo(currentItemIndex)
        }
    }

    /**
     * Smooth-scrolls so the target item lines up with the list's start edge in either direction
     * rather than merely coming into view, so a whole page shows in landscape.
     */
    private fun smoothScrollTo(itemPosition: Int) {
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

        linearSmoothScroller.targetPosition = itemPosition
        layoutManager.startSmoothScroll(linearSmoothScroller)
    }


    //首行布局隐藏摄像头数量
    private fun hideCardCount() {
        // Clears the count text when the list is empty; does nothing if the header has no count
        // view.
        val headerLayout = portraitAdapter.headerLayout
        val tvCameraCount = headerLayout?.findViewById<TextView>(R.id.tv_card_count)
        if (tvCameraCount != null) {
            tvCameraCount.text = ""
        }
    }

    //首行布局展示摄像头数量
    private fun showCardCount() {
        // The count comes from the portrait adapter's data, which updateAdapter sets just before
        // calling this.
        val headerLayout = portraitAdapter.headerLayout
        val tvCameraCount = headerLayout?.findViewById<TextView>(R.id.tv_card_count)
        if (tvCameraCount != null) {
            tvCameraCount.text = getContext()?.getString(R.string.lm_camera_count, portraitAdapter.data.size)
        }
    }

    //进入编辑模式
    private fun showEditFragment() {
        // Tablets show the editor as a dialog of fixed width and phones at full width; in both
        // cases its height wraps its content.
        val isTablet = LumiRouterManager.instance.isTablet
        DialogFragmentFactory.getDialogFragment(isTablet).show(
            _mActivity,
            CameraListEditFragment.newInstance(null),
            if (isTablet) resources.getDimension(R.dimen.dp_400).toInt() else ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * 摄像头item Adapter
     *
     */
    class CameraCardAdapter(layoutResId: Int, data: MutableList<CameraListRespondEntityItem>? = null) :
        AbsCameraCardAdapter<CameraListRespondEntityItem, CameraCardAdapter.ViewHolder>(layoutResId, data) {
        /**
         * Points the card at the camera, using the device id for both ids, which gives the player
         * key form that startPlayByEntity looks for, and attaches a listener for this item's card
         * actions.
         */
        override fun convert(holder: ViewHolder, item: CameraListRespondEntityItem) {
            holder.aqaraCameraCardView?.let {
                switchCamera(it, item.deviceId, item.deviceId, item.deviceModel, item.deviceName, false)
            }
            holder.aqaraCameraCardView?.run {
                actionListener = CameraCardAdapterActionListener(item)
            }

        }

        override fun onItemViewHolderCreated(viewHolder: ViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)
            // Clips the card to a rounded rectangle the size of the view, with a corner radius of
            // dp_16.
            viewHolder.aqaraCameraCardView?.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val selfRect = Rect(0, 0, view.width, view.height)
                    outline.setRoundRect(
                        Rect(0, 0, selfRect.right - selfRect.left, selfRect.bottom - selfRect.top),
                        context.resources.getDimension(R.dimen.dp_16)
                    )
                }
            }
            viewHolder.aqaraCameraCardView?.clipToOutline = true
            viewHolder.aqaraCameraCardView?.stopOnDetach = true
            viewHolder.aqaraCameraCardView?.targetView = viewHolder.itemView
            viewHolder.aqaraCameraCardView?.playbackEnable = false
            viewHolder.aqaraCameraCardView?.setAutoPauseWhenGoBackFromDetailPage(false)
            // Keeps the key set in step with the player manager: the first bind of a key retains
            // its player, and only an unbind of a held key releases it, so repeated binds or
            // unbinds cannot unbalance the count.
            viewHolder.aqaraCameraCardView?.startEventListener = object : CameraManualStartEventListener {
                override fun bind(playerKey: PlayerKey) {
                    if (!playerKeySet.contains(playerKey)) {
                        playerKeySet.add(playerKey)
                        PlayerManager.retainPlayer(playerKey)
                    }
                }

                override fun unbind(playerKey: PlayerKey) {
                    if (playerKeySet.contains(playerKey)) {
                        playerKeySet.remove(playerKey)
                        PlayerManager.releasePlayerRef(playerKey)
                    }
                }

            }
        }

        /**
         * Converts a layout position into an item index by removing header views; with one header,
         * position 3 is item 2. Headers, footers and items not currently laid out are skipped.
         */
        fun startPlayByPosition(position: Int) {
            val cardListPosition = position - headerLayoutCount
            if (cardListPosition >= 0 && cardListPosition < getDefItemCount()) {
                val recyclerView = recyclerViewOrNull
                (recyclerView?.findViewHolderForLayoutPosition(position) as ViewHolder?)?.aqaraCameraCardView?.run {
                    startPlayByEntity(this, position, getItem(cardListPosition))
                }
            }
        }

        class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            var aqaraCameraCardView: AqaraCameraCardView? = getViewOrNull(R.id.lm_camera_camera_card_item_2)
        }
    }

    /**
     * 摄像头item Adapter
     *
     * 横屏横滑Adapter
     */
    class CameraCardLandscapeAdapter(layoutResId: Int, data: MutableList<List<CameraListRespondEntityItem>>? = null) :
        AbsCameraCardAdapter<List<CameraListRespondEntityItem>, CameraCardLandscapeAdapter.ViewHolder>(layoutResId, data) {

        /**
         * Fills the card views of a page in order, item i going to card i, then hides and clears
         * the unused cards. A page of two binds cards 0 and 1, leaves lastIndex at 1 and hides
         * cards 2 and 3.
         */
        override fun convert(holder: ViewHolder, item: List<CameraListRespondEntityItem>) {
            var index = 0
            var lastIndex = 0
            // 注意：需要绑定到对应的摄像头控件
            item.forEach { detailItem ->
                val cameraCardView = holder.cardViewList[index]
                switchCamera(cameraCardView, detailItem.deviceId, detailItem.deviceId, detailItem.deviceModel, detailItem.deviceName, false)
                cameraCardView.visibility = View.VISIBLE
                cameraCardView.autoHideBottomCtrl = true
                cameraCardView.actionListener = CameraCardLandscapeActionListener(detailItem)
                lastIndex = index
                index++
            }

            // 隐藏本页多余的摄像头控件
            if (lastIndex < 3) {
                (lastIndex + 1 until 4).forEach {
                    val cameraCardView = holder.cardViewList[it]
                    // Clearing the entity keeps a hidden card from holding a camera left over from
                    // an earlier binding of this recycled holder.
                    cameraCardView.cameraEntity = null
                    cameraCardView.visibility = View.GONE
                }
            }


        }

        /**
         * Applies the portrait adapter's per-card setup to all four cards of a page; each card
         * feeds the shared key set, so one page can hold up to four keys.
         */
        override fun onItemViewHolderCreated(viewHolder: ViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)
            viewHolder.cardViewList.forEach { cameraCardView ->
                cameraCardView.stopOnDetach = true
                cameraCardView.targetView = viewHolder.itemView
                cameraCardView.playbackEnable = false
                cameraCardView.setAutoPauseWhenGoBackFromDetailPage(false)
                cameraCardView.startEventListener = object : CameraManualStartEventListener {
                    override fun bind(playerKey: PlayerKey) {
                        if (!playerKeySet.contains(playerKey)) {
                            playerKeySet.add(playerKey)
                            PlayerManager.retainPlayer(playerKey)
                        }
                    }

                    override fun unbind(playerKey: PlayerKey) {
                        if (playerKeySet.contains(playerKey)) {
                            playerKeySet.remove(playerKey)
                            PlayerManager.releasePlayerRef(playerKey)
                        }
                    }
                }
            }
        }


        /**
         * 一页中的每个摄像头逐个启动播放
         */
        fun startPlayByPosition(position: Int) {
            // This adapter has no header views, so the layout position is the page index. Each
            // camera of the page is restarted in the card at its index, matching the order used by
            // convert.
            val cardListPosition = position - headerLayoutCount
            if (cardListPosition >= 0 && cardListPosition < getDefItemCount()) {
                val cardEntityList = getItem(cardListPosition)
                val recyclerView = recyclerViewOrNull
                (recyclerView?.findViewHolderForLayoutPosition(position) as ViewHolder?)?.run {
                    var index = 0
                    cardEntityList.forEach { cameraCardEntity: CameraListRespondEntityItem ->
                        val cameraCardView = cardViewList[index]
                        startPlayByEntity(cameraCardView, position, cameraCardEntity)
                        index++
                    }
                }
            }
        }

        /**
         * Holds four card views in a fixed order; convert and startPlayByPosition index into it,
         * so pages must never exceed four items, which chunked(4) guarantees.
         */
        class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            val cardViewList = mutableListOf<AqaraCameraCardView>()

            init {
                cardViewList.add(itemView.findViewById(R.id.lm_camera_camera_card_item_a))
                cardViewList.add(itemView.findViewById(R.id.lm_camera_camera_card_item_b))
                cardViewList.add(itemView.findViewById(R.id.lm_camera_camera_card_item_c))
                cardViewList.add(itemView.findViewById(R.id.lm_camera_camera_card_item_d))
            }
        }
    }

    /**
     * Base for both adapters: it tracks retained player keys, owns pending queries per key, and
     * provides the camera binding and restart logic both share.
     */
    abstract class AbsCameraCardAdapter<T, VH : BaseViewHolder>(@LayoutRes layoutResId: Int, data: MutableList<T>? = null) :
        BaseQuickAdapter<T, VH>(layoutResId, data) {

        /**
         * Public so the fragment can mute or release every key; it is filled and drained only by
         * the card listeners.
         */
        var playerKeySet = mutableSetOf<PlayerKey>()

        // 保存请求
        private var requestMap = mutableMapOf<PlayerKey, Disposable>()

        /**
         * Disposing here runs whenever the adapter is swapped out or removed from the list, so no
         * query callback outlives the adapter's attachment.
         */
        @CallSuper
        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            disposeAll()
        }

        private fun disposeAll() {
            requestMap.forEach {
                it.value.dispose()
            }
            requestMap.clear()
        }

        /**
         * The entity id is camera_card_<did>_<id>; when both ids are the same device id, as every
         * caller here passes, it equals the second part of the player key searched in
         * startPlayByEntity.
         */
        private fun getCameraEntity(id: String, did: String, model: String): CameraEntity {
            val cameraEntity = CameraEntity(did, model, "").apply {
                this.id = "camera_card_${did}_$id"
                this.cameraMainPagePath = "/lm_camera/AQARA_CAMERA_ACTIVITY"
            }
            return cameraEntity
        }


        /**
         * Restarts a card only when its player is already retained under this adapter's key and
         * holds an error; players without an error are left alone. Error code 700002 plays at once
         * when the player is live and otherwise runs queryHasPwd first; 700003 is left as is;
         * every other code plays again.
         */
        fun startPlayByEntity(aqaraCameraCardView: AqaraCameraCardView, position: Int, cameraCardEntity: CameraListRespondEntityItem) {
            val playerKey = playerKeySet.firstOrNull {
                it == PlayerKey(cameraCardEntity.deviceId, "camera_card_${cameraCardEntity.deviceId}_${cameraCardEntity.deviceId}")
            }
            if (playerKey != null) {
                val playerContext = PlayerManager.getPlayerContext(playerKey)
                if (playerContext != null) {
                    val playErrorException = playerContext.error
                    if (playErrorException != null) {
                        when (playErrorException.errorCode) {
                            700002 -> {
                                if (playerContext.player.isLive) {
                                    play(playerContext, aqaraCameraCardView)
                                } else {
                                    // 显示中一直处于需要密码状态的话，就要执行再次查询是否设置了密码
                                    requestMap[playerKey]?.dispose()
                                    // Any earlier query for the same key is disposed first, so at
                                    // most one query per key is pending and stored.
                                    requestMap[playerKey] = P2pCameraApiV2.getInstance().queryHasPwd(playerContext.deviceKey)
                                        .subscribe({
                                            val hasPwd = it as Int
                                            // The list may have scrolled while the query ran, so
                                            // the card's position is rechecked against the current
                                            // visible range before playing.
                                            if (hasPwd != 1) {
                                                // 仅在卡片仍处于可见范围内时播放
                                                (recyclerViewOrNull?.layoutManager as LinearLayoutManager?)?.run {
                                                    val start = findFirstVisibleItemPosition()
                                                    val end = findLastVisibleItemPosition()
                                                    if (start != RecyclerView.NO_POSITION && end != RecyclerView.NO_POSITION && start <= position && position <= end) {
                                                        play(playerContext, aqaraCameraCardView)
                                                    }
                                                }
                                            }
                                        }, {

                                        })
                                }
                            }
                            700003 -> { // 不处理
                            }

                            else -> { // 其他错误直接重新播放
                                play(playerContext, aqaraCameraCardView)
                            }
                        }
                    }
                }
            }
        }

        private fun play(playerContext: PlayerContext, aqaraCameraCardView: AqaraCameraCardView) {
            if (!playerContext.player.isMuted && !FloatingWindowManager.getInstance().isFloating()) {
                playerContext.resetError() // 先复位错误
                playerContext.player.isMuted = false
                aqaraCameraCardView.setAutoShowPwdInputDialog(false)

            }
        }

        /**
         * Binds a camera to a card by building its entity, or clears the card when the device id
         * is empty. The last flag becomes the entity's isAutoStart value, and both adapters pass
         * false.
         */
        fun switchCamera(aqaraCameraCardView: AqaraCameraCardView, id: String, did: String, model: String, name: String, autoShowPawDialog: Boolean) {
            if (did != "") {
                getCameraEntity(id, did, model).also {
                    it.isAutoStart = autoShowPawDialog
                    it.deviceName = name
                    aqaraCameraCardView.cameraEntity = it
                }
            } else {
                aqaraCameraCardView.cameraEntity = null
            }
        }

    }

}
