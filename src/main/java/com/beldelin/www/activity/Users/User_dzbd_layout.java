/*
 * onCreate calls showTitleOnly, which inflates the shared layout and wires the back button to
 * finish.
 */
package com.beldelin.www.activity.Users;

import android.os.Bundle;

import com.beldelin.www.base.TitleBarActivity;

/**
 * 点赞榜单: the title bar only.
 */
public class User_dzbd_layout extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleOnly("点赞榜单");
    }
}
