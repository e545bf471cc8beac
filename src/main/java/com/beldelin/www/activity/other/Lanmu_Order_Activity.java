/*
 * onCreate passes the title to showTitleOnly, which supplies the common layout and a back button
 * that finishes.
 */
package com.beldelin.www.activity.other;

import android.os.Bundle;

import com.beldelin.www.base.TitleBarActivity;

/**
 * 栏目排序: the title bar only.
 */
public class Lanmu_Order_Activity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleOnly("栏目排序");
    }
}
