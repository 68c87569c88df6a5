// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by any registry: soft-keyboard
// helpers and look-ups in a FragmentManager's stack (the fragments it holds, in the order they were added).
package me.yokeyword.fragmentation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public final class SupportHelper {
    private SupportHelper() {
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void showSoftInput(final View view) {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Closes the soft keyboard of the window the view is in. */
    public static void hideSoftInput(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The last added ISupportFragment of the manager, or null. */
    public static ISupportFragment getTopFragment(FragmentManager fragmentManager) {
        if (fragmentManager == null) return null;
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isRemoving()) return (ISupportFragment) f;
        }
        return null;
    }

    /** The ISupportFragment added just before the given one in the same manager, or null. */
    public static ISupportFragment getPreFragment(Fragment fragment) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm == null) return null;
        List<Fragment> fragments = fm.getFragments();
        int index = fragments.indexOf(fragment);
        for (int i = index - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isRemoving()) return (ISupportFragment) f;
        }
        return null;
    }

    /** The fragment of that class (its tag is the class name), or null. */
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        return findFragment(fragmentManager, fragmentClass.getName());
    }

    /** The ISupportFragment with that tag (by default the fragment's class name), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, String fragmentTag) {
        if (fragmentManager == null) return null;
        Fragment f = fragmentManager.findFragmentByTag(fragmentTag);
        return f instanceof ISupportFragment ? (T) f : null;
    }

    /** The top fragment that is shown (not hidden), or null. */
    static ISupportFragment getActiveFragment(FragmentManager fragmentManager) {
        if (fragmentManager == null) return null;
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden() && !f.isRemoving()
                    && f.getUserVisibleHint()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }
}
