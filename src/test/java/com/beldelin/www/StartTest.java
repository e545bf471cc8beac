/*
 * Checks how MainActivity starts. A tab click swaps which tagged fragment is visible. With no
 * active network, the activity finishes and hands off to a retry screen, which shows a toast while
 * still offline and relaunches MainActivity once a connection exists.
 */
package com.beldelin.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldelin.www.activity.news.NotNetActivity;
import com.beldelin.www.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {
    @Test
    public void tappingATabShowsItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.main_tabs);
        // Child 6 is the user tab: its fragment, tagged tab6, becomes visible while tab0's
        // fragment is hidden.
        tabs.getChildAt(6).performClick();
        Fragment user = main.getSupportFragmentManager().findFragmentByTag("tab6");
        assertTrue(user instanceof UserFragment);
        assertTrue(user.isVisible());
        assertEquals(false, main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
    }

    @Test
    public void withoutNetworkTheRetryWaitsForOne() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the check reads as offline; it must be set before create,
        // because the activity already finishes there.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Only create is run, since the activity is finishing by then and is never shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        Intent intent = nextStarted();
        assertEquals(NotNetActivity.class.getName(), intent.getComponent().getClassName());
        NotNetActivity screen = Robolectric.buildActivity(NotNetActivity.class, intent).setup().get();
        assertEquals("网络监测异常", ((TextView) screen.findViewById(R.id.title_bar)).getText().toString());

        // Still offline, the retry tap shows a toast and starts nothing.
        screen.findViewById(R.id.notnetll).performClick();
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // After a connected Wi-Fi network is set, the same tap starts MainActivity again.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        screen.findViewById(R.id.notnetll).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
