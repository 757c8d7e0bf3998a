/*
 * Pages through a list of BaseFragment supplied by the caller in a FragmentPagerAdapter, with the
 * page count equal to the list size. destroyItem is overridden with an empty body, so the base
 * class never detaches a fragment when its page is removed.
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

public class BookMoreTypeAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragmentList = new ArrayList<>();


    public BookMoreTypeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Fragment getItem(int position) {
        return ObjectUtils.isEmpty(mFragmentList) ? null : mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return ObjectUtils.isEmpty(mFragmentList) ? 0 : mFragmentList.size();
    }

    /**
     * Replaces the contents of the adapter's own list instead of keeping the caller's list; a null
     * or empty argument leaves zero pages.
     */
    public void setItems(List<BaseFragment> mFragmentList) {
        if (this.mFragmentList != null) {
            this.mFragmentList.clear();
        }
        if (!ObjectUtils.isEmpty(mFragmentList)) this.mFragmentList.addAll(mFragmentList);
        notifyDataSetChanged();
    }
}
