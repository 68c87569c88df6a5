/*
 * Provides a Fragment base class that implements the fragment-stack interface mostly by forwarding
 * to one SupportFragmentDelegate held in mDelegate. Navigation calls (start, pop, popTo, load and
 * show/hide) pass their arguments straight through, while the lookup helpers call SupportHelper
 * against either the child or the parent fragment manager. Lifecycle overrides forward to the
 * delegate alongside the framework's own handling, so subclasses that override them must call
 * super to keep the delegate in step. The delegate exists from construction, but _mActivity can
 * only be read after onAttach.
 */
package com.evririo.aqara.application.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import me.yokeyword.fragmentation.ExtraTransaction
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragmentDelegate
import me.yokeyword.fragmentation.SupportHelper
import me.yokeyword.fragmentation.anim.FragmentAnimator
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl

/**
 * AndroidExtensions is implemented through Kotlin interface delegation to a new
 * AndroidExtensionsImpl created for each instance, so subclasses get its members without writing
 * them.
 */
open class BaseSupportFragment : Fragment(), ISupportFragment, AndroidExtensions by AndroidExtensionsImpl() {
    /**
     * Assigned once by initDelegate during construction, so every forwarding method below sees it
     * initialised.
     */
    private lateinit var mDelegate: SupportFragmentDelegate
    /**
     * Set only in onAttach, from the delegate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _mActivity: FragmentActivity

    /**
     * Superclass init blocks run before subclass property initialisers, so the delegate is created
     * while subclass fields still hold their defaults.
     */
    init {
        this.initDelegate()

    }

    fun start(toFragment: ISupportFragment) {
        this.mDelegate.start(toFragment)
    }

    fun start(toFragment: ISupportFragment, launchMode: Int) {
        this.mDelegate.start(toFragment, launchMode)
    }

    fun startForResult(toFragment: ISupportFragment, requestCode: Int) {
        this.mDelegate.startForResult(toFragment, requestCode)
    }

    fun startWithPop(toFragment: ISupportFragment) {
        this.mDelegate.startWithPop(toFragment)
    }

