/*
 * An activity that only calls the superclass onCreate and sets no content view, so it shows an
 * empty screen.
 */
package com.beldelin.www.activity.news;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ArticleCommentListActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
