/*
 * Lets the user search articles by title. A search box sits above a pull-to-refresh list, and
 * every change of its text asks the server's article search endpoint for the first page of matches
 * and replaces the list. Pull-down repeats the current search from page 1, and pull-up appends the
 * next page only while the last answer held a full page. The query listener, the pull callbacks
 * and the HTTP callback all share pages, ismorepage, title and articlelist. Tapping a row opens a
 * web page, an article, an image view or a video, depending on the row's link and type.
 */
package com.beldelin.www.activity.news;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldelin.www.R;
import com.beldelin.www.activity.Learn.Learning_WebView_Activity;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.Utils;
import com.beldelin.www.utils.bean.ArticlesDb;
import com.beldelin.www.utils.bean.StringToObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.xw.repo.refresh.PullToRefreshLayout;

import java.lang.reflect.Field;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索类，点击弹出SearchView并搜索
 */

public class NewsSelectActivity extends AppCompatActivity implements PullToRefreshLayout.OnRefreshListener {
    private static final String TAG = "NewsSelectActivity";
    @BindView(R.id.pullToRefreshLayout_common)
    PullToRefreshLayout pull;
    @BindView(R.id.common_lv)
    ListView lv;
    @BindView(R.id.common_lv_box)
    LinearLayout common_lv_box;

    /**
     * pages is the next page to request and starts at 1; limit is the page size, read from the
     * application in onCreate before any request is built.
     */
    private int pages = 1, limit;
    private Boolean ismorepage = false;//有结果页之后才能加载更多
    /**
     * Holds every row shown so far; it is null until the first successful search, and the adapter
     * reads it directly.
     */
    private ArticlesDb articlelist;
    private MyAdapter lvAdapter;
    private StringToObject strToObj;
    private Utils utils;
    private MyApplaction app;
    /**
     * The latest search text; answers made for a different text are ignored, and refresh and
     * load-more reuse this value.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_layout);
        // Binding must come before pull, lv and common_lv_box are used below, or they are still
        // null.
        ButterKnife.bind(this);//依赖注入
        app = (MyApplaction) this.getApplication();
        limit = app.getPagelimit();//从MyApplaction获取每页条数
        utils = new Utils();
        // Registers this activity for both the pull-down and the pull-up callbacks.
        pull.setOnRefreshListener(this);
        strToObj = new StringToObject();
        System.out.println("当前界面---" + TAG);
        // No data is loaded here; the list stays empty until the search text first changes.
        initView();//初始化自定义ListView头部View
    }

    //头部view
    private void initView() {
        common_lv_box.setBackgroundColor(getResources().getColor(R.color.white));
        // Header with a back button and the SearchView; it is inserted into common_lv_box at index
        // 0, above the list.
        View common_searchview_layout = getLayoutInflater().inflate(R.layout.common_searchview_layout, null);
        LinearLayout title_back_lin = (LinearLayout) common_searchview_layout.findViewById(R.id.title_back);
        title_back_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final SearchView searchView = (SearchView) common_searchview_layout.findViewById(R.id.searchView);

//搜索框设置
        int textViewID = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        try {
            //调整搜索框文字内边距
            TextView textView = (TextView) searchView.findViewById(textViewID);
            // setPadding takes raw pixels, so the top offset of 12 is not scaled for screen
            // density.
            textView.setPadding(0, 12, 0, 0);  //格式：左，上，右，下，具体数据需要实际情况来调整
        } catch (Exception e) {
            e.printStackTrace();
        }
        try { //给SearchView设置搜索框背景
            // Reads the private mSearchPlate field by reflection; if the field is absent, the
            // exception is printed and the default background stays.
            Field field = searchView.getClass().getDeclaredField("mSearchPlate");
            field.setAccessible(true);
            View view = (View) field.get(searchView);
            view.setBackgroundColor(Color.TRANSPARENT);//设置背景和透明色
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                /**
                 * 如果有需要点击时才查询数据的话 重写onQueryTextSubmit()而不是onQueryTextChange()
                 */
                @Override
                public boolean onQueryTextSubmit(String newText) {
                    // Returning true marks submit as handled and nothing else happens; searches
                    // are driven only by text changes.
                    return true;
                }

