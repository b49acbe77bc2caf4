package com.lorvotro.gxlinmu.base;

/**
 * Page of a ViewPager that loads its data when it is actually shown: refreshData is called each
 * time the page becomes visible while resumed (user-visible hint from the pager), and on resume
 * when it is visible (also when the fragment is hosted without a pager).
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && mRoot != null) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            refreshData();
        }
    }

    /**
     * Called whenever the page is shown; subclasses load their data here (typically once).
     */
    protected abstract void refreshData();
}
