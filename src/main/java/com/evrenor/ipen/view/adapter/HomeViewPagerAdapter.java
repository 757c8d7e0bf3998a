/*
 * Supplies the home ViewPager with fragments, and setFragments replaces the whole list.
 * getItemPosition returns POSITION_NONE, so after each notifyDataSetChanged the pager drops every
 * page and asks for it again. getItemId is based on fragment identity, so FragmentPagerAdapter
 * looks up or adds fragments per instance instead of reusing whichever fragment held a position
 * before.
 */
package com.evrenor.ipen.view.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页viewpager适配器
 */
public class HomeViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragments;

    public HomeViewPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragments = new ArrayList<BaseFragment>();
    }

    public void setFragments(List<BaseFragment> fragments) {
        // The list is cleared first, so a null or empty argument leaves the pager with no pages.
        mFragments.clear();
        if (!ObjectUtils.isEmpty(fragments)) {
            mFragments.addAll(fragments);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when the FragmentManager has no fragment tagged
        // with this position's id.
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Each fragment instance gets its own id, so a new list is not matched to old fragments by position.
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getCount() {

        // mFragments is created in the constructor and never reassigned, so the empty check only
        // returns 0 for an empty list.
        return ObjectUtils.isEmpty(mFragments) ? 0 : mFragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {

        // Because of this, every existing page is treated as gone whenever the data changes.
        return POSITION_NONE;
    }
}