                /**
                 * SearchView内容变化
                 */
                @Override
                public boolean onQueryTextChange(final String newText) {
                    System.out.println(newText);
                    // Stored before the request is sent, so the HTTP callback can compare its own
                    // text against the newest one.
                    title = newText;
                    pages = 1;
                    // Each keystroke starts a new search from page 1 in replace mode; an answer
                    // to an earlier text that arrives later is dropped.
                    ismorepage = false;
                    // type false means no refresh toast, and loadMore false means the result
                    // replaces the list.
                    initdata(false, false, newText);
                    return true;
                }
            });
        } catch (Exception ex) {
            System.out.println(ex);
        }

        common_lv_box.addView(common_searchview_layout, 0);
    }

    //根据搜索解析数据
    private void initdata(final Boolean type, final Boolean loadMore, final String title) {
        // The query text is encoded, so spaces or symbols typed into the search box stay in the
        // title parameter; pages is read here, so callers reset it before calling for a fresh
        // search.
        String url = app.getApi() + "/cms/article/search?pageSize=" + limit + "&currentPage=" + pages + "&title=" + Uri.encode(title);
        utils.out(TAG, url);
        // The request is asynchronous, so by the time the callback runs, title, pages or
        // ismorepage may already have changed.
        OkHttpUtils.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // For example, typing "ab" sends a request for "a" and then one for "ab"; if the
                // answer for "a" arrives last, its title no longer equals the field, so it is
                // dropped and only closes a pending load-more indicator.
                if (!TextUtils.equals(title, NewsSelectActivity.this.title)) {//已不是当前搜索
                    if (loadMore) pull.loadMoreFinish(false);
                    return;
                }
                JSONObject object = JSON.parseObject(s);
                if (object.getBoolean("success")) {
                    // loadMore picks the mode: false replaces the list (new search or refresh),
                    // true appends to it.
                    if (!loadMore) {//加载模式和刷新模式写在一起
                        articlelist = strToObj.Articlelist(s);
                        // A full page means more may follow. With limit 10, an answer of 10 rows
                        // moves pages from 1 to 2 and allows load-more, while an answer of 7 rows
                        // leaves pages at 1 and stops it.
                        if (articlelist.getList().size() == limit) {
                            pages++;
                            ismorepage = true;
                        } else {
                            ismorepage = false;
                        }
                        // A new adapter is set each time, so the ListView rebuilds from the
                        // replaced articlelist.
                        lvAdapter = new MyAdapter();
                        lv.setAdapter(lvAdapter);

                        // Only a pull-down refresh passes type true; a typed search updates
                        // without a toast.
                        if (type) {
                            pull.refreshFinish(true);
                            utils.toast(getBaseContext(), "更新成功");
                        }
                    } else {
                        // Load-more runs only once a first page has built articlelist and
                        // lvAdapter (ismorepage is false before that).
                        ArticlesDb data = strToObj.Articlelist(s);
                        // Appends in server order, so the new rows follow the earlier pages.
                        for (int i = 0; i < data.getList().size(); i++) {
                            articlelist.getList().add(data.getList().get(i));
                        }
                        if (data.getList().size() == limit) {
                            pages++;
                            ismorepage = true;
                        } else {
                            ismorepage = false;
                        }
                        // Tells the ListView that articlelist grew, so it redraws with the new
                        // rows.
                        lvAdapter.notifyDataSetChanged();

                        // Only a load-more reaches this branch, so it closes that spinner.
                        pull.loadMoreFinish(true);

                    }
                } else {
                    // Closes a pending load-more spinner as failed before telling the user there
                    // is no data.
                    if (loadMore) pull.loadMoreFinish(false);
                    utils.toast(getApplicationContext(), "无数据");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // pages and ismorepage are left unchanged here, so a later pull-up asks for the
                // same page again.
                if (loadMore) pull.loadMoreFinish(false);
                utils.toast(getApplicationContext(), "数据加载失败");
            }
        });

    }


