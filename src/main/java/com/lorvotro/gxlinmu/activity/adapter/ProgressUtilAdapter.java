/*
 * Supplies one ProgressFragment page per tab entry to a pager, passing each fragment its position
 * and its tab's name and type, and uses the same name as the tab title. FragmentStatePagerAdapter
 * can destroy pages that are off screen and call getItem again to recreate them, so each page is
 * rebuilt from mTitleList.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorvotro.gxlinmu.fragment.ProgressFragment;
import com.lorvotro.gxlinmu.modle.TabBean;

import java.util.List;

public class ProgressUtilAdapter extends FragmentStatePagerAdapter {
    private List<TabBean> mTitleList ;

    public ProgressUtilAdapter(FragmentManager fm, List<TabBean> mTitleList) {
        super(fm);
        this.mTitleList = mTitleList ;
    }

    @Override
    public Fragment getItem(int position) {

        return ProgressFragment.newInstance(position,mTitleList.get(position).getName(),mTitleList.get(position).getType()) ;
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }

    //此方法用来显示tab上的名字
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position).getName();
    }
}
