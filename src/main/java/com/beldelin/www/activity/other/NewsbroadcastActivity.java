/*
 * Shows a screen titled with the "name" extra, whose tab strip and swipeable pages come from the
 * child columns fetched for the "cid" extra. onCreate binds the title views, reads both extras,
 * starts the column request and then wires the tab strip and ViewPager. Only when the request
 * succeeds with a "data" array does the callback fill commonTopNavLists and attach MyAdapter,
 * which builds each tab and page from that list by position. The loading dialog is closed only
 * through mHandler, by posting message 1 from both callbacks.
 */
package com.beldelin.www.activity.other;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldelin.www.R;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.fragment.CommonTypeView.TypeView1;
import com.beldelin.www.utils.DisplayUtil;
import com.beldelin.www.utils.Loadding;
import com.beldelin.www.utils.Utils;
import com.beldelin.www.utils.bean.CommonTopNavList;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class NewsbroadcastActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned by NewsbroadcastActivity_ViewBinding during ButterKnife.bind in onCreate. These
     * fields are package-visible so that class can write them.
     */
    @BindView(R.id.title_bar_txt) TextView title_bar_txt;
    @BindView(R.id.title_bar_img) ImageView title_bar_img;
    @BindView(R.id.title_back) LinearLayout title_back;

    /**
     * name becomes the title text. cid is the root column id put into the request URL.
     */
    private String name,cid;
    private Utils utils;
    private Dialog mDialog;
    private MyApplaction app;
    /**
     * Written only in onSuccess, and read by every MyAdapter method, so the adapter is attached
     * only after this list exists.
     */
    private ArrayList<CommonTopNavList> commonTopNavLists;
    private ScrollIndicatorView scrollIndicatorView;
    private ViewPager viewPager;

    /**
     * Message 1 is the only one handled, and it closes mDialog. This lets the success path close
     * the dialog after a delay.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1)Loadding.closeDialog(mDialog);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_broadcast_layout);
        ButterKnife.bind(this);

        utils=new Utils();
        app=(MyApplaction) getApplication();
        utils.hidewindowtop(this.getWindow());
        // getExtras() returns null when the intent carries no extras, and this line would then
        // throw a NullPointerException.
        name=getIntent().getExtras().getString("name");
        cid=getIntent().getExtras().getString("cid");
        mDialog= Loadding.createLoadingDialog(this,"加载中...");
        // initData only starts the request. initPager then sets viewPager and scrollIndicatorView,
        // which the success callback needs when it builds the IndicatorViewPager.
        initView();
        initData();
        initPager();
    }

    private void initView() {
        title_bar_img.setVisibility(View.GONE);
        title_bar_txt.setVisibility(View.VISIBLE);
        title_bar_txt.setText(name);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
    }

    private void initPager() {
        viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        scrollIndicatorView= (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        // The first colour and size apply to the selected tab and the second to the rest, so a
        // selected tab is drawn at 14 × 1.1 = 15.4 and the others at 14.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.defaultColor),getResources().getColor(R.color.rgb68))
                .setSize(14f * 1.1f,14f));

        // Keeps two pages on each side of the current one alive. For example, with five tabs and
        // page 2 shown, pages 0 to 4 all stay built.
        viewPager.setOffscreenPageLimit(2);
    }

    private void initData() {

        OkHttpUtils
                .get(app.getApiLocation()+"/cms/column/list?rootColumnId="+cid)
                .execute(new StringCallback() {
                    private IndicatorViewPager indicatorViewPager;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The list is reset first, so it is non-null and empty when "data" is
                        // absent. In that case no adapter is set and the pager stays blank.
                        commonTopNavLists=new ArrayList<>();
                        JSONObject jsonStrs = JSON.parseObject(s);
                        JSONArray datas = jsonStrs.getJSONArray("data");
                        if (datas!=null&&!datas.toString().equals("")){
                            // fastjson maps each array element onto a CommonTopNavList. This is
                            // the list whose size and entries MyAdapter returns.
                            commonTopNavLists=(ArrayList<CommonTopNavList>) JSON.parseArray(datas.toString(),CommonTopNavList.class);
                            indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
                            indicatorViewPager.setAdapter(new MyAdapter());
                        }
                        // The loading dialog closes 800 ms after the answer, with or without
                        // data (message 1 in mHandler).
                        mHandler.sendEmptyMessageDelayed(1,800);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the dialog closes at once instead of after 800 ms, and a
                        // toast reports the error.
                        mHandler.sendEmptyMessage(1);
                        utils.toast(getBaseContext(),"数据加载失败");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.title_back){
            finish();
        }
    }

    /**
     * Every tab and page is taken by position from commonTopNavLists, and getCount returns its
     * size.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter{


        @Override
        public int getCount() {
            return commonTopNavLists.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView==null){
                // A recycled convertView is reused as is. The root of tab_top must be a TextView
                // because of the cast below.
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(commonTopNavLists.get(position).getName());
            // The tab width is the text width × 1.2 plus 8 dp. For example, text measuring 50 px
            // gives 60 px plus 8 dp converted to pixels.
            textView.setWidth((int)(getTextWidth(textView)*1.2f)+ DisplayUtil.dipToPix(getBaseContext(),8));
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // Each call builds a fresh TypeView1 for that column's id. Only the page at position 0
            // has the swiper turned on.
            TypeView1 typeView1 = new TypeView1();
            typeView1.setCid(commonTopNavLists.get(position).getId());
            System.out.println("getViewForPage:"+position);
            if (position==0){
                typeView1.setSwiper(true);
            }else {
                typeView1.setSwiper(false);
            }
            View typeView = typeView1.getLayoutInflater(getBaseContext(), getLayoutInflater(),container);
            return typeView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager that existing pages keep their positions when the data set changes,
            // so it does not rebuild them.
            return PagerAdapter.POSITION_UNCHANGED;
        }

        /**
         * Returns 0 for a null view. Otherwise it measures the current text with the view's own
         * Paint, so the text size is taken into account.
         */
        private int getTextWidth(TextView txten) {
            if (txten == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = txten.getText().toString();
            Paint paint = txten.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // left + width equals the right edge of the text bounds. For example, left 2 and width
            // 48 give 50.
            int width = bounds.left + bounds.width();
            return width;
        }
    }


}
