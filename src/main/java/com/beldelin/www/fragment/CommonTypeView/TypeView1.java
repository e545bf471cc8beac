/*
 * getLayoutInflater builds a ListView in code, may add the banner header, starts the article
 * request and returns the list at once. The adapter and the click handler are attached later, when
 * the response arrives. cid and swiper must be set before that call, because only that call reads
 * them. The banner and list requests run separately, so either one may finish first.
 */
package com.beldelin.www.fragment.CommonTypeView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldelin.www.R;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.Utils;
import com.beldelin.www.utils.adaper.CommonNewImageAdapter;
import com.beldelin.www.utils.bean.Articles;
import com.beldelin.www.utils.bean.ArticlesDb;
import com.beldelin.www.utils.bean.StringToObject;
import com.beldelin.www.utils.swiperloader.GlideImageLoader;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One column's page: the first page of its articles, below the banner when swiper is set. A row
 * or a banner picture opens its article through Utils.getArticleType.
 */
public class TypeView1 {
    /**
     * The value is added to the query string as it is, so a null becomes columnId=null.
     */
    private String cid;
    private boolean swiper;
    private final Utils utils = new Utils();

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setSwiper(boolean swiper) {
        this.swiper = swiper;
    }

    public View getLayoutInflater(final Context context, final LayoutInflater inflater, ViewGroup container) {
        // The application context is used only to reach the server addresses.
        final MyApplaction app = (MyApplaction) context.getApplicationContext();
        // the inflater belongs to the screen's activity, which starts the article screens
        final Context screen = inflater.getContext();
        final ListView lv = new ListView(screen);
        // The header is added now, before the callback sets the adapter, which older ListView
        // versions require.
        if (swiper) {
            lv.addHeaderView(initSwiper(app, screen, inflater, lv));
        }
        // Only the first page of ten articles is requested. Nothing here loads later pages.
        OkHttpUtils.get(app.getApi() + "/cms/article/list?pageSize=10&currentPage=1&columnId=" + cid).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // If success is false, a toast is shown and the list keeps no adapter, so it stays
                // empty.
                if (!JSON.parseObject(s).getBoolean("success")) {
                    utils.toast(screen, "数据加载失败");
                    return;
                }
                final ArticlesDb articlelist = new StringToObject().Articlelist(s);
                lv.setAdapter(new CommonNewImageAdapter(context, articlelist.getList(), inflater));
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // ListView positions count header rows. With the banner, tapping the first
                        // article gives 1, which becomes 0 here.
                        position -= lv.getHeaderViewsCount();
                        // Any position outside the article list, such as the header at -1, starts
                        // nothing.
                        if (position < 0 || position >= articlelist.getList().size()) return;//头部
                        // getArticleType chooses the Intent that fits the article. screen is an
                        // activity, so no new-task flag is needed to start it.
                        screen.startActivity(utils.getArticleType(screen, articlelist.getList().get(position)));
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                utils.toast(screen, "数据加载失败");
            }
        });
        return lv;
    }

    // 轮播图 (/cms/banner/list)
    private View initSwiper(final MyApplaction app, final Context screen, LayoutInflater inflater, ListView lv) {
        // The view is inflated with lv as its parent for layout params but not attached, because
        // addHeaderView attaches it.
        View swiperView = inflater.inflate(R.layout.common_swiper_layout, lv, false);
        final Banner banner = (Banner) swiperView.findViewById(R.id.type1_swiper);
        // The banner uses apiLocation while the list uses api, so both settings must be present.
        OkHttpUtils.get(app.getApiLocation() + "/cms/banner/list").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                // A missing data array gives an empty list, so the banner starts with no images
                // instead of failing.
                final List<Articles> articles = jsonObject.getJSONArray("data") == null
                        ? new ArrayList<Articles>()
                        : JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), Articles.class);
                List<String> imageUrl = new ArrayList<String>();
                List<String> titles = new ArrayList<String>();
                for (Articles article : articles) {
                    // The image URL is imgurl plus the cover path. imageUrl, titles and articles
                    // stay index-aligned, and the click handler relies on that when it calls
                    // articles.get(position).
                    imageUrl.add(app.getImgurl() + article.getCoverImageUrl());
                    titles.add(article.getTitle());
                }
                banner.setImages(imageUrl).setBannerTitles(titles).setImageLoader(new GlideImageLoader());
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        screen.startActivity(utils.getArticleType(screen, articles.get(position)));
                    }
                });
                banner.setBannerStyle(5);
                // start runs after the images, titles and loader are set, so the banner displays
                // with all of them.
                banner.start();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A banner failure only shows a toast, and the article list still loads on its
                // own.
                utils.toast(screen, "广告接口出现异常");
            }
        });
        return swiperView;
    }
}
