/*
 * Shows a "附近商铺" list under a pull-to-refresh layout with a back button. onCreate creates helpers
 * and the loading dialog, runs initView, and then initDatas fills the ListView with ten
 * placeholder Articles through fjAdapter. The dialog closes 800 ms later through mHandler. The
 * paging state in limit, pages, ismorepage, articlelist and footer belongs to initdata, which
 * requests a page of articles for cid, replaces or extends articlelist, and adds the no-more
 * footer when a page comes back short. The refresh and load-more callbacks only end the layout's
 * animations after 500 ms, and refresh also resets pages to 1.
 */
package com.beldelin.www.activity.shangpu;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldelin.www.R;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.FormatDateTime;
import com.beldelin.www.utils.Loadding;
import com.beldelin.www.utils.PrintString;
import com.beldelin.www.utils.Utils;
import com.beldelin.www.utils.adaper.CommonNewImageAdapter;
import com.beldelin.www.utils.bean.Articles;
import com.beldelin.www.utils.bean.ArticlesDb;
import com.beldelin.www.utils.bean.StringToObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.xw.repo.refresh.PullToRefreshLayout;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ShangPuListActivity extends AppCompatActivity implements PullToRefreshLayout.OnRefreshListener, View.OnClickListener{

    private PullToRefreshLayout mRefreshLayout;
    private String tag;
    private Dialog mDialog;
    private ListView common_lv;
    private CommonNewImageAdapter newAdapter;
    private FormatDateTime formatDateTime;
    private MyApplaction app;
    private Utils utils;
    private ArrayList<Articles> fjlist;
    private String cid,name;
    private PrintString print;
    private StringToObject strToObj;
    private ArticlesDb articlelist;
    /**
     * Used both as pageSize in the request and as the size that counts as a full page.
     */
    private int limit=10;
    /**
     * The number of the next page to request. It starts at 1, grows after each full page and
     * returns to 1 on refresh.
     */
    public  int pages=1;
    private boolean ismorepage=true;
    /**
     * Holds only the most recently inflated no-more footer. initdata removes this view before
     * deciding whether to add a new one.
     */
    private View footer;
    String sourceType;

    @BindView(R.id.title_bar_img) ImageView title_bar_img;

    /**
     * Handles only message 1, which closes mDialog. onCreate and initdata post it after a delay.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1)Loadding.closeDialog(mDialog);
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and used as the log prefix.
        tag=ShangPuListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_header_layout);
        ButterKnife.bind(this);

        print=new PrintString();
        utils=new Utils();
        utils.hidewindowtop(this.getWindow());
        strToObj=new StringToObject();
        formatDateTime=new FormatDateTime();

        mDialog= Loadding.createLoadingDialog(this,"加载中...");
        // The application context must be the MyApplaction subclass, or this cast throws
        // ClassCastException.
        app=(MyApplaction) this.getApplicationContext();
        cid="";
        name="附近商铺";
        print.out(tag+"---sourceType",sourceType);
        // initView must run before initDatas, because initDatas uses common_lv, which is looked up
        // here.
        initView();
        //模拟数据
        initDatas();
        // The dialog closes 800 ms after the placeholder rows are set, since there is no response
        // to wait for.
        mHandler.sendEmptyMessageDelayed(1,800);
    }
    //模拟数据
    private void initDatas() {
        // Ten Articles titled "xxx". fjAdapter uses only the list size, so exactly ten identical
        // rows appear.
        fjlist=new ArrayList<>();
        for (int i = 0; i <10 ; i++) {
            Articles articles = new Articles();
            articles.setTitle("xxx");
            fjlist.add(articles);
        }
        // Adds the footer before setAdapter. ListView before API 19 accepts footers only in that
        // order.
        initNoMoreData();
        common_lv.setAdapter(new fjAdapter());
    }

    private void initView() {

        LinearLayout title_back = (LinearLayout)findViewById(R.id.title_back);
        TextView title_bar_txt = (TextView)findViewById(R.id.title_bar_txt);
        title_bar_txt.setText(name);
        title_bar_txt.setVisibility(View.VISIBLE);
        title_bar_img.setVisibility(View.GONE);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);

        mRefreshLayout=(PullToRefreshLayout) findViewById(R.id.pullToRefreshLayout_common);
        mRefreshLayout.setOnRefreshListener(this);
        common_lv = (ListView) findViewById(R.id.common_lv);

    }

    /**
     * For a first page (ispagemore false), the list is replaced. A full page (size == limit)
     * advances pages: with limit 10, ten items move pages 1→2, while seven items stop paging and
     * show the no-more footer. For later pages, items are appended and paging goes on the same way.
     */
    private void initdata(final Boolean isrefresh,final Boolean ispagemore) {
        print.out(tag,app.getApi()+"/cms/article/list?pageSize=20"+"&currentPage=" + 1 + "&columnId=" + cid);
        OkHttpUtils
                .get(app.getApi()+"/cms/article/list?pageSize="+limit+"&currentPage=" + pages + "&columnId=" + cid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog close is queued for every response that arrives, whatever its
                        // success flag says.
                        mHandler.sendEmptyMessageDelayed(1,500);
                        JSONObject jsonStrs = JSON.parseObject(s);
                        // A missing "success" key makes the unboxing throw a NullPointerException,
                        // and a non-Boolean value throws ClassCastException.
                        boolean success = (Boolean) jsonStrs.get("success");
                        if (success) {
                            common_lv.removeFooterView(footer);
                            if (!ispagemore) {
                                articlelist = strToObj.Articlelist(s);
                                if (articlelist.getList().size() == limit) {
                                    ++pages;
                                    ismorepage = true;
                                } else {
                                    ismorepage = false;
                                    initNoMoreData();
                                }
                            } else {
                                ArticlesDb newlist = strToObj.Articlelist(s);
                                for (int i = 0; i < newlist.getList().size(); i++) {
                                    // Appending requires articlelist to exist already, which means
                                    // a first-page call must have succeeded before.
                                    articlelist.getList().add(newlist.getList().get(i));
                                }
                                if (newlist.getList().size() == limit) {
                                    ++pages;
                                } else {
                                    ismorepage = false;
                                    initNoMoreData();
                                }
                                // The load-more animation is ended only here, on the append path.
                                mRefreshLayout.loadMoreFinish(true);
                            }
                        }else {
                            print.toast(getApplicationContext(), "数据加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        print.toast(getApplicationContext(), "数据加载失败");
                    }
                });
    }

    /*当全部加载完成的时候，下拉列表只显示“已加载全部数据”*/
    private void initNoMoreData(){
        //加载页脚
        footer= LayoutInflater.from(this).inflate(R.layout.no_moredata,null);
        // Each call inflates a new footer with no parent and adds it to the list, replacing the
        // reference in footer.
        common_lv.addFooterView(footer);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        print.out("onRefresh","onRefresh");
        // After 500 ms this resets pages to 1 and ends the refresh animation. The rows stay as
        // they are.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                pages=1;
                mRefreshLayout.refreshFinish(true);
            }
        }, 500L);

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        print.out("onLoadMore","onLoadMore");
        // After 500 ms this ends the load-more animation. No request is made and no rows are
        // added.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.loadMoreFinish(true);
            }
        }, 500L);
    }

    //点击事件处理
    @Override
    public void onClick(View v) {
        print.out(tag,v.getId());
        // Only title_back is handled here. Clicks on other views are only logged.
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * getCount follows fjlist. getItem returns null and getItemId returns 0 for every position.
     */
    private class fjAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fjlist.size();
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
            // A new row is inflated on every call, ignoring convertView and position. With a null
            // parent, the row root's layout_ attributes are not applied.
            View view=LayoutInflater.from(getBaseContext()).inflate(R.layout.main_fujinshangpu,null);
            return view;
        }
    }
}
