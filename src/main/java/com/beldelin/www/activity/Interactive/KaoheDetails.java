/*
 * onCreate inflates the layout, lets ButterKnife fill the five annotated fields, then sets the
 * fixed title and wires the back button.
 */
package com.beldelin.www.activity.Interactive;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldelin.www.R;

/**
 * Assessment details (考核详情): the title bar over a page and a file box; nothing fills them yet.
 * Bound by KaoheDetails_ViewBinding.
 */
public class KaoheDetails extends AppCompatActivity {
    /**
     * ButterKnife needs these fields to be non-private. They stay null until bind runs.
     */
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.title_back)
    LinearLayout title_back;
    @BindView(R.id.kaohe_webwiew)
    WebView wv;
    @BindView(R.id.details_file_title)
    TextView details_file_title;
    @BindView(R.id.details_file_box)
    LinearLayout details_file_box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaohe_details_layout);
        // This must come after setContentView, because the binding looks the ids up in the
        // inflated layout.
        ButterKnife.bind(this);
        title_bar.setText("考核详情");
        // The button is made visible here, and clicking it finishes this screen.
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
