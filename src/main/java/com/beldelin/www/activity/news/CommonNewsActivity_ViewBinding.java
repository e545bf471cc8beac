/*
 * Binds CommonNewsActivity's title_bar_img field to the ImageView with id title_bar_img, taken
 * from the window's decor view unless a source view is given. unbind sets the field to null and
 * clears the target, so calling it a second time throws IllegalStateException.
 */
package com.beldelin.www.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldelin.www.R;

public class CommonNewsActivity_ViewBinding implements Unbinder {
  private CommonNewsActivity target;

  @UiThread
  public CommonNewsActivity_ViewBinding(CommonNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonNewsActivity_ViewBinding(CommonNewsActivity target, View source) {
    this.target = target;

    target.title_bar_img = Utils.findRequiredViewAsType(source, R.id.title_bar_img, "field 'title_bar_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_img = null;
  }
}
