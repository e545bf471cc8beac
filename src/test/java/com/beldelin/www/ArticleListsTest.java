/*
 * Robolectric tests for the paged article lists: a column screen opened by cid and name, and the
 * title search screen. Each test runs against the AppServer that AppTest starts from the data
 * file. Some tests stop that server so requests fail, or replace it on port 18080 with a JDK
 * HttpServer that gives one fixed JSON answer to every request. A list is judged only by its data
 * rows, with header and footer views left out, and by the toasts its screen shows.
 */
package com.beldelin.www;

import static com.beldelin.www.HomeTabsTest.started;
import static com.beldelin.www.HomeTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.SearchView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldelin.www.activity.news.CommonNewsActivity;
import com.beldelin.www.activity.news.NewsSelectActivity;
import com.sun.net.httpserver.HttpServer;
import com.xw.repo.refresh.PullToRefreshLayout;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import localserver.AppServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ArticleListsTest extends AppTest {
    private CommonNewsActivity screen;
    private PullToRefreshLayout pull;
    private ListView lv;

    // as MainFragment's 走进果洛 opens it: 13 articles
    private void openColumn() {
        openColumn(new Intent());
    }

    private void openColumn(Intent extras) {
        screen = open(CommonNewsActivity.class, extras
                .putExtra("cid", "40288af66565e852016565fe5a330014").putExtra("name", "走进果洛"));
        pull = screen.findViewById(R.id.pullToRefreshLayout_common);
        lv = screen.findViewById(R.id.common_lv);
        // This blocks until the first page has arrived. Every test that opens a column relies on
        // that first page being 10 rows.
        waitFor(() -> rows(lv) == 10);
    }

    private static int rows(ListView lv) {
        // A list with no adapter yet counts as 0 rows. Otherwise header and footer views are
        // subtracted, so the end-of-list footer is not counted. For example, 13 articles plus one
        // footer give getCount 14 but rows 13.
        return lv.getAdapter() == null ? 0 : lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static void stopServer(int port) throws Exception {
        // This starts an AppServer on the port and stops it at once, leaving nothing answering
        // there. Tests call it to make requests fail, or to free the port before binding their own
        // server.
        AppServer.start("stubs/localserver/data.json", port).stop();
    }

    /** In place of the stand-in, a server that gives every request this answer. */
    private static HttpServer answerAll(String answer) throws Exception {
        // The port is freed first, because HttpServer.create cannot bind a port that another
        // server is still listening on.
        stopServer(18080);
        // The server binds to the loopback address only, and a backlog of 0 means the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 18080), 0);
        server.createContext("/", ex -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, which differs from String.length for any
            // non-ASCII answer. For example, three Chinese characters are 3 chars but 9 bytes.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            // Closing the exchange ends the response, so the app's request completes.
            ex.close();
        });
        server.start();
        return server;
    }

    @Test
    public void columnRowsOpenByHrefOrType() {
        openColumn();
        assertEquals("走进果洛", text(screen.getWindow().getDecorView(), R.id.title_bar_txt));
        assertEquals("果洛州召开经济工作会议", text(lv.getAdapter().getView(0, null, lv), R.id.type1_lv_title));
        // Each click is checked through the next started Intent. Rows 0 and 2 open the details
        // screen by cid, row 2 also with type=video, row 1 opens the gallery and row 3 opens a web
        // view of its link.
        lv.performItemClick(null, 0, 0);
        assertEquals("ArticleDetailsActivity cid=a01", started());
        lv.performItemClick(null, 1, 0);
        Intent gallery = nextStarted();
        assertEquals("com.beldelin.www.activity.news.ImageViewActivity", gallery.getComponent().getClassName());
        // The gallery gets the whole article as JSON in "data" rather than a cid, so the test
        // parses it back to check the id and the picture count.
        JSONObject article = JSON.parseObject(gallery.getStringExtra("data"));
        assertEquals("a02", article.getString("id"));
        assertEquals(4, article.getJSONArray("picList").size());
        lv.performItemClick(null, 2, 0);
        assertEquals("ArticleDetailsActivity cid=a03 type=video", started());
        lv.performItemClick(null, 3, 0);
        assertEquals("Learning_WebView_Activity iurl=https://example.org/news/huangheyuan webname=新闻详情", started());
    }

    @Test
    public void pullUpPagesUntilShortAndPullDownStartsOver() {
        openColumn();
        // The first pull-up fetches page 2, which adds the remaining 3 of the 13 articles. Because
        // that page is shorter than 10, the end-of-list footer appears.
        screen.onLoadMore(pull);
        waitFor(() -> rows(lv) == 13);
        assertEquals(1, lv.getFooterViewsCount());
        // With the footer shown, a further pull-up only toasts that there is no more data and
        // leaves the 13 rows.
        screen.onLoadMore(pull);
        waitForToast("没有更多数据");
        assertEquals(13, rows(lv));

        // A pull-down reloads page 1. The list drops back to 10 rows and the footer goes, which
        // resets the paging.
        screen.onRefresh(pull);
        waitForToast("更新成功");
        assertEquals(10, rows(lv));
        assertEquals(0, lv.getFooterViewsCount());
        screen.onLoadMore(pull); // paging starts again from page 2
        waitFor(() -> rows(lv) == 13);
    }

    @Test
    public void aColumnWithItsOwnRowsPagesToo() throws Exception {
        JSONArray page = new JSONArray();
        // Ten rows make a full page, so every pull-up looks as if more may follow.
        for (int i = 0; i < 10; i++) page.add(JSON.parseObject("{\"id\":\"p" + i + "\",\"title\":\"t\",\"href\":\"\",\"type\":0,\"createDate\":0}"));
        // every page full, so no "no more" footer comes to show the new rows
        HttpServer full = answerAll("{\"success\":true,\"msg\":\"\",\"data\":{\"list\":" + page + "}}");
        try {
            // The extra type gzzn makes the column use its own row layout, which is checked
            // through the type3 title view.
            openColumn(new Intent().putExtra("type", "gzzn"));
            assertEquals("t", text(lv.getAdapter().getView(0, null, lv), R.id.type3_items_title));
            screen.onLoadMore(pull);
            // Every request gets the same ten rows, so page 2 appends them and the count reaches
            // 20 (10 + 10).
            waitFor(() -> rows(lv) == 20);
        } finally {
            full.stop(0);
        }
    }

    @Test
    public void aFailedAnswerIsToastedAndEndsTheSpinners() throws Exception {
        openColumn();
        stopServer(18080);
        // The loop drags down, then up. Each drag must show the spinner at once and hide it again
        // when the failure toast arrives.
        for (boolean up : new boolean[]{false, true}) {
            // The toast is reset so that waitForToast cannot match the identical toast left by the
            // previous pass.
            ShadowToast.reset();
            drag(pull, up);
            assertTrue(spinning(pull));
            waitForToast("数据加载失败");
            assertFalse(spinning(pull));
        }
        // Failed reloads keep the 10 rows already shown.
        assertEquals(10, rows(lv));

        // a failed first page closes the loading dialog, and a pull-up has no page to add to
        ShadowToast.reset();
        // This screen is opened while the port is still dead, so its very first page fails.
        CommonNewsActivity failed = open(CommonNewsActivity.class, new Intent().putExtra("cid", "c").putExtra("name", "n"));
        waitForToast("数据加载失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The failed screen is passed as its own refresh listener. pullUpFindsNoMore brings a
        // server back so the pull-up is answered, yet no rows are added.
        pullUpFindsNoMore(failed);
    }

    @Test
    public void typingSearchesTitlesAndARowOpensItsArticle() {
        NewsSelectActivity search = open(NewsSelectActivity.class, null);
        ListView found = search.findViewById(R.id.common_lv);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("果洛", false);
        waitFor(() -> found.getAdapter() != null);
        // The result holds 7 rows, under a page of 10, so the search has no further page.
        assertEquals(7, found.getCount());
        assertEquals("果洛州生态保护宣传片", text(found.getAdapter().getView(1, null, found), R.id.common_search_items_txt));
        // The click goes to the row view the adapter builds, so the row's own click listener opens
        // the article, not a ListView item click.
        found.getAdapter().getView(1, null, found).performClick();
        assertEquals("ArticleDetailsActivity cid=a03 type=video", started());
        for (int i = 0; i < 2; i++) { // a short result has no more pages
            ShadowToast.reset();
            search.onLoadMore(null);
            waitForToast("没有更多数据");
        }
        assertEquals(7, found.getCount());
    }

    @Test
    public void searchPagesOnlyTheTypedText() throws Exception {
        NewsSelectActivity search = open(NewsSelectActivity.class, null);
        ListView found = search.findViewById(R.id.common_lv);
        PullToRefreshLayout pull = search.findViewById(R.id.pullToRefreshLayout_common);
        search.onLoadMore(pull); // nothing found yet, so nothing to add to
        waitForToast("没有更多数据");
        SearchView box = search.findViewById(R.id.searchView);
        box.setQuery("州", false); // a full page of 10, typed on before it comes
        box.setQuery("果洛", false);
        // Only the later query may fill the list: the count must settle at 7, not at the 10 rows
        // that 州 gives.
        waitFor(() -> found.getAdapter() != null && found.getCount() == 7);
        ShadowToast.reset();
        // Paging follows the latest query, so a pull-up on the 7 rows of 果洛 finds nothing more and
        // keeps 7.
        search.onLoadMore(pull);
        waitForToast("没有更多数据");
        assertEquals(7, found.getCount());

        // The query goes back to the full page of 州. The server is then stopped, so the pull-up's
        // request fails and must still end the spinner.
        box.setQuery("州", false);
        waitFor(() -> found.getCount() == 10);
        stopServer(18080);
        ShadowToast.reset();
        drag(pull, true);
        assertTrue(spinning(pull));
        waitForToast("数据加载失败");
        assertFalse(spinning(pull));
    }

    @Test
    public void searchAnsweredWithSuccessFalseSaysNoData() throws Exception {
        // the stand-in always finds
        HttpServer refusing = answerAll("{\"success\":false,\"msg\":\"\",\"data\":null}");
        try {
            NewsSelectActivity search = open(NewsSelectActivity.class, null);
            ((SearchView) search.findViewById(R.id.searchView)).setQuery("果洛", false);
            waitForToast("无数据");
        } finally {
            refusing.stop(0);
        }
    }
}
