/*
 * Wires an AddNoticeActivity to its layout: it finds the back row, the title text and the two edit
 * fields under a root view and stores them on the activity. Clicks on the back row and the confirm
 * button go to the activity's onViewClicked, which switches on the view id. Every lookup here is
 * required, so a missing id or a wrong view type throws during construction. unbind reverses the
 * wiring and can run only once.
 */
package com.lorvotro.gxlinmu.activity.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

public class AddNoticeActivity_ViewBinding implements Unbinder {
    private AddNoticeActivity target;

    private View llLeftView;

    private View btnSureView;

    /**
     * Uses the decor view as the lookup root, so the content view must already be set.
     */
    public AddNoticeActivity_ViewBinding(AddNoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddNoticeActivity_ViewBinding(final AddNoticeActivity target, View source) {
        this.target = target;

        View view;
        // ll_left is fetched once and reused for both the field cast and the click listener, then
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        llLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // btn_sure has no field on the activity; btnSureView is the only reference used to detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddNoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail at the check above instead of clearing
        // fields twice.
        this.target = null;

        target.llLeft = null;
        target.tvTitle = null;
        target.etTitle = null;
        target.etContent = null;

        // Listeners are removed after the fields are cleared. The constructor set both views, so
        // neither is null here.
        llLeftView.setOnClickListener(null);
        llLeftView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
