/*
 * onCreate hands its title to showTitleOnly, which inflates the shared layout and wires the back
 * button.
 */
package com.beldelin.www.activity.User;

import android.os.Bundle;

import com.beldelin.www.base.TitleBarActivity;

/**
 * 个人信息: the title bar only.
 */
public class UserInfoSetting extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleOnly("个人信息");
    }
}
