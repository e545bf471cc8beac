/*
 * Writes the activity's title_bar_img from the layout and sets it back to null on unbind. The
 * other title views are looked up directly in the activity.
 */
package com.beldelin.www.activity.shangpu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldelin.www.R;

public class ShangPuListActivity_ViewBinding implements Unbinder {
  private ShangPuListActivity target;

  @UiThread
  public ShangPuListActivity_ViewBinding(ShangPuListActivity target) {
    // The decor view serves as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangPuListActivity_ViewBinding(ShangPuListActivity target, View source) {
    this.target = target;

    target.title_bar_img = Utils.findRequiredViewAsType(source, R.id.title_bar_img, "field 'title_bar_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangPuListActivity target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_img = null;
  }
}
