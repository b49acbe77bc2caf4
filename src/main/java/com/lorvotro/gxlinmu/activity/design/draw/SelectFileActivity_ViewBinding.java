/*
 * Binds four views of SelectFileActivity from their layout ids onto its fields, failing with the
 * quoted field name if a view is missing or of the wrong type, while unbind nulls those fields
 * again.
 */
package com.lorvotro.gxlinmu.activity.design.draw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

public class SelectFileActivity_ViewBinding implements Unbinder {
  private SelectFileActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public SelectFileActivity_ViewBinding(SelectFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectFileActivity_ViewBinding(SelectFileActivity target, View source) {
    this.target = target;

    target.folderNowTv = Utils.findRequiredViewAsType(source, R.id.folder_now, "field 'folderNowTv'", TextView.class);
    target.folderLv = Utils.findRequiredViewAsType(source, R.id.folder_list, "field 'folderLv'", ListView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectFileActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.folderNowTv = null;
    target.folderLv = null;
    target.llLeft = null;
    target.tvTitle = null;
  }
}
