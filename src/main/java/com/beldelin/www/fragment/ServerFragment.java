/*
 * Builds the service tab, which has a three-tab strip above a ViewPager of three pages. Each page
 * is loaded from a friendly-link list URL that differs only in its type parameter. initView
 * inflates the layout, binds the views, sets the title and shows a loading dialog that a handler
 * closes after a fixed delay. initData then builds the tab state and the pages. topBarAdapters
 * holds one action flag per tab; both a tab click and a page swipe clear every flag, set the
 * chosen one and rebuild the strip from those flags.
 */
package com.beldelin.www.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldelin.www.R;
import com.beldelin.www.activity.ServerPage.ServerPage;
import com.beldelin.www.base.BaseFragment;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.AdapterGl.TopBarAdapter;
import com.beldelin.www.utils.Loadding;
import com.beldelin.www.utils.PrintString;
import com.beldelin.www.utils.bean.XinFangCate;

import java.util.ArrayList;

/**
 * 服务界面
 */

public class ServerFragment extends BaseFragment {
    private Activity activity;
    private static Boolean FLoad = true ;
    private static final String TAG = "ServerFragment";
    @BindView(R.id.inter_active_viewpager)
    ViewPager viewpagebox;
    @BindView(R.id.interActive_top_xfsl_main_top_bar)
    LinearLayout topbar;
    @BindView(R.id.title_bar_img)
    ImageView title_bar_img;
    @BindView(R.id.title_bar_txt)
    TextView title_bar_txt;
    private ArrayList<View> viewpages;
    private ArrayList<TopBarAdapter> topBarAdapters;
    private MyApplaction app;
    private PrintString p ;
    public static ServerFragment serverFragment;
    private boolean Load = true ;
    private ArrayList<View> vp_list ;
    private ArrayList<XinFangCate> topbar_list ;
    private ArrayList<View> vp_dccp_list ;
    private TextView textView ;
    private MyAdapterT myAdapterT ;
    private ArrayList<XinFangCate> dccp_top_list ;
    private Dialog mDialog ;

    @Override
    protected View initView() {
        System.out.println("互动栏目开发中...");
        // Inflated with no parent, so the view is handed back to the caller rather than attached
        // here.
        View view = getLayoutInflater().inflate(R.layout.inter_active_main_layout_bak,null);

        // Fills the four @BindView fields. It must run before initViews, which writes to the title
        // bar views.
        ButterKnife.bind(this, view);

        activity = getActivity();
        // The application context is cast to MyApplaction, which supplies the API base URL used
        // when the pages are built; any other application class would throw ClassCastException
        // here.
        app = (MyApplaction) mContext.getApplicationContext();
        p =  new PrintString();
        initViews();

        // The static field holds this fragment for lookup from other classes, is replaced by
        // each new instance and cleared when this view is destroyed.
        serverFragment = this ;
        return view;
    }


