/*
 * Builds the home screen: a title bar with date, weather, search and menu buttons, an image
 * banner, a scrolling tab strip over a pager, and a grid of column tiles. initView binds the views
 * and then starts three separate asynchronous requests, for banners, weather and the column list.
 * A successful column request stores its JSON under "data" in the NavInfo preferences.
 * initCommonSwiper then rebuilds both the pager adapter and the grid from that cache, after
 * filtering it into getnavlists, which both adapters read by position. The banner view from
 * initswiper is added to the grid as a header only once.
 */
package com.beldelin.www.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldelin.www.R;
import com.beldelin.www.activity.news.CommonNewsActivity;
import com.beldelin.www.activity.news.NewsSelectActivity;
import com.beldelin.www.activity.other.Lanmu_Order_Activity;
import com.beldelin.www.base.BaseFragment;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.fragment.CommonTypeView.TypeView1;
import com.beldelin.www.utils.BeanGl.GlWeathers;
import com.beldelin.www.utils.DisplayUtil;
import com.beldelin.www.utils.Utils;
import com.beldelin.www.utils.View.HeaderGridView;
import com.beldelin.www.utils.bean.Articles;
import com.beldelin.www.utils.bean.CommonTopNavList;
import com.beldelin.www.utils.swiperloader.GlideImageLoader;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommonFrameFragment extends BaseFragment {
    /**
     * Preferences file "NavInfo", which holds the cached column list as JSON under the key "data".
     */
    private SharedPreferences navInfo;
    /**
     * Layout that holds the banner. It is inflated synchronously in initswiper, so it exists
     * before any grid rebuild adds it as a header.
     */
    private View swiperView;
    private IndicatorViewPager indicatorViewPager;
    private static final String TAG = CommonFrameFragment.class.getSimpleName();
    @BindView(R.id.title_bar_img)
    ImageView title_bar_img;
    @BindView(R.id.title_search)
    LinearLayout title_search;
    @BindView(R.id.title_bar_txt)
    TextView title_bar_txt;
    @BindView(R.id.title_time)
    TextView title_time;
    @BindView(R.id.btn_add_menu)
    ImageView btn_add_menu;
    @BindView(R.id.title_common_swiper)
    LinearLayout title_common_swiper;
    @BindView(R.id.title_weather)
    LinearLayout title_weather;
    @BindView(R.id.comm_gv)
    HeaderGridView comm_gv;
    @BindView(R.id.common_gridview_header)
    LinearLayout common_gridview_header;
    @BindView(R.id.title_weather_type)
    TextView title_weather_type;
    @BindView(R.id.title_weather_du)
    TextView title_weather_du;
    @BindView(R.id.common_view_2)
    LinearLayout common_view_2;

    private MyApplaction app;
    private ScrollIndicatorView scrollIndicatorView;
    private ViewPager viewPager;
    private Banner banner;
    /**
     * Visible subset of the cached columns, rebuilt by removeHide and indexed by position in both
     * adapters; null until initCommonSwiper first finds a cache.
     */
    private ArrayList<CommonTopNavList> getnavlists;
    /**
     * Full column list from the latest successful request: null before any response, and empty
     * when a response has no "data" array.
     */
    private ArrayList<CommonTopNavList> commonTopNavLists;
    private ArrayList<CommonTopNavList> lists;
    private CommonFrameFragment commonframefragment;
    private View view;
    private Utils utils;
    /**
     * Six rounded backgrounds; each grid tile picks one of them at random.
     */
    private ArrayList<Integer> backResource;

    /**
     * Order matters: the views are bound before initViews and initPager use them, and navInfo is
     * opened and swiperView inflated before initIndicatorViewPager can reach initCommonSwiper,
     * which reads both.
     */
    @Override
    protected View initView() {
        Log.d(TAG, "常用框架Fragment页面被初始化了...");
        app=(MyApplaction)mContext.getApplicationContext();
        view = View.inflate(mContext, R.layout.fragment_vierpager, null);
        ButterKnife.bind(this, view);
        /**初始化页面*/
        initViews();
        /**初始化指针*/
        initPager();
        utils=new Utils();
        // Formatted once at creation; nothing shown here refreshes it later.
        title_time.setText(utils.timeformat(new Date().getTime(),"otherabc"));
        commonframefragment=this;
        navInfo = mContext.getSharedPreferences("NavInfo", Context.MODE_PRIVATE);
        initswiper();
        queryWeatherCode();
        /**初始化网络请求数据*/
        initIndicatorViewPager();
        return view;
    }

    /**
     * Requests weather for one fixed city. On success it shows the first forecast entry's type and
     * its low and high joined by "~", so low "5" and high "18" give "5~18". Errors leave both
     * labels unchanged.
     */
    public void queryWeatherCode() {
        String address = app.getWeather()+"/open/api/weather/json.shtml?city="+"玛沁县";
        OkHttpUtils.get(address).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                GlWeathers glWeathers = JSON.parseObject(s, GlWeathers.class);
                // If data or forecast is absent, the update is skipped and the labels keep their
                // previous text.
                if (glWeathers.getData() != null) {
                    if (glWeathers.getData().getForecast() != null) {
                        String du=glWeathers.getData().getForecast().get(0).getLow()+"~"+glWeathers.getData().getForecast().get(0).getHigh();
                        String type=glWeathers.getData().getForecast().get(0).getType();
                        title_weather_type.setText(type);
                        title_weather_du.setText(du);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Inflates the banner layout right away, then loads the banner article list. Each article's
     * cover path is appended to the image base URL, and its title becomes the caption.
     */
    private void initswiper() {
        swiperView = LayoutInflater.from(mContext).inflate(R.layout.common_swiper_layout, null);
        banner = (Banner)swiperView.findViewById(R.id.type1_swiper);
        OkHttpUtils.get(app.getApiLocation()+"/cms/banner/list").execute(new StringCallback() {
            private ArrayList<Articles> swiper;
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Starts empty, so a missing "data" array gives a banner with no images instead of
                // a null list in the loop below.
                swiper=new ArrayList<Articles>();
                JSONObject jsonObject = JSON.parseObject(s);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray != null && !jsonArray.toString().equals("")) {
                    swiper=(ArrayList<Articles>) JSON.parseArray(jsonArray.toString(),Articles.class);
                }
                List<String> imageUrl = new ArrayList<String>();
                List<String> titles = new ArrayList<String>();
                for (int i = 0; i < swiper.size(); i++) {
                    imageUrl.add(app.getImgurl()+swiper.get(i).getCoverImageUrl());
                    titles.add(swiper.get(i).getTitle());
                }
                banner.setImages(imageUrl).setBannerTitles(titles).setImageLoader(new GlideImageLoader());
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The listener captures swiper, and its positions match the imageUrl and
                        // titles lists built from it. A click opens whatever intent
                        // Utils.getArticleType picks for that article.
                        Intent intent=utils.getArticleType(mContext,swiper.get(position));
                        mContext.startActivity(intent);
                    }
                });
                banner.setBannerStyle(5);
                banner.start();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Toast.makeText(mContext, "广告接口出现异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the full list from the last successful request, hidden columns included, or null if
     * none has succeeded. Unlike the adapters, it does not read the cache.
     */
    public ArrayList<CommonTopNavList> getnav()
    {
        return this.commonTopNavLists;
    }


    /**
     * Sets up the title bar with the app name as text instead of the image, plus click handlers
     * for the menu, swiper toggle and search buttons.
     */
    private void initViews() {
        backResource=new ArrayList<>();
        backResource.add(R.drawable.glzc_corners_bg_1);
        backResource.add(R.drawable.glzc_corners_bg_2);
        backResource.add(R.drawable.glzc_corners_bg_3);
        backResource.add(R.drawable.glzc_corners_bg_4);
        backResource.add(R.drawable.glzc_corners_bg_5);
        backResource.add(R.drawable.glzc_corners_bg_6);
        title_bar_img.setVisibility(View.GONE);
        title_bar_txt.setVisibility(View.VISIBLE);
        title_bar_txt.setText(getResources().getString(R.string.app_name));
        btn_add_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Lanmu_Order_Activity.class);
                mContext.startActivity(intent);

            }
        });

        title_common_swiper.setVisibility(View.VISIBLE);
        title_common_swiper.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // A visible common_view_2 becomes GONE, and any other state, GONE or INVISIBLE,
                // becomes VISIBLE.
                if(common_view_2.getVisibility()==View.VISIBLE)common_view_2.setVisibility(View.GONE);
                else common_view_2.setVisibility(View.VISIBLE);

            }
        });

        title_search.setVisibility(View.VISIBLE);
        title_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsSelectActivity.class);
                mContext.startActivity(intent);
            }
        });

        title_weather.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the child columns of a fixed root id, writes them to NavInfo under "data", then
     * rebuilds the tabs and grid from that cache; a failed request rebuilds them from the list
     * cached by an earlier run.
     */
    private void initIndicatorViewPager() {
        OkHttpUtils.get(app.getApiLocation()+"/cms/column/list?rootColumnId=40288af6656598c4016565c93e090006").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                commonTopNavLists=new ArrayList<CommonTopNavList>();
                JSONObject jsonObject = JSON.parseObject(s);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // When the response has no usable "data" array, neither the cache nor the views
                // change.
                if (jsonArray != null && !jsonArray.toString().equals("")) {
                    commonTopNavLists=(ArrayList<CommonTopNavList>) JSON.parseArray(jsonArray.toString(),CommonTopNavList.class);
                        SharedPreferences.Editor editor=navInfo.edit();
                        editor.putString("data",JSON.toJSONString(commonTopNavLists));
                        // commit stores the value before initCommonSwiper reads it back, so the
                        // tabs and grid reflect this response.
                        editor.commit();
                        initCommonSwiper();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                initCommonSwiper();//网络失败时用缓存的栏目
            }
        });
    }

    /**
     * Does nothing if no list has ever been cached, for example on a first launch without network.
     * Otherwise it creates a new IndicatorViewPager and new adapters on each call.
     */
    private void initCommonSwiper() {
        String data=navInfo.getString("data",null);
        if(data!=null){
            ArrayList<CommonTopNavList> getnavInfo= (ArrayList<CommonTopNavList>) JSON.parseArray(data, CommonTopNavList.class);
            removeHide(getnavInfo);
            indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
            indicatorViewPager.setAdapter(new MyAdapter());
            // Without this check, every rebuild after the first would add the banner header again.
            if(comm_gv.getHeaderViewCount()==0)comm_gv.addHeaderView(swiperView);
            comm_gv.setAdapter(new MyGridViewadapter());
        }
    }

    /**
     * Replaces getnavlists with the columns whose getShow() is true, keeping their cached order.
     * For example, flags true, false, true keep the first and third. The argument list is not
     * modified.
     */
    private void removeHide(ArrayList<CommonTopNavList> getnavInfo) {
        getnavlists=new ArrayList<CommonTopNavList>();
        for(int i=0;i<getnavInfo.size();i++){
            if(getnavInfo.get(i).getShow())getnavlists.add(getnavInfo.get(i));
        }
    }

    /**
     * Selected tabs use defaultColor at size 15.4 (14 × 1.1), and other tabs use rgb68 at 14. The
     * pager keeps two pages alive on each side of the current one.
     */
    private void initPager() {
        viewPager = (ViewPager) view.findViewById(R.id.moretab_viewPager);
        scrollIndicatorView = (ScrollIndicatorView)  view.findViewById(R.id.moretab_indicator);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.defaultColor), getResources().getColor(R.color.rgb68)).setSize(14 * 1.1F,14));
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Tab titles and pages both come from getnavlists, so their counts and order always match.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
        @Override
        public int getCount() {
            return getnavlists.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(getnavlists.get(position).getName());
            // Tab width is the measured text width plus 20%, plus 8dp. For example, 50 px of text
            // gives 60 px plus 8dp converted to pixels.
            textView.setWidth((int) (getTextWidth(textView) * 1.20f) + DisplayUtil.dipToPix(mContext, 8));
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // Each call builds a new TypeView1 for the column id at that position.
            TypeView1 typeView1=new TypeView1();
            typeView1.setCid(getnavlists.get(position).getId());
            System.out.println("getViewForPage:"+position);
            // Only the first page is told to show a swiper.
            if(position==0){
                typeView1.setSwiper(true);
            }else{
                typeView1.setSwiper(false);
            }
            return typeView1.getLayoutInflater(mContext,getLayoutInflater(),container);
        }

        @Override
        public int getItemPosition(Object object) {
            // With POSITION_UNCHANGED, existing pages are kept on a data change. New column data
            // arrives through the new adapter that initCommonSwiper sets.
            return PagerAdapter.POSITION_UNCHANGED;
        }

        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Adding bounds.left counts the offset before the first glyph as well as the glyphs'
            // own extent.
            int width = bounds.left + bounds.width();
            return width;
        }
    }
    /**
     * One tile per visible column. Each call inflates a new tile, so its random background can
     * change whenever the grid redraws it.
     */
    private  class MyGridViewadapter extends BaseAdapter{
        @Override
        public int getCount() {
            return getnavlists.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View itemsview = getLayoutInflater().inflate(R.layout.comm_gridview_items, null);
            LinearLayout ll=(LinearLayout)itemsview.findViewById(R.id.common_gridview_items_ll);
            // Math.random() lies in [0, 1). Multiplied by 6 and truncated, it gives 0 to 5, which
            // is always a valid index into backResource.
            int sz=(int)(Math.random()*backResource.size());
            ll.setBackgroundResource(backResource.get(sz));
            TextView tv = (TextView) itemsview.findViewById(R.id.common_gridview_txt);
            ImageView iv = (ImageView) itemsview.findViewById(R.id.common_gridview_img);
            tv.setText(getnavlists.get(position).getName());
            // The icon path is appended to the image base URL, and a failed load shows defaultbg.
            Picasso.with(mContext)
                    .load(app.getImgurl()+getnavlists.get(position).getIcon())
                    .error(R.drawable.defaultbg).fit().into(iv);
            itemsview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext,CommonNewsActivity.class);
                    // The column id and name are passed as the "cid" and "name" extras of
                    // CommonNewsActivity.
                    intent.putExtra("cid",getnavlists.get(position).getId());
                     intent.putExtra("name",getnavlists.get(position).getName());
                    mContext.startActivity(intent);

                }
            });
            return itemsview;
        }

    }

}
