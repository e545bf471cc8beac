/*
 * Robolectric tests for the main screen's tabs: the home tab with its banner, shortcuts and shop
 * box, the news tab with date, weather and columns, and the news broadcast screen. A test builds
 * one MainActivity on first use and switches tabs by clicking children of the tab strip.
 * Navigation is checked by reducing the next started Intent to a short string of class name and
 * sorted extras. ArticleListsTest reuses that helper together with text.
 */
package com.beldelin.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beldelin.www.activity.other.NewsbroadcastActivity;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import localserver.AppServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeTabsTest extends AppTest {
    private MainActivity main;

    private View tab(int i) {
        // MainActivity is built lazily, so every tab call in one test works on the same screen.
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.main_tabs)).getChildAt(i).performClick();
        // Each click must leave a fragment tagged tab plus its index; without one, getView is
        // called on null.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + i).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next started screen and its extras ("data" left out), e.g. "CommonNewsActivity cid=x name=y". */
    static String started() {
        Intent i = nextStarted();
        // The regex drops everything up to the last dot, so a fully qualified name becomes the
        // simple class name.
        StringBuilder s = new StringBuilder(i.getComponent().getClassName().replaceAll(".*\\.", ""));
        if (i.getExtras() != null) {
            // Keys are sorted through a TreeSet so the string does not depend on the Bundle's
            // order. An Intent with no extras yields just the class name, as for
            // ShangPuListActivity.
            for (String k : new TreeSet<>(i.getExtras().keySet())) {
                // The data extra is left out because it can carry a whole JSON article.
                if (!k.equals("data")) s.append(' ').append(k).append('=').append(i.getExtras().get(k));
            }
        }
        return s.toString();
    }

    // the tab strip's names, once the column list has come
    private static List<String> tabNames(View root) {
        // The indicator's first child is the row holding one TextView per column. It stays empty
        // until the columns arrive, which is why the test waits on it.
        ViewGroup row = (ViewGroup) ((ViewGroup) root.findViewById(R.id.moretab_indicator)).getChildAt(0);
        waitFor(() -> row.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) names.add(((TextView) row.getChildAt(i)).getText().toString());
        return names;
    }

    @Test
    public void homeBannerShortcutsAndShopBox() {
        View home = tab(0);
        Banner banner = home.findViewById(R.id.type1_swiper);
        ViewPager pictures = (ViewPager) banner.getChildAt(0);
        // The test waits for the banner pager to have an adapter and more than one page laid out.
        waitFor(() -> pictures.getAdapter() != null && pictures.getChildCount() > 1);
        assertEquals(4, pictures.getAdapter().getCount());
        // Page 1 is selected without animation, so its caption can be read at once.
        pictures.setCurrentItem(1, false);
        assertEquals("阿尼玛卿雪山风光", ((TextView) banner.getChildAt(1)).getText().toString());
        pictures.getChildAt(1).performClick(); // a picture set: the gallery with the article
        Intent gallery = nextStarted();
        assertEquals("com.beldelin.www.activity.news.ImageViewActivity", gallery.getComponent().getClassName());
        assertEquals("a02", JSON.parseObject(gallery.getStringExtra("data")).getString("id"));

        int[] shortcuts = {R.id.main_xinwenlianbo, R.id.main_into_guoluo, R.id.main_jzfp,
                R.id.main_dangjianshe, R.id.main_lvyou, R.id.main_liuxian_xinwen};
        // Expected strings match the shortcuts by index. Two shortcuts open the same column cid
        // under different names.
        String[] opens = {"NewsbroadcastActivity cid=40288af66540bf8f016540c1cde10000 name=新闻联播",
                "CommonNewsActivity cid=40288af66565e852016565fe5a330014 name=走进果洛",
                "CommonNewsActivity cid=40288af66565e852016565fe5a330014 name=精准扶贫",
                "NewsbroadcastActivity cid=40288af6656598c4016565c82d800002 name=党的建设",
                "NewsbroadcastActivity cid=40288af6656598c4016565c888c70004 name=果洛旅游",
                "NewsbroadcastActivity cid=40288af6656598c4016565c8bfe90005 name=六县新闻"};
        for (int i = 0; i < shortcuts.length; i++) {
            home.findViewById(shortcuts[i]).performClick();
            assertEquals(opens[i], started());
        }

        View box = home.findViewById(R.id.main_sjsj_rl_box);
        // The shop box follows the button: hidden, then shown again, and a tap on the box itself
        // hides it.
        home.findViewById(R.id.main_img_lbs_btn).performClick();
        assertEquals(View.GONE, box.getVisibility());
        home.findViewById(R.id.main_img_lbs_btn).performClick();
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
        assertEquals(View.GONE, box.getVisibility());
        home.findViewById(R.id.main_more_fjsp).performClick();
        assertEquals("ShangPuListActivity", started());
    }

    @Test
    public void columnsTabShowsDateWeatherAndVisibleColumns() {
        View v = tab(1);
        assertEquals("新闻资讯", text(v, R.id.title_bar_txt));
        // The date is compared with today's date formatted the same way in Locale.CHINA, so the
        // check holds on any day.
        assertEquals(new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(new Date()), text(v, R.id.title_time));
        // The weather comes later than the header, so the test waits for its type before checking
        // the temperature range.
        waitFor(() -> text(v, R.id.title_weather_type).equals("晴"));
        assertEquals("低温 -5℃~高温 8℃", text(v, R.id.title_weather_du));

        assertEquals("[时政要闻, 通知公告, 政策解读, 图片新闻]", tabNames(v).toString());
        // The saved NavInfo data also holds 内部资料, which appears in neither the tabs nor the grid.
        // A column can therefore be stored yet not shown.
        assertTrue(main.getSharedPreferences("NavInfo", 0).getString("data", "").contains("内部资料"));
        GridView gv = v.findViewById(R.id.comm_gv);
        ListAdapter grid = gv.getAdapter();
        List<View> cells = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            if (!grid.isEnabled(i)) continue; // the banner's row
            cells.add(grid.getView(i, null, gv));
            names.add(text(cells.get(cells.size() - 1), R.id.common_gridview_txt));
        }
        assertEquals("[时政要闻, 通知公告, 政策解读, 图片新闻]", names.toString());
        // The second enabled cell opens its column with its own cid and name.
        cells.get(1).performClick();
        assertEquals("CommonNewsActivity cid=col02 name=通知公告", started());

        v.findViewById(R.id.title_search).performClick();
        assertEquals("NewsSelectActivity", started());
        v.findViewById(R.id.btn_add_menu).performClick();
        assertEquals("Lanmu_Order_Activity", started());
        View pages = v.findViewById(R.id.common_view_2);
        // title_common_swiper switches between the grid and the tab pages: the first click shows
        // the pages, and the second hides them.
        v.findViewById(R.id.title_common_swiper).performClick();
        assertEquals(View.VISIBLE, pages.getVisibility());
        v.findViewById(R.id.title_common_swiper).performClick();
        assertEquals(View.GONE, pages.getVisibility());
    }

    @Test
    public void columnPageListsItsArticlesUnderTheBanner() {
        View v = tab(1);
        tabNames(v);
        v.findViewById(R.id.title_common_swiper).performClick(); // shows the tabs and their pages
        ViewPager pager = v.findViewById(R.id.moretab_viewPager);
        // The test waits for at least two pages and an adapter on the first one.
        waitFor(() -> pager.getChildCount() > 1 && ((ListView) pager.getChildAt(0)).getAdapter() != null);
        ListView first = (ListView) pager.getChildAt(0);
        // Only the first column's page has the banner header; the second page has none.
        assertEquals(1, first.getHeaderViewsCount());
        assertEquals(0, ((ListView) pager.getChildAt(1)).getHeaderViewsCount());
        assertEquals(3, first.getCount()); // banner + the two articles of 时政要闻
        // Position 1 is the first article, because position 0 is the header.
        assertEquals("州委常委会召开会议 研究部署近期重点工作", text(first.getAdapter().getView(1, null, first), R.id.type1_lv_title));
        // The item click position counts the header, so position 2 opens the second article.
        first.performItemClick(null, 2, 0);
        assertEquals("ArticleDetailsActivity cid=a15", started());
    }

    @Test
    public void newsBroadcastShowsTheChildColumnsAsTabs() throws Exception {
        tab(0).findViewById(R.id.main_xinwenlianbo).performClick();
        Intent intent = nextStarted();
        // The screen is built by hand from the Intent the home shortcut produced, so it gets the
        // same cid and name.
        NewsbroadcastActivity screen = Robolectric.buildActivity(NewsbroadcastActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals("新闻联播", text(root, R.id.title_bar_txt));
        // The tabs are the child columns of that cid.
        assertEquals("[本地新闻, 国内新闻, 视频新闻]", tabNames(root).toString());
        screen.findViewById(R.id.title_back).performClick();
        assertTrue(screen.isFinishing());

        // no answer from the server: told, and the loading dialog closes
        AppServer.start("stubs/localserver/data.json", 18080).stop();
        // A second screen is built from the same Intent while nothing answers on the port.
        Robolectric.buildActivity(NewsbroadcastActivity.class, intent).setup();
        waitForToast("数据加载失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
