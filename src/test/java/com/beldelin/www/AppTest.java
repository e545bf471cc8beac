package com.beldelin.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.beldelin.www.activity.User.UserRegPhone;
import com.xw.repo.refresh.PullToRefreshLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs each test against a fresh server stand-in loaded from its data file. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start("stubs/localserver/data.json", 18080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper and the HTTP thread run until cond holds. */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen that the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A user's pull on the list in pull: down at its top to refresh, up at its bottom to load more. */
    protected static void drag(PullToRefreshLayout pull, boolean up) {
        ListView lv = (ListView) pull.getChildAt(0);
        lv.setSelection(up ? lv.getCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, up ? 400 : 0, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, up ? 0 : 400, 0));
    }

    /** Whether pull still shows its refresh or load-more spinner. */
    protected static boolean spinning(PullToRefreshLayout pull) {
        return pull.getChildAt(pull.getChildCount() - 1).getVisibility() == View.VISIBLE;
    }

    /** With the stand-in back up, a pull-up on screen, which has no first page, adds nothing. */
    protected static void pullUpFindsNoMore(PullToRefreshLayout.OnRefreshListener screen) throws Exception {
        AppServer back = AppServer.start("stubs/localserver/data.json", 18080);
        try {
            screen.onLoadMore(null);
            waitForToast("没有更多数据");
        } finally {
            back.stop();
        }
    }

    /** Logs in as a user of the data file through the login screen. */
    protected static void login(String phone) {
        UserRegPhone screen = open(UserRegPhone.class, null);
        ((EditText) screen.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.login_password)).setText("123456");
        screen.findViewById(R.id.login_btn).performClick();
        waitFor(screen::isFinishing);
    }
}
