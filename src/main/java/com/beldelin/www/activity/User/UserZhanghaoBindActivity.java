/*
 * onCreate passes the fixed title to showTitleOnly, which inflates the shared layout and wires the
 * back button.
 */
package com.beldelin.www.activity.User;

import android.os.Bundle;

import com.beldelin.www.base.TitleBarActivity;

/**
 * 账号绑定: the title bar only.
 */
public class UserZhanghaoBindActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleOnly("账号绑定");
    }
}