    fun startWithPopTo(toFragment: ISupportFragment, targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        this.mDelegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment)
    }

    fun replaceFragment(toFragment: ISupportFragment, addToBack: Boolean) {
        this.mDelegate.replaceFragment(toFragment, addToBack)
    }

    fun pop() {
        this.mDelegate.pop()
    }

    fun popChild() {
        this.mDelegate.popChild()
    }

    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        this.mDelegate.popTo(targetFragmentClass, includeTargetFragment)
    }

    /**
     * The longer popTo overloads add a runnable and then an animation value, and pass both through
     * unchanged.
     */
    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable) {
        this.mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)
    }

    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable, popAnim: Int) {
        this.mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim)
    }

    fun popToChild(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        this.mDelegate.popToChild(targetFragmentClass, includeTargetFragment)
    }

    fun popToChild(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable) {
        this.mDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)
    }

    fun popToChild(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable, popAnim: Int) {
        this.mDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim)
    }

    /**
     * Still forwards to the delegate, so existing callers keep working; the annotation points new
     * code to post, which also forwards to mDelegate.
     */
    @Deprecated("Use {@link #post(Runnable)} instead.")
    override fun enqueueAction(runnable: Runnable) {
        this.mDelegate.enqueueAction(runnable)
    }

    override fun extraTransaction(): ExtraTransaction {
        return this.mDelegate.extraTransaction()
    }

    /**
     * Searches the child manager, so it finds fragments nested inside this one; findFragment below
     * searches the manager that holds this fragment instead. Both return null when nothing
     * matches.
     */
    fun <T : ISupportFragment> findChildFragment(fragmentClass: Class<T>): T? {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass)
    }

    fun <T : ISupportFragment> findFragment(fragmentClass: Class<T>): T? {
        return SupportHelper.findFragment(getFragmentManager(), fragmentClass)
    }

    override fun getFragmentAnimator(): FragmentAnimator {
        return this.mDelegate.getFragmentAnimator()
    }

    override fun setFragmentAnimator(fragmentAnimator: FragmentAnimator) {
        this.mDelegate.setFragmentAnimator(fragmentAnimator)
    }

    fun getPreFragment(): ISupportFragment? {
        return SupportHelper.getPreFragment(this)
    }

    override fun getSupportDelegate(): SupportFragmentDelegate {
        return this.mDelegate
    }

    /**
     * Like the two find methods, this pair differs only in which manager is searched: the child
     * one here, the one holding this fragment in getTopFragment.
     */
    fun getTopChildFragment(): ISupportFragment {
        return SupportHelper.getTopFragment(childFragmentManager)
    }

    fun getTopFragment(): ISupportFragment {
        return SupportHelper.getTopFragment(this.fragmentManager)
    }

    fun hideSoftInput() {
        this.mDelegate.hideSoftInput()
    }

    override fun isSupportVisible(): Boolean {
        return this.mDelegate.isSupportVisible()
    }

    /**
     * The spread operator re-expands the vararg array, so calling this with (id, 0, a, b) hands
     * the delegate the same two fragments in the same order.
     */
    fun loadMultipleRootFragment(containerId: Int, showPosition: Int, vararg toFragments: ISupportFragment) {
        this.mDelegate.loadMultipleRootFragment(containerId, showPosition, *toFragments)
    }

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) {
        this.mDelegate.loadRootFragment(containerId, toFragment)
    }

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment, addToBack: Boolean, allowAnim: Boolean) {
        this.mDelegate.loadRootFragment(containerId, toFragment, addToBack, allowAnim)
    }

    /**
     * Creation callbacks run super first, then the delegate, so the delegate always acts after the
     * framework has finished its own step.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.mDelegate.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mDelegate.onAttach(activity)
        // Copied from the delegate after it has been given the activity; it must follow the
        // onAttach call on the line above.
        this._mActivity = this.mDelegate.getActivity()
    }

    override fun onBackPressedSupport(): Boolean {
        return this.mDelegate.onBackPressedSupport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mDelegate.onCreate(savedInstanceState)
    }

    /**
     * The delegate's result is returned as is, so this fragment's transition animation is whatever
     * the delegate supplies, not Fragment's default.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return this.mDelegate.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return this.mDelegate.onCreateFragmentAnimator()
    }

    /**
     * Teardown reverses the order used on creation: the delegate runs before super.
     */
    override fun onDestroy() {
        this.mDelegate.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        this.mDelegate.onDestroyView()
        super.onDestroyView()
    }

    /**
     * This hook and the other ones that have no Fragment counterpart only forward to the delegate;
     * a subclass that overrides them and skips super cuts that forwarding.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        this.mDelegate.onEnterAnimationEnd(savedInstanceState)
    }

    /**
     * Pairs with startForResult and setFragmentResult; requestCode is the value given to
     * startForResult.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        this.mDelegate.onFragmentResult(requestCode, resultCode, data)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.mDelegate.onHiddenChanged(hidden)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        this.mDelegate.onLazyInitView(savedInstanceState)
    }

    override fun onNewBundle(args: Bundle) {
        this.mDelegate.onNewBundle(args)
    }

    override fun onPause() {
        super.onPause()
        this.mDelegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        this.mDelegate.onResume()
    }

    /**
     * The framework writes its state first, and then the delegate adds its own entries to the same
     * outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.mDelegate.onSaveInstanceState(outState)
    }

    override fun onSupportInvisible() {
        this.mDelegate.onSupportInvisible()
    }

    override fun onSupportVisible() {
        this.mDelegate.onSupportVisible()
    }

    override fun post(runnable: Runnable) {
        this.mDelegate.post(runnable)
    }

    override fun putNewBundle(newBundle: Bundle) {
        this.mDelegate.putNewBundle(newBundle)
    }

    override fun setFragmentResult(resultCode: Int, bundle: Bundle?) {
        this.mDelegate.setFragmentResult(resultCode, bundle)
    }

    /**
     * The framework's flag is updated before the delegate receives the new value.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.mDelegate.setUserVisibleHint(isVisibleToUser)
    }

    fun showHideFragment(showFragment: ISupportFragment) {
        this.mDelegate.showHideFragment(showFragment)
    }

    /**
     * The single-argument form leaves the choice of what to hide to the delegate; this form names
     * both fragments.
     */
    fun showHideFragment(showFragment: ISupportFragment, hideFragment: ISupportFragment) {
        this.mDelegate.showHideFragment(showFragment, hideFragment)
    }

    fun showSoftInput(view: View) {
        this.mDelegate.showSoftInput(view)
    }

    /**
     * Called only from the init block.
     */
    private fun initDelegate() {
        this.mDelegate = SupportFragmentDelegate(this)
    }
}
