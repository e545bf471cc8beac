package com.beldelin.www.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.beldelin.www.R;

/**
 * A screen under the shared title bar (layout common_title_bar): the bar shows its title and
 * its back button closes the screen.
 */
public class TitleBarActivity extends AppCompatActivity {

    /** Call after setContentView with a layout that includes the title bar. */
    protected void initTitleBar(String title) {
        ((TextView) findViewById(R.id.title_bar)).setText(title);
        View back = findViewById(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** For screens that show nothing but the title bar. */
    protected void showTitleOnly(String title) {
        setContentView(R.layout.common_title_layout);
        initTitleBar(title);
    }
}
