/*
 * Connects MainFragment's annotated view fields to views inside an inflated layout and clears them
 * again. The constructor looks up each id in source and casts the view to the field's declared
 * type; findRequiredViewAsType fails, naming the quoted field, if an id is missing or the view has
 * another type. unbind clears the target reference first and then each field, so a second call
 * throws IllegalStateException.
 */
package com.beldelin.www.fragment;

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

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    // The target is kept so that unbind can clear exactly the fields set here.
    this.target = target;

    // Every id below must exist in source; MainFragment passes the view it inflates from
    // fragment_main.
    target.common_main_banner = Utils.findRequiredViewAsType(source, R.id.common_main_banner, "field 'common_main_banner'", LinearLayout.class);
    target.main_news_list_ll = Utils.findRequiredViewAsType(source, R.id.main_news_list_ll, "field 'main_news_list_ll'", LinearLayout.class);
    target.main_xinwenlianbo = Utils.findRequiredViewAsType(source, R.id.main_xinwenlianbo, "field 'main_xinwenlianbo'", ImageView.class);
    target.main_into_guoluo = Utils.findRequiredViewAsType(source, R.id.main_into_guoluo, "field 'main_into_guoluo'", LinearLayout.class);
    target.main_jzfp = Utils.findRequiredViewAsType(source, R.id.main_jzfp, "field 'main_jzfp'", LinearLayout.class);
    target.main_dangjianshe = Utils.findRequiredViewAsType(source, R.id.main_dangjianshe, "field 'main_dangjianshe'", LinearLayout.class);
    target.main_lvyou = Utils.findRequiredViewAsType(source, R.id.main_lvyou, "field 'main_lvyou'", LinearLayout.class);
    target.main_liuxian_xinwen = Utils.findRequiredViewAsType(source, R.id.main_liuxian_xinwen, "field 'main_liuxian_xinwen'", ImageView.class);
    target.main_img_lbs_btn = Utils.findRequiredViewAsType(source, R.id.main_img_lbs_btn, "field 'main_img_lbs_btn'", ImageView.class);
    target.main_more_fjsp = Utils.findRequiredViewAsType(source, R.id.main_more_fjsp, "field 'main_more_fjsp'", TextView.class);
    target.main_fjsp_lv = Utils.findRequiredViewAsType(source, R.id.main_fjsp_lv, "field 'main_fjsp_lv'", ListView.class);
    target.main_sjsj_rl_box = Utils.findRequiredViewAsType(source, R.id.main_sjsj_rl_box, "field 'main_sjsj_rl_box'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A null target means unbind already ran, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, which makes any later call hit the
    // guard above.
    this.target = null;

    // Nulling each field releases the fragment's hold on the views, so no code may use these
    // fields after unbind.
    target.common_main_banner = null;
    target.main_news_list_ll = null;
    target.main_xinwenlianbo = null;
    target.main_into_guoluo = null;
    target.main_jzfp = null;
    target.main_dangjianshe = null;
    target.main_lvyou = null;
    target.main_liuxian_xinwen = null;
    target.main_img_lbs_btn = null;
    target.main_more_fjsp = null;
    target.main_fjsp_lv = null;
    target.main_sjsj_rl_box = null;
  }
}
