/*
 * Binds GaozhiBookActivity's views by id and sends clicks on four of them to onViewClicked through
 * debouncing listeners. unbind reverses this, clearing the fields and removing the listeners.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.tencent.smtt.sdk.WebView;

public class GaozhiBookActivity_ViewBinding implements Unbinder {
	private GaozhiBookActivity target;

	private View ivPersonNameView;
	private View llLeftView;
	private View btnWriteNameView;
	private View btnNextView;

	public GaozhiBookActivity_ViewBinding(GaozhiBookActivity target) {
		// Searches the window's decor view, so the whole content hierarchy is in scope.
		this(target, target.getWindow().getDecorView());
	}

	public GaozhiBookActivity_ViewBinding(final GaozhiBookActivity target,
			View source) {
		this.target = target;

		View view;
		// Throws if the id is missing or the view has another type, naming the field in the
		// message.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
				TextView.class);
		target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", WebView.class);
		view =
				Utils.findRequiredView(source, R.id.iv_person_name, "field 'ivPersonName' and method 'onViewClicked'");
		target.ivPersonName =
				Utils.castView(view, R.id.iv_person_name, "field 'ivPersonName'", ImageView.class);
		// Kept so unbind can remove the click listener later.
		ivPersonNameView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'",
				TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
		target.llLeft =
				Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
		llLeftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view =
				Utils.findRequiredView(source, R.id.btn_write_name, "field 'btnWriteName' and method 'onViewClicked'");
		target.btnWriteName =
				Utils.castView(view, R.id.btn_write_name, "field 'btnWriteName'", Button.class);
		btnWriteNameView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.llName = Utils.findRequiredView(source, R.id.ll_name, "field 'llName'");
		// btn_next has no field; only its view is kept, so its listener can be cleared.
		view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
		btnNextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override public void unbind() {
		GaozhiBookActivity target = this.target;
		// A second unbind call throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first, so later calls hit the check above.
		this.target = null;

		target.tvTitle = null;
		target.tv1 = null;
		target.ivPersonName = null;
		target.tvDate = null;
		target.llLeft = null;
		target.btnWriteName = null;
		target.llName = null;

		ivPersonNameView.setOnClickListener(null);
		ivPersonNameView = null;
		llLeftView.setOnClickListener(null);
		llLeftView = null;
		btnWriteNameView.setOnClickListener(null);
		btnWriteNameView = null;
		btnNextView.setOnClickListener(null);
		btnNextView = null;
	}
}
