/*
 * Shows the notice screen's top menu as a popup whose four buttons forward to a NoticeListener:
 * add, clear all, delete and read all. The admin section is hidden when isAdmin is false. Views
 * are bound by ButterKnife from the inflated layout, so llAdmin stays null until bind runs.
 */
package com.lorvotro.gxlinmu.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.impl.NoticeListener;

/**
 * 功能描述：通知公告界面顶部菜单
 */

public class NoticeMenuPop extends PopupWindow  {
    private View view;
    private Context context;
    private NoticeListener callBacks;
    @BindView(R.id.ll_admin)
    View llAdmin;

    public NoticeMenuPop(Context contexts, NoticeListener callBack, boolean isAdmin) {
        this.context = contexts;
        this.callBacks = callBack;

        LayoutInflater inflater = LayoutInflater.from(contexts);

        view = inflater.inflate(R.layout.pop_notice_menu_pop, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A fully transparent background drawable, together with setOutsideTouchable, lets a touch
        // outside the window dismiss it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        setTouchable(true);// 设置popupwindow可点击
        setFocusable(true);// 获取焦点

        setAnimationStyle(R.style.AnimDown);
        // Must run before llAdmin is read below, or that view would still be null.
        ButterKnife.bind(this, view);
        if (!isAdmin){
            llAdmin.setVisibility(View.GONE);
        }
    }

    /**
     * Bound by ButterKnife to the four button ids; any other id falls through without calling the
     * listener.
     */
    @OnClick({R.id.add, R.id.clear_all, R.id.delete, R.id.read_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                callBacks.addNotice();
                break;
            case R.id.clear_all:
                callBacks.clearAll();
                break;
            case R.id.delete:
                callBacks.deleteNotice();
                break;
            case R.id.read_all:
                callBacks.readAll();
                break;
        }
    }

}
