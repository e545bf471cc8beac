/*
 * onCreate calls showTitleOnly with its title, so the screen gets the shared layout and a back
 * button.
 */
package com.beldelin.www.activity.User;

import android.os.Bundle;

import com.beldelin.www.base.TitleBarActivity;

/**
 * 我的收藏: the title bar only.
 */
public class UserShoucangActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleOnly("我的收藏");
    }
}
