/*
 * Drives the study, service, office and interaction tabs of MainActivity and the address-book
 * screens under Robolectric, checking page moves, tab colours and underlines, the meeting badge,
 * the contact permission and which activity each tap starts. The helper tab builds a fresh
 * MainActivity for each call and returns the view of the fragment for the tapped tab. The helper
 * page finds a loaded list inside a ViewPager by its first row's title, since the pager keeps
 * several pages as children and they fill in asynchronously. The helpers title and tapRow inflate
 * rows straight from the adapter, so they work on rows that are not on screen. After each tap,
 * nextStarted reads back the launched intent.
 */
package com.beldelin.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beldelin.www.activity.Learn.Learn_WebView_Content_Activity;
import com.beldelin.www.activity.Learn.Learning_WebView_Activity;
import com.beldelin.www.activity.Manage.ManageUserActivity;
import com.beldelin.www.activity.Manage.MettingActivity;
import com.beldelin.www.activity.Manage.ShenbaoMainActivity;
import com.beldelin.www.activity.Users.TongXunLuActivity;
import com.beldelin.www.activity.Users.TongXunLuListActivity;
import com.beldelin.www.activity.Users.TongXunLuSelectActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OtherTabsTest extends AppTest {

    /** MainActivity with tab i tapped; returns that tab's fragment view. */
    private static View tab(int i) {
        // setup() runs create, start and resume, so the tab bar is laid out and clickable. State
        // set before the call, such as a login, applies to the new activity, while views returned
        // by earlier calls keep what they showed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.main_tabs)).getChildAt(i).performClick();
        // Fragments are tagged "tab" plus the child index, so tapping child 2 makes tab2 visible;
        // the visibility check fails at once if the click did not switch fragments.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("tab" + i);
        assertTrue(f.isVisible());
        return f.getView();
    }

    /** The loaded list page of the pager whose first row's title is first. */
    private static ListView page(ViewPager vp, String first) {
        // A one-element array lets the lambda hand back the match, because locals captured by a
        // lambda must be effectively final.
        ListView[] found = new ListView[1];
        waitFor(() -> {
            for (int i = 0; i < vp.getChildCount(); i++) {
                ListView lv = (ListView) vp.getChildAt(i);
                // A page counts only once its adapter is set and its row 0 carries the wanted
                // title, so unloaded or other pages are skipped; if several children match, the
                // last one wins.
                if (lv.getAdapter() != null && first.equals(title(lv, 0))) found[0] = lv;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String title(ListView lv, int row) {
        // A null convertView makes the adapter inflate a new row, so any row can be read whether
        // or not it is laid out.
        View v = lv.getAdapter().getView(row, null, lv);
        return ((TextView) v.findViewById(R.id.user_shoucang_lv_items_title)).getText().toString();
    }

    private static void tapRow(ListView lv, int row) {
        // The row is passed as both position and id; performItemClick fires the item click
        // listener without any touch events.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
    }

    private static int color(View v, int res) {
        // Resolves the colour resource to an ARGB int so it compares directly with
        // getCurrentTextColor.
        return v.getResources().getColor(res);
    }

    @Test
    public void studyTabsMovePagesAndRowsOpenTheStudy() {
        View root = tab(2);
        ViewPager vp = root.findViewById(R.id.study_viewpager);
        assertEquals(5, vp.getAdapter().getCount());
        ListView first = page(vp, "党章学习");
        assertEquals(3, first.getAdapter().getCount());

        // The third type button selects pager index 2; the chosen label turns defaultColor and the
        // previously selected first label falls back to rgb68.
        root.findViewById(R.id.fragment_study_type3).performClick();
        assertEquals(2, vp.getCurrentItem());
        TextView t1 = root.findViewById(R.id.study_top_txt_1), t3 = root.findViewById(R.id.study_top_txt_3);
        assertEquals(color(root, R.color.defaultColor), t3.getCurrentTextColor());
        assertEquals(color(root, R.color.rgb68), t1.getCurrentTextColor());

        // The third page is found by its own first title; its row 1 starts the content screen,
        // with the study passed as a JSON string under content.
        ListView third = page(vp, "法律法规学习");
        tapRow(third, 1);
        Intent next = nextStarted();
        assertEquals(Learn_WebView_Content_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("安全生产知识", JSON.parseObject(next.getStringExtra("content")).getString("title"));

        // a swipe (page change) restyles the tabs too; pages 4 and 5 carry types 4 and 5
        vp.setCurrentItem(4);
        TextView t5 = root.findViewById(R.id.study_top_txt_5);
        assertEquals(color(root, R.color.defaultColor), t5.getCurrentTextColor());
        assertEquals(color(root, R.color.rgb68), t3.getCurrentTextColor());
        // Index 4 is the fifth page, and its list also holds three rows.
        assertEquals(3, page(vp, "政策问答一").getAdapter().getCount());
    }

    @Test
    public void serverTabsMoveThePageAndUnderlineAndRowsOpenTheLink() {
        // Tab 4 hosts the service pager, whose top bar holds three items; only the selected item
        // shows its underline view, which starts on item 0.
        View root = tab(4);
        ViewPager vp = root.findViewById(R.id.inter_active_viewpager);
        ViewGroup bar = root.findViewById(R.id.interActive_top_xfsl_main_top_bar);
        assertEquals(3, bar.getChildCount());
        assertEquals(View.VISIBLE, bar.getChildAt(0).findViewById(R.id.inter_active_main_xf_item_line).getVisibility());

        // Clicking item 1 moves the pager to page 1 and the underline from item 0 to item 1; the
        // bar must still hold exactly three items after the click.
        bar.getChildAt(1).performClick();
        assertEquals(1, vp.getCurrentItem());
        assertEquals(3, bar.getChildCount());
        assertEquals("个人办事", ((TextView) bar.getChildAt(1).findViewById(R.id.inter_active_main_xf_item_title)).getText().toString());
        assertEquals(View.GONE, bar.getChildAt(0).findViewById(R.id.inter_active_main_xf_item_line).getVisibility());
        assertEquals(View.VISIBLE, bar.getChildAt(1).findViewById(R.id.inter_active_main_xf_item_line).getVisibility());

        // The page headed by that title lists two links; row 1 starts the web screen with the link
        // under iurl and its name under webname.
        ListView links = page(vp, "天气预报");
        assertEquals(2, links.getAdapter().getCount());
        tapRow(links, 1);
        Intent next = nextStarted();
        assertEquals(Learning_WebView_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.org/service/2/2", next.getStringExtra("iurl"));
        assertEquals("交通出行", next.getStringExtra("webname"));

        // Setting the page directly, as a swipe does, moves the underline to item 2 and hides item
        // 1's.
        vp.setCurrentItem(2);
        assertEquals(View.VISIBLE, bar.getChildAt(2).findViewById(R.id.inter_active_main_xf_item_line).getVisibility());
        assertEquals(View.GONE, bar.getChildAt(1).findViewById(R.id.inter_active_main_xf_item_line).getVisibility());
    }

    @Test
    public void manageTabBadgeScreensAndContactPermission() {
        View loggedOut = tab(5); // asks no meeting count: the server refuses all but members
        login("13800000001");
        // A MainActivity built after login fetches the meeting count for its office tab, while the
        // logged-out view built earlier keeps the badge hidden.
        View root = tab(5);
        assertEquals("办公", ((TextView) root.findViewById(R.id.title_bar)).getText().toString());
        TextView badge = root.findViewById(R.id.manage_meeting_count_box_txt);
        // The count arrives asynchronously, so the badge text must reach 2 before its box is
        // checked.
        waitFor(() -> "2".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, root.findViewById(R.id.manage_meeting_count_box).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.manage_meeting_count_box).getVisibility());

        // These are parallel arrays: each row id is clicked in turn and must start the screen at
        // the same index.
        int[] rows = {R.id.manage_txl, R.id.manage_hy, R.id.manage_sb};
        Class<?>[] screens = {TongXunLuActivity.class, MettingActivity.class, ShenbaoMainActivity.class};
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }

        login("13800000002"); // contact.show false
        root.findViewById(R.id.manage_txl).performClick();
        // Without the right, the tap shows a toast and starts nothing, so nextStarted gives null.
        assertEquals("您没有查看权限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }

    @Test
    public void interActiveTabShowsItsLayout() {
        View root = tab(3);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects the views whose text contains the resource string; exactly
        // one must match in the fragment.
        root.findViewsWithText(found, root.getResources().getString(R.string.interact_developing), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void addressBookListsDepartment01AndOpensItsParts() {
        // Opened without extras, the address book loads the top department and shows its name in
        // the title once the response arrives.
        TongXunLuActivity screen = open(TongXunLuActivity.class, null);
        TextView title = screen.findViewById(R.id.title_bar_txt);
        waitFor(() -> "州委办公室".equals(title.getText().toString()));
        ListView lv = screen.findViewById(R.id.common_lv);
        assertEquals(3, lv.getAdapter().getCount()); // search row + 综合科 + 信息科

        // Each row after the search row is a department box with a nested list of units; the first
        // box holds two and the second holds one.
        View box = lv.getAdapter().getView(1, null, lv);
        assertEquals("综合科", ((TextView) box.findViewById(R.id.mange_txl_item_box_name)).getText().toString());
        ViewGroup items = box.findViewById(R.id.mange_txl_item_box_items);
        assertEquals(2, items.getChildCount());
        assertEquals("档案组", ((TextView) items.getChildAt(1).findViewById(R.id.mange_txl_item_items_name)).getText().toString());
        View other = lv.getAdapter().getView(2, null, lv);
        assertEquals(1, ((ViewGroup) other.findViewById(R.id.mange_txl_item_box_items)).getChildCount());

        // The box header starts a launch with did 0101, and its second unit starts one with
        // 010102, so in this data each id extends its parent's by two digits.
        box.findViewById(R.id.mange_txl_item_box_top_box).performClick();
        assertEquals("0101", nextStarted().getStringExtra("did"));
        items.getChildAt(1).performClick();
        Intent next = nextStarted();
        assertEquals(TongXunLuListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("010102", next.getStringExtra("did"));

        // Row 0 is the search row, and tapping it opens the search screen.
        lv.getAdapter().getView(0, null, lv).performClick();
        assertEquals(TongXunLuSelectActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The list's headers: breadcrumb, search, contacts (if any), sub-departments (if any). */
    private static View header(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    private static String crumbs(ListView lv) {
        // Crumb names are joined as /name/name, so two levels read "/果洛州/州委办公室".
        ViewGroup row = header(lv, 0).findViewById(R.id.common_scrollview);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            s.append('/').append(((TextView) row.getChildAt(i).findViewById(R.id.manage_txl_user_top_parent_name)).getText());
        }
        return s.toString();
    }

    private static ViewGroup box(ListView lv, int i) {
        // In header rows 2 and 3, the contacts or sub-departments sit inside this container.
        return header(lv, i).findViewById(R.id.common_liner_layour_box);
    }

    @Test
    public void departmentListNavigatesInPlace() {
        // Department 01 yields all four headers; waiting on that count ensures both optional
        // sections have loaded.
        Intent extras = new Intent().putExtra("did", "01");
        TongXunLuListActivity screen = open(TongXunLuListActivity.class, extras);
        ListView lv = screen.findViewById(R.id.common_lv);
        waitFor(() -> lv.getHeaderViewsCount() == 4);
        assertEquals("/果洛州/州委办公室", crumbs(lv));
        ViewGroup contacts = box(lv, 2);
        assertEquals("张明", ((TextView) contacts.getChildAt(0).findViewById(R.id.mange_txl_user_items_name)).getText().toString());
        assertEquals("主任", ((TextView) contacts.getChildAt(0).findViewById(R.id.mange_txl_user_items_post)).getText().toString());
        assertEquals(2, box(lv, 3).getChildCount());

        // Tapping a contact starts the user screen with that contact serialized as JSON under
        // user.
        contacts.getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(ManageUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张明", JSON.parseObject(next.getStringExtra("user")).getString("name"));

        // a sub-department reloads this screen with that department
        box(lv, 3).getChildAt(0).performClick();
        // The breadcrumb is checked as well, because the header count is four both before and
        // after the reload.
        waitFor(() -> lv.getHeaderViewsCount() == 4 && crumbs(lv).equals("/果洛州/州委办公室/综合科"));
        assertEquals("王芳", ((TextView) box(lv, 2).getChildAt(0).findViewById(R.id.mange_txl_user_items_name)).getText().toString());
        // The reload stays in this activity, so nothing is started.
        assertEquals(null, nextStarted());

        // a crumb goes back up in place; the root crumb closes the screen
        ((ViewGroup) header(lv, 0).findViewById(R.id.common_scrollview)).getChildAt(1).performClick();
        waitFor(() -> lv.getHeaderViewsCount() == 4 && crumbs(lv).equals("/果洛州/州委办公室"));
        // Crumb 1 reloads its department without finishing the activity.
        assertFalse(screen.isFinishing());
        ((ViewGroup) header(lv, 0).findViewById(R.id.common_scrollview)).getChildAt(0).performClick();
        // Crumb 0, the root, finishes the screen instead of reloading it.
        assertTrue(screen.isFinishing());
    }
}
