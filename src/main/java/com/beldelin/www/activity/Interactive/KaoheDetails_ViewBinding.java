/*
 * Binds five view fields of a KaoheDetails activity to views found by id and clears them again. A
 * binding keeps its target from construction until unbind, which may run only once; a second call
 * throws.
 */
package com.beldelin.www.activity.Interactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldelin.www.R;

public class KaoheDetails_ViewBinding implements Unbinder {
  private KaoheDetails target;

  @UiThread
  public KaoheDetails_ViewBinding(KaoheDetails target) {
    // With no explicit root, ids are searched under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaoheDetails_ViewBinding(KaoheDetails target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", LinearLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.kaohe_webwiew, "field 'wv'", WebView.class);
    target.details_file_title = Utils.findRequiredViewAsType(source, R.id.details_file_title, "field 'details_file_title'", TextView.class);
    target.details_file_box = Utils.findRequiredViewAsType(source, R.id.details_file_box, "field 'details_file_box'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaoheDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes any later unbind call stop at the check
    // above.
    this.target = null;

    target.title_bar = null;
    target.title_back = null;
    target.wv = null;
    target.details_file_title = null;
    target.details_file_box = null;
  }
}
