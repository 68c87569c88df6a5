/*
 * Gives every fragment built on it the Fragmentation library's stack navigation. It holds one
 * SupportFragmentDelegate and forwards lifecycle callbacks and navigation calls to it. The
 * delegate is created at construction, so it exists before any callback; onAttach then hands it
 * the activity and caches that activity in _mActivity. Create-side callbacks call super before the
 * delegate, while onDestroy and onDestroyView call the delegate first. Lookup helpers query
 * SupportHelper against the child or host fragment manager, and the load methods only log when the
 * fragment is detached. A private helper writes a request code and a caller reference into the
 * target's arguments.
 */
package com.drabevan.arms.base.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.drabevan.arms.lifecycle.delegate.AppManager

import me.yokeyword.fragmentation.ExtraTransaction
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragmentDelegate
import me.yokeyword.fragmentation.SupportHelper
import me.yokeyword.fragmentation.anim.FragmentAnimator
import me.yokeyword.fragmentation.helper.internal.ResultRecord

/**
 * ================================================
 * 基于Fragmentation的Fragment基类,各回调都交给SupportFragmentDelegate处理
 *
 * ================================================
 */
abstract class BaseSupportFragment : SimpleImmersionFragment(), ISupportFragment {

    /**
     * Set only in onAttach, from the delegate's activity. Because it is lateinit, reading it
     * before the first attach throws UninitializedPropertyAccessException.
     */
    lateinit var _mActivity:FragmentActivity
    private lateinit var mDelegate: SupportFragmentDelegate
    /**
     * Runs in the initializer so that every forwarded callback, onAttach included, finds the
     * delegate already in place. The delegate is given this fragment as its owner.
     */
    init {
        initDelegate()
    }
    private fun initDelegate() {
        mDelegate = SupportFragmentDelegate(this)
    }

    /**
     * The delegate's method is itself deprecated, so the warning is suppressed here; the call only
     * forwards the runnable.
     */
    @Suppress("DEPRECATION")
    @Deprecated("Use {@link #post(Runnable)} instead.")
    override fun enqueueAction(runnable: Runnable) {
        mDelegate.enqueueAction(runnable)
    }

    override fun extraTransaction(): ExtraTransaction {

        return mDelegate.extraTransaction()
    }

    /**
     * 查找这一类的Fragment
     */
    fun <T : ISupportFragment?> findChildFragment(fragmentClass: Class<T>): T? {
        // Searches this fragment's child manager, so only fragments nested inside this one can be
        // found.
        return SupportHelper.findFragment(childFragmentManager, fragmentClass)
    }

    /**
     * 查找这一类的Fragment
     */
    fun <T : ISupportFragment?> findFragment(fragmentClass: Class<T>): T? {
        // Uses the deprecated nullable host manager. When there is none, the search is skipped and
        // null is returned instead of throwing.
        val mag = fragmentManager;
        if (null!=mag) {
            return SupportHelper.findFragment(mag, fragmentClass)
        }
        return null
    }

    /**
     * @return 全局Application Context
     */
    val applicationContext: Context
        get() = AppManager.instance.getApplicationContext()

    override fun getFragmentAnimator(): FragmentAnimator {
        return mDelegate.fragmentAnimator
    }

    /**
     * 获取栈内的前一个Fragment
     */
    val preFragment: me.yokeyword.fragmentation.ISupportFragment?
        get() = SupportHelper.getPreFragment(this)

    override fun getSupportDelegate(): SupportFragmentDelegate {
        return mDelegate
    }

    /**
     * 获取位于栈顶的子Fragment
     */
    val topChildFragment: me.yokeyword.fragmentation.ISupportFragment?
        get() = SupportHelper.getTopFragment(childFragmentManager)

    /**
     * 获取位于栈顶的Fragment
     */
    val topFragment: me.yokeyword.fragmentation.ISupportFragment?
        get() {

            // Same null guard as findFragment: with no host manager there is no top fragment to
            // report.
            val mag = fragmentManager;
            if (null!=mag) {
                return SupportHelper.getTopFragment(mag)
            }
            return null
        }

    /**
     * 隐藏软键盘
     */
    fun hideSoftInput() {
        mDelegate.hideSoftInput()
    }

    /**
     * 当前Fragment是否可见
     */
    override fun isSupportVisible(): Boolean {
        return mDelegate.isSupportVisible()
    }

    /**
     * 加载多个同级根Fragment,类似Wechat, QQ主页的场景
     */
    fun loadMultipleRootFragment(
        containerId: Int, showPosition: Int,
        vararg toFragments: ISupportFragment
    ) {
        // When detached, the request is only logged and dropped. The caller gets no exception and
        // nothing is loaded, so check the result on screen rather than relying on an error.
        if (isDetached) {
            Log.e("BaseSupportFragment", "fragment is detached,can't load multiple root fragments")
            return
        }
        mDelegate.loadMultipleRootFragment(containerId,showPosition,*toFragments)
    }

