package com.beldelin.www.activity.Learn;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldelin.www.R;
import com.beldelin.www.base.TitleBarActivity;

/**
 * A web page: extra "iurl" is loaded under the title in extra "webname".
 */
public class Learning_WebView_Activity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview_layout);
        initTitleBar(getIntent().getStringExtra("webname"));
        WebView wv = (WebView) findViewById(R.id.common_webview);
        wv.getSettings().setJavaScriptEnabled(true);
        // links open in this view, not in a browser
        wv.setWebViewClient(new WebViewClient());
        wv.loadUrl(getIntent().getStringExtra("iurl"));
    }
}
