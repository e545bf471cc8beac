/*
 * Browses one department, identified by the "did" extra, as a stack of list header views rather
 * than adapter rows. Each load fetches the department, parses it into department and parentlist,
 * and sets an empty adapter. initDataView then adds the following headers in order: a breadcrumb
 * of parent departments, a search row, a contacts box and a sub-department box. Tapping a
 * sub-department or a breadcrumb entry replaces did, removes the four stored headers and calls
 * initData again, so one activity instance walks the tree. Tapping a contact opens
 * ManageUserActivity with the contact as JSON.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldelin.www.R;
import com.beldelin.www.activity.Manage.ManageUserActivity;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.Utils;
import com.beldelin.www.utils.bean.DepartmentListDbs;
import com.beldelin.www.utils.bean.ParentDepartmentDbs;
import com.beldelin.www.utils.bean.StringToObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.xw.repo.refresh.PullToRefreshLayout;

import okhttp3.Call;
import okhttp3.Response;

public class TongXunLuListActivity extends AppCompatActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    private static final String TAG = TongXunLuListActivity.class.getSimpleName();
    @BindView(R.id.common_lv)
    ListView lv;
    
    @BindView(R.id.title_back)
    LinearLayout back;
    
    @BindView(R.id.title_bar_img)
    ImageView title_bar_img;
    
    @BindView(R.id.title_bar_txt)
    TextView title_bar_txt;
    
    @BindView(R.id.common_listview_header_layout)
    LinearLayout mainbox;
    
    @BindView(R.id.pullToRefreshLayout_common)
    PullToRefreshLayout pull;
    
    private DepartmentListDbs    department;
    private StringToObject       strToObj;
    /**
     * The department currently shown. It starts as the intent extra and is reassigned before each
     * reload triggered by navigation.
     */
    private String               did;
    private Utils                utils;
    private MyApplaction         app;
    /**
     * Always an empty array, so MyAdapter reports zero rows and everything visible comes from
     * header views.
     */
    private String[]             name;
    /**
     * These four header references are kept so the next navigation can remove them before new
     * headers are added.
     */
    private View                 header;
    private View                 scrollTopbar;
    private View                 depview;
    private View                 contactBoxView;
    private ParentDepartmentDbs  parentlist;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_header_layout);
        ButterKnife.bind(this);
        System.out.println("当前界面---" + TAG);
        app = (MyApplaction) getApplication();
        utils = new Utils();
        utils.hidewindowtop(getWindow());
        strToObj = new StringToObject();
        // The launching intent must carry a "did" String extra, as TongXunLuActivity supplies.
        did = getIntent().getExtras().getString("did");
        pull.setOnRefreshListener(this);
        name = new String[] {

        };
        initView();
        initData();
    }

    private void initView() {
        title_bar_img.setVisibility(View.GONE);
        title_bar_txt.setVisibility(View.VISIBLE);
        title_bar_txt.setText("通讯录");
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        // Uses the rgb240 colour resource behind the list, so the white header boxes stand apart
        // from it.
        mainbox.setBackgroundColor(getResources().getColor(R.color.rgb240));
    }

    private void initData() {
        // The current did is appended as the departmentId query value, for example
        // "/department/info?departmentId=07".
        OkHttpUtils.get(app.getApiLocation() + "/department/info?departmentId=" + did)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject object = JSON.parseObject(s);
                        // The same response string is parsed twice, once into the department with
                        // its contacts and sub-departments, and once into the parent chain.
                        if (object.getBoolean("success")) {
                            department = strToObj.department(s);
                            parentlist = strToObj.parentdepartment(s);
                            // A fresh empty adapter is set on every load, before the new headers
                            // are added.
                            lv.setAdapter(new MyAdapter());
                            initDataView();
                        } else {
                            utils.toast(getBaseContext(),getResources().getString(R.string.loaderr));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        utils.toast(getBaseContext(),getResources().getString(R.string.loaderr));
                    }
                });
    }

    /**
     * Header order follows the call order: the breadcrumb first when parents exist, then search,
     * then contacts, then sub-departments.
     */
    private void initDataView() {
        initTopBar();
        // A new search header is inflated on every load; navigation removes the previous one
        // before calling initData.
        header = getLayoutInflater().inflate(R.layout.manage_txl_item_search_layout, null);
        header.setBackgroundColor(getResources().getColor(R.color.white));
        lv.addHeaderView(header);
        initContact();
        initDepartment();
    }

    private void initDepartment() {
        // The box is only built when the list has entries, and size() is called directly, so the
        // list must be non-null.
        if (department.getDepartmentList().size() > 0) {
            depview = getLayoutInflater().inflate(R.layout.common_liner_layout, null);
            LinearLayout main = (LinearLayout) depview.findViewById(R.id.common_liner_layour_box);
            main.setBackgroundColor(getResources().getColor(R.color.white));
            for (int i = 0; i < department.getDepartmentList().size(); i++) {
                View     item = getLayoutInflater().inflate(R.layout.manage_txl_item_box_items_layout, null);
                TextView name = (TextView) item.findViewById(R.id.mange_txl_item_items_name);
                name.setText(department.getDepartmentList().get(i).getName());
                final int finalI = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing every stored header before reloading stops the new department's
                        // headers from stacking under the old ones.
                        did = department.getDepartmentList().get(finalI).getId();
                        lv.removeHeaderView(header);
                        lv.removeHeaderView(contactBoxView);
                        lv.removeHeaderView(depview);
                        lv.removeHeaderView(scrollTopbar);
                        TongXunLuListActivity.this.initData();
                    }
                });
                //隐藏
                View line = item.findViewById(R.id.mange_txl_item_box_line);
                // The last row's divider is painted white to hide it. For example, with 3
                // sub-departments only the row at i == 2 changes.
                if (i == department.getDepartmentList().size() - 1) {
                    line.setBackgroundColor(getResources().getColor(R.color.white));
                }
                main.addView(item, i);
            }
            lv.addHeaderView(depview);
        }
    }

    private void initContact() {
        // Like the department box, this is skipped when the contact list is empty, and it needs a
        // non-null list.
        if (department.getContactList().size() > 0) {
            contactBoxView = getLayoutInflater().inflate(R.layout.common_liner_layout, null);
            LinearLayout main = (LinearLayout) contactBoxView.findViewById(R.id.common_liner_layour_box);
            main.setBackgroundColor(getResources().getColor(R.color.white));
            for (int i = 0; i < department.getContactList().size(); i++) {
                View item = getLayoutInflater().inflate(R.layout.manage_txl_user_items_layout, null);
                final int finalI = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseContext(), ManageUserActivity.class);
                        // The whole contact object is serialized with fastjson and passed as the
                        // "user" extra string.
                        intent.putExtra("user", JSON.toJSONString(department.getContactList().get(finalI)));
                        startActivity(intent);
                    }
                });
                ImageView imageView = (ImageView) item.findViewById(R.id.mange_txl_user_items_logo);
                // The avatar URL is the configured image base followed by the contact's avatar
                // path. The same drawable is shown while loading and on failure, and fit() scales
                // the image to the ImageView's size.
                Picasso.with(this)
                        .load(app.getImgurl() + department.getContactList().get(i).getAvatar())
                        .placeholder(R.drawable.user_header_logout)
                        .error(R.drawable.user_header_logout)
                        .fit()
                        .into(imageView);
                TextView name = (TextView) item.findViewById(R.id.mange_txl_user_items_name);
                TextView post = (TextView) item.findViewById(R.id.mange_txl_user_items_post);
                //隐藏
                View line = item.findViewById(R.id.mange_txl_item_box_line);
                if (i == department.getContactList().size() - 1) {
                    line.setBackgroundColor(getResources().getColor(R.color.white));
                }
                name.setText(department.getContactList().get(i).getName());
                post.setText(department.getContactList().get(i).getPost());
                main.addView(item, i);
            }
            // A spacer goes after all contacts, at index size. For example, with 4 contacts it is
            // placed at index 4, the last position.
            main.addView(getLayoutInflater().inflate(R.layout.common_background_240_10_layout, null), department.getContactList().size());
            lv.addHeaderView(contactBoxView);
        }
    }

    private void initTopBar() {
        scrollTopbar = getLayoutInflater().inflate(R.layout.common_h_s_layout, null);
        scrollTopbar.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayout linearScroll = (LinearLayout) scrollTopbar.findViewById(R.id.common_scrollview);
        // Without parent departments no breadcrumb is added. The removal below acts on the view
        // just inflated, which was never attached.
        if (parentlist.getParentDepartments() != null) {
            for (int i = 0; i < parentlist.getParentDepartments().size(); i++) {
                View item = getLayoutInflater().inflate(R.layout.manage_txl_user_top_parent_layout, null);
                final int finalI = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An entry whose id is "0" closes this screen instead of reloading a
                        // department.
                        if (parentlist.getParentDepartments().get(finalI).getId().equals("0")) {
                            TongXunLuListActivity.this.finish();
                        } else {
                            did = parentlist.getParentDepartments().get(finalI).getId();
                            lv.removeHeaderView(header);
                            lv.removeHeaderView(contactBoxView);
                            lv.removeHeaderView(depview);
                            lv.removeHeaderView(scrollTopbar);
                            initData();
                        }
                    }
                });
                TextView  name = (TextView) item.findViewById(R.id.manage_txl_user_top_parent_name);
                name.setText(parentlist.getParentDepartments().get(i).getName());
                ImageView img  = (ImageView) item.findViewById(R.id.manage_txl_user_top_parent_img);
                // The last entry gets its arrow hidden and its text set to the rgb153 colour.
                if (i == parentlist.getParentDepartments().size() - 1) {
                    img.setVisibility(View.GONE);
                    name.setTextColor(getResources().getColor(R.color.rgb153));
                }
                // Entries are added left to right in the order the parent list gives them.
                linearScroll.addView(item, i);
            }
            lv.addHeaderView(scrollTopbar);
        } else {
            lv.removeHeaderView(scrollTopbar);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }
    
    /**
     * Ends the refresh straight away without requesting the department again.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        //告诉控件刷新完毕了。
        pull.refreshFinish(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Nothing is paged, so load-more ends immediately.
        pull.loadMoreFinish(true);
    }
    
    /**
     * Has zero rows, because name is always empty. It exists so the ListView has an adapter for
     * its header views.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return name.length;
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
            // Since getCount is 0, this is not asked for any data row. It returns a bare TextView.
            return new TextView(getBaseContext());
        }
    }
}
