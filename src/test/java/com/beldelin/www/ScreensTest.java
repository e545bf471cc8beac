/*
 * Opens single screens directly with crafted intents and checks what they render. It covers the
 * shop list's refresh and load-more status line, petition details built from a JSON record, web,
 * study and contact screens fed from extras, and a set of title-only screens whose back button
 * must finish them. drag synthesises a down, move and up sequence from the centre of a view.
 * record builds the JSON content extra the details screen parses, so each case varies only the
 * audit flag and the picture paths.
 */
package com.beldelin.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldelin.www.activity.Interactive.KaoheDetails;
import com.beldelin.www.activity.Interactive.XinFangDetailsActivity;
import com.beldelin.www.activity.Learn.Learn_WebView_Content_Activity;
import com.beldelin.www.activity.Learn.Learning_WebView_Activity;
import com.beldelin.www.activity.Manage.ManageUserActivity;
import com.beldelin.www.activity.Manage.MettingActivity;
import com.beldelin.www.activity.Manage.ShenbaoMainActivity;
import com.beldelin.www.activity.User.AboutMeActivity;
import com.beldelin.www.activity.User.UserInfoSetting;
import com.beldelin.www.activity.User.UserSetting;
import com.beldelin.www.activity.User.UserShoucangActivity;
import com.beldelin.www.activity.User.UserZhanghaoBindActivity;
import com.beldelin.www.activity.Users.JifenPaimingActivity;
import com.beldelin.www.activity.Users.TongXunLuSelectActivity;
import com.beldelin.www.activity.Users.User_dzbd_layout;
import com.beldelin.www.activity.other.Lanmu_Order_Activity;
import com.beldelin.www.activity.shangpu.ShangPuListActivity;

import cc.shinichi.library.view.ImagePreviewActivity;

import java.util.Arrays;

import org.junit.Test;

public class ScreensTest extends AppTest {

    /** A finger drag of dy pixels (down positive) over view. */
    private static void drag(View view, float dy) {
        // All three events share one down time; the move and up events are stamped 50 ms apart and
        // end at the same point, so the gesture covers exactly dy.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shopListShowsPlaceholdersAndFinishesRefreshAndLoadMore() {
        ShangPuListActivity screen = open(ShangPuListActivity.class, null);
        assertEquals("附近商铺", text(screen, R.id.title_bar_txt));
        ListView lv = screen.findViewById(R.id.common_lv);
        assertEquals(1, lv.getFooterViewsCount());
        assertEquals(11, lv.getAdapter().getCount()); // ten rows + the no-more footer

        ViewGroup pull = screen.findViewById(R.id.pullToRefreshLayout_common);
        View status = pull.getChildAt(pull.getChildCount() - 1); // the stand-in's busy line
        // A downward drag of 300 pixels starts a refresh: the status line shows at once and must
        // hide when the refresh completes.
        drag(pull, 300);
        assertEquals(View.VISIBLE, status.getVisibility());
        waitFor(() -> status.getVisibility() == View.GONE);

        // Selecting the last item and waiting until the list cannot scroll further down puts the
        // list at its end before the upward drag.
        lv.setSelection(lv.getCount() - 1);
        waitFor(() -> !lv.canScrollVertically(1));
        drag(pull, -300);
        assertEquals(View.VISIBLE, status.getVisibility());
        waitFor(() -> status.getVisibility() == View.GONE);
    }

    /**
     * Builds one petition with user, time, text, reply and audit flag, plus one picList entry per
     * path given; with no paths, picList is empty.
     */
    private static Intent record(String auditFlag, String... pictures) {
        JSONObject users = new JSONObject();
        users.put("name", "王芳");
        users.put("avatar", "/upload/red.png");
        JSONArray pics = new JSONArray();
        for (String p : pictures) {
            JSONObject pic = new JSONObject();
            pic.put("imageUrl", p);
            pics.add(pic);
        }
        JSONObject xf = new JSONObject();
        xf.put("users", users);
        xf.put("createDate", 1738411200000L); // 2025-02-01 12:00 UTC, the 1st in any zone within 11 h
        xf.put("content", "道路破损，请尽快维修");
        xf.put("result", "已转交相关部门");
        xf.put("auditFlag", auditFlag);
        xf.put("picList", pics);
        return new Intent().putExtra("content", xf.toJSONString());
    }

