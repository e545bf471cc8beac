/*
 * onCreate calls showTitleOnly, which sets the common title layout and a back button that closes
 * the screen.
 */
package com.beldelin.www.activity.Users;

import android.os.Bundle;

import com.beldelin.www.base.TitleBarActivity;

/**
 * 积分排名: the title bar only.
 */
public class JifenPaimingActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleOnly("积分排名");
    }
}
