/*
 * Runs a one-time, multi-step onboarding overlay on the home screen with the guideview library.
 * Each step shows two Guide overlays: a dimmed one that highlights a target view and shows a
 * message, and a transparent one that carries the next and skip controls. showNewUserGuide checks
 * a flag in "share_data", then showGuide1 leads to showGuide2 and showGuide3 through the next
 * callbacks, and skip ends the chain. isShowing is shared by every step and blocks new guides
 * while one is up. The theme guide is offered only after an earlier guide flag is set, and only in
 * a different process from the one that ran the new-user guide.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.app.Activity
import android.os.Process
import android.view.View
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.getApp
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.utils.windowmanager.FloatingWindowManager

/**
 * 新用户引导层管理类
 */
class GuideLayerManager private constructor(){
    /**
     * Set to true only when a step's control overlay is shown, and set back to false by its next
     * or skip callback. If the control target view is null, this stays false and nothing can move
     * the chain forward.
     */
    private var isShowing = false
    /**
     * Holds the process id that started the new-user guide, and stays 0 until then.
     * showThemeGuideDialog compares against it so the theme guide does not follow in that same
     * process.
     */
    var userGuideProcessId: Int = 0

    /**
     * The companion and the holder expose one shared instance, and the private constructor
     * prevents any other instance from being made.
     */
    companion object {
        val instance: GuideLayerManager = SingleHolder.instance
    }

    object SingleHolder {
        val instance = GuideLayerManager()
    }


    /**
     * 显示新用户引导
     */
    @Synchronized
    fun showNewUserGuide(activity: Activity?, dockBar: View?, toolBar: View?, isHiddenPanel: View?) {
        // @Synchronized on the instance makes concurrent calls take turns, so two callers cannot
        // both pass the flag check below.
        if (activity == null) return
        if (FloatingWindowManager.hasFloatWindowByToken(activity)) return
        val showGuide = SPUtils.get("show_guide_layer_key", false, "share_data")
        if (showGuide == true) {
            return
        }
        if (isShowing) {
            return
        }
        // The flag is written before anything is shown, so the guide appears at most once for the
        // stored data, even if it is skipped or the process dies partway through.
        SPUtils.put("show_guide_layer_key", true, "share_data")

        showGuide1(activity, dockBar, toolBar, isHiddenPanel)
        userGuideProcessId = Process.myPid()
    }



    /**
     * 第一个页面
     */
    private fun showGuide1(activity: Activity, dockBar: View?, toolBar: View?, isHiddenPanel: View?) {
        // Both overlays are held in locals that the listener captures, so one callback can dismiss
        // the whole step. An overlay whose target view is null stays null, and its dismiss call is
        // skipped.
        var guide1: Guide? = null
        var guide2: Guide? = null

        //第一页
        dockBar?.run {
            // setAutoDismiss(false) means only the listener callbacks close the overlay. The 178
            // mask alpha darkens the screen, while the control overlay below uses 0 so it adds no
            // extra dimming.
            val builder = GuideBuilder().setTargetView(this)
                .setAlpha(178)
                .setHighTargetCorner(25)
                .setHighTargetPadding(10)
                .setHighTargetGraphStyle(0)
                .setAutoDismiss(false)
            val msg = getApp().getString(R.string.common_guide_overview1)
            guide1 = builder.addComponent(GuideLayer1(msg, 48)).createGuide()
            guide1?.show(activity)
        }

        //第二页
        isHiddenPanel?.run {
            val builder2 = GuideBuilder().setTargetView(this)
                .setAlpha(0)
                .setHighTargetGraphStyle(0)
                .setAutoDismiss(false)
            guide2 = builder2.addComponent(GuideLayer2(false).setOnNextClickListener(object :
                GuideLayer2.OnNextClickListener{
                override fun onNextStep() {
                    guide1?.dismiss()
                    guide2?.dismiss()
                    isShowing = false
                    // isShowing is cleared first, and showGuide2 sets it again once its own
                    // control overlay is shown.
                    showGuide2(activity, toolBar, isHiddenPanel)
                }

                override fun onSkip() {
                    guide1?.dismiss()
                    guide2?.dismiss()
                    isShowing = false
                }

            })).createGuide()
            guide2?.show(activity)
            isShowing = true
        }
    }

    /**
     * 第二个页面
     */
    private fun showGuide2(activity: Activity, toolBar: View?, centerView: View?) {
        // Here centerView is the isHiddenPanel view from step one, so the controls stay on the
        // same target while the highlight moves to toolBar.
        var guide1: Guide? = null
        var guide2: Guide? = null

        //第一页
        toolBar?.run {
            val builder = GuideBuilder().setTargetView(this)
                    .setAlpha(178)
                    .setHighTargetCorner(25)
                    .setHighTargetPadding(10)
                    .setHighTargetGraphStyle(0)
                    .setAutoDismiss(false)
            val msg = getApp().getString(R.string.common_guide_overview2)
            guide1 = builder.addComponent(GuideLayer1(msg, 48)).createGuide()
            guide1?.show(activity)
        }

        //第二页
        centerView?.run {
            val builder2 = GuideBuilder().setTargetView(this)
                    .setAlpha(0)
                    .setHighTargetGraphStyle(0)
                    .setAutoDismiss(false)
            guide2 = builder2.addComponent(GuideLayer2(false).setOnNextClickListener(object :
                GuideLayer2.OnNextClickListener{
                override fun onNextStep() {
                    guide1?.dismiss()
                    guide2?.dismiss()
                    isShowing = false
                    // Next leads on to the final step, and skip in this step ends the chain.
                    showGuide3(activity, centerView)
                }

                override fun onSkip() {
                    guide1?.dismiss()
                    guide2?.dismiss()
                    isShowing = false
                }

            })).createGuide()
            guide2?.show(activity)
            isShowing = true
        }
    }

