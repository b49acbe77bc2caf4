/*
 * Wires NoticeFragment's views by id on construction and sets them to null on unbind. The ll_right
 * view is stored in llRight and given a DebouncingOnClickListener that forwards to onViewClicked,
 * so repeated taps arriving in quick succession are dropped. unbind sets the four fields to null,
 * removes that listener through llRightView and throws if called a second time.
 */
package com.lorvotro.gxlinmu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.utils.MyListView;

public class NoticeFragment_ViewBinding implements Unbinder {
    private NoticeFragment target;

    /**
     * Kept separately so unbind can still remove the click listener after target's fields are
     * cleared.
     */
    private View llRightView;

    public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mineList = Utils.findRequiredViewAsType(source, R.id.mine_list, "field 'mineList'", MyListView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        target.llRight = view;
        llRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NoticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mineList = null;
        target.ivMenu = null;
        target.llRight = null;

        llRightView.setOnClickListener(null);
        llRightView = null;
    }
}
