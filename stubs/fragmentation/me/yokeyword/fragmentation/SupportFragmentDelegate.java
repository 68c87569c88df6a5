// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by any registry: what an
// ISupportFragment forwards its callbacks and navigation calls to. It tracks whether the fragment is
// visible to the user (resumed, not hidden, its user-visible hint true, parent visible) and calls
// onLazyInitView on the first visibility, onSupportVisible/onSupportInvisible on each change,
// onEnterAnimationEnd once the enter animation is over, and hands results back to the starter when the
// fragment goes. A page that a pager keeps started beside the current one, its view made and not yet
// left (paused), also counts as visible to isSupportVisible while it is not hidden and its parent is
// visible; its callbacks wait for its resume.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;
    private Bundle savedInstanceState;
    private boolean visible;
    /** From the creation of its view until it first pauses: a page kept started beside the current one. */
    private boolean viewMadeNotLeft;
    private boolean lazyInitDone;
    private boolean enterAnimRunning;
    private boolean enterAnimEndDone;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public void onAttach(Activity activity) {
        // Any FragmentActivity is accepted here, while the library's delegate throws unless the
        // activity is an ISupportActivity.
        if (!(activity instanceof FragmentActivity)) {
            throw new RuntimeException(activity.getClass().getSimpleName() + " must be a FragmentActivity!");
        }
        this.activity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        viewMadeNotLeft = true;
        post(() -> {
            if (!enterAnimRunning) notifyEnterAnimationEnd();
        });
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim == 0 || activity == null) return null;
        Animation animation;
        try {
            animation = AnimationUtils.loadAnimation(activity, nextAnim);
        } catch (RuntimeException e) {
            return null;
        }
        if (enter && !enterAnimEndDone) {
            enterAnimRunning = true;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    enterAnimRunning = false;
                    notifyEnterAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        }
        return animation;
    }

    private void notifyEnterAnimationEnd() {
        if (enterAnimEndDone) return;
        enterAnimEndDone = true;
        support.onEnterAnimationEnd(savedInstanceState);
    }

    public void onResume() {
        if (isShown()) dispatchVisible(true);
    }

    private boolean isShown() {
        return !fragment.isHidden() && fragment.getUserVisibleHint() && isParentVisible();
    }

    public void onPause() {
        viewMadeNotLeft = false;
        dispatchVisible(false);
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment.isResumed()) dispatchVisible(!hidden && isParentVisible());
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment.isResumed()) dispatchVisible(isVisibleToUser && isParentVisible());
    }

    public void onSaveInstanceState(Bundle outState) {
        // Hidden state and arguments are kept by the FragmentManager itself; nothing more to save.
    }

    public void onDestroyView() {
        visible = false;
        viewMadeNotLeft = false;
    }

    public void onDestroy() {
        TransactionDelegate.handleResultRecord(fragment);
    }

    private boolean isParentVisible() {
        Fragment parent = fragment.getParentFragment();
        return !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
    }

    private void dispatchVisible(boolean visible) {
        if (this.visible == visible) return;
        this.visible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                support.onLazyInitView(savedInstanceState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        if (!fragment.isAdded()) return;
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ISupportFragment && !child.isHidden() && child.getUserVisibleHint()
                    && (!visible || child.isResumed())) {
                ((ISupportFragment) child).getSupportDelegate().dispatchVisible(visible);
            }
        }
    }

    public boolean isSupportVisible() {
        return visible || (viewMadeNotLeft && isShown());
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onNewBundle(Bundle args) {
    }

    /** Hands the bundle to onNewBundle once the current transaction is done. */
    public void putNewBundle(final Bundle newBundle) {
        // The library only stores the bundle here, for a fragment about to be started, and a
        // SINGLETOP or SINGLETASK start then hands it to the onNewBundle of the instance already
        // on the stack. Here it goes to this fragment's own onNewBundle.
        post(() -> support.onNewBundle(newBundle));
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        TransactionDelegate.setFragmentResult(fragment, resultCode, bundle);
    }

    /** By default a fragment does not consume the back press; the activity pops the stack. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        if (activity instanceof ISupportActivity) {
            FragmentAnimator a = ((ISupportActivity) activity).getFragmentAnimator();
            if (a != null) return a.copy();
        }
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        // The library throws here when the fragment has no activity yet, while this stub falls
        // back to a plain FragmentAnimator.
        if (fragmentAnimator == null) fragmentAnimator = support.onCreateFragmentAnimator();
        if (fragmentAnimator == null) fragmentAnimator = new FragmentAnimator();
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    @Deprecated
    public void enqueueAction(Runnable runnable) {
        post(runnable);
    }

    public void post(Runnable runnable) {
        TransactionDelegate.post(runnable);
    }

    public void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }

    public void hideSoftInput() {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        SupportHelper.hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        TransactionDelegate.loadRootFragment(fragment.getChildFragmentManager(), containerId, toFragment, addToBackStack, allowAnim);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        TransactionDelegate.loadMultipleRootFragment(fragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        TransactionDelegate.showHideFragment(fragment.getChildFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        TransactionDelegate.start(fragment.getFragmentManager(), support, toFragment, -1, launchMode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        TransactionDelegate.start(fragment.getFragmentManager(), support, toFragment, requestCode, ISupportFragment.STANDARD);
    }

    public void startWithPop(ISupportFragment toFragment) {
        TransactionDelegate.startWithPop(fragment.getFragmentManager(), support, toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionDelegate.startWithPopTo(fragment.getFragmentManager(), support, toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        TransactionDelegate.replaceFragment(fragment.getFragmentManager(), support, toFragment, addToBackStack);
    }

    public void pop() {
        TransactionDelegate.pop(fragment.getFragmentManager());
    }

    public void popChild() {
        TransactionDelegate.pop(fragment.getChildFragmentManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        TransactionDelegate.popTo(fragment.getFragmentManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /** popAnim is not played: the pop uses the animations the fragments were started with. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popToChild(targetFragmentClass, includeTargetFragment, null);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        TransactionDelegate.popTo(fragment.getChildFragmentManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /** popAnim is not played, as in popTo. */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }
}
