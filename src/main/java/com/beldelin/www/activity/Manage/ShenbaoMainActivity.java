/*
 * onCreate passes its fixed title to showTitleOnly, which supplies the layout and a back button
 * that finishes.
 */
package com.beldelin.www.activity.Manage;

import android.os.Bundle;

import com.beldelin.www.base.TitleBarActivity;

/**
 * 在线申报: the title bar only.
 */
public class ShenbaoMainActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleOnly("在线申报");
    }
}
