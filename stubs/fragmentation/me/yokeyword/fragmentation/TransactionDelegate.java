// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by any registry: the fragment
// transactions behind both delegates. Every fragment is added under its class name as tag; a started
// fragment goes into the container of the fragment it starts from, which is hidden, and the step is put
// on the back stack under the same name, so pop/popTo undo it.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.helper.ExceptionHandler;
import me.yokeyword.fragmentation.helper.internal.ResultRecord;

/**
 * Each transaction is committed when it is called, while the library runs them one by one through
 * an action queue.
 */
final class TransactionDelegate {
    static final String KEY_RESULT_RECORD = "fragment_arg_result_record";
    static final String KEY_RESULT_FROM = "fragmentation_state_save_result";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TransactionDelegate() {
    }

    static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    static String tagOf(Object fragment) {
        return fragment.getClass().getName();
    }

    private static void commit(FragmentManager fm, FragmentTransaction ft) {
        if (fm.isStateSaved()) {
            report(new IllegalStateException("Can not perform this action after onSaveInstanceState!"));
        }
        try {
            ft.commitAllowingStateLoss();
        } catch (RuntimeException e) {
            report(e);
        }
    }

    private static void report(RuntimeException e) {
        ExceptionHandler handler = Fragmentation.getDefault().getHandler();
        if (handler != null) {
            handler.onException(e);
        } else if (!(e instanceof IllegalStateException) || Fragmentation.getDefault().isDebug()) {
            throw e;
        }
    }

    private static void setAnimations(FragmentTransaction ft, ISupportFragment to) {
        FragmentAnimator a = to.getFragmentAnimator();
        if (a != null) ft.setCustomAnimations(a.getEnter(), a.getExit(), a.getPopEnter(), a.getPopExit());
    }

    static void loadRootFragment(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBack, boolean allowAnim) {
        FragmentTransaction ft = fm.beginTransaction();
        if (allowAnim) setAnimations(ft, to);
        ft.add(containerId, (Fragment) to, tagOf(to));
        if (addToBack) ft.addToBackStack(tagOf(to));
        commit(fm, ft);
    }