    /**
     * 第三个页面
     */
    private fun showGuide3(activity: Activity, centerView: View?) {
        var guide1: Guide? = null
        var guide2: Guide? = null

        //第一页
        centerView?.run {

            // Both overlays in this step target centerView, and the highlight has no corner
            // rounding and no padding.
            val builder = GuideBuilder().setTargetView(this)
                    .setAlpha(178)
                    .setHighTargetCorner(0)
                    .setHighTargetPadding(0)
                    .setHighTargetGraphStyle(0)
                    .setAutoDismiss(false)
            val msg = getApp().getString(R.string.common_guide_overview3)
            guide1 = builder.addComponent(GuideLayer3(msg, R.drawable.home_tool_wallpaper)).createGuide()
            guide1?.show(activity)
        }


        //第二页
        centerView?.run {
            val  builder2 = GuideBuilder().setTargetView(this)
                    .setAlpha(0)
                    .setHighTargetGraphStyle(0)
                    .setAutoDismiss(false)
            guide2 = builder2.addComponent(GuideLayer2(true).setOnNextClickListener(object :
                GuideLayer2.OnNextClickListener{
                // This is the last step, so next and skip both just close the pair.
                override fun onNextStep() {
                    guide1?.dismiss()
                    guide2?.dismiss()
                    isShowing = false
                }

                override fun onSkip() {
                    guide1?.dismiss()
                    guide2?.dismiss()
                    isShowing = false
                }

            })).createGuide()
            guide2?.show(activity)
            isShowing = true
        }
    }


    /**
     * 显示主题引导弹窗
     */
    fun showThemeGuideDialog(activity: Activity?, showDialog: () -> Unit) {
        if (activity == null) return
        if (FloatingWindowManager.hasFloatWindowByToken(activity)) return

        // On HD the theme guide waits for the key_pad_copy_panel flag, and otherwise for the
        // new-user guide flag. A missing value reads as the default false, so the method returns.
        if (isHD()) {
            if (SPUtils.get("key_pad_copy_panel", false, "share_data") == false) {
                return
            }
        } else {
            if (SPUtils.get("show_guide_layer_key", false, "share_data") == false) {
                return
            }
        }

        // This keeps the theme guide from appearing in the same process run that showed the
        // new-user guide.
        if (Process.myPid() == userGuideProcessId) return
        val showThemeGuide = SPUtils.get("show_theme_guide_key", false, "share_data")
        if (showThemeGuide == true) {
            return
        }
        if (isShowing) return

        // The flag is stored before showDialog runs, so the dialog is offered only once, whatever
        // the user then does with it.
        SPUtils.put("show_theme_guide_key", true, "share_data")
        showDialog()
    }

    /**
     * Nothing is gated here, so the caller decides when to call this. It builds the same
     * two-overlay step as the new-user pages and sets isShowing until next or skip is pressed.
     */
    fun showThemeGuideLayer(activity: Activity?, view: View?, guideLayer2: View?) {
        var guide1: Guide? = null
        var guide2: Guide? = null

        //主题引导提示
        view?.run {
            val builder = GuideBuilder().setTargetView(this)
                    .setAlpha(178)
                    .setHighTargetCorner(25)
                    .setHighTargetPadding(10)
                    .setHighTargetGraphStyle(0)
                    .setAutoDismiss(false)
            val msg = getApp().getString(R.string.theme_guide_mask_text)
            // The second GuideLayer1 argument is 16 on HD and 48 otherwise.
            val panelTab = if (isHD()) 16 else 48
            guide1 =  builder.addComponent(GuideLayer1(msg, panelTab)).createGuide()
            guide1?.show(activity)
        }


        guideLayer2?.run {
            val builder2 = GuideBuilder().setTargetView(this)
                    .setAlpha(0)
                    .setHighTargetGraphStyle(0)
                    .setAutoDismiss(false)
            guide2 = builder2.addComponent(GuideLayer2(true).setOnNextClickListener(object :
                GuideLayer2.OnNextClickListener{
                override fun onNextStep() {
                    guide1?.dismiss()
                    guide2?.dismiss()
                    isShowing = false
                }

                override fun onSkip() {
                    guide1?.dismiss()
                    guide2?.dismiss()
                    isShowing = false
                }

            })).createGuide()
            guide2?.show(activity)
            isShowing = true
        }
    }
}
