/*
 * One constructor searches the activity's decor view, and the other fills both fields from any
 * given root view. unbind sets the fields back to null and may run only once.
 */
package com.beldelin.www.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldelin.www.R;

/**
 * Field binding used by ButterKnife.bind(this) in onCreate. Both views are required, so the
 * layout must hold R.id.title_bar and R.id.notnetll.
 */
public class NotNetActivity_ViewBinding implements Unbinder {
  private NotNetActivity target;

  @UiThread
  public NotNetActivity_ViewBinding(NotNetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotNetActivity_ViewBinding(NotNetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class, and puts
    // the quoted field name in that message.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.notnetll = Utils.findRequiredViewAsType(source, R.id.notnetll, "field 'notnetll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotNetActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.notnetll = null;
  }
}