//顶部刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Runs 500 ms later and resets paging, so the current search starts over from page 1 in
        // replace mode.
        pull.postDelayed(new Runnable() {
            @Override
            public void run() {
                pages = 1;
                ismorepage = false;
                initdata(true, false, title);
            }
        }, 500);

        // The indicator is closed right away, before the delayed reload runs; on success, initdata
        // closes it again with a toast.
        pull.refreshFinish(true);

    }

//加载更多
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Also delayed by 500 ms; the check uses ismorepage as it stands when the runnable runs,
        // not when the pull began.
        pull.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When no more pages are left, the flag stays false, so every later pull-up only
                // says so.
                if (!ismorepage) {
                    utils.toast(getBaseContext(), "没有更多数据");
                    pull.loadMoreFinish(true);
                } else {
                    // On this path, loadMoreFinish is called from the HTTP callback, whether the
                    // answer succeeds, fails or is stale.
                    initdata(false, true, title);
                }

            }
        }, 500);

    }


//适配器
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return articlelist.getList().size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            View v = getLayoutInflater().inflate(R.layout.common_search_items_layout, null);

            TextView txt = (TextView) v.findViewById(R.id.common_search_items_txt);
            txt.setText(articlelist.getList().get(i).getTitle());
            // The listener keeps position i and reads the item again at click time, so it acts on
            // whatever sits at that index when tapped.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View Vi) {
                    // Rows with an empty href fall through to the type switch; a null href would
                    // throw a NullPointerException at this equals call.
                    if (!articlelist.getList().get(i).getHref().equals("")) {//判断是否有网址，有网址直接跳转
                        Intent intent = new Intent(getBaseContext(), Learning_WebView_Activity.class);
                        intent.putExtra("iurl", articlelist.getList().get(i).getHref());
                        intent.putExtra("webname", "新闻详情");
                        startActivity(intent);
                    } else
                        switch (articlelist.getList().get(i).getType()) {                                                           // 判断type文章类型
                            case 0:
                                Intent intent = new Intent(getBaseContext(), ArticleDetailsActivity.class);  //打开文章类型跳转
                                intent.putExtra("cid", articlelist.getList().get(i).getId());         //通过键值对 把cid（主键id）传给 ArticleDetailsActivity
                                startActivity(intent);                                                                     //跳转
                                break;
                            case 1:
                                Intent pintent = new Intent(getBaseContext(), ImageViewActivity.class);                      //打开图片类型跳转
                                pintent.putExtra("cid", articlelist.getList().get(i).getId());  //通过键值对 把cid（主键id） id原始值传值给 ImageViewActivity
                                // Besides the id, the image screen receives the whole row
                                // serialized to JSON.
                                pintent.putExtra("data", JSON.toJSONString(articlelist.getList().get(i)));
                                startActivity(pintent);
                                break;
                            case 2:
                                Intent vintent = new Intent(getBaseContext(), ArticleDetailsActivity.class);                //打开视频类型跳转
                                vintent.putExtra("cid", articlelist.getList().get(i).getId());   //通过键值对 把cid（主键id） id原始值传值给 ArticleDetailsActivity
                                vintent.putExtra("type", "video");     //额外传个type == "video",区分跳转目标和执行方法，根据type == video把视频加载出来
                                startActivity(vintent);
                                break;
                            default:                                                                //未知文章类型，提示用户
                                utils.toast(getBaseContext(), "未知文章..");
                                break;
                        }
                }
            });

            return v;
        }
    }
}
