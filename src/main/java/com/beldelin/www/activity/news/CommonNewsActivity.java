/*
 * Shows a paged list of articles for one column, whose id, title and optional source type come
 * from the Intent extras, and opens the matching detail screen when an item is tapped. onCreate
 * reads the extras, sets up the title bar and list, and starts the first fetch. Pull-to-refresh
 * resets pages to 1 and fetches again, and load-more fetches the next page and appends it. Both go
 * through initdata, whose callback shares state with these listeners: pages, ismorepage,
 * articlelist, the footer and whichever adapter is active. A sourceType of "nomal" selects
 * CommonNewImageAdapter; any other value selects the inner GzznAdapter.
 */
package com.beldelin.www.activity.news;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beldelin.www.R;
import com.beldelin.www.activity.Learn.Learning_WebView_Activity;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.FormatDateTime;
import com.beldelin.www.utils.Loadding;
import com.beldelin.www.utils.PrintString;
import com.beldelin.www.utils.Utils;
import com.beldelin.www.utils.adaper.CommonNewImageAdapter;
import com.beldelin.www.utils.bean.ArticlesDb;
import com.beldelin.www.utils.bean.StringToObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.xw.repo.refresh.PullToRefreshLayout;

import okhttp3.Call;
import okhttp3.Response;

