/*
 * ButterKnife binding class that fills EditPolygonActivity's view fields from the layout and
 * routes its clickable views to onViewClicked. The constructor looks up each view by id, and
 * findRequiredView fails at once if a required view is missing. Each click listener is a
 * DebouncingOnClickListener, which drops a click that arrives while an earlier one is still being
 * handled. unbind must run at most once: it nulls the activity's view fields, detaches every click
 * listener and clears its own references.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.MyDrawerLayout;

import org.osmdroid.views.MapView;

public class EditPolygonActivity_ViewBinding implements Unbinder {
  private EditPolygonActivity target;

  private View llLeftView;
  private View llBaocunView;
  private View huifuView;
  private View chexiaoView;
  private View myLocationView;
  private View tucengView;

  @UiThread
  public EditPolygonActivity_ViewBinding(EditPolygonActivity target) {
    // Uses the window's decor view as the root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPolygonActivity_ViewBinding(final EditPolygonActivity target, View source) {
    this.target = target;

    View view;
    // ll_left is both stored in a field and given a click handler; the other clickable views here
    // only get handlers.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
		target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
			}
		});

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);

    target.llGraph = Utils.findRequiredViewAsType(source, R.id.ll_graph, "field 'llGraph'", LinearLayout.class);

    target.tvGraphInfo = Utils.findRequiredViewAsType(source, R.id.tv_graph_info, "field 'tvGraphInfo'", TextView.class);

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", MyDrawerLayout.class);

    // The kept view references exist only so unbind can remove their listeners.
    view = Utils.findRequiredView(source,R.id.ll_baocun,"method 'onViewClicked'");
    llBaocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_huifu,"method 'onViewClicked'");
    huifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_chexiao,"method 'onViewClicked'");
    chexiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source,R.id.tv_my_location,"method 'onViewClicked'");
    myLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source,R.id.ly_tuceng,"method 'onViewClicked'");
    tucengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
	}

  @Override
  public void unbind() {
    EditPolygonActivity target = this.target;
    if (target == null) {
      // A second call fails because target was set to null by the first.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.mapView = null;
    target.llGraph = null;
    target.tvGraphInfo = null;
    target.drawerLayout = null;

    // Removing the listeners frees the activity from the views, since each listener holds target.
    llLeftView.setOnClickListener(null);
    llLeftView = null;

    llBaocunView.setOnClickListener(null);
    llBaocunView = null;
    huifuView.setOnClickListener(null);
    huifuView = null;
    chexiaoView.setOnClickListener(null);
    chexiaoView = null;
    myLocationView.setOnClickListener(null);
    myLocationView = null;
    tucengView.setOnClickListener(null);
    tucengView = null;
  }
}
