/*
 * Fills TongXunLuListActivity's six @BindView fields from a root view, including the mainbox
 * container whose background the activity recolours, and sets them back to null on unbind. Every
 * lookup requires the id to exist with the declared view type, otherwise binding fails with an
 * error that names the field.
 */
package com.beldelin.www.activity.Users;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldelin.www.R;
import com.xw.repo.refresh.PullToRefreshLayout;

public class TongXunLuListActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, so clearing it marks this binding as used up.
   */
  private TongXunLuListActivity target;

  @UiThread
  public TongXunLuListActivity_ViewBinding(TongXunLuListActivity target) {
    // The decor view is the lookup root, so views anywhere in the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TongXunLuListActivity_ViewBinding(TongXunLuListActivity target, View source) {
    this.target = target;

    // The quoted field name is included in the exception thrown when the id is missing or the view
    // has the wrong type.
    target.lv = Utils.findRequiredViewAsType(source, R.id.common_lv, "field 'lv'", ListView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'back'", LinearLayout.class);
    target.title_bar_img = Utils.findRequiredViewAsType(source, R.id.title_bar_img, "field 'title_bar_img'", ImageView.class);
    target.title_bar_txt = Utils.findRequiredViewAsType(source, R.id.title_bar_txt, "field 'title_bar_txt'", TextView.class);
    target.mainbox = Utils.findRequiredViewAsType(source, R.id.common_listview_header_layout, "field 'mainbox'", LinearLayout.class);
    target.pull = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout_common, "field 'pull'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TongXunLuListActivity target = this.target;
    // A repeated unbind throws an IllegalStateException instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later code that touches lv or pull
    // must not run.
    target.lv = null;
    target.back = null;
    target.title_bar_img = null;
    target.title_bar_txt = null;
    target.mainbox = null;
    target.pull = null;
  }
}
