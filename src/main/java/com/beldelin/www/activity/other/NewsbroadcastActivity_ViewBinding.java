/*
 * Writes the activity's three title-bar views into its fields from the inflated layout, and sets
 * them back to null on unbind.
 */
package com.beldelin.www.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldelin.www.R;

public class NewsbroadcastActivity_ViewBinding implements Unbinder {
  private NewsbroadcastActivity target;

  @UiThread
  public NewsbroadcastActivity_ViewBinding(NewsbroadcastActivity target) {
    // Uses the window's decor view as the root for all the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsbroadcastActivity_ViewBinding(NewsbroadcastActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type. The
    // quoted field name appears in that error.
    target.title_bar_txt = Utils.findRequiredViewAsType(source, R.id.title_bar_txt, "field 'title_bar_txt'", TextView.class);
    target.title_bar_img = Utils.findRequiredViewAsType(source, R.id.title_bar_img, "field 'title_bar_img'", ImageView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsbroadcastActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_txt = null;
    target.title_bar_img = null;
    target.title_back = null;
  }
}
