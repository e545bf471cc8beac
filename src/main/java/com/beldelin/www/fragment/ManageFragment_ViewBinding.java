/*
 * Connects ManageFragment's six annotated view fields to views inside an inflated layout and
 * clears them in unbind. Each lookup fails, naming the quoted field, if its id is missing or has
 * the wrong type. unbind works only once: it throws IllegalStateException when the target is
 * already cleared.
 */
package com.beldelin.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldelin.www.R;

public class ManageFragment_ViewBinding implements Unbinder {
  private ManageFragment target;

  @UiThread
  public ManageFragment_ViewBinding(ManageFragment target, View source) {
    this.target = target;

    // The field is named title but is bound to the title_bar id, so the error text quotes the
    // field name rather than the id.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title'", TextView.class);
    target.manage_txl = Utils.findRequiredViewAsType(source, R.id.manage_txl, "field 'manage_txl'", RelativeLayout.class);
    target.manage_hy = Utils.findRequiredViewAsType(source, R.id.manage_hy, "field 'manage_hy'", RelativeLayout.class);
    target.manage_sb = Utils.findRequiredViewAsType(source, R.id.manage_sb, "field 'manage_sb'", RelativeLayout.class);
    target.manage_meeting_count_box = Utils.findRequiredViewAsType(source, R.id.manage_meeting_count_box, "field 'manage_meeting_count_box'", RelativeLayout.class);
    target.manage_meeting_count_box_txt = Utils.findRequiredViewAsType(source, R.id.manage_meeting_count_box_txt, "field 'manage_meeting_count_box_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails here
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null and must not be touched until it is bound
    // again.
    target.title = null;
    target.manage_txl = null;
    target.manage_hy = null;
    target.manage_sb = null;
    target.manage_meeting_count_box = null;
    target.manage_meeting_count_box_txt = null;
  }
}
