/*
 * Connects fourteen view fields of XinFangDetailsActivity to the views with matching ids, and
 * releases them again. The constructors look up each view once, under the decor view or a given
 * root, and store it in the activity's package-visible fields. unbind later sets those same fields
 * to null and can run only once per binding.
 */
package com.beldelin.www.activity.Interactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldelin.www.R;

public class XinFangDetailsActivity_ViewBinding implements Unbinder {
  private XinFangDetailsActivity target;

  @UiThread
  public XinFangDetailsActivity_ViewBinding(XinFangDetailsActivity target) {
    // Delegating with the decor view resolves ids anywhere in the activity's window, so
    // setContentView must run first, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinFangDetailsActivity_ViewBinding(XinFangDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type. A layout that drops any of these ids therefore stops the activity in onCreate.
    target.username = Utils.findRequiredViewAsType(source, R.id.inter_active_main_ts_items_title, "field 'username'", TextView.class);
    target.userlogo = Utils.findRequiredViewAsType(source, R.id.inter_active_main_ts_items_img, "field 'userlogo'", ImageView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.inter_active_main_tx_items_time, "field 'times'", TextView.class);
    target.contents = Utils.findRequiredViewAsType(source, R.id.inter_active_main_ts_items_content, "field 'contents'", TextView.class);
    target.contents_no = Utils.findRequiredViewAsType(source, R.id.inter_active_details_return_content_no, "field 'contents_no'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title'", TextView.class);
    target.statusTrue = Utils.findRequiredViewAsType(source, R.id.inter_active_main_xf_items_status_true, "field 'statusTrue'", LinearLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.inter_active_main_xf_items_status, "field 'status'", LinearLayout.class);
    target.inter_active_main_ts_items_img_content = Utils.findRequiredViewAsType(source, R.id.inter_active_main_ts_items_img_content, "field 'inter_active_main_ts_items_img_content'", LinearLayout.class);
    target.returnContent = Utils.findRequiredViewAsType(source, R.id.inter_active_details_return_content, "field 'returnContent'", TextView.class);
    target.inter_active_video = Utils.findRequiredViewAsType(source, R.id.inter_active_video, "field 'inter_active_video'", LinearLayout.class);
    target.inter_active_wv_level = Utils.findRequiredViewAsType(source, R.id.inter_active_wv_level, "field 'inter_active_wv_level'", LinearLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.inter_active_wv, "field 'wv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XinFangDetailsActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, including the WebView, once
    // it is unbound.
    target.username = null;
    target.userlogo = null;
    target.times = null;
    target.contents = null;
    target.contents_no = null;
    target.back = null;
    target.title = null;
    target.statusTrue = null;
    target.status = null;
    target.inter_active_main_ts_items_img_content = null;
    target.returnContent = null;
    target.inter_active_video = null;
    target.inter_active_wv_level = null;
    target.wv = null;
  }
}
