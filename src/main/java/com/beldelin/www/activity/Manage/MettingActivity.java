/*
 * onCreate hands the fixed title to showTitleOnly, which sets the shared layout and the back
 * button.
 */
package com.beldelin.www.activity.Manage;

import android.os.Bundle;

import com.beldelin.www.base.TitleBarActivity;

/**
 * 会议通知: the title bar only.
 */
public class MettingActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleOnly("会议通知");
    }
}
