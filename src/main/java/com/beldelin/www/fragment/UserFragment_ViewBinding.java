/*
 * Connects the ten annotated view fields of a UserFragment to views in its layout, and disconnects
 * them on unbind. The constructor resolves each field by id under the given root; the remaining
 * views of that fragment are looked up there by id instead. unbind clears the same ten fields and
 * may run only once.
 */
package com.beldelin.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldelin.www.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private UserFragment target;

  /**
   * Reads the view tree, so it is called on the main thread after the layout is inflated.
   */
  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, naming the field, before the fragment
    // sets any listener.
    target.user_shoucang = Utils.findRequiredViewAsType(source, R.id.user_shoucang, "field 'user_shoucang'", RelativeLayout.class);
    target.user_dianzan = Utils.findRequiredViewAsType(source, R.id.user_dianzan, "field 'user_dianzan'", LinearLayout.class);
    target.user_jifen = Utils.findRequiredViewAsType(source, R.id.user_jifen, "field 'user_jifen'", RelativeLayout.class);
    target.user_main_about_box = Utils.findRequiredViewAsType(source, R.id.user_main_about_box, "field 'user_main_about_box'", RelativeLayout.class);
    target.user_main_user_setting_box = Utils.findRequiredViewAsType(source, R.id.user_main_user_setting_box, "field 'user_main_user_setting_box'", RelativeLayout.class);
    target.user_main_dzb_box = Utils.findRequiredViewAsType(source, R.id.user_main_dzb_box, "field 'user_main_dzb_box'", RelativeLayout.class);
    target.user_main_txl_box = Utils.findRequiredViewAsType(source, R.id.user_main_txl_box, "field 'user_main_txl_box'", RelativeLayout.class);
    target.user_main_jf_box = Utils.findRequiredViewAsType(source, R.id.user_main_jf_box, "field 'user_main_jf_box'", RelativeLayout.class);
    target.user_jifen_txt_number = Utils.findRequiredViewAsType(source, R.id.user_jifen_txt_number, "field 'user_jifen_txt_number'", TextView.class);
    target.imageview_arrow = Utils.findRequiredViewAsType(source, R.id.imageview_arrow, "field 'imageview_arrow'", ImageView.class);
  }

  /**
   * Lets the fragment drop its view references. Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // Guards against a second call, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets all ten fields assigned in the constructor.
    target.user_shoucang = null;
    target.user_dianzan = null;
    target.user_jifen = null;
    target.user_main_about_box = null;
    target.user_main_user_setting_box = null;
    target.user_main_dzb_box = null;
    target.user_main_txl_box = null;
    target.user_main_jf_box = null;
    target.user_jifen_txt_number = null;
    target.imageview_arrow = null;
  }
}
