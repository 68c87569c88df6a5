/*
 * Serves AlbumPlayerFragment pages to a ViewPager from a list it copies. replaceFragments removes
 * the current fragments from the FragmentManager in one transaction, runs it at once, swaps in the
 * new list and notifies. Because getItemPosition always answers POSITION_NONE, every page is then
 * destroyed and rebuilt from the new list.
 */
package com.drabevan.module.camera.aqara.album;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class AlbumGalleryPagerAdapter extends FragmentPagerAdapter {

    public List<AlbumPlayerFragment> fragments = new ArrayList<>();
    public ViewGroup.LayoutParams layoutParams;
    public FragmentManager fragmentManager;

    public AlbumGalleryPagerAdapter(FragmentManager fm, List<AlbumPlayerFragment> fragments) {
        super(fm);
        fragmentManager = fm;
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.fragments.clear();
        this.fragments.addAll(fragments);
    }

    public void replaceFragments(List<AlbumPlayerFragment> newFragmentList) {
        if (fragmentManager==null)
            return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment:fragments
             ) {
            transaction.remove(fragment);
        }
        transaction.commit();
        // FragmentPagerAdapter first looks up a page's fragment in the manager by tag and reuses
        // it. Running the removal now means the old fragments are gone by then, so getItem
        // supplies the new ones.
        fragmentManager.executePendingTransactions();
        fragments.clear();
        fragments.addAll(newFragmentList);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (fragments == null)
            return 0;
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {


        return super.instantiateItem(container, position);
    }


    @Override
    public int getItemPosition(Object object) {
        //子fragment变了必须刷新,不刷新中是上一次的fragment
        return POSITION_NONE;
    }
}
