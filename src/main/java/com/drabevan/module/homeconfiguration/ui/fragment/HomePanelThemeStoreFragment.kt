/*
 * Shows a grid of panel themes loaded through HomeThemeViewModel, with the active theme moved to
 * the first cell, and lets each cell preview, download or apply its theme. Adapter callbacks call
 * into the view model. Downloads report progress back to their cell and are kept in taskMap, keyed
 * by URL, so onDestroy can cancel any still listed. Applying a theme asks for confirmation unless
 * a "no more hints" flag is stored in the "share_data" preferences. On success it dismisses the
 * parent dialog and posts the pack on the event bus.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.okdownload.DownloadTask
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.getApp
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelThemeEntity
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelThemeStoreAdapter
import com.drabevan.module.homeconfiguration.ui.adapter.OnPanelThemeClickListener
import com.drabevan.module.homeconfiguration.utils.DownloadListener
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle
import com.drabevan.module.homeconfiguration.viewmodel.HomeThemeViewModel

/*
* 主页面面板皮肤配置
* */
class HomePanelThemeStoreFragment private constructor() : HomeBaseFragment() {

    companion object {
        const val THEME_APPLY_TIPS = "theme_apply_tips"
        /**
         * The constructor is private, so this factory is the way to create the fragment; isGuide
         * travels in the arguments bundle and is read back in onViewCreated.
         */
        fun getInstance(isGuide: Boolean = false): HomePanelThemeStoreFragment {
            val fragment = HomePanelThemeStoreFragment()
            val bundle = Bundle()
            bundle.putBoolean("isGuide", isGuide)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var isGuide: Boolean = false

    override fun getResLayoutId(): Int = R.layout.module_homeconfig_fragment_panel_theme_home

    private val themeViewModel: HomeThemeViewModel by viewModels()

    /**
     * Looked up from the fragment's view, so it may only be read after the view exists; initRV,
     * called from onViewCreated, is its first use.
     */
    private val rvTheme: RecyclerView by lazy { view?.findViewById<View>(R.id.rv_theme) as RecyclerView }
    /**
     * Holds each running download task under its URL. Entries are removed when a download ends,
     * and whatever remains is cancelled in onDestroy.
     */
    private val taskMap = HashMap<String, DownloadTask>()

    private val themeAdapter: HomePanelThemeStoreAdapter by lazy {
        HomePanelThemeStoreAdapter().apply {
            onPanelThemeClickListener = object : OnPanelThemeClickListener{
                // Opens the preview screen only when a theme has at least two previews, because
                // the first one is dropped; with three previews, the last two are passed under
                // "previews". Nothing happens while the fragment has no activity.
                override fun preview(position: Int) {
                    val previews = getItem(position).previews
                    if (previews != null && previews.size > 1) {
                        val params = previews.toMutableList()
                        params.removeAt(0)
                        activity?.let {
                            val intent = Intent(it, HomePanelThemePreviewActivity::class.java)
                            intent.putStringArrayListExtra("previews", ArrayList(params))
                            startActivity(intent)
                        }
                    }
                }

                override fun apply(position: Int) {
                    // Once the user has ticked "no more hints", the stored flag is true and the
                    // theme is applied at once; otherwise the confirmation dialog decides.
                    val booleanSPUtil = SPUtils.get(THEME_APPLY_TIPS, false, "share_data")
                    if (booleanSPUtil == true){
                        applyTheme(position)
                    }else{
                        showApplyThemeDialog(position)
                    }
                }

                override fun download(position: Int) {
                    val url: String? = getItem(position).content
                    val key: String? = getItem(position).pack
                    val eTag: String? = getItem(position).etag
                    // A theme without a content URL or a pack name is not downloaded; a missing
                    // etag is passed as an empty string.
                    if (url.isNullOrEmpty() || key.isNullOrEmpty()) return
                    val task: DownloadTask? = themeViewModel.downloadSkin(url, key, eTag.orEmpty(), object : DownloadListener {
                        override fun start() {

                        }

                        // Progress goes to the adapter as an item payload, so only that cell is
                        // rebound rather than the whole list.
                        override fun progress(cur: Float) {
                            notifyItemChanged(position, cur)
                        }

                        override fun end() {
                            // 100f marks the cell as complete before the task leaves taskMap.
                            notifyItemChanged(position, 100f)
                            taskMap.remove(url)
                        }

                        override fun failed(e: Exception?) {
                            // The adapter's own error value is sent as the payload so the cell can
                            // show the failed state.
                            notifyItemChanged(position, btnThemeErrorProgress)
                            AppUtils.makeText(getApp(), getApp().getString(R.string.download_failed))
                        }
                    })
                    // A download only joins taskMap when the view model returns a task; a null
                    // task cannot be cancelled later.
                    task?.let { taskMap.put(url, it) }
                }

                override fun save(position: Int) {
                    // Passes the pack and etag to the view model, using empty strings for missing
                    // values.
                    themeViewModel.deleteOldThemeFile(getItem(position).pack.orEmpty(), getItem(position).etag.orEmpty())
                }

            }
        }
    }

    private fun applyTheme(position: Int) {
        val pack = themeAdapter.getItem(position).pack.orEmpty()
        // On success, shows a toast, closes the hosting dialog if the parent fragment is a
        // DialogFragment, and posts the pack on "event_change_theme". On failure, shows a toast
        // and puts the cell in its error state.
        themeViewModel.applySkin(pack = pack, success = {
            AppUtils.makeText(getApp(), getApp().getString(R.string.theme_save_success))
            (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
            LiveEventBus.get<Any>("event_change_theme").post(pack)
        }) {
            AppUtils.makeText(getApp(), getApp().getString(R.string.download_failed))
            themeAdapter.notifyItemChanged(position, themeAdapter.btnThemeErrorProgress)
        }
    }

    private fun initRV() {
        // Three columns on HD screens, two otherwise.
        rvTheme.layoutManager = GridLayoutManager(_mActivity, if (isHD()) 3 else 2)
        rvTheme.adapter = themeAdapter
    }

    private fun initThemeData() {
        // The result handler is registered before getThemeData is called, so the loaded list
        // reaches it.
        themeViewModel.remoteThemeData.handleResult({ result ->
            val remoteTheme = result.toMutableList()
            var pair:HomePanelThemeEntity? = null
            var pairIndex:Int = 0
            // If several entries match the current theme, the last one found wins.
            for ((index,value) in remoteTheme.withIndex()) {

                if (value.pack == ThemeStyle.getInstance().getCurrentTheme()){
                    pairIndex = index
                    pair = value
                }
            }

            // Moves the active theme to the front. For [A, B, C] with C active, the list becomes
            // [C, A, B]; with no match, the order is unchanged.
            pair?.let {
                remoteTheme.removeAt(pairIndex)
                remoteTheme.add(0, it)
            }

            themeAdapter.setList(remoteTheme)
        })
        themeViewModel.getThemeData()
    }

    private fun showApplyThemeDialog(position: Int) {
        val tipDialog = SecondaryConfirmationDialog()
            .setTitle(getApp().getString(R.string.theme_use_pop_title))
            .setContentInfo(getApp().getString(R.string.theme_use_pop_text))
            .setCheckBoxTxt(getApp().getString(R.string.common_no_more_hints))
            .setGravity(Gravity.CENTER)
            .setUIType(1004)

        tipDialog
            .setCancelClickListener(getApp().getString(R.string.common_cancel), object : OnClickListener {
                // Both buttons save the "no more hints" flag when the box is ticked, so cancelling
                // with the box ticked still skips the dialog on later applies.
                override fun onClick(dialog: DialogFragment, tag: String?) {
                    if (tipDialog.isChecked()) {
                        SPUtils.put(THEME_APPLY_TIPS, true, "share_data")
                    }
                    dialog.dismissAllowingStateLoss()
                }
            })
            .setConfirmClickListener(getApp().getString(R.string.common_apply_btn), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, tag: String?) {
                    if (tipDialog.isChecked()){
                        SPUtils.put(THEME_APPLY_TIPS, true, "share_data")
                    }
                    // The dialog is dismissed before applyTheme runs, so a failure toast appears
                    // without the dialog in front of it.
                    dialog.dismissAllowingStateLoss()
                    applyTheme(position)
                }
            })
            .show(parentFragmentManager, "")
    }

    private fun showSavePanelDialog(position: Int) {
        SecondaryConfirmationDialog()
            .setTitle(getApp().getString(R.string.theme_save_kanban_pop_title))
            .setContentInfo(getApp().getString(R.string.theme_save_kanban_pop_text))
            .setGravity(Gravity.CENTER)
            .setUIType(1001)
            .setCancelClickListener(getApp().getString(R.string.theme_save_kanban_pop_cancel), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, tag: String?) {
                    dialog.dismissAllowingStateLoss()
                }
            })
            .setConfirmClickListener(getApp().getString(R.string.theme_save_kanban_pop_save), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, tag: String?) {
                    dialog.dismissAllowingStateLoss()
                    applyTheme(position)
                }
            })
            .show(parentFragmentManager, "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every download that has not ended.
        for ((_, task) in taskMap) {
            task.cancel()
        }
        // When opened as part of the guide, signals that the guide layer should be shown once this
        // screen is gone.
        if (isGuide)
            LiveEventBus.get<Any>("event_show_theme_guide_layer").post("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to false when the fragment was created without arguments.
        isGuide = arguments?.getBoolean("isGuide", false)?:false
        // The back button pops this fragment; clickWithFilter handles the click.
        view.findViewById<View>(R.id.home_backup_iv_back).clickWithFilter { pop() }
        initRV()
        initThemeData()
    }
}
