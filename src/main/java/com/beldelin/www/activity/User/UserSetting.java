/*
 * onCreate delegates to showTitleOnly, which provides the shared title layout and a closing back
 * button.
 */
package com.beldelin.www.activity.User;

import android.os.Bundle;

import com.beldelin.www.base.TitleBarActivity;

/**
 * 设置: the title bar only.
 */
public class UserSetting extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleOnly("设置");
    }
}
