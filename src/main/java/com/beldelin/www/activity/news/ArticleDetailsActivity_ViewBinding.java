/*
 * Connects the @BindView fields of ArticleDetailsActivity to views by id and later clears them.
 * The one-argument constructor searches the window's decor view. The two-argument one takes any
 * root, assigns each field with a type check and keeps the target, so that unbind can null the
 * same fields once.
 */
package com.beldelin.www.activity.news;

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

public class ArticleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private ArticleDetailsActivity target;

  @UiThread
  public ArticleDetailsActivity_ViewBinding(ArticleDetailsActivity target) {
    // Uses the whole window, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailsActivity_ViewBinding(ArticleDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is missing from the source or the view is not of the
    // stated class; the string names the field in that error.
    target.article_comment_box = Utils.findRequiredViewAsType(source, R.id.article_comment_box, "field 'article_comment_box'", LinearLayout.class);
    target.article_navbar = Utils.findRequiredViewAsType(source, R.id.article_navbar, "field 'article_navbar'", RelativeLayout.class);
    target.article_bottom_coment = Utils.findRequiredViewAsType(source, R.id.article_bottom_coment, "field 'article_bottom_coment'", LinearLayout.class);
    target.article_share = Utils.findRequiredViewAsType(source, R.id.article_share, "field 'article_share'", LinearLayout.class);
    target.article_comment_box_1 = Utils.findRequiredViewAsType(source, R.id.article_comment_box_1, "field 'article_comment_box_1'", LinearLayout.class);
    target.article_shoucang_one = Utils.findRequiredViewAsType(source, R.id.article_shoucang_one, "field 'article_shoucang_one'", LinearLayout.class);
    target.article_dianzam_one = Utils.findRequiredViewAsType(source, R.id.article_dianzam_one, "field 'article_dianzam_one'", LinearLayout.class);
    target.article_shoucang_one_img = Utils.findRequiredViewAsType(source, R.id.article_shoucang_one_img, "field 'article_shoucang_one_img'", ImageView.class);
    target.article_dianzam_one_img = Utils.findRequiredViewAsType(source, R.id.article_dianzam_one_img, "field 'article_dianzam_one_img'", ImageView.class);
    target.article_audio_box = Utils.findRequiredViewAsType(source, R.id.article_audio_box, "field 'article_audio_box'", LinearLayout.class);
    target.article_share_box = Utils.findRequiredViewAsType(source, R.id.article_share_box, "field 'article_share_box'", LinearLayout.class);
    target.article_audio_img = Utils.findRequiredViewAsType(source, R.id.article_audio_img, "field 'article_audio_img'", ImageView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", LinearLayout.class);
    target.title_back_txt = Utils.findRequiredViewAsType(source, R.id.title_back_txt, "field 'title_back_txt'", TextView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailsActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields bound above are reset; views the activity finds with findViewById are left
    // untouched.
    target.article_comment_box = null;
    target.article_navbar = null;
    target.article_bottom_coment = null;
    target.article_share = null;
    target.article_comment_box_1 = null;
    target.article_shoucang_one = null;
    target.article_dianzam_one = null;
    target.article_shoucang_one_img = null;
    target.article_dianzam_one_img = null;
    target.article_audio_box = null;
    target.article_share_box = null;
    target.article_audio_img = null;
    target.title_back = null;
    target.title_back_txt = null;
    target.title_bar = null;
  }
}
