package com.beldelin.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.beldelin.www.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void tappingATabShowsItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.main_tabs);
        tabs.getChildAt(6).performClick();
        Fragment user = main.getSupportFragmentManager().findFragmentByTag("tab6");
        assertTrue(user instanceof UserFragment);
        assertTrue(user.isVisible());
        assertEquals(false, main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
    }
}
