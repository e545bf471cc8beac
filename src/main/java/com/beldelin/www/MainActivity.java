/*
 * onCreate gives every child of the main_tabs bar a listener that passes its index to showTab, and
 * then opens tab 0. showTab is the only place that changes which fragment is visible and how the
 * tab labels are colored. The order of TABS must match the children of main_tabs, because child i
 * selects TABS[i] and is cast to TextView.
 */
package com.beldelin.www;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldelin.www.activity.news.NotNetActivity;
import com.beldelin.www.fragment.CommonFrameFragment;
import com.beldelin.www.fragment.InterActiveFragment;
import com.beldelin.www.fragment.MainFragment;
import com.beldelin.www.fragment.ManageFragment;
import com.beldelin.www.fragment.ServerFragment;
import com.beldelin.www.fragment.StudyFragment;
import com.beldelin.www.fragment.UserFragment;
import com.beldelin.www.utils.NetUtils;

/**
 * The launcher: seven fragments behind the bottom bar's tabs, each added on its first tap and
 * then shown and hidden. Without a network it opens NotNetActivity instead.
 */
public class MainActivity extends AppCompatActivity {
    // in the order of the bottom bar's tabs
    private static final Class<?>[] TABS = {MainFragment.class, CommonFrameFragment.class,
            StudyFragment.class, InterActiveFragment.class, ServerFragment.class,
            ManageFragment.class, UserFragment.class};
    private LinearLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On -1 the activity finishes before setContentView. The return matters, because tabs is
        // still null here and showTab would fail.
        if (NetUtils.getNetWorkState(this) == -1) {
            startActivity(new Intent(this, NotNetActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        tabs = (LinearLayout) findViewById(R.id.main_tabs);
        for (int i = 0; i < TABS.length; i++) {
            // A final copy of i is needed because the anonymous listener can capture only final
            // locals.
            final int index = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        // This runs on every create. After a restore, showTab finds the restored tab0 fragment and
        // shows it instead of adding a second one.
        showTab(0);
    }

    // Fragments are found by tag, so the ones the system restores are reused, not added again.
    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            // The tag "tab"+i is the only link between an index and its fragment. For example, tab
            // 3 holds InterActiveFragment under "tab3".
            Fragment f = fm.findFragmentByTag("tab" + i);
            if (i == index) {
                // Fragment.instantiate needs a public no-argument constructor on each class in
                // TABS.
                if (f == null) ft.add(R.id.main_container, Fragment.instantiate(this, TABS[i].getName()), "tab" + i);
                else ft.show(f);
            } else if (f != null) {
                ft.hide(f);
            }
            ((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.defaultColor : R.color.rgb68));
        }
        // commitNow applies the changes at once, so a quick second tap finds the fragment just
        // added by its tag and does not add another.
        ft.commitNow();
    }
}
