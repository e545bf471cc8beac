/*
 * Fills a StudyFragment's view fields from its inflated layout and empties them again when the
 * binding is released. The constructor looks up seventeen views by resource id under the given
 * root view and writes each into the matching field of the target. The five top labels, their five
 * underline views, the five type containers, the title text and the pager are all resolved in one
 * pass. Construct it once the layout exists, then call unbind a single time when the fragment's
 * view goes away.
 */
package com.beldelin.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldelin.www.R;

public class StudyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards, which is how unbind
   * detects that it already ran.
   */
  private StudyFragment target;

  /**
   * Must run on the main thread, since it reads views from the tree under source.
   */
  @UiThread
  public StudyFragment_ViewBinding(StudyFragment target, View source) {
    this.target = target;

    // Each lookup searches source's tree by id and casts to the class given. A missing id or a
    // view of another class throws at once, and the message uses the quoted field name. Layout ids
    // and field types must therefore change together.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.study_top_txt_1 = Utils.findRequiredViewAsType(source, R.id.study_top_txt_1, "field 'study_top_txt_1'", TextView.class);
    target.study_top_txt_2 = Utils.findRequiredViewAsType(source, R.id.study_top_txt_2, "field 'study_top_txt_2'", TextView.class);
    // The underline views are fetched as plain View with no cast, so any view class in the layout
    // fits these fields.
    target.study_top_txt_1_line = Utils.findRequiredView(source, R.id.study_top_txt_1_line, "field 'study_top_txt_1_line'");
    target.study_top_txt_2_line = Utils.findRequiredView(source, R.id.study_top_txt_2_line, "field 'study_top_txt_2_line'");
    target.study_viewpager = Utils.findRequiredViewAsType(source, R.id.study_viewpager, "field 'study_viewpager'", ViewPager.class);
    target.fragment_study_type1 = Utils.findRequiredViewAsType(source, R.id.fragment_study_type1, "field 'fragment_study_type1'", LinearLayout.class);
    target.fragment_study_type2 = Utils.findRequiredViewAsType(source, R.id.fragment_study_type2, "field 'fragment_study_type2'", LinearLayout.class);
    target.fragment_study_type3 = Utils.findRequiredViewAsType(source, R.id.fragment_study_type3, "field 'fragment_study_type3'", LinearLayout.class);
    target.study_top_txt_3 = Utils.findRequiredViewAsType(source, R.id.study_top_txt_3, "field 'study_top_txt_3'", TextView.class);
    target.study_top_txt_3_line = Utils.findRequiredView(source, R.id.study_top_txt_3_line, "field 'study_top_txt_3_line'");
    target.fragment_study_type4 = Utils.findRequiredViewAsType(source, R.id.fragment_study_type4, "field 'fragment_study_type4'", LinearLayout.class);
    target.study_top_txt_4 = Utils.findRequiredViewAsType(source, R.id.study_top_txt_4, "field 'study_top_txt_4'", TextView.class);
    target.study_top_txt_4_line = Utils.findRequiredView(source, R.id.study_top_txt_4_line, "field 'study_top_txt_4_line'");
    target.fragment_study_type5 = Utils.findRequiredViewAsType(source, R.id.fragment_study_type5, "field 'fragment_study_type5'", LinearLayout.class);
    target.study_top_txt_5 = Utils.findRequiredViewAsType(source, R.id.study_top_txt_5, "field 'study_top_txt_5'", TextView.class);
    target.study_top_txt_5_line = Utils.findRequiredView(source, R.id.study_top_txt_5_line, "field 'study_top_txt_5_line'");
  }

  /**
   * Releases the fragment's references to its views so they are not kept past the view's lifetime.
   * Overrides must call super, per the CallSuper annotation.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // A second call finds target already null and throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call reaches the guard above.
    this.target = null;

    // Each of the seventeen fields set in the constructor is reset here, and in the same order.
    target.title_bar = null;
    target.study_top_txt_1 = null;
    target.study_top_txt_2 = null;
    target.study_top_txt_1_line = null;
    target.study_top_txt_2_line = null;
    target.study_viewpager = null;
    target.fragment_study_type1 = null;
    target.fragment_study_type2 = null;
    target.fragment_study_type3 = null;
    target.study_top_txt_3 = null;
    target.study_top_txt_3_line = null;
    target.fragment_study_type4 = null;
    target.study_top_txt_4 = null;
    target.study_top_txt_4_line = null;
    target.fragment_study_type5 = null;
    target.study_top_txt_5 = null;
    target.study_top_txt_5_line = null;
  }
}