    /**
     * 加载根Fragment, 即Activity内的第一个Fragment 或 Fragment内的第一个子Fragment
     */
    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) {
        // Same detached guard as loadMultipleRootFragment; only the log text differs.
        if (isDetached) {
            Log.e("BaseSupportFragment", "fragment is detached,can't load root fragments, two params")
            return
        }
        mDelegate.loadRootFragment(containerId,toFragment)
    }

    /**
     * 加载根Fragment, 即Activity内的第一个Fragment 或 Fragment内的第一个子Fragment
     */
    fun loadRootFragment(
        containerId: Int, toFragment: ISupportFragment, addToBack: Boolean,
        allowAnim: Boolean
    ) {

        // Same detached guard as the two-argument form, again differing only in the log text.
        if (isDetached) {
            Log.e("BaseSupportFragment", "fragment is detached,can't load root fragments, four params")
            return
        }
        mDelegate.loadRootFragment(containerId,toFragment,addToBack,allowAnim)
    }

    /**
     * Like onCreate, the base class runs before the delegate.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mDelegate.onActivityCreated(savedInstanceState)
    }

    /**
     * The delegate must receive the activity first, because _mActivity is read back from the
     * delegate on the next line.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mDelegate.onAttach(activity)
        _mActivity = mDelegate.activity
    }

    /**
     * 回退按钮事件
     *
     * @return true => 消费掉 , 如果, 要让activity回退, 请返回false
     */
    override fun onBackPressedSupport(): Boolean {
        return mDelegate.onBackPressedSupport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDelegate.onCreate(savedInstanceState)
    }

    /**
     * 转场动画交由Fragmentation处理
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return mDelegate.onCreateAnimation(transit,enter,nextAnim)
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return mDelegate.onCreateFragmentAnimator()
    }

    /**
     * The delegate is torn down before the base class, which is the reverse of the create-side
     * callbacks that call super first.
     */
    override fun onDestroy() {
        mDelegate.onDestroy()
        super.onDestroy()
    }

    /**
     * Same delegate-first order as onDestroy.
     */
    override fun onDestroyView() {
        mDelegate.onDestroyView()
        super.onDestroyView()
    }

    /**
     * 转场动画播放结束
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        mDelegate.onEnterAnimationEnd(savedInstanceState)
    }

    /**
     * 这里栈内Fragment收到resutlt
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        mDelegate.onFragmentResult(requestCode,resultCode, data)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mDelegate.onHiddenChanged(hidden)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        mDelegate.onLazyInitView(savedInstanceState)
    }

    /**
     * 收到新的Bundle
     */
    override fun onNewBundle(args: Bundle) {
        mDelegate.onNewBundle(args)
    }

    /**
     * The base class runs before the delegate, matching onResume and the other non-teardown
     * callbacks.
     */
    override fun onPause() {
        super.onPause()
        mDelegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDelegate.onResume()
    }

    /**
     * The base class writes into outState before the delegate receives the same Bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mDelegate.onSaveInstanceState(outState)
    }

    /**
     * 前端交互伪生命周期--用户不可见
     */
    override fun onSupportInvisible() {
        mDelegate.onSupportInvisible()
    }

    override fun onSupportVisible() {
        mDelegate.onSupportVisible()
    }

    /**
     * 出栈
     */
    fun pop() {
        mDelegate.pop()
    }

    /**
     * 出栈到子Fragment
     */
    fun popChild() {
        mDelegate.popChild()
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass 目标fragment
     * @param includeTargetFragment 是否包含该fragment
     */
    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        mDelegate.popTo(targetFragmentClass,includeTargetFragment)
    }

    fun popTo(
        targetFragmentClass: Class<*>, includeTargetFragment: Boolean,
        afterPopTransactionRunnable: Runnable
    ) {
        mDelegate.popTo(targetFragmentClass,includeTargetFragment,afterPopTransactionRunnable)
    }

    fun popTo(
        targetFragmentClass: Class<*>, includeTargetFragment: Boolean,
        afterPopTransactionRunnable: Runnable, popAnim: Int
    ) {
        mDelegate.popTo(targetFragmentClass,includeTargetFragment,afterPopTransactionRunnable,popAnim)
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass     目标fragment
     * @param includeTargetFragment   是否包含该fragment
     */
    fun popToChild(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        mDelegate.popToChild(targetFragmentClass,includeTargetFragment)
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass       目标fragment
     * @param includeTargetFragment     是否包含该fragment
     * @param afterPopTransactionRunnable   在start TargetFragment的transaction执行之后, 执行的Runnable
     */
    fun popToChild(
        targetFragmentClass: Class<*>, includeTargetFragment: Boolean,
        afterPopTransactionRunnable: Runnable
    ) {
        mDelegate.popToChild(targetFragmentClass,includeTargetFragment,afterPopTransactionRunnable)
    }

    fun popToChild(
        targetFragmentClass: Class<*>, includeTargetFragment: Boolean,
        afterPopTransactionRunnable: Runnable, popAnim: Int
    ) {
        mDelegate.popToChild(targetFragmentClass,includeTargetFragment,afterPopTransactionRunnable,popAnim)
    }

    /**
     * This is the replacement named by enqueueAction's deprecation notice.
     */
    override fun post(runnable: Runnable) {
        mDelegate.post(runnable)
    }

    override fun putNewBundle(newBundle: Bundle) {
        mDelegate.putNewBundle(newBundle)
    }

    /**
     * 替换fragment
     *
     */
    fun replaceFragment(toFragment: ISupportFragment, addToBack: Boolean) {
        mDelegate.replaceFragment(toFragment,addToBack)
    }

    override fun setFragmentAnimator(fragmentAnimator: FragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator)
    }

    override fun setFragmentResult(resultCode: Int, bundle: Bundle?) {
        mDelegate.setFragmentResult(resultCode,bundle)
    }

    /**
     * The base class records the hint first, and then the delegate is told.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mDelegate.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * 显示软键盘
     *
     */
    fun showSoftInput(view: View) {
        mDelegate.showSoftInput(view)
    }

    fun showHideFragment(showFragment: ISupportFragment) {
        mDelegate.showHideFragment(showFragment)
    }

    fun showHideFragment(showFragment: ISupportFragment, hideFragment: ISupportFragment) {
        mDelegate.showHideFragment(showFragment,hideFragment)
    }

    /**
     * 启动目标Fragment
     */
    fun start(toFragment: ISupportFragment) {
        mDelegate.start(toFragment)
    }

    /**
     * 以指定启动模式启动目标Fragment
     *
     * @param launchMode 启动模式
     */
    fun start(toFragment: ISupportFragment, launchMode: Int) {
        mDelegate.start(toFragment,launchMode)
    }

    /**
     * Reuses the target's existing arguments or creates an empty Bundle, writes it back, and then
     * stores a ResultRecord holding requestCode under a fixed key. It also stores a manager
     * reference to the calling fragment under a second key. FragmentManager.putFragment throws
     * IllegalStateException if that fragment is not currently in manager.
     */
    private fun saveRequestCode(
        manager: FragmentManager, fragment: Fragment,
        toFragment: Fragment, requestCode: Int
    ) {
        var args: Bundle? = toFragment.arguments
        if (args == null) {
            args = Bundle()
        }
        // Assigned back even when unchanged, so that a freshly created Bundle becomes the target's
        // arguments before entries are added. Setting arguments throws IllegalStateException if
        // toFragment is already added and its state has been saved.
        toFragment.arguments = args
        val resultRecord: ResultRecord = ResultRecord()
        resultRecord.requestCode = requestCode
        // The same Bundle object is now the target's arguments, so this entry and the one below
        // land in toFragment directly.
        args.putParcelable("fragment_arg_result_record", resultRecord)
        manager.putFragment(args, "fragmentation_state_save_result", fragment)

    }

    /**
     * @see [.startForResult]
     */
    fun saveRequestCode(toFragment: Fragment, requestCode: Int) {
        // parentFragmentManager throws IllegalStateException when this fragment has no manager, so
        // call this only while attached. This fragment becomes the caller reference recorded in
        // the target's arguments.
        val mag = parentFragmentManager;
        saveRequestCode(mag, this, toFragment, requestCode);
    }

    /**
     * 启动目标Fragment.
     *
     * @param toFragment              目标Fragment
     * @param requestCode             请求Code, 通过 onFragmentResult() 回调结果给 前一个Fragment
     * @see .start
     * @see .startForResult
     */
    fun startForResult(toFragment: ISupportFragment, requestCode: Int) {
        // Goes through the delegate rather than the saveRequestCode helpers above.
        mDelegate.startForResult(toFragment,requestCode)
    }

    /**
     * 启动目标Fragment并出栈当前Fragment
     */
    fun startWithPop(toFragment: ISupportFragment) {
        mDelegate.startWithPop(toFragment)
    }

    /**
     * 启动目标Fragment并出栈到目标fragment
     */
    fun startWithPopTo(
        toFragment: ISupportFragment,
        targetFragmentClass: Class<*>, includeTargetFragment: Boolean
    ) {
        mDelegate.startWithPopTo(toFragment,targetFragmentClass,includeTargetFragment)
    }
}
