/*
 * Shows the departments under the fixed department id "01" as a contacts screen. onCreate binds
 * the views and adds a search header row before requesting the department. When the response
 * arrives, the parsed DepartmentListDbs goes into the department field and initViewList sets the
 * title and the adapter. MyAdapter then draws each child department as a box, with that
 * department's own sub-departments listed inside it. Tapping a box, or a row inside it, opens
 * TongXunLuListActivity with that department's id in the "did" extra, and tapping the header row
 * opens TongXunLuSelectActivity.
 */
package com.beldelin.www.activity.Users;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldelin.www.R;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.Utils;
import com.beldelin.www.utils.bean.DepartmentListDbs;
import com.beldelin.www.utils.bean.StringToObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.xw.repo.refresh.PullToRefreshLayout;

import okhttp3.Call;
import okhttp3.Response;

public class TongXunLuActivity extends AppCompatActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    private static final String TAG = TongXunLuActivity.class.getSimpleName();
    @BindView(R.id.common_lv)
    ListView lv;
    @BindView(R.id.title_bar_img)
    ImageView title_bar_img;

    private MyApplaction app;
    /**
     * Stays null until a successful response is parsed. initViewList and MyAdapter read it, so
     * they must only run after onSuccess has assigned it.
     */
    private DepartmentListDbs    department;
    /**
     * Created only when the response has no child department list, to show a "no more data" footer
     * in place of rows.
     */
    private View                 footer;
    private StringToObject       strToObj;
    private Utils utils;

    @BindView(R.id.pullToRefreshLayout_common)
    PullToRefreshLayout pull;

    @BindView(R.id.title_bar_txt)
    TextView title;
    @BindView(R.id.title_back)
    LinearLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_header_layout);
        // Must follow setContentView, because the @BindView fields are looked up in the layout it
        // inflated, and initView uses them straight away.
        ButterKnife.bind(this);
        app = (MyApplaction) getApplication();
        strToObj = new StringToObject();
        utils = new Utils();
        utils.hidewindowtop(getWindow());
        System.out.println("当前界面---" + TAG);
        // initView runs first, so the search header is already in the list before the asynchronous
        // response sets the adapter.
        initView();
        initData();
    }

    private void initData() {

        // The department id is always "01" here. Deeper levels are reached by passing ids to
        // TongXunLuListActivity.
        OkHttpUtils.get(app.getApiLocation() + "/department/info?departmentId=01")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject parse   = JSON.parseObject(s);
                        String     datainfo = parse.getString("data");
                        // Counts as loaded only when "success" is true and "data" is a non-empty
                        // string. The whole response text s, not just datainfo, is handed to the
                        // parser.
                        if (parse.getBoolean("success") && datainfo != null && !datainfo.equals("")) {
                            department = strToObj.department(s);
                            initViewList();
                        } else {
                            utils.toast(getBaseContext(), "数据获取失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a request failure the adapter is never set, so the list shows only
                        // the search header.
                        utils.toast(getBaseContext(), "数据获取失败");
                    }
                });
    }

    private void initNoMoreData() {
        // Inflated without a parent, then attached as a list footer.
        footer = getLayoutInflater().inflate(R.layout.no_moredata, null);
        lv.addFooterView(footer);
    }

    private void initViewList() {
        // A missing name gives an empty title rather than leaving the "---" placeholder set in
        // initView.
        if (department.getName() != null) {
            title.setText( department.getName());
        }else {
            title.setText( "");
        }
        // A null list gets the footer instead of an adapter. A non-null but empty list gets an
        // adapter whose count is 0.
        if (department.getDepartmentList() != null) {
            lv.setAdapter(new MyAdapter());
        } else {
            initNoMoreData();
        }
    }

    private void initView() {
        title_bar_img .setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setText("---");
        back .setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        pull.setOnRefreshListener(this);

        // The whole inflated row acts as the click target, not a view inside it.
        View view = getLayoutInflater().inflate(R.layout.manage_txl_item_search_layout, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), TongXunLuSelectActivity.class);
                startActivity(intent);
            }
        });
        lv.addHeaderView(view);
    }

    @Override
    public void onClick(View v) {
        // Only the back container is registered with this listener, so other ids fall through.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // No data is reloaded. After a 500 ms delay the refresh indicator is simply told it has
        // finished.
        pull.postDelayed(new Runnable() {
            @Override
            public void run() {
                //告诉控件刷新完毕了。
                pull.refreshFinish(true);
            }
        }, 500);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Ends the load-more gesture at once, because nothing is paged.
        pull.loadMoreFinish(true);
    }

    /**
     * Builds one row per child department, reading the department field each time it is called,
     * not a copied list.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Only reached when getDepartmentList() is non-null, since initViewList sets this
            // adapter only in that case.
            return department.getDepartmentList().size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are built from department directly in getView, so no item or id is exposed.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // convertView is ignored, so every call inflates a new box and rebuilds all of its
            // inner rows.
            View                 boxView  = getLayoutInflater().inflate(R.layout.manage_txl_item_box_layout, null);
            RelativeLayout topbox  = (RelativeLayout) boxView  .findViewById(R.id.mange_txl_item_box_top_box);
            // position is final, so the listener opens the child department drawn at this row.
            topbox  .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent  = new Intent(getBaseContext(), TongXunLuListActivity.class);
                    intent.putExtra("did",department.getDepartmentList().get(position).getId());
                    startActivity(intent);
                }
            });
            TextView             name      = (TextView) boxView.findViewById(R.id.mange_txl_item_box_name);
            name.setText(department.getDepartmentList().get(position).getName());
            LinearLayout itemsbox  = (LinearLayout) boxView.findViewById(R.id.mange_txl_item_box_items);
            // Adds one clickable row per sub-department. i is copied into finalI because the
            // anonymous listener can only capture effectively final values.
            for (int i = 0; i < department.getDepartmentList().get(position).getDepartmentList().size(); i++) {
                View items        = getLayoutInflater().inflate(R.layout.manage_txl_item_box_items_layout, null);
                TextView             items_name = (TextView) items  .findViewById(R.id.mange_txl_item_items_name);
                items_name .setText(department.getDepartmentList().get(position).getDepartmentList().get(i).getName());

                final int finalI = i;
                items.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent  = new Intent(getBaseContext(), TongXunLuListActivity.class);
                        intent.putExtra("did",department.getDepartmentList().get(position).getDepartmentList().get(finalI).getId());
                        startActivity(intent);
                    }
                });

                // Adding at index i keeps the server order. For example, three sub-departments
                // land at positions 0, 1 and 2.
                itemsbox.addView(items, i);
            }

            return boxView;
        }
    }
}
