/*
 * Exercises Common_lv_Activity, the shared list screen whose content is chosen by the type extra:
 * liked articles, own comments, one article's comments and own studies. list opens the screen and
 * waits for the expected number of data rows. rows leaves out the no-more footer. tap waits for
 * the row's launch. pull calls refresh or load-more directly and waits for its toast. The fields
 * hold the current screen, its list and the last started intent, shared by these helpers within
 * one test.
 */
package com.beldelin.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beldelin.www.activity.Learn.Learn_WebView_Content_Activity;
import com.beldelin.www.activity.news.ArticleDetailsActivity;
import com.beldelin.www.utils.Common_lv_Activity;
import com.xw.repo.refresh.PullToRefreshLayout;

import localserver.AppServer;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class UserListsTest extends AppTest {
    private Common_lv_Activity screen;
    private ListView lv;
    private Intent started;

    /**
     * more must hold an even number of strings, taken as key then value, and every value goes into
     * the bundle as a string.
     */
    private void list(String type, int rows, String... more) {
        Bundle extras = new Bundle();
        extras.putString("type", type);
        for (int i = 0; i < more.length; i += 2) extras.putString(more[i], more[i + 1]);
        screen = open(Common_lv_Activity.class, new Intent().putExtras(extras));
        lv = screen.findViewById(R.id.common_lv);
        // The wait needs both an adapter and the exact data-row count, so later reads see loaded
        // data.
        waitFor(() -> lv.getAdapter() != null && rows() == rows);
    }

    private int rows() {
        // The footer is counted by the adapter, so it is subtracted: three entries with one footer
        // give two rows.
        return lv.getAdapter().getCount() - lv.getFooterViewsCount();
    }

    private String text(int row, int id) {
        View v = lv.getAdapter().getView(row, null, lv);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void tap(int row) {
        lv.getAdapter().getView(row, null, lv).performClick();
        // The launch need not happen synchronously, so the tap waits for an intent and keeps it in
        // started.
        waitFor(() -> (started = nextStarted()) != null);
    }

    private void pull(boolean up, String toast) {
        // The reset comes first so that waitForToast cannot match an earlier toast with the same
        // text.
        ShadowToast.reset();
        PullToRefreshLayout pull = screen.findViewById(R.id.pullToRefreshLayout_common);
        // The listener methods are called directly rather than dragging; up means load more.
        if (up) screen.onLoadMore(pull);
        else screen.onRefresh(pull);
        waitForToast(toast);
    }

    @Test
    public void likedArticlesOpenTheirArticle() {
        login("13800000001");
        list("dianzan", 2);
        assertEquals("我的点赞", ((TextView) screen.findViewById(R.id.title_bar)).getText().toString());
        assertEquals("州委常委会召开会议 研究部署近期重点工作", text(0, R.id.user_shoucang_lv_items_title));
        assertEquals("果洛州推进乡村振兴工作", text(1, R.id.user_shoucang_lv_items_title));
        // With only two items, the list already ends in the no-more footer, and a refresh keeps
        // it.
        assertEquals(1, lv.getFooterViewsCount()); // no more
        pull(true, "没有更多数据");
        pull(false, "更新成功");
        assertEquals(1, lv.getFooterViewsCount());
        tap(1);
        assertEquals(ArticleDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("a05", started.getStringExtra("cid"));
    }

    @Test
    public void myCommentsShowTheirArticleAndOpenIt() {
        login("13800000001");
        list("pinglun", 1);
        assertEquals("张明", text(0, R.id.user_pinglun_iv_item_name));
        assertEquals("很受鼓舞！", text(0, R.id.user_pinglun_iv_item_content));
        assertEquals("原文:果洛州召开经济工作会议", text(0, R.id.user_pinglun_iv_item_source));
        tap(0);
        assertEquals(ArticleDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("a01", started.getStringExtra("cid"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: the avatars are one colour each
    public void articleCommentsShowAvatarsAndTheBarPostsAndPages() {
        login("13800000002");
        // source and aid select the comments of one article.
        list("comment", 2, "source", "artcile", "aid", "a01");
        assertEquals("张明", text(0, R.id.user_pinglun_iv_item_name));
        assertEquals("王芳", text(1, R.id.user_pinglun_iv_item_name));
        // each row shows its commenter's avatar (u1 green, u3 red), not the user's (u2 blue)
        int[] colors = {Color.rgb(0x28, 0xa0, 0x46), Color.rgb(0xc8, 0x28, 0x28)};
        // Avatars are read from laid-out children, so two rows must be on screen; pixel (5,5) of
        // each bitmap must equal that commenter's colour.
        waitFor(() -> lv.getChildCount() >= 2);
        for (int i = 0; i < 2; i++) {
            ImageView avatar = lv.getChildAt(i).findViewById(R.id.user_pinglun_iv_item_img);
            waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
            assertEquals(colors[i], ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(5, 5));
        }
        // nine comments through the bar: 11 in all, a full page and one more
        for (int i = 1; i <= 9; i++) {
            ShadowToast.reset();
            // Each round opens the comment dialog from the bottom bar and idles the main looper so
            // the dialog fragment is attached. It then types and posts, and waits for the toast
            // and for the dialog to close before the next round.
            screen.findViewById(R.id.common_article_bottom_coment).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("comment");
            ((EditText) dialog.getView().findViewById(R.id.edit_text)).setText("评论" + i);
            dialog.getView().findViewById(R.id.comment_btn).performClick();
            waitForToast("评论成功");
            waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("comment") == null);
        }
        // Posting leaves the list as it was; a pull down then loads a full first page of ten with
        // no footer.
        assertEquals(2, rows());
        pull(false, "更新成功");
        assertEquals(10, rows());
        assertEquals(0, lv.getFooterViewsCount());
        assertEquals("李华", text(0, R.id.user_pinglun_iv_item_name));
        ShadowToast.reset();
        // Load more brings the eleventh and last comment and adds the no-more footer, so a further
        // load-more only shows a toast.
        screen.onLoadMore(screen.findViewById(R.id.pullToRefreshLayout_common));
        waitFor(() -> rows() == 11);
        assertEquals(1, lv.getFooterViewsCount());
        assertEquals("王芳", text(10, R.id.user_pinglun_iv_item_name));
        pull(true, "没有更多数据");
    }

    @Test
    public void myStudiesOpenTheStudyAndAFailedAnswerIsToasted() throws Exception {
        login("13800000001");
        list("learn", 4);
        assertEquals("主题教育专题一", text(1, R.id.user_shoucang_lv_items_title));
        tap(1);
        assertEquals(Learn_WebView_Content_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("s21", JSON.parseObject(started.getStringExtra("content")).getString("id"));
        // no answer from the server: the spinner ends
        AppServer.start("stubs/localserver/data.json", 18080).stop();
        PullToRefreshLayout pull = screen.findViewById(R.id.pullToRefreshLayout_common);
        // Even when the refresh fails, the spinner must end once the failure toast appears.
        drag(pull, false);
        assertTrue(spinning(pull));
        waitForToast("数据加载失败");
        assertFalse(spinning(pull));
        Bundle extras = new Bundle();
        extras.putString("type", "learn");
        ShadowToast.reset();
        // A fresh screen whose first load fails also shows the failure toast, and
        // pullUpFindsNoMore is then checked on it.
        Common_lv_Activity failed = open(Common_lv_Activity.class, new Intent().putExtras(extras));
        waitForToast("数据加载失败");
        pullUpFindsNoMore(failed);
    }
}
