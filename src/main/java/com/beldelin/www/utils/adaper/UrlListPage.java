/*
 * Base for pages that fetch a JSON list from a URL, show each item's title in a plain ListView and
 * open the item's screen on tap. A subclass supplies the item class plus title and open. The
 * caller sets url before calling getLayoutInflater. That method returns the empty list at once and
 * fills it when the asynchronous GET answers. On a false success flag or a request error, a toast
 * is shown and the list stays empty.
 */
package com.beldelin.www.utils.adaper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldelin.www.R;
import com.beldelin.www.utils.Utils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A page listing the items at url (data: [item]) by their titles; a row opens the item's screen.
 * The study and service pages are built on it.
 */
public abstract class UrlListPage<T> {
    /**
     * Class that fastjson fills for each element of data. It must be passed in because the generic
     * type T is not available at run time.
     */
    private final Class<T> itemClass;
    private String url;
    // the page's kind, as its tab names it; every kind is shown the same way
    private String type;

    protected UrlListPage(Class<T> itemClass) {
        this.itemClass = itemClass;
    }

    protected abstract String title(T item);

    protected abstract Intent open(Context context, T item);

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public View getLayoutInflater(final Context context, final LayoutInflater inflater) {
        final ListView lv = new ListView(context);
        final Utils utils = new Utils();
        OkHttpUtils.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (!jsonObject.getBoolean("success")) {
                    utils.toast(context, "数据加载失败");
                    return;
                }
                // The adapter and the click listener both capture this one list, so row positions
                // and tapped items always match.
                final List<T> items = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), itemClass);
                lv.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return items.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return items.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Each row is inflated anew, with convertView unused, and only its title
                        // text view is filled.
                        View v = inflater.inflate(R.layout.user_shoucang_lv_items, parent, false);
                        TextView title = (TextView) v.findViewById(R.id.user_shoucang_lv_items_title);
                        title.setText(title(items.get(position)));
                        return v;
                    }
                });
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The intent comes from the subclass's open method for the tapped item.
                        context.startActivity(open(context, items.get(position)));
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                utils.toast(context, "数据加载失败");
            }
        });
        return lv;
    }
}
