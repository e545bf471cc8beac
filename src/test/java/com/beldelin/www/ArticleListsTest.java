package com.beldelin.www;

import static com.beldelin.www.HomeTabsTest.started;
import static com.beldelin.www.HomeTabsTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.SearchView;

import com.alibaba.fastjson.JSON;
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

public class ArticleListsTest extends AppTest {
    private CommonNewsActivity screen;
    private PullToRefreshLayout pull;
    private ListView lv;

    // as MainFragment's 走进果洛 opens it: 13 articles
    private void openColumn() {
        screen = open(CommonNewsActivity.class, new Intent()
                .putExtra("cid", "40288af66565e852016565fe5a330014").putExtra("name", "走进果洛"));
        pull = screen.findViewById(R.id.pullToRefreshLayout_common);
        lv = screen.findViewById(R.id.common_lv);
        waitFor(() -> rows(lv) == 10);
    }

    private static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static void stopServer(int port) throws Exception {
        AppServer.start("stubs/localserver/data.json", port).stop();
    }

    @Test
    public void columnRowsOpenByHrefOrType() {
        openColumn();
        assertEquals("走进果洛", text(screen.getWindow().getDecorView(), R.id.title_bar_txt));
        assertEquals("果洛州召开经济工作会议", text(lv.getAdapter().getView(0, null, lv), R.id.type1_lv_title));
        lv.performItemClick(null, 0, 0);
        assertEquals("ArticleDetailsActivity cid=a01", started());
        lv.performItemClick(null, 1, 0);
        Intent gallery = nextStarted();
        assertEquals("com.beldelin.www.activity.news.ImageViewActivity", gallery.getComponent().getClassName());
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
        screen.onLoadMore(pull);
        waitFor(() -> rows(lv) == 13);
        assertEquals(1, lv.getFooterViewsCount());
        screen.onLoadMore(pull);
        waitForToast("没有更多数据");
        assertEquals(13, rows(lv));

        screen.onRefresh(pull);
        waitForToast("更新成功");
        assertEquals(10, rows(lv));
        assertEquals(0, lv.getFooterViewsCount());
        screen.onLoadMore(pull); // paging starts again from page 2
        waitFor(() -> rows(lv) == 13);
    }

    @Test
    public void aFailedAnswerIsToasted() throws Exception {
        openColumn();
        stopServer(18080);
        screen.onLoadMore(pull);
        waitForToast("数据加载失败");
        assertEquals(10, rows(lv));
    }

    @Test
    public void typingSearchesTitlesAndARowOpensItsArticle() {
        NewsSelectActivity search = open(NewsSelectActivity.class, null);
        ListView found = search.findViewById(R.id.common_lv);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("果洛", false);
        waitFor(() -> found.getAdapter() != null);
        assertEquals(7, found.getCount());
        assertEquals("果洛州生态保护宣传片", text(found.getAdapter().getView(1, null, found), R.id.common_search_items_txt));
        found.getAdapter().getView(1, null, found).performClick();
        assertEquals("ArticleDetailsActivity cid=a03 type=video", started());
        search.onLoadMore(null); // a short result has no more pages
        waitForToast("没有更多数据");
    }

    @Test
    public void searchAnsweredWithSuccessFalseSaysNoData() throws Exception {
        stopServer(18080);
        // the stand-in always finds; this server answers every request with success false
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 18080), 0);
        refusing.createContext("/", ex -> {
            byte[] body = "{\"success\":false,\"msg\":\"\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        refusing.start();
        try {
            NewsSelectActivity search = open(NewsSelectActivity.class, null);
            ((SearchView) search.findViewById(R.id.searchView)).setQuery("果洛", false);
            waitForToast("无数据");
        } finally {
            refusing.stop(0);
        }
    }
}
