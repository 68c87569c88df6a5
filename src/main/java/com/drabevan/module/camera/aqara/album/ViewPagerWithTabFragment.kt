/*
 * Hosts the camera album screen: a ViewPager2 with one AlbumListFragment per tab in
 * albumViewModel.tabList, with the TabLayout, title bar and select-mode bottom bar around it. The
 * view model is scoped to the root fragment, so this fragment and its pages share one
 * AlbumViewModel. Tab clicks push the chosen type ids into the view model, and LiveData observers
 * then drive what the title, edit button, tip and delete bar show. A fading help tip is animated
 * through a reflective alpha property. Picking a date in a calendar dialog and the delete
 * confirmations also write back through the view model.
 */
package com.drabevan.module.camera.aqara.album

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.drabevan.commonui.dialog.CalendarDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.TabEntity
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.camera_aqara_fragment_view_pager_with_tab.*
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ViewPagerWithTabFragment : BaseBackStackFragment() {

    /**
     * Scoped to the root fragment found by CommonUtils rather than to this fragment, so the child
     * AlbumListFragments can reach the same instance.
     */
    private val albumViewModel by viewModels<AlbumViewModel>(ownerProducer = {
        CommonUtils.findRootFragment(
            this
        )
    })
    /**
     * The current fade animation of frameTip; it is cancelled before each new one starts, so only
     * one runs at a time.
     */
    var mTipsAnimator: ObjectAnimator? = null
    /**
     * Keeps the most recent delete dialog, so that opening another one dismisses it first.
     */
    var mDeleteDialog: SecondaryConfirmationDialog? = null

    var mTipsAnimDisposable: Disposable? = null

    // 是否是单tab
    private var onlyOneTab = false

    private var selectModeEnable = false
    private var inSelectMode = false

    /**
     * Only read by updateTvStorage; nothing in this fragment ever sets it to true.
     */
    private var isFreeUser = false

    override fun getResLayoutId(): Int {
        return R.layout.camera_aqara_fragment_view_pager_with_tab
    }

    /**
     * Local midnight of the day the view was created, in milliseconds; it is set at the end of
     * onViewCreated and is read by the calendar code.
     */
    private var todayInMs = 0L

    @Keep
    private fun getTipsDialogAlpha(): Float {
        return frameTip.alpha
    }

    /**
     * Setter driven by the tip animators each frame. When alpha reaches 0 or below, the tip is
     * made INVISIBLE, so it stops taking touches; changeTipsDialog reads that visibility as the
     * tip's on/off state.
     */
    @Keep
    private fun setTipsDialogAlpha(alpha: Float) {
        if (alpha <= 0) {
            frameTip.visibility = View.INVISIBLE
        } else if (frameTip.visibility != View.VISIBLE) {
            frameTip.visibility = View.VISIBLE
        }
        frameTip.alpha = alpha
    }

    val KEY_SHOULD_SHOW_TIPS_DIALOG = "key_should_show_tips_dialog"

    /**
     * Target alpha of the latest tip animation (1 = showing, 0 = hiding); a request toward the
     * target that is already running is ignored.
     */
    var endValue = 0f
    private fun showTipsDialog() {
        // Ignores a repeat show while a show is still running, so the fade does not restart from
        // the start.
        if (mTipsAnimator != null && mTipsAnimator!!.isRunning && endValue == 1f) {
            return
        }

        endValue = 1f
        disposeTipsAnim()

        // Starts from the current alpha, so reversing a half-finished fade continues from there.
        // For example, if hiding stopped at 0.4, the fade goes 0.4 to 1, but still takes the full
        // 700 ms.
        mTipsAnimator =
            ObjectAnimator.ofFloat(this, "tipsDialogAlpha", frameTip.alpha, endValue).apply {
                duration = 700
                start()
            }
    }

    private fun hideTipsDialog() {
        // Same early return as showTipsDialog, but for a hide that is already running toward 0.
        if (mTipsAnimator != null && mTipsAnimator!!.isRunning && endValue == 0f) {
            return
        }
        endValue = 0f
        disposeTipsAnim()

        mTipsAnimator =
            ObjectAnimator.ofFloat(this, "tipsDialogAlpha", frameTip.alpha, endValue).apply {
                duration = 700
                start()
            }
    }

    /**
     * Toggles the tip by its visibility, not its alpha: while a hide is still fading, visibility
     * stays VISIBLE, so further toggles go to hideTipsDialog, which returns early.
     */
    private fun changeTipsDialog() {
        if (frameTip.visibility != View.VISIBLE) {
            showTipsDialog()
        } else {
            hideTipsDialog()
        }
    }

    /**
     * True only when the current type set equals {2} and the "new_devices" flag in the
     * "share_data" preferences is still true (the default when it was never written); any other
     * type gives false without reading preferences.
     */
    private fun shouldShowTipsDialog(): Boolean {
        return if (albumViewModel.currentTypeLiveData.value == setOf(2)) {
            val result = SPUtils.get(
                context,
                "new_devices",
                true,
                "share_data"
            ) as Boolean
            result
        } else {
            false
        }
    }

    /**
     * Writes the flag only under the same {2} condition that shouldShowTipsDialog checks, so the
     * flag is never written while another type is current.
     */
    private fun setTipsDialogStrategy(key: Boolean) {
        if (albumViewModel.currentTypeLiveData.value == setOf(2)) {
            SPUtils.put(context, "new_devices", key, "share_data")
        }
    }

    private fun getCurrentType() {
        tabLayout.selectedTabPosition
    }

    private fun renderViewPager() {
        // 不允许左右滑动
        viewPager.isUserInputEnabled = false
        viewPager.offscreenPageLimit
        viewPager.adapter = object : FragmentStateAdapter(this) {
            // Each page gets the tab's type ids as an int array under "type"; the set's iteration
            // order decides the array order.
            override fun createFragment(position: Int): Fragment {
                val albumListFragment = AlbumListFragment()
                val args = Bundle()
                val typeIds = albumViewModel.tabList[position].typeIds
                args.putIntArray("type", typeIds.toIntArray())
                albumListFragment.arguments = args
                return albumListFragment
            }

            // The page count follows tabList, so the tabs and pages stay in line with it as long
            // as it is not changed after the mediator attaches.
            override fun getItemCount(): Int {
                return albumViewModel.tabList.size
            }
        }

        (viewPager.adapter as FragmentStateAdapter).apply {
            notifyItemRangeChanged(0, (viewPager.adapter as FragmentStateAdapter).itemCount)
        }
    }

    private val recordBeanResult = arrayListOf<RecordBeanDateWrapper>()
    private lateinit var dialogFragment: CalendarDialogFragment

    private val notShowTypeSet = setOf(
        999,
        1003,
        1002,
        1001,
        2,
        3
    )

    private fun renderTabLayer() {
        // Selecting a tab exits select mode, sets the current type, and swaps in a bold custom
        // title view; unselecting removes the custom view so the tab falls back to its plain text.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Emits the reselected tab's ids and then resets the value to {-1}, so the
                    // event does not keep holding that tab's ids afterwards.
                    albumViewModel.reselectedTabLiveEvent.value =
                        albumViewModel.tabList[tab.position].typeIds
                    albumViewModel.reselectedTabLiveEvent.value = setOf(-1)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                albumViewModel.updateSelectMode(false)
                tab?.let {
                    albumViewModel.updateCurrentType(
                        activity,
                        albumViewModel.tabList[tab.position].typeIds
                    )

                    val textView = TextView(activity)
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    // applyDimension with COMPLEX_UNIT_PX returns 21 unchanged, so the result is a
                    // text size of 21 sp.
                    textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX,
                            21f,
                            resources.displayMetrics
                        )
                    )
                    textView.setTextColor(resources.getColor(R.color.color_1a1a1a))
                    textView.setIncludeFontPadding(false)
                    textView.setText(tab.text)
                    tab?.customView = textView
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }
        })

        // The mediator sets each tab's text from getTitle and a background colour; it needs the
        // adapter from renderViewPager to be set before attach.
        val tabLayoutMediator = TabLayoutMediator(
            tabLayout, viewPager
        ) { tab, position ->
            tab.text = getTitle(albumViewModel.tabList[position])
            tab.view.setBackgroundResource(R.color.scale_tab_bg)
        }
        tabLayoutMediator.attach()
    }

    /**
     * A titleResId of -1 means the tab carries a literal title string instead of a string
     * resource.
     */
    private fun getTitle(entity: TabEntity) =
        if (entity.titleResId == -1) entity.titleStr else getString(entity.titleResId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before renderTabLayer, because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter yet.
        renderViewPager()
        renderTabLayer()

        // With a single tab the strip is hidden; the page and the title logic still work from
        // tabList[0].
        onlyOneTab = albumViewModel.tabList.size == 1

        if (onlyOneTab) {
            // 单Tab 隐藏TabLayout
            tabLayout.visibility = View.GONE
        }

        updateTitle()
        blockFavoriteView.init(albumViewModel.did)
        blockFavoriteView.updateTextContent(getString(R.string.camera_device_cloud_preview_over_play_no_favorite))

        // On entering or leaving select mode, the tabs' clickability, the title, the done button,
        // the bottom bar and the back/tip icons are switched together.
        albumViewModel.inSelectModeLiveData.observe(viewLifecycleOwner) { isSelected ->
            inSelectMode = isSelected

            // TabLayout's first child is the LinearLayout strip that holds the tab views; making
            // them unclickable blocks tab changes while items are being selected.
            val childAt = tabLayout.getChildAt(0)

            val tabLayout = childAt as LinearLayout

            tabLayout.run {
                for (i in 0 until tabLayout.childCount) {
                    val childAt1 = tabLayout.getChildAt(i)
                    childAt1.isClickable = !inSelectMode
                }
            }

            updateTitle()
            if (isSelected) {
                doneTextView.visibility = View.VISIBLE
                llSelectBottomBar.visibility = View.VISIBLE
                imgTip.visibility = View.GONE
                imgBack.visibility = View.GONE

            } else {
                imgBack.visibility = View.VISIBLE
                doneTextView.visibility = View.GONE
                llSelectBottomBar.visibility = View.GONE
            }
            updateEditBtnVisibility()
        }

        albumViewModel.selectModeEnableLiveData.observe(viewLifecycleOwner) { selectModeEnable ->
            this.selectModeEnable = selectModeEnable
            updateEditBtnVisibility()
        }

        val jumpToType = albumViewModel.jumpToType
        // Posted so the selection runs after pending layout. It picks the first tab whose type id
        // set equals the emitted set; if no tab matches, nothing is selected.
        jumpToType.observe(viewLifecycleOwner) {
            post {
                for (index in albumViewModel.tabList.indices) {
                    val tabList = albumViewModel.tabList
                    if (tabList[index].typeIds == it) {
                        if (tabLayout != null) {
                            val tab = tabLayout.getTabAt(index)
                            tab?.select()
                            break
                        }
                    }
                }
            }
        }

        // 订阅云存服务状态
        albumViewModel.cloudStorageServiceStatusLiveData.observe(viewLifecycleOwner) {
        }

        // 关于免费用户文字展示
        albumViewModel.cloudLengthResultLiveData.observe(viewLifecycleOwner) { cloudLengthResult ->
            tvStorage?.highlightColor = Color.TRANSPARENT

            // LinkMovementMethod makes ClickableSpans in the storage tip respond to taps; the
            // transparent highlight hides the press colour.
            tvStorage?.movementMethod = LinkMovementMethod.getInstance()

            tvStorage?.text = albumViewModel.getStorageTip(cloudLengthResult)
        }

        // 进入选择模式视图
        imgSelect.setOnClickListener {
            // The tip is hidden before entering select mode, because select mode also hides
            // imgTip.
            hideTipsDialog()
            albumViewModel.updateSelectMode(selectMode = true)
        }

        // 退出选择模式视图
        doneTextView.setOnClickListener {
            albumViewModel.updateSelectMode(selectMode = false)
        }

        // 展示帮助文档的Tip
        imgTip.setOnClickListener {
            changeTipsDialog()
        }

        // Any touch on the visible tip hides it. Later events of the same gesture hit
        // hideTipsDialog's early return, as the hide is already running.
        frameTip.setOnTouchListener { v, event ->
            changeTipsDialog()
            v.performClick()
        }

        // Shows the tip once, then stores false, so later views for type {2} skip it.
        if (shouldShowTipsDialog()) {
            showTipsDialog()
            setTipsDialogStrategy(false)
        }

        tvConfirmDeleteAll.setOnClickListener {
            showAllFilesDeleteDialog()
        }
        tvConfirmDelete.setOnClickListener {
            // Deleting needs at least one selected item within the current tab's types; otherwise
            // only a toast is shown.
            if (albumViewModel.isSelectedVideos(albumViewModel.tabList[tabLayout.selectedTabPosition].typeIds)) {
                showSelectedFilesDeleteDialog()
            } else {
                showToast(getString(R.string.camera_device_cloud_preview_file_delete_no_file_selected))
            }
        }

        // Truncates the current time to local midnight; the calendar dates are built and compared
        // at this same midnight, so equal days give equal values.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        todayInMs = calendar.timeInMillis

        // 请求云存储时长
        albumViewModel.queryCloudStorageRollingLengthStatus()
    }

    /**
     * Chooses the icon set for three states: select disabled, select enabled but not in use, and
     * in select mode. For example, enabled, not selecting, type {999}: imgSelect shows, tvStorage
     * is GONE, and imgTip keeps its previous visibility.
     */
    private fun updateEditBtnVisibility() {
        if (!selectModeEnable) {
            imgSelect.visibility = View.GONE
            if (albumViewModel.currentTypeLiveData.value == setOf(2)) {
                imgTip.visibility = View.VISIBLE
            } else {
                imgTip.visibility = View.GONE
            }
            tvStorage.visibility = View.INVISIBLE
        } else if (!inSelectMode) {
            val currentType = albumViewModel.currentTypeLiveData.value
            if (currentType == setOf(999) || currentType == setOf(
                    1003
                )
            ) {
                imgSelect.visibility = View.VISIBLE
                tvStorage.visibility = View.GONE
            } else if (currentType == setOf(2)) {
                imgTip.visibility = View.VISIBLE
                imgSelect.visibility = View.VISIBLE
                tvStorage.visibility = View.VISIBLE
            } else {
                imgSelect.visibility = View.VISIBLE
                tvStorage.visibility = View.VISIBLE
            }
        } else {
            imgSelect.visibility = View.GONE
            imgTip.visibility = View.GONE
            tvStorage.visibility = View.INVISIBLE
        }

        // Applied after the branches above: on a shared device, the select button shows only for
        // type {999}.
        if (albumViewModel.isShared && albumViewModel.currentTypeLiveData.value != setOf(999)) {
            imgSelect.visibility = View.GONE
        }
    }

    /**
     * 常规切换底下的tab更新tv
     */
    private fun updateTitle() {
        // The title has three forms: a "selected" label in select mode, the matching tab's name
        // for type {999}, or a date or calendar prompt with a drop-down arrow that opens the
        // calendar.
        if (inSelectMode) {
            tvTitle?.setText(R.string.camera_device_cloud_preview_has_selected)
            tvTitle?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tvTitle?.setOnClickListener(null)
        } else if (albumViewModel.currentType == setOf(999)) {
            for (index in 0 until albumViewModel.tabList.size) {
                val tab = albumViewModel.tabList[index]
                if (tab.typeIds == albumViewModel.currentType) {
                    tvTitle?.text = getTitle(tab)
                    break
                }
            }
            tvTitle?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tvTitle?.setOnClickListener(null)
        } else {
            // -1 means today, or that no day has been picked; the title then shows the "view
            // calendar" text instead of a date.
            if (albumViewModel.currentSelectDateInMs == -1L) {
                tvTitle.setText(R.string.camera_device_cloud_preview_view_calendar)
            } else {
                tvTitle.setText(FormatUtils.formatYearMonthDay(albumViewModel.currentSelectDateInMs))
            }
            tvTitle?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.camera_aqara_arrow_down_drawable,
                0
            )
            // Builds one wrapper per stored day, from today's midnight backwards, holding seconds.
            // For storageDay 3: today, yesterday and the day before. For 0, the range 1..0 is
            // empty and the list stays empty.
            tvTitle?.setOnClickListener {
                recordBeanResult.clear()
                var beginTimeLong = todayInMs
                val storageDay = AlbumStartUtils.albumGetStorageDay()
                for (value in 1..storageDay) {
                    // 添加RecordBeanDateWrapper(day,当天零点的时间戳秒)
                    val currentDateWrapper = RecordBeanDateWrapper()
                    currentDateWrapper.startDateSecond = beginTimeLong / 1000
                    recordBeanResult.add(currentDateWrapper)
                    // 前一天
                    beginTimeLong -= TimeUnit.DAYS.toMillis(1)
                }
                showCalendarDialog(
                    albumViewModel.currentSelectDateInMs,
                    recordBeanResult
                )
            }
        }
    }

    private fun updateTvStorage() {
        val supportPayStorage = CameraPageConfigEntity.isSupportPayStorage(albumViewModel.model)
        CameraPageConfigEntity.freeDays(albumViewModel.model)
        if (isFreeUser && supportPayStorage) {
            val prefix = StringBuilder().append("").append(" ").toString()
            val start = prefix.length
            val content = prefix + getString(R.string.camera_cloud_storage_upgrade)
            val end = content.length
            SpannableStringBuilder(content).setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvStorage?.highlightColor = Color.TRANSPARENT
            tvStorage?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Opens a new calendar dialog each time, with dots on the given days and today preselected
     * when selectDateLong is -1.
     */
    private fun showCalendarDialog(selectDateLong: Long, items: List<RecordBeanDateWrapper>) {
        dialogFragment = CalendarDialogFragment()

        dialogFragment.setOnDateSelectedListener(object :
            CalendarDialogFragment.OnDateSelectedListener {
            override fun onDateSelected(
                widget: MaterialCalendarView,
                date: CalendarDay,
                selected: Boolean
            ) {
                // clear() drops the time fields, so the result is local midnight of the tapped
                // day; the month is shifted down by 1 because Calendar months start at 0.
                val calendar = Calendar.getInstance().apply {
                    clear()
                    set(date.year, date.month - 1, date.day)
                }
                val selectDateSecond = calendar.timeInMillis / 1000
                // Today is stored as -1. Any other day is stored as its last millisecond: midnight
                // plus 86,400,000 minus 1, so the whole day counts as up to and including that
                // instant.
                if ((todayInMs == calendar.timeInMillis)) {
                    albumViewModel.currentSelectDateInMs = -1
                } else {
                    albumViewModel.currentSelectDateInMs =
                        calendar.timeInMillis + TimeUnit.DAYS.toMillis(1) - 1
                }
                updateTitle()
            }

            override fun onDialogDateLive() {
            }
        })

        // Items with type 2 get no dot; the other start times are turned from seconds into
        // milliseconds for the dialog.
        val dotDays = arrayListOf<Long>()
        for (item in items) {
            if (item.type == 2) {
                continue
            }

            val startDateSecond = item.startDateSecond
            dotDays.add(startDateSecond * 1000)
        }

        dialogFragment.show(
            childFragmentManager,
            dotDays,
            if (selectDateLong == -1L) todayInMs else selectDateLong
        )
    }

    /**
     * Confirmation for deleting every file of the current tab's types; the extra tip text appears
     * only when the tab's type set is {999}.
     */
    private fun showAllFilesDeleteDialog() {
        if (mDeleteDialog != null) {
            mDeleteDialog?.dismiss()
        }

        mDeleteDialog = SecondaryConfirmationDialog()
            .setTitle(getString(R.string.camera_device_cloud_preview_file_delete_dialog_delete_all_content))
            .setContentInfo(
                if (albumViewModel.tabList[tabLayout.selectedTabPosition].typeIds == setOf(999)) {
                    getString(R.string.camera_device_cloud_preview_file_delete_dialog_delete_all_tip)
                } else {
                    ""
                }
            )
            .setCancelClickListener(
                getString(R.string.common_ui_customer_service_cancel),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, content: String?) {
                        dialog.dismiss()
                    }
                }
            )
            .setConfirmClickListener(
                getString(R.string.smarthome_device_delete),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, content: String?) {
                        val currentTypes =
                            albumViewModel.tabList[tabLayout.selectedTabPosition].typeIds
                        // The types are read from the selected tab when confirm is tapped, not
                        // when the dialog was built.
                        albumViewModel.deleteAllAlbums(
                            this@ViewPagerWithTabFragment,
                            albumViewModel.tabList[tabLayout.selectedTabPosition].typeIds
                        )
                        dialog.dismiss()
                    }
                })

        mDeleteDialog?.let {
            // Adjusts the dialog to open at the bottom before show is called.
            DialogUtils.INSTANCE.compatPadDialog(
                it,
                this@ViewPagerWithTabFragment,
                DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
            )
        }

        mDeleteDialog?.show(childFragmentManager, null)
    }

    /**
     * Same dialog flow as showAllFilesDeleteDialog, but it deletes only the selected items of the
     * current tab, passing false to deleteSelectedVideos.
     */
    private fun showSelectedFilesDeleteDialog() {
        mDeleteDialog?.dismiss()
        mDeleteDialog = SecondaryConfirmationDialog()
            .setTitle(getString(R.string.camera_device_cloud_preview_file_delete_dialog_content))
            .setContentInfo(
                if (albumViewModel.tabList[tabLayout.selectedTabPosition].typeIds == setOf(999)) {
                    getString(R.string.camera_device_cloud_preview_file_delete_dialog_delete_all_tip)
                } else {
                    ""
                }
            )
            .setCancelClickListener(
                getString(R.string.common_ui_customer_service_cancel),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, content: String?) {
                        dialog.dismiss()
                    }
                }
            )
            .setConfirmClickListener(
                getString(R.string.smarthome_device_delete),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, content: String?) {
                        val currentTypes =
                            albumViewModel.tabList[tabLayout.selectedTabPosition].typeIds
                        albumViewModel.deleteSelectedVideos(
                            this@ViewPagerWithTabFragment,
                            albumViewModel.tabList[tabLayout.selectedTabPosition].typeIds,
                            false
                        )
                        dialog.dismiss()
                    }
                })

        mDeleteDialog?.let {
            DialogUtils.INSTANCE.compatPadDialog(
                it,
                this@ViewPagerWithTabFragment,
                DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
            )
        }

        mDeleteDialog?.show(childFragmentManager, null)
    }

    /**
     * A RESULT_OK for request code 4147 is passed to onDeleteSuccess; any other result only goes
     * to the base class.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4147 && resultCode == Activity.RESULT_OK) {
            albumViewModel.onDeleteSuccess()
        }
    }

    /**
     * In select mode, Back leaves select mode and returns true to consume the event; otherwise the
     * base class handles it. The !! throws if the select-mode LiveData has no value yet.
     */
    override fun onBackPressedSupport(): Boolean {
        val isSelectedMode = albumViewModel.inSelectModeLiveData.value!!
        return if (isSelectedMode) {
            albumViewModel.updateSelectMode(selectMode = !albumViewModel.inSelectModeLiveData.value!!)
            true
        } else {
            super.onBackPressedSupport()
        }
    }

    /**
     * Stops any tip animation in progress. cancel() leaves the alpha where it stopped, which the
     * next animator then uses as its start value.
     */
    private fun disposeTipsAnim() {
        if (mTipsAnimDisposable?.isDisposed == false) {
            mTipsAnimDisposable?.dispose()
        }

        if (mTipsAnimator != null && mTipsAnimator!!.isRunning) {
            mTipsAnimator?.cancel()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        albumViewModel.albumConfigEntity?.let { entity ->
            val allType = setOf(999)
            notShowTypeSet.intersect(entity.tabList.orEmpty().first().typeIds).isEmpty()
        }
    }
}