    static void loadMultipleRootFragment(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment f = (Fragment) tos[i];
            ft.add(containerId, f, tagOf(f));
            if (i != showPosition) ft.hide(f);
        }
        commit(fm, ft);
    }

    /** Shows one fragment; hides the given one, or, when it is null, every other shown fragment. */
    static void showHideFragment(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == hide) return;
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide == null) {
            for (Fragment f : fm.getFragments()) {
                // Only ISupportFragments are hidden here, while the library hides every other
                // fragment of the manager.
                if (f != show && f instanceof ISupportFragment && !f.isHidden()) ft.hide(f);
            }
        } else {
            ft.hide((Fragment) hide);
        }
        commit(fm, ft);
    }

    static void start(FragmentManager fm, ISupportFragment from, ISupportFragment to, int requestCode, int launchMode) {
        if (fm == null) return;
        Fragment toFragment = (Fragment) to;
        if (requestCode >= 0 && from != null) saveResultRecord(fm, (Fragment) from, toFragment, requestCode);
        if (launchMode == ISupportFragment.SINGLETOP) {
            ISupportFragment top = SupportHelper.getTopFragment(fm);
            if (top != null && top.getClass() == to.getClass()) {
                deliverNewBundle(top, toFragment.getArguments());
                return;
            }
        } else if (launchMode == ISupportFragment.SINGLETASK) {
            final ISupportFragment existing = SupportHelper.findFragment(fm, tagOf(to));
            if (existing != null) {
                popTo(fm, existing.getClass(), false, null);
                deliverNewBundle(existing, toFragment.getArguments());
                return;
            }
        }
        if (from == null) from = SupportHelper.getTopFragment(fm);
        if (from == null) return;
        add(fm, (Fragment) from, to, ((Fragment) from).getId());
    }

    private static void add(FragmentManager fm, Fragment hide, ISupportFragment to, int containerId) {
        FragmentTransaction ft = fm.beginTransaction();
        setAnimations(ft, to);
        ft.add(containerId, (Fragment) to, tagOf(to));
        if (hide != null) ft.hide(hide);
        ft.addToBackStack(tagOf(to));
        commit(fm, ft);
    }

    private static void deliverNewBundle(ISupportFragment target, Bundle args) {
        target.putNewBundle(args != null ? args : new Bundle());
    }

    /** Starts the fragment in place of from, which leaves the stack. */
    static void startWithPop(FragmentManager fm, ISupportFragment from, ISupportFragment to) {
        Fragment fromFragment = (Fragment) from;
        int containerId = fromFragment.getId();
        if (isOnBackStack(fm, fromFragment)) {
            Fragment pre = (Fragment) SupportHelper.getPreFragment(fromFragment);
            fm.popBackStack();
            add(fm, pre, to, containerId);
        } else {
            FragmentTransaction ft = fm.beginTransaction();
            setAnimations(ft, to);
            ft.remove(fromFragment).add(containerId, (Fragment) to, tagOf(to));
            commit(fm, ft);
        }
    }

    static void startWithPopTo(FragmentManager fm, ISupportFragment from, ISupportFragment to, Class<?> targetClass, boolean includeTarget) {
        Fragment target = fm.findFragmentByTag(targetClass.getName());
        if (target == null) {
            start(fm, from, to, -1, ISupportFragment.STANDARD);
            return;
        }
        Fragment newTop = includeTarget ? (Fragment) SupportHelper.getPreFragment(target) : target;
        int containerId = ((Fragment) from).getId();
        popTo(fm, targetClass, includeTarget, null);
        add(fm, newTop, to, containerId);
    }

    static void replaceFragment(FragmentManager fm, ISupportFragment from, ISupportFragment to, boolean addToBack) {
        FragmentTransaction ft = fm.beginTransaction();
        setAnimations(ft, to);
        ft.replace(((Fragment) from).getId(), (Fragment) to, tagOf(to));
        if (addToBack) ft.addToBackStack(tagOf(to));
        commit(fm, ft);
    }

    static void pop(FragmentManager fm) {
        // Nothing is popped once state is saved, while the library pops allowing state loss.
        if (fm != null && fm.getBackStackEntryCount() > 0 && !fm.isStateSaved()) fm.popBackStack();
    }

    /** Pops every step above the fragment of that class (and its own step too when includeTarget). */
    static void popTo(FragmentManager fm, Class<?> targetClass, boolean includeTarget, Runnable afterPop) {
        // Once state is saved this returns without popping or posting afterPop, while the library
        // pops allowing state loss and then runs afterPop.
        if (fm == null || fm.isStateSaved()) return;
        String name = targetClass.getName();
        Fragment target = fm.findFragmentByTag(name);
        if (target != null) {
            int index = -1;
            for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
                if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                int popFrom = includeTarget ? index : index + 1;
                if (popFrom < fm.getBackStackEntryCount()) {
                    fm.popBackStack(fm.getBackStackEntryAt(popFrom).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            } else {
                // A root fragment, not on the back stack: every step is above it.
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                if (includeTarget) commit(fm, fm.beginTransaction().remove(target));
            }
        }
        if (afterPop != null) post(afterPop);
    }

    private static boolean isOnBackStack(FragmentManager fm, Fragment fragment) {
        String name = tagOf(fragment);
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) return true;
        }
        return false;
    }

    private static void saveResultRecord(FragmentManager fm, Fragment from, Fragment to, int requestCode) {
        Bundle args = to.getArguments();
        if (args == null) {
            args = new Bundle();
            to.setArguments(args);
        }
        ResultRecord record = new ResultRecord();
        record.requestCode = requestCode;
        args.putParcelable(KEY_RESULT_RECORD, record);
        fm.putFragment(args, KEY_RESULT_FROM, from);
    }

    static void setFragmentResult(Fragment fragment, int resultCode, Bundle bundle) {
        Bundle args = fragment.getArguments();
        if (args == null) return;
        ResultRecord record = args.getParcelable(KEY_RESULT_RECORD);
        if (record == null) return;
        record.resultCode = resultCode;
        record.resultBundle = bundle;
    }

    /** Hands a started-for-result fragment's result to the fragment that started it, as it goes. */
    static void handleResultRecord(Fragment fragment) {
        Bundle args = fragment.getArguments();
        FragmentManager fm = fragment.getFragmentManager();
        if (args == null || fm == null) return;
        final ResultRecord record = args.getParcelable(KEY_RESULT_RECORD);
        if (record == null) return;
        Fragment from;
        try {
            from = fm.getFragment(args, KEY_RESULT_FROM);
        } catch (IllegalStateException e) {
            return;
        }
        if (from instanceof ISupportFragment) {
            final ISupportFragment requester = (ISupportFragment) from;
            post(() -> requester.onFragmentResult(record.requestCode, record.resultCode, record.resultBundle));
        }
    }

    /** Offers a back press to the shown child fragments first, then to the fragment itself. */
    static boolean dispatchBackPressed(ISupportFragment fragment) {
        if (fragment == null || !((Fragment) fragment).isAdded()) return false;
        ISupportFragment child = SupportHelper.getActiveFragment(((Fragment) fragment).getChildFragmentManager());
        if (dispatchBackPressed(child)) return true;
        return fragment.onBackPressedSupport();
    }
}
