/*
 * Wires the views of a Common_lv_Activity layout into that activity's fields and clears them
 * again. A constructor looks each view up by resource id under a root view and casts it to its
 * field type. unbind() is the matching teardown and may run only once.
 */
package com.beldelin.www.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldelin.www.R;
import com.xw.repo.refresh.PullToRefreshLayout;

public class Common_lv_Activity_ViewBinding implements Unbinder {
  private Common_lv_Activity target;

  @UiThread
  public Common_lv_Activity_ViewBinding(Common_lv_Activity target) {
    // With no root given, the whole window's decor view is searched, so the activity's content
    // view must already be set for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Common_lv_Activity_ViewBinding(Common_lv_Activity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'back'", LinearLayout.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.pull = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout_common, "field 'pull'", PullToRefreshLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.common_lv, "field 'lv'", ListView.class);
    target.titlemainbox = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlemainbox'", RelativeLayout.class);
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_back_txt = Utils.findRequiredViewAsType(source, R.id.title_back_txt, "field 'title_back_txt'", TextView.class);
    // title_line is taken as a plain View, so no cast is applied.
    target.title_line = Utils.findRequiredView(source, R.id.title_line, "field 'title_line'");
    target.common_article_bottom_coment = Utils.findRequiredViewAsType(source, R.id.common_article_bottom_coment, "field 'common_article_bottom_coment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Common_lv_Activity target = this.target;
    // The reference is nulled before the fields, so a second unbind() finds it null and throws
    // rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title_bar = null;
    target.pull = null;
    target.lv = null;
    target.titlemainbox = null;
    target.title_back_img = null;
    target.title_back_txt = null;
    target.title_line = null;
    target.common_article_bottom_coment = null;
  }
}
