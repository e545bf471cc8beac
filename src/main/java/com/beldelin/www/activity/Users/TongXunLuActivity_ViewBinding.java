/*
 * Fills TongXunLuActivity's five @BindView fields from a root view and sets them back to null on
 * unbind. The constructor looks up each id as a required view of the declared type and assigns it
 * straight into the activity's package-visible field.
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

public class TongXunLuActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Its null value marks the bindings as already cleared.
   */
  private TongXunLuActivity target;

  @UiThread
  public TongXunLuActivity_ViewBinding(TongXunLuActivity target) {
    // Uses the window's decor view as the root, so every id anywhere in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TongXunLuActivity_ViewBinding(TongXunLuActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_bar_txt, "field 'title'", TextView.class);
    target.title_bar_img = Utils.findRequiredViewAsType(source, R.id.title_bar_img, "field 'title_bar_img'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'back'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.common_lv, "field 'lv'", ListView.class);
    target.pull = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout_common, "field 'pull'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TongXunLuActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the check above catches any
    // repeated call.
    this.target = null;

    target.title = null;
    target.title_bar_img = null;
    target.back = null;
    target.lv = null;
    target.pull = null;
  }
}
