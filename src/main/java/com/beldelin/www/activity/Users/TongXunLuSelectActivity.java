/*
 * onCreate hands its title to showTitleOnly, which provides the shared layout and a back button
 * that finishes.
 */
package com.beldelin.www.activity.Users;

import android.os.Bundle;

import com.beldelin.www.base.TitleBarActivity;

/**
 * 通讯录搜索: the title bar only.
 */
public class TongXunLuSelectActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleOnly("通讯录搜索");
    }
}