public class CommonNewsActivity extends AppCompatActivity implements
        PullToRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Holds every article loaded so far. The first load or a refresh replaces it, load-more
     * appends to its list, and both adapters and onItemClick index into that list.
     */
    private ArticlesDb articlelist;//新闻集合实体
    private String tag;//TAG
    private String cid;//栏目ID
    private String name;//title
    private StringToObject strToObj;//字符转实体类
    private PrintString print;//log
    private Utils utils;//工具
    /**
     * Inflated afresh each time a short page arrives. Every successful response removes the
     * current one first, so at most one footer is shown.
     */
    private View footer;//没有更多数据的item页
    private CommonNewImageAdapter newAdapter;//通用新闻
    private ListView common_lv;//通用listview
    private MyApplaction app;
    private FormatDateTime formatDateTime;
    private Dialog mDialog;
    private PullToRefreshLayout mRefreshLayout;//下拉刷新上拉加载控件
    private GzznAdapter gzznAdapter;
    /**
     * Used both as the pageSize sent to the server and as the size that counts as a full page.
     */
    private int limit = 10;//每页条数
    /**
     * Always the currentPage for the next request. It advances only after a full page arrives, so
     * a short page is fetched again on the next refresh rather than skipped.
     */
    public int pages = 1;//页数
    /**
     * Set when a full page of limit items arrives and cleared when a shorter one does. Until the
     * first page has arrived it is false too, so onLoadMore closes the spinner without sending a
     * request that would append to a list not yet loaded.
     */
    private boolean ismorepage = false;//首页加载成功后才有更多数据
    /**
     * Message 1 closes the loading dialog. onSuccess sends it 500 ms after data arrives, onError
     * at once.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Loadding.closeDialog(mDialog);//关闭加载中状态
                    break;
            }
        }
    };
    @BindView(R.id.title_bar_img)
    ImageView title_bar_img;//顶部title图标
    String sourceType;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        tag = CommonNewsActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_header_layout);//布局
        ButterKnife.bind(this);
        print = new PrintString();
        utils = new Utils();
        utils.hidewindowtop(getWindow());
        strToObj = new StringToObject();
        formatDateTime = new FormatDateTime();
        mDialog = Loadding.createLoadingDialog(this, "加载中...");
        app = (MyApplaction) this.getApplicationContext();
        // "cid" and "name" must be present. Bundle.get returns null for a missing key, and
        // toString on that would throw here.
        cid = this.getIntent().getExtras().get("cid").toString();//获取栏目ID
        name = this.getIntent().getExtras().get("name").toString();//获取栏目name
        // "type" is optional. A missing key gives null, toString throws, and the catch falls back
        // to "nomal", the value that selects CommonNewImageAdapter.
        try {
            sourceType = this.getIntent().getExtras().get("type").toString();//获取栏目来源
        } catch (Exception e) {
            sourceType = "nomal";
        }
        print.out(tag + "---sourceType", sourceType);
        initView();
        // A first load finishes no spinner (type false) and replaces the list rather than
        // appending (ispagemore false).
        initdata(false, false);//第一次加载数据

    }

    private void initView() {
        LinearLayout backLayout = (LinearLayout) this.findViewById(R.id.title_back);
        TextView mTitle = (TextView) this.findViewById(R.id.title_bar_txt);//title
        mTitle.setText(name);
        mTitle.setVisibility(View.VISIBLE);
        title_bar_img.setVisibility(View.GONE);//隐藏图标
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        mRefreshLayout = (PullToRefreshLayout) this.findViewById(R.id.pullToRefreshLayout_common);//下拉刷新上拉加载控件
        mRefreshLayout.setOnRefreshListener(this);//下拉刷新上拉加载监听
        common_lv = (ListView) this.findViewById(R.id.common_lv);//listview
        common_lv.setOnItemClickListener(this);
    }

    /**
     * type is true only when called from onRefresh, which tells the callback to finish the refresh
     * spinner. ispagemore is true only when called from onLoadMore, so the new page is appended
     * instead of replacing articlelist.
     */
    private void initdata(final Boolean type, final Boolean ispagemore) {
        print.out(tag, app.getApi() + "/cms/article/list?pageSize=20&currentPage=1&columnId=" + cid);
        // Example with limit 10, pages 2 and cid 5:
        // ".../cms/article/list?pageSize=10&currentPage=2&columnId=5".
        OkHttpUtils.get(app.getApi() + "/cms/article/list?pageSize=" + limit + "&currentPage=" + pages + "&columnId=" + cid).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                //注入数据之后延时关闭加载数据的对话框
                mHandler.sendEmptyMessageDelayed(1, 500);
                // The body must be a JSON object with a boolean "success". When it is false, the
                // else branch finishes whichever spinner started the call, marking it as failed.
                if ((boolean) JSON.parseObject(s).get("success")) {
                    // Removing the footer before deciding again means a refresh that now returns a
                    // full page drops the old footer, and a short page never stacks a second one.
                    common_lv.removeFooterView(footer);//移除脚页
                    if (!ispagemore) {//第一次加载或下拉刷新
                        articlelist = strToObj.Articlelist(s);
                        // With limit 10, a page of 10 items moves pages from 1 to 2 and allows
                        // load-more. A page of 7 keeps pages at 1, blocks load-more and adds the
                        // footer.
                        if (articlelist.getList().size() == limit) {
                            pages++;
                            ismorepage = true;
                        } else {
                            ismorepage = false;
                            initNoMoreData();
                        }
                        // The adapter is rebuilt here because articlelist was just replaced by a
                        // new object, so the old adapter's data would be stale.
                        if ("nomal".equals(sourceType)) {
                            newAdapter = new CommonNewImageAdapter(getBaseContext(), articlelist.getList(), getLayoutInflater());
                            common_lv.setAdapter(newAdapter);
                        } else {
                            gzznAdapter = new GzznAdapter();
                            common_lv.setAdapter(gzznAdapter);
                        }

                        if (type) {//刷新数据 更新成功
                            mRefreshLayout.refreshFinish(true);
                            print.toast(getBaseContext(), "更新成功");
                        }
                    } else {//上拉加载更多
                        // Each new item is added to the existing list so earlier pages stay in
                        // place and list positions still match articlelist indexes.
                        ArticlesDb arc = strToObj.Articlelist(s);
                        for (int i = 0; i < arc.getList().size(); i++) {
                            articlelist.getList().add(arc.getList().get(i));
                        }
                        if (arc.getList().size() == limit) {
                            pages++;
                            ismorepage = true;
                        } else {
                            ismorepage = false;
                            initNoMoreData();
                        }
                        if ("nomal".equals(sourceType)) {
                            // CommonNewImageAdapter is handed the grown list again before
                            // notifying. GzznAdapter reads articlelist directly, so notifying it
                            // is enough.
                            newAdapter.setmDatas(articlelist.getList());
                            newAdapter.notifyDataSetChanged();//刷新
                        } else gzznAdapter.notifyDataSetChanged();
                        // The load-more spinner is finished as a success even when the page was
                        // short; the footer is what signals the end.
                        mRefreshLayout.loadMoreFinish(true);//完成更多加载
                    }
                } else {
                    if (type) mRefreshLayout.refreshFinish(false);
                    if (ispagemore) mRefreshLayout.loadMoreFinish(false);
                    print.toast(getApplicationContext(), "数据加载失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mHandler.sendEmptyMessage(1);//关闭加载中状态
                if (type) mRefreshLayout.refreshFinish(false);
                if (ispagemore) mRefreshLayout.loadMoreFinish(false);
                print.toast(getApplicationContext(), "数据加载失败");
            }
        });
    }

    /**
     * 没有更多数据时新增脚页
     */
    private void initNoMoreData() {
        footer = LayoutInflater.from(this).inflate(R.layout.no_moredata, null);
        common_lv.addFooterView(footer);
    }

    @Override
    public void onRefresh(final PullToRefreshLayout refreshLayout) {
        print.out("onRefresh", "onRefresh");
        // The reload runs 500 ms after the gesture rather than at once.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The reset has to come before initdata, because the URL is built from pages. If
                // page 1 comes back full, pages becomes 2.
                pages = 1;//执行刷新新操作时  从第一页开始
                initdata(true, false);
            }
        }, 500);
    }


    @Override
    public void onLoadMore(final PullToRefreshLayout refreshLayout) {
        print.out("onLoadMore", "onLoadMore");
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The last page was short, or no page has arrived yet, so no request is made. The
                // load-more spinner still has to be finished.
                if (!ismorepage) {
                    print.toast(getBaseContext(), "没有更多数据");
                    mRefreshLayout.loadMoreFinish(true);
                } else {
                    initdata(false, true);//加载更多数据
                }
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        print.out(tag, v.getId());
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header views first, so this shift makes position an index into
        // articlelist. Footer rows then fall past the end and are rejected by the next check.
        if (common_lv.getHeaderViewsCount() > 0) position = position - 1;//只有一个头部布局
        if (position < 0 || position >= articlelist.getList().size()) return;//点击的是脚页
        String mhref = articlelist.getList().get(position).getHref();
        // A non-empty href wins and opens in the web view screen. Only an article without one is
        // routed by its type.
        if (!mhref.equals("")) {
            Intent intent = new Intent(this, Learning_WebView_Activity.class);
            intent.putExtra("iurl", articlelist.getList().get(position).getHref());
            intent.putExtra("webname", "新闻详情");
            startActivity(intent);
        } else {
            switch (articlelist.getList().get(position).getType()) {
                case 0://文章
                    Intent intent = new Intent(this, ArticleDetailsActivity.class);
                    intent.putExtra("cid", articlelist.getList().get(position).getId());
                    startActivity(intent);
                    break;
                case 1://组图
                    Intent intent3 = new Intent(this, ImageViewActivity.class);
                    intent3.putExtra("cid", articlelist.getList().get(position).getId());
                    // The whole article is passed as JSON so ImageViewActivity can rebuild it and
                    // read its picture list, title and summary without another request.
                    intent3.putExtra("data", JSON.toJSONString(articlelist.getList().get(position)));
                    startActivity(intent3);
                    break;
                case 2://视频
                    Intent intent2 = new Intent(this, ArticleDetailsActivity.class);
                    intent2.putExtra("cid", articlelist.getList().get(position).getId());
                    // A video goes to the same detail screen as an article, told apart only by the
                    // "type" extra.
                    intent2.putExtra("type", "video");
                    startActivity(intent2);
                    break;
                default:
                    print.toast(this, "未知文章...");
                    break;
            }

        }

    }

    /**
     * Row adapter used when sourceType is not "nomal". Every row shows the same fixed drawable
     * next to the article title and its creation date, formatted in the "dot" style. getItem and
     * getItemId are not needed by onItemClick, which reads articlelist directly.
     */
    private class GzznAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return articlelist.getList().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so a new row is inflated on every call.
            convertView = getLayoutInflater().inflate(R.layout.common_type3_items_lv_layout, null);
            ImageView item_img = (ImageView) convertView.findViewById(R.id.type3_items_img);//新闻图片
            View item_line = convertView.findViewById(R.id.type3_items_line);//分割线
            Picasso.with(getBaseContext()).load(R.drawable.gzzl_left_img)
                    .placeholder(R.drawable.defaultbg)
                    .error(R.drawable.defaultbg)
                    .fit()
                    .into(item_img);
            TextView item_title = (TextView) convertView.findViewById(R.id.type3_items_title);//新闻title
            TextView item_date = (TextView) convertView.findViewById(R.id.type3_items_date);//新闻时间
            item_title.setText(articlelist.getList().get(position).getTitle());
            item_date.setText(formatDateTime.stringToDate(articlelist.getList().get(position).getCreateDate(), "dot"));
            return convertView;
        }
    }
}
