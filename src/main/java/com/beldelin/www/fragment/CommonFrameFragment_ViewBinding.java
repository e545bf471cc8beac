/*
 * Connects CommonFrameFragment's twelve @BindView fields to views in the inflated layout by their
 * ids, and sets them back to null on unbind.
 */
package com.beldelin.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldelin.www.R;
import com.beldelin.www.utils.View.HeaderGridView;

public class CommonFrameFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which marks the binding as cleared.
   */
  private CommonFrameFragment target;

  /**
   * Each lookup fails with an exception if the id is missing from source or the view has a
   * different type. The quoted field name identifies the field in that error.
   */
  @UiThread
  public CommonFrameFragment_ViewBinding(CommonFrameFragment target, View source) {
    this.target = target;

    target.title_search = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'title_search'", LinearLayout.class);
    target.title_bar_img = Utils.findRequiredViewAsType(source, R.id.title_bar_img, "field 'title_bar_img'", ImageView.class);
    target.title_bar_txt = Utils.findRequiredViewAsType(source, R.id.title_bar_txt, "field 'title_bar_txt'", TextView.class);
    target.btn_add_menu = Utils.findRequiredViewAsType(source, R.id.btn_add_menu, "field 'btn_add_menu'", ImageView.class);
    target.comm_gv = Utils.findRequiredViewAsType(source, R.id.comm_gv, "field 'comm_gv'", HeaderGridView.class);
    target.title_time = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'title_time'", TextView.class);
    target.common_gridview_header = Utils.findRequiredViewAsType(source, R.id.common_gridview_header, "field 'common_gridview_header'", LinearLayout.class);
    target.common_view_2 = Utils.findRequiredViewAsType(source, R.id.common_view_2, "field 'common_view_2'", LinearLayout.class);
    target.title_common_swiper = Utils.findRequiredViewAsType(source, R.id.title_common_swiper, "field 'title_common_swiper'", LinearLayout.class);
    target.title_weather_type = Utils.findRequiredViewAsType(source, R.id.title_weather_type, "field 'title_weather_type'", TextView.class);
    target.title_weather_du = Utils.findRequiredViewAsType(source, R.id.title_weather_du, "field 'title_weather_du'", TextView.class);
    target.title_weather = Utils.findRequiredViewAsType(source, R.id.title_weather, "field 'title_weather'", LinearLayout.class);
  }

  /**
   * Clears target before the fields, so a second call throws "Bindings already cleared." Nulling
   * each field stops the fragment from keeping references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommonFrameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_search = null;
    target.title_bar_img = null;
    target.title_bar_txt = null;
    target.btn_add_menu = null;
    target.comm_gv = null;
    target.title_time = null;
    target.common_gridview_header = null;
    target.common_view_2 = null;
    target.title_common_swiper = null;
    target.title_weather_type = null;
    target.title_weather_du = null;
    target.title_weather = null;
  }
}