    @Test
    public void petitionDetailsShowTheRecord() {
        // Audit flag 0 with two pictures shows the pending status and the pending-reply note,
        // hides the replied box, and loads the avatar into the image view.
        XinFangDetailsActivity screen = open(XinFangDetailsActivity.class, record("0", "/upload/red.png", "/upload/blue.png"));
        assertEquals("王芳", text(screen, R.id.inter_active_main_ts_items_title));
        assertEquals("2025.02.01", text(screen, R.id.inter_active_main_tx_items_time));
        assertEquals("道路破损，请尽快维修", text(screen, R.id.inter_active_main_ts_items_content));
        assertEquals("已转交相关部门", text(screen, R.id.inter_active_details_return_content));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.inter_active_main_xf_items_status).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.inter_active_details_return_content_no).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.inter_active_main_xf_items_status_true).getVisibility());
        UserTest.waitForLoadedPicture(screen.findViewById(R.id.inter_active_main_ts_items_img));

        WebView wv = screen.findViewById(R.id.inter_active_wv);
        // The web view receives the pictures as adjacent img tags in the given order, each
        // relative path prefixed with the local server's host and port.
        String page = shadowOf(wv).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<img src=\"http://127.0.0.1:18080/upload/red.png\"><img src=\"http://127.0.0.1:18080/upload/blue.png\">"));
        // Tapping the picture area opens the previewer with the same absolute URLs, passed as a
        // string list.
        screen.findViewById(R.id.inter_active_wv_level).performClick();
        Intent preview = nextStarted();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList("http://127.0.0.1:18080/upload/red.png", "http://127.0.0.1:18080/upload/blue.png"),
                preview.getStringArrayListExtra(ImagePreviewActivity.EXTRA_URLS));

        // answered, without pictures: the replied box, no pending note, no picture area
        screen = open(XinFangDetailsActivity.class, record("1"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.inter_active_main_xf_items_status_true).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.inter_active_main_xf_items_status).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.inter_active_details_return_content_no).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.inter_active_wv_level).getVisibility());
    }

    @Test
    public void webStudyAndContactScreensShowTheirExtras() {
        // The web screen loads the iurl extra as given and shows webname as its title.
        Activity web = open(Learning_WebView_Activity.class,
                new Intent().putExtra("iurl", "https://example.org/service/1/1").putExtra("webname", "政务服务网"));
        assertEquals("政务服务网", text(web, R.id.title_bar));
        assertEquals("https://example.org/service/1/1", shadowOf((WebView) web.findViewById(R.id.common_webview)).getLastLoadedUrl());

        JSONObject study = new JSONObject();
        study.put("title", "党章学习");
        study.put("content", "<p>党章学习</p>");
        // The content screen parses the JSON extra, titles itself from title, and loads the
        // content HTML unchanged as data.
        Activity learn = open(Learn_WebView_Content_Activity.class, new Intent().putExtra("content", study.toJSONString()));
        assertEquals("党章学习", text(learn, R.id.title_bar));
        assertEquals("<p>党章学习</p>", shadowOf((WebView) learn.findViewById(R.id.common_webview)).getLastLoadDataWithBaseURL().data);

        JSONObject contact = new JSONObject();
        contact.put("name", "王芳");
        contact.put("post", "科长");
        contact.put("avatar", "/upload/red.png");
        // The contact screen reads name, post and avatar from the JSON user extra and loads the
        // avatar path as a picture.
        Activity user = open(ManageUserActivity.class, new Intent().putExtra("user", JSON.toJSONString(contact)));
        assertEquals("王芳", text(user, R.id.manage_user_name));
        assertEquals("科长", text(user, R.id.manage_user_post));
        UserTest.waitForLoadedPicture(user.findViewById(R.id.manage_user_avatar));
    }

    @Test
    public void titleOnlyScreensShowTheirTitleAndBackCloses() {
        // Each pair holds a screen class and the title it must show; none of these screens gets
        // extras.
        Object[][] screens = {
                {AboutMeActivity.class, "关于我们"}, {UserInfoSetting.class, "个人信息"},
                {UserSetting.class, "设置"}, {UserZhanghaoBindActivity.class, "账号绑定"},
                {UserShoucangActivity.class, "我的收藏"}, {JifenPaimingActivity.class, "积分排名"},
                {User_dzbd_layout.class, "点赞榜单"}, {MettingActivity.class, "会议通知"},
                {ShenbaoMainActivity.class, "在线申报"}, {TongXunLuSelectActivity.class, "通讯录搜索"},
                {Lanmu_Order_Activity.class, "栏目排序"}, {KaoheDetails.class, "考核详情"}};
        for (Object[] s : screens) {
            // The cast is unchecked because the array holds Objects; each first element is an
            // Activity class.
            @SuppressWarnings("unchecked")
            Activity a = open((Class<? extends Activity>) s[0], null);
            assertEquals(s[1], text(a, R.id.title_bar));
            a.findViewById(R.id.title_back).performClick();
            // Back must finish the activity, and the failure message names the screen's title.
            assertTrue(s[1] + " closes", a.isFinishing());
        }
    }
}
