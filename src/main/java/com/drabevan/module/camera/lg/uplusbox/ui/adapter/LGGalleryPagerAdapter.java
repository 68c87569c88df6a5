/*
 * Pages player fragments through a FragmentPagerAdapter from its own copy of the fragment list.
 * replaceFragments removes every current fragment from the manager at once, swaps in the new list
 * and notifies the pager. Because getItemPosition always answers POSITION_NONE, every page is then
 * rebuilt from getItem.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.drabevan.module.camera.lg.uplusbox.ui.LGLocalPlayerFragment;

import java.util.ArrayList;
import java.util.List;

public class LGGalleryPagerAdapter extends FragmentPagerAdapter {

    private List<LGLocalPlayerFragment> fragments = new ArrayList<>();
    private ViewGroup.LayoutParams layoutParams;
    private FragmentManager fragmentManager;

    /**
     * The input list is copied, so later changes to datas do not reach the pager.
     */
    public LGGalleryPagerAdapter(FragmentManager manager, List<LGLocalPlayerFragment> datas) {
        super(manager);
        this.fragmentManager = manager;
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fragments.clear();
        fragments.addAll(datas);
    }


    /**
     * The removal is executed at once so that FragmentPagerAdapter, which looks up fragments by a
     * tag built from the item position, finds none and calls getItem for the new list instead of
     * reattaching the old fragment at that position.
     */
    public void replaceFragments(List<LGLocalPlayerFragment> list) {
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();
        fragments.clear();
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    /**
     * Reports every page as gone, so a notifyDataSetChanged rebuilds all pages rather than keeping
     * the old ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
