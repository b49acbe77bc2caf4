/*
 * Binds NoteEditActivity's three view fields from its layout and wires the left-bar click to
 * onViewClicked through a DebouncingOnClickListener. unbind() clears those fields and the
 * listener, and it may run only once.
 */
package com.lorvotro.gxlinmu.activity.design.note.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

import org.osmdroid.views.MapView;

/**
 * 笔记编辑Activity_ViewBinding
 */
public class NoteEditActivity_ViewBinding implements Unbinder {
    private NoteEditActivity target;

    private View llLeftView;

    public NoteEditActivity_ViewBinding(NoteEditActivity target) {
        // Without a source view, the binding looks the ids up in the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public NoteEditActivity_ViewBinding(final NoteEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field and method names if the layout lacks this
        // id.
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
        target.mapView = Utils.findRequiredViewAsType(source,R.id.mapView, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        NoteEditActivity target = this.target;
        // A second call throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.llLeft = null;
        target.tvTitle = null;
        target.mapView = null;

        // The click listener is detached so the view no longer refers to the activity.
        llLeftView.setOnClickListener(null);
        llLeftView = null;
    }
}
