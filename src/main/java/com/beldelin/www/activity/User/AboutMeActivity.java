/*
 * onCreate only calls showTitleOnly, which sets the shared title layout and the back button.
 */
package com.beldelin.www.activity.User;

import android.os.Bundle;

import com.beldelin.www.base.TitleBarActivity;

/**
 * 关于我们: the title bar only.
 */
public class AboutMeActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleOnly("关于我们");
    }
}
