package com.lorvotro.gxlinmu.activity.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvotro.gxlinmu.fragment.MainFragment;
import com.lorvotro.gxlinmu.fragment.MineFragment;
import com.lorvotro.gxlinmu.fragment.NoticeFragment;
import com.lorvotro.gxlinmu.fragment.QueryFragment;

/**
 * Pages of MainActivity's HomeViewPager, in tab order: 0 首页, 1 查询, 2 通知公告, 3 我的.
 * The pages get user-visible hints, so a page can load its data when it is first shown.
 */
public class HomeAdapter extends FragmentPagerAdapter {
    private final int pageCount;

    public HomeAdapter(FragmentManager fm, int pageCount) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.pageCount = pageCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return QueryFragment.newInstance(position);
            case 2:
                return NoticeFragment.newInstance(position);
            case 3:
                return MineFragment.newInstance(position);
            case 0:
            default:
                return MainFragment.newInstance(position);
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
