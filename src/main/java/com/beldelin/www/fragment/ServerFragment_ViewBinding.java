/*
 * Links ServerFragment's four view fields to views found by id in a given root and later clears
 * them. The constructor fails through findRequiredViewAsType if a view is missing or of the wrong
 * type. unbind nulls the fields and drops the target.
 */
package com.beldelin.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldelin.www.R;

public class ServerFragment_ViewBinding implements Unbinder {
  private ServerFragment target;

  @UiThread
  public ServerFragment_ViewBinding(ServerFragment target, View source) {
    this.target = target;

    target.viewpagebox = Utils.findRequiredViewAsType(source, R.id.inter_active_viewpager, "field 'viewpagebox'", ViewPager.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.interActive_top_xfsl_main_top_bar, "field 'topbar'", LinearLayout.class);
    target.title_bar_img = Utils.findRequiredViewAsType(source, R.id.title_bar_img, "field 'title_bar_img'", ImageView.class);
    target.title_bar_txt = Utils.findRequiredViewAsType(source, R.id.title_bar_txt, "field 'title_bar_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerFragment target = this.target;
    // A null target marks a binding that was already released, so a second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagebox = null;
    target.topbar = null;
    target.title_bar_img = null;
    target.title_bar_txt = null;
  }
}
