/*
 * Builds the home screen: initView inflates the layout, binds the annotated fields, starts the
 * banner request, and then initViews attaches the banner and sets up the tiles and lists. The
 * banner view is created and attached before its data arrives. The request callback later fills in
 * the images and titles and starts the carousel. Tapping a banner gets an Intent from
 * Utils.getArticleType for that article. Category tiles open list screens with a fixed column id
 * and title, two controls show or hide the location-service merchant box, and the news and
 * nearby-shop lists are filled with local placeholder rows.
 */
package com.beldelin.www.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldelin.www.R;
import com.beldelin.www.activity.news.CommonNewsActivity;
import com.beldelin.www.activity.other.NewsbroadcastActivity;
import com.beldelin.www.activity.shangpu.ShangPuListActivity;
import com.beldelin.www.base.BaseFragment;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.Utils;
import com.beldelin.www.utils.bean.Articles;
import com.beldelin.www.utils.swiperloader.GlideImageLoader;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The fragment is its own click listener, so every tile shares the single onClick below, which
 * dispatches on the clicked view's id.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener{
    private MyApplaction app;
    private static final String TAG = "MainFragment";
    //首页广告栏
    private Banner banner;
    /**
     * Inflated in initswiper and added to its container in initViews, so initswiper must run first
     * or initViews would add a null view.
     */
    private View swiperView;
    @BindView(R.id.common_main_banner) LinearLayout common_main_banner;//轮播广告栏容器
    @BindView(R.id.main_news_list_ll) LinearLayout main_news_list_ll;//资讯列表容器
    @BindView(R.id.main_xinwenlianbo) ImageView main_xinwenlianbo;//新闻连播
    @BindView(R.id.main_into_guoluo) LinearLayout main_into_guoluo;//走进果洛
    @BindView(R.id.main_jzfp) LinearLayout main_jzfp;//精准扶贫
    @BindView(R.id.main_dangjianshe) LinearLayout main_dangjianshe;//党的建设
    @BindView(R.id.main_lvyou) LinearLayout main_lvyou;//果洛旅游
    @BindView(R.id.main_liuxian_xinwen) ImageView main_liuxian_xinwen;//六县新闻
    @BindView(R.id.main_img_lbs_btn) ImageView main_img_lbs_btn;//位置服务
    @BindView(R.id.main_more_fjsp) TextView main_more_fjsp;//更多附近商铺
    @BindView(R.id.main_fjsp_lv) ListView main_fjsp_lv;//附近商铺列表
    @BindView(R.id.main_sjsj_rl_box) RelativeLayout main_sjsj_rl_box;//位置服务商户列表
    private Utils utils;
    /**
     * Backs MyFjspAdapter, whose row count is this list's size; it is filled in initViews before
     * the adapter is set.
     */
    private ArrayList<Articles> fjsplist;//附近商铺列表
    @Override
    protected View initView() {
        System.out.println("首页被初始化....");
        // The application object supplies the API base and the image base URL that are joined with
        // paths below.
        app = (MyApplaction) mContext.getApplicationContext();
        View view = View.inflate(mContext, R.layout.fragment_main, null);
        //绑定注解视图
        ButterKnife.bind(this,view);
        // Runs before initViews because initViews adds the swiperView created here.
        initswiper();//初始化轮播
        utils = new Utils();
        //初始化监听事件
        initViews();
        return view;
    }
    private void initswiper(){
        String Url = app.getApiLocation()+"/cms/banner/list";
        //创建view
        swiperView= LayoutInflater.from(mContext).inflate(R.layout.common_swiper_layout, null);
        //绑定View
        banner = (Banner) swiperView.findViewById(R.id.type1_swiper);
        //设置数据
        OkHttpUtils.get(Url).execute(new StringCallback() {
            // Kept on the callback so that the click listener created inside onSuccess can look up
            // the tapped article by its position.
            private ArrayList<Articles> swiper;
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Starts empty, so when "data" is missing the loop below adds nothing and the
                // banner starts with no images.
                swiper = new ArrayList<Articles>();
                JSONObject jsonObject = JSON.parseObject(s);//解析jsonobject格式数据
                JSONArray jsonArray = jsonObject.getJSONArray("data");//获取轮播数据
                // Parses only when the array exists and its text is not empty; otherwise the empty
                // list from above is kept.
                if (jsonArray != null && !jsonArray.toString().equals("")) swiper = (ArrayList<Articles>) JSON.parseArray(jsonArray.toString(),Articles.class);//解析jsonarray格式数据
                List<String> swiperImg = new ArrayList<>();
                List<String> swiperTxt = new ArrayList<>();
                // Images and titles are built index-aligned with swiper, so banner position i
                // shows swiper.get(i); each image URL is the image base followed by the article's
                // cover path.
                for (int i = 0; i < swiper.size(); i++) {
                    swiperImg.add(app.getImgurl() + swiper.get(i).getCoverImageUrl());
                    swiperTxt.add(swiper.get(i).getTitle());
                }
                banner.setImages(swiperImg).setBannerTitles(swiperTxt).setImageLoader(new GlideImageLoader());
                //设置轮播点击事件
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The position indexes the same list that produced the images, so the
                        // Intent is built for the article that was tapped.
                        Intent intent = utils.getArticleType(mContext, swiper.get(position));
                        mContext.startActivity(intent);
                    }
                });
                banner.setBannerStyle(5);
                // Called last, after images, titles, loader and click listener are all set on the
                // banner.
                banner.start();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure only a toast is shown, and the banner stays empty.
                Toast.makeText(mContext, "广告接口出现异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void initViews(){
        //添加轮播
        common_main_banner.addView(swiperView);
        main_xinwenlianbo.setOnClickListener(this);
        main_into_guoluo.setOnClickListener(this);
        main_jzfp.setOnClickListener(this);
        main_dangjianshe.setOnClickListener(this);
        main_lvyou.setOnClickListener(this);
        main_liuxian_xinwen.setOnClickListener(this);
        main_sjsj_rl_box.setOnClickListener(this);
        main_img_lbs_btn.setOnClickListener(this);
        main_more_fjsp.setOnClickListener(this);
        //初始化文章列表
        for (int i = 0; i < 4; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.common_type1_lv_layout, null);
            ImageView imgBox  = (ImageView) view.findViewById(R.id.type1_lv_img_1);
            Picasso.with(mContext).load(R.drawable.logo1).error(R.drawable.defaultbg).fit().into(imgBox);
            main_news_list_ll.addView(view);
        }
        //初始化附近商铺列表
        fjsplist = new ArrayList<>();
        // Three local placeholder entries titled "名称0" to "名称2", so the adapter reports three
        // rows.
        for (int i = 0; i < 3; i++) {
            Articles articles = new Articles();
            articles.setTitle("名称"+i);
            fjsplist.add(articles);
        }
        main_fjsp_lv.setAdapter(new MyFjspAdapter());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.main_xinwenlianbo://新闻联播
                intent = new Intent(mContext, NewsbroadcastActivity.class);
                intent.putExtra("cid", "40288af66540bf8f016540c1cde10000");
                intent.putExtra("name", "新闻联播");
                mContext.startActivity(intent);
                break;
            case R.id.main_into_guoluo://走进果洛
                intent = new Intent(mContext, CommonNewsActivity.class);
                intent.putExtra("cid", "40288af66565e852016565fe5a330014");
                intent.putExtra("name", "走进果洛");
                mContext.startActivity(intent);
                break;
            case R.id.main_jzfp://精准扶贫
                intent = new Intent(mContext, CommonNewsActivity.class);
                intent.putExtra("cid", "40288af66565e852016565fe5a330014");
                intent.putExtra("name", "精准扶贫");
                mContext.startActivity(intent);
                break;
            case R.id.main_dangjianshe://党的建设
                intent = new Intent(mContext, NewsbroadcastActivity.class);
                intent.putExtra("cid", "40288af6656598c4016565c82d800002");
                intent.putExtra("name", "党的建设");
                mContext.startActivity(intent);
                break;
            case R.id.main_lvyou://果洛旅游
                intent = new Intent(mContext, NewsbroadcastActivity.class);
                intent.putExtra("cid", "40288af6656598c4016565c888c70004");
                intent.putExtra("name", "果洛旅游");
                mContext.startActivity(intent);
                break;
            case R.id.main_liuxian_xinwen://六县新闻
                intent = new Intent(mContext, NewsbroadcastActivity.class);
                intent.putExtra("cid", "40288af6656598c4016565c8bfe90005");
                intent.putExtra("name", "六县新闻");
                mContext.startActivity(intent);
                break;
            case R.id.main_sjsj_rl_box://位置服务
                // Only GONE is tested, so VISIBLE or INVISIBLE both become GONE, and GONE becomes
                // VISIBLE; the box closes itself when tapped.
                if (main_sjsj_rl_box.getVisibility() == View.GONE) main_sjsj_rl_box.setVisibility(View.VISIBLE);
                else main_sjsj_rl_box.setVisibility(View.GONE);
                break;
            case R.id.main_img_lbs_btn://切换位置服务
                // Same toggle as the box itself, so the location button both opens and closes the
                // merchant box.
                if (main_sjsj_rl_box.getVisibility() == View.GONE) main_sjsj_rl_box.setVisibility(View.VISIBLE);
                else main_sjsj_rl_box.setVisibility(View.GONE);
                break;
            case R.id.main_more_fjsp://更多附近商铺
                // Opens the full shop list without any extras.
                intent = new Intent(mContext, ShangPuListActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }
    //附近商铺的适配器
    private class MyFjspAdapter extends BaseAdapter{
        /**
         * Row count comes straight from fjsplist, which is three after initViews.
         */
        @Override
        public int getCount() {
            return fjsplist.size();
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row on every call, ignoring the recycled view and the position, so
            // each row shows only the layout's own static content.
            view = LayoutInflater.from(mContext).inflate(R.layout.main_fujinshangpu, null);
            return view;
        }
    }
}
