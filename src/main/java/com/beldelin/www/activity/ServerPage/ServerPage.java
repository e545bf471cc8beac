package com.beldelin.www.activity.ServerPage;

import android.content.Context;
import android.content.Intent;

import com.beldelin.www.activity.Learn.Learning_WebView_Activity;
import com.beldelin.www.utils.adaper.UrlListPage;
import com.beldelin.www.utils.bean.Link;

/**
 * A service page ("shfw", 生活服务): the links at url by name; a row opens the link's address.
 */
public class ServerPage extends UrlListPage<Link> {
    public ServerPage() {
        super(Link.class);
    }

    @Override
    protected String title(Link link) {
        return link.getName();
    }

    @Override
    protected Intent open(Context context, Link link) {
        Intent intent = new Intent(context, Learning_WebView_Activity.class);
        intent.putExtra("iurl", link.getUrl());
        intent.putExtra("webname", link.getName());
        return intent;
    }
}
