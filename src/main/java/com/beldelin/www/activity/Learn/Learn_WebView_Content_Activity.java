package com.beldelin.www.activity.Learn;

import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.beldelin.www.R;
import com.beldelin.www.base.TitleBarActivity;
import com.beldelin.www.utils.bean.Study;

/**
 * One study: extra "content" holds it as JSON; its title goes in the title bar, its HTML
 * content in the page.
 */
public class Learn_WebView_Content_Activity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview_layout);
        Study study = JSON.parseObject(getIntent().getStringExtra("content"), Study.class);
        initTitleBar(study.getTitle());
        WebView wv = (WebView) findViewById(R.id.common_webview);
        wv.loadDataWithBaseURL(null, study.getContent(), "text/html", "utf-8", null);
    }
}