    private void initViews() {
        title_bar_img.setVisibility(View.GONE);
        title_bar_txt.setVisibility(View.VISIBLE);
        title_bar_txt.setText("服务");
        mDialog = Loadding.createLoadingDialog(mContext, "加载中...");
        // Message 1 closes the dialog in mHandler after 800 ms, so the close is tied to this delay
        // and not to any page finishing its load.
        mHandler.sendEmptyMessageDelayed(1, 800);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference only while it still points at this instance, so a newer
        // fragment that has already replaced it keeps its entry.
        if (serverFragment == this) serverFragment = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化加载数据
     */
    @Override
    protected void initData() {
        super.initData();
        // initTopBar fills topBarAdapters before the pager is built, since the page-change
        // listener indexes that list by page position and initTopView reads it.
        initTopBar();
        initViewPager();
    }


    /**
     * 滑动页面
     */
    private void initViewPager() {
        viewpages = new ArrayList<>();
        ServerPage server1 = new ServerPage();
        // The type values 1, 2 and 3 follow the label order in initTopBar, so page 0 pairs with
        // the first label and tab index equals page index.
        server1.setUrl(app.getApi()+"/cms/friendlyLink/list?type=1");
        server1.setType("shfw");
        // Each ServerPage hands back the view that becomes its page, and viewpages keeps the three
        // in order for MyAdapter.
        viewpages.add(server1.getLayoutInflater(mContext,getLayoutInflater()));
        ServerPage server2 = new ServerPage();
        server2.setUrl(app.getApi()+"/cms/friendlyLink/list?type=2");
        server2.setType("shfw");
        viewpages.add(server2.getLayoutInflater(mContext,getLayoutInflater()));
        ServerPage server3 = new ServerPage();
        server3.setUrl(app.getApi()+"/cms/friendlyLink/list?type=3");
        server3.setType("shfw");
        viewpages.add(server3.getLayoutInflater(mContext,getLayoutInflater()));
        MyAdapter myAdapter = new MyAdapter();
        viewpagebox.setAdapter(myAdapter);
        viewpagebox.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 2 index the tab list directly; clearing every flag first leaves
                // exactly one set before the strip is redrawn.
                for (int i = 0; i < topBarAdapters.size(); i++) {
                    topBarAdapters.get(i).setAction(false);
                }
                topBarAdapters.get(position).setAction(true);
                initTopView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 数据初始化
     */
    private void initTopBar() {
        // The array order fixes each tab's index and so which pager page it selects.
        String[] st = new String[]{"生活服务", "个人办事", "企业办事"};
        topBarAdapters = new ArrayList<>();
        for (int i = 0; i < st.length; i++) {
            TopBarAdapter topBarAdapter = new TopBarAdapter();
            topBarAdapter.setAction(false);
            topBarAdapter.setName(st[i]);
            topBarAdapters.add(topBarAdapter);
        }
        // The first tab starts active, matching the pager's initial page 0.
        topBarAdapters.get(0).setAction(true);
        initTopView();
    }

    private void initTopView(){
        // Each call rebuilds the whole strip, so the old tab views go first; without this every
        // redraw would append three more tabs.
        topbar.removeAllViews();
        for (int i = 0; i < topBarAdapters.size(); i++) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.inter_active_main_xf_top_bar_layout, null);
            TextView textView = (TextView) inflate.findViewById(R.id.inter_active_main_xf_item_title);
            View view = inflate.findViewById(R.id.inter_active_main_xf_item_line);
            textView.setText(topBarAdapters.get(i).getName());
            view.setVisibility(View.GONE);
            if (topBarAdapters.get(i).getAction()) {
                view.setVisibility(View.VISIBLE);
            }

            // The loop index is copied into a final local so the click listener can capture it.
            final int finalI = i;
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int j = 0; j < topBarAdapters.size(); j++) {
                        topBarAdapters.get(j).setAction(false);
                    }
                    topBarAdapters.get(finalI).setAction(true);
                    initTopView();
                    // Moving the pager also fires onPageSelected when the page actually changes,
                    // which sets the same flags and redraws again.
                    viewpagebox.setCurrentItem(finalI);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the strip width.
            topbar.addView(inflate, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }


    /**
     * Serves the prebuilt views from viewpages. The same View objects are added and removed rather
     * than recreated, and the view itself is the page key, compared by identity in
     * isViewFromObject.
     */
    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewpages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewpages.get(position));
            return viewpages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewpages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }



    /**
     * The no-argument constructor ties this handler to the looper of the thread that constructs
     * the fragment; initViews queues message 1 on it.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:/*关闭加载框*/
                    Loadding.closeDialog(mDialog);
                    break ;
                default:
                    break;
            }
        }
    };

    /**
     * Pager adapter over vp_dccp_list, which must be assigned before the adapter is attached
     * because getCount reads its size. Unlike MyAdapter, destroyItem removes the object passed in
     * rather than looking it up by position.
     */
    private class MyAdapterT extends PagerAdapter {
        @Override
        public int getCount() {
            return vp_dccp_list.size();
        }
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(vp_dccp_list.get(position));
            return vp_dccp_list.get(position);
        }
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }


}
