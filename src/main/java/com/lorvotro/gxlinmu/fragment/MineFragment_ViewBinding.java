/*
 * Binds MineFragment's title and list views by id when constructed and sets both to null on
 * unbind; findRequiredViewAsType throws if a view is missing or of the wrong type.
 */
package com.lorvotro.gxlinmu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.utils.MyListView;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mineList = Utils.findRequiredViewAsType(source, R.id.mine_list, "field 'mineList'", MyListView.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Because target is cleared on the first unbind, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mineList = null;
    }
}
