package com.beldelin.www;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command's launcher (README), not a test of the suite: opens MainActivity against the
 * server stand-in as a user opens the app and prints the texts its screen shows once the first
 * tab's banner has arrived.
 */
public class Start extends AppTest {
    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Banner banner = main.findViewById(R.id.type1_swiper);
        waitFor(() -> banner.getChildCount() > 1 && ((TextView) banner.getChildAt(1)).length() > 0);
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
