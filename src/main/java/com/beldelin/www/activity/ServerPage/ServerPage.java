package com.beldelin.www.activity.ServerPage;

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
import com.beldelin.www.activity.Learn.Learning_WebView_Activity;
import com.beldelin.www.utils.Utils;
import com.beldelin.www.utils.bean.Link;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A service page: the links at url (data: [link]) by name; a row opens the link's address.
 */
public class ServerPage {
    private String url;
    // "shfw" (生活服务); every kind is shown the same way
    private String type;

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
                final List<Link> links = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), Link.class);
                lv.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return links.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return links.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = inflater.inflate(R.layout.user_shoucang_lv_items, parent, false);
                        TextView name = (TextView) v.findViewById(R.id.user_shoucang_lv_items_title);
                        name.setText(links.get(position).getName());
                        return v;
                    }
                });
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, Learning_WebView_Activity.class);
                        intent.putExtra("iurl", links.get(position).getUrl());
                        intent.putExtra("webname", links.get(position).getName());
                        context.startActivity(intent);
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
