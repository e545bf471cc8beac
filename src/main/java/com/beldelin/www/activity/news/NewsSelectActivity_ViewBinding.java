/*
 * Finds the three views the activity needs by id, in its window or in a given root view, and
 * stores them in its fields; ButterKnife throws if a view is missing or has the wrong type, and
 * unbind sets the fields back to null.
 */
package com.beldelin.www.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldelin.www.R;
import com.xw.repo.refresh.PullToRefreshLayout;

public class NewsSelectActivity_ViewBinding implements Unbinder {
  private NewsSelectActivity target;

  @UiThread
  public NewsSelectActivity_ViewBinding(NewsSelectActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSelectActivity_ViewBinding(NewsSelectActivity target, View source) {
    this.target = target;

    target.pull = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout_common, "field 'pull'", PullToRefreshLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.common_lv, "field 'lv'", ListView.class);
    target.common_lv_box = Utils.findRequiredViewAsType(source, R.id.common_lv_box, "field 'common_lv_box'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSelectActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull = null;
    target.lv = null;
    target.common_lv_box = null;
  }
}
