/*
 * Robolectric tests of MainActivity's user tab and of the phone login screen: the header logged
 * out and logged in, refused logins, the once-a-day sign-in score and which screen each row
 * starts. Four of the five tests build MainActivity through userTab, which keeps the controller in
 * main so a test can pause and resume that same activity. Where the tab must start logged in,
 * login runs before userTab; the first test logs in afterwards to check that resuming refreshes
 * the view it already holds. After each click, nextStarted supplies the intent it launched, and
 * the test checks its component.
 */
package com.beldelin.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldelin.www.activity.User.AboutMeActivity;
import com.beldelin.www.activity.User.UserInfoSetting;
import com.beldelin.www.activity.User.UserRegPhone;
import com.beldelin.www.activity.User.UserSetting;
import com.beldelin.www.activity.User.UserShoucangActivity;
import com.beldelin.www.activity.User.UserZhanghaoBindActivity;
import com.beldelin.www.activity.Users.JifenPaimingActivity;
import com.beldelin.www.activity.Users.TongXunLuActivity;
import com.beldelin.www.activity.Users.User_dzbd_layout;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.Common_lv_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class UserTest extends AppTest {
    /**
     * Set by userTab and kept so that the first test can pause and resume the same activity and
     * see a login take effect without building a new one.
     */
    private ActivityController<MainActivity> main;

    /** MainActivity on the user tab; returns the tab's view. */
    private View userTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((LinearLayout) main.get().findViewById(R.id.main_tabs)).getChildAt(6).performClick();
        // The returned root is held across pause and resume, so the tests expect the fragment to
        // update these same views rather than be replaced.
        return main.get().getSupportFragmentManager().findFragmentByTag("tab6").getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until Picasso has put a picture it loaded into view (its placeholder and error
     * pictures are plain drawables). Robolectric's bitmaps lose their pixels when Picasso scales
     * them to fit, so the colour can't be told.
     */
    static void waitForLoadedPicture(ImageView view) {
        // The class is compared by simple name because PicassoDrawable is not public in Picasso; a
        // placeholder or error drawable has another class, so the wait ends only for a picture
        // Picasso delivered.
        waitFor(() -> view.getDrawable() != null
                && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    @Test
    public void loggedOutLoginShowsTheUser() {
        View root = userTab();
        // Logged out, the header holds the login prompt, the score reads 0 and the contacts row is
        // hidden; tapping the prompt must start UserRegPhone.
        assertEquals("立即登录", text(root, R.id.user_main_login_new));
        assertEquals("0", text(root, R.id.user_jifen_txt_number));
        assertEquals(View.GONE, root.findViewById(R.id.user_main_txl_box).getVisibility());
        root.findViewById(R.id.user_main_login_new).performClick();
        assertEquals(UserRegPhone.class.getName(), nextStarted().getComponent().getClassName());

        login("13800000001");
        ImageView logo = root.findViewById(R.id.user_main_logo);
        logo.setImageDrawable(null); // drop the logged-out picture, also loaded by Picasso
        main.pause().resume(); // back from the login screen
        assertEquals("张明", text(root, R.id.user_main_login_new));
        assertEquals("主任", text(root, R.id.user_main_login_name_desc));
        assertEquals("120", text(root, R.id.user_jifen_txt_number));
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_main_txl_box).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_main_edit_btn_ll).getVisibility());
        // Because the logo was cleared before resuming, a PicassoDrawable seen here can only come
        // from the logged-in picture loaded after the resume.
        waitForLoadedPicture(logo);

        login("13800000002"); // type "user": no contacts row
        main.pause().resume();
        assertEquals("李华", text(root, R.id.user_main_login_new));
        assertEquals(View.GONE, root.findViewById(R.id.user_main_txl_box).getVisibility());
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() {
        UserRegPhone screen = open(UserRegPhone.class, null);
        EditText phone = screen.findViewById(R.id.login_phone), password = screen.findViewById(R.id.login_password);
        phone.setText("13800000001");
        password.setText("654321");
        screen.findViewById(R.id.login_btn).performClick();
        // A known phone with a wrong password must give the mismatch toast.
        waitForToast("手机号或密码错误");
        // The phone is still filled in, so a single empty field is enough for the missing-fields
        // toast.
        password.setText("");
        screen.findViewById(R.id.login_btn).performClick();
        waitForToast("请输入手机号和密码");
        // After both refusals the screen stays open and the application's login flag is still
        // false.
        assertFalse(screen.isFinishing());
        assertFalse(((MyApplaction) screen.getApplication()).getLogin());
    }

    @Test
    public void signInAddsTheScoreOnceADay() {
        login("13800000001");
        View root = userTab();
        // The arrow signs in: the logged-in score of 120 plus 5 gives the expected 125.
        root.findViewById(R.id.imageview_arrow).performClick();
        waitForToast("签到成功，积分+5");
        assertEquals("125", text(root, R.id.user_jifen_txt_number));
        // A second tap on the same day must be refused and leave the score at 125.
        root.findViewById(R.id.imageview_arrow).performClick();
        waitForToast("今天已经签到过了");
        assertEquals("125", text(root, R.id.user_jifen_txt_number));
    }

    @Test
    public void rowsOpenTheirScreens() {
        login("13800000001");
        View root = userTab();
        // rows[i] must start screens[i], so both arrays have to keep the same length and order.
        int[] rows = {R.id.user_dianzan, R.id.user_shoucang, R.id.user_main_dzb_box, R.id.user_main_jf_box,
                R.id.user_main_about_box, R.id.user_main_setting_ll, R.id.user_main_user_setting_box,
                R.id.user_main_edit_btn_ll, R.id.user_main_txl_box};
        Class<?>[] screens = {Common_lv_Activity.class, UserShoucangActivity.class, User_dzbd_layout.class,
                JifenPaimingActivity.class, AboutMeActivity.class, UserSetting.class,
                UserZhanghaoBindActivity.class, UserInfoSetting.class, TongXunLuActivity.class};
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The first row's intent must also carry the extra type with the value "dianzan".
            if (i == 0) assertEquals("dianzan", next.getStringExtra("type"));
        }
    }

    @Test
    public void loggedOutRowsOpenTheLoginScreen() {
        View root = userTab();
        // Logged out, these three rows send the user to the login screen instead of their own
        // screens.
        for (int id : new int[] {R.id.user_dianzan, R.id.user_shoucang, R.id.user_main_user_setting_box}) {
            root.findViewById(id).performClick();
            assertEquals(UserRegPhone.class.getName(), nextStarted().getComponent().getClassName());
        }
        // the rest open as they do logged in
        root.findViewById(R.id.user_main_about_box).performClick();
        assertEquals(AboutMeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
