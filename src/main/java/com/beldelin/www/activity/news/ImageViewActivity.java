/*
 * Shows the pictures of one article as a swipeable pager, built from the article JSON passed in
 * the "data" extra. onCreate parses that JSON, initView looks up the views, and initData fills in
 * the counters and summary, then builds the pages. Each page holds a Picasso-loaded ImageView and
 * a WebView showing the same picture on black. In step with the pages, a list of ImageInfo entries
 * is built for the full-screen preview. The counter text doubles as the current 1-based page,
 * which a tap on a page's WebView container reads to open the preview at that picture.
 */
package com.beldelin.www.activity.news;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.alibaba.fastjson.JSON;
import com.githang.statusbar.StatusBarCompat;
import com.beldelin.www.R;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.Image.ImageFactory;
import com.beldelin.www.utils.PrintString;
import com.beldelin.www.utils.bean.Articles;
import com.beldelin.www.utils.bean.StringToObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 组图展示页
 */
public class ImageViewActivity extends AppCompatActivity {
    private ViewPager vp;//组图ViewPager集合
    private List<ImageInfo> imageInfoList;//BigImageView集合
    /**
     * Its text is also state: initImageViewpager parses it back to find the current picture.
     */
    private TextView imageCount;//page numbers
    private TextView imageTotalCount;//total count
    private TextView imageDesc;//image desc
    private LinearLayout bottom_ll;//底部
    private StringToObject strToObj;//实体化对象
    private MyApplaction app;//app
    private Articles article;//文章
    private ArrayList<View> viewlist;//imgurlview集合
    private PrintString p;//控制台打印
    private ImageFactory imgfun;//图片工具
    private ImageView backbtn;//返回btn
    private ImageFactory imageFactory;//图片工具类
    private String TAG = ImageViewActivity.class.getSimpleName();
    @BindView(R.id.article_image_desc)
    TextView desc;

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_image_list_layout);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.black));//设置状态栏颜色
        imgfun = new ImageFactory();
        p = new PrintString();
        app = (MyApplaction) this.getApplication();
        strToObj = new StringToObject();
        //实体化文章对象
        article = JSON.parseObject(this.getIntent().getExtras().get("data").toString(), Articles.class);
        imageFactory = new ImageFactory();
        // initView must run first, because initData writes into the views it looks up.
        initView();//初始化组件
        initData();//初始化数据

    }

    /**
     * 初始化数据
     */
    private void initData() {
        //imagetotalcount
        p.out(TAG, article.getPicList().size());
        imageTotalCount.setText(article.getPicList().size() + "");
        // The counter starts at 1 because the pager opens on the first picture; onPageSelected
        // keeps it current afterwards.
        imageCount.setText("1");
        // imageDesc and desc are both bound to R.id.article_image_desc. The summary written here
        // is therefore replaced by the title as soon as initImageList runs.
        imageDesc.setText(article.getSummary());
        initImageList();
    }

    /**
     * 初始化ImageList
     */
    private void initImageList() {
        //initViewPagerData
        desc.setText(article.getTitle());
        viewlist = new ArrayList<>();//动态加载View
        imageInfoList = new ArrayList<>();
        for (int i = 0; i < article.getPicList().size(); i++) {
            // Full address = the app's image base URL + the picture's relative path. The same
            // string serves as the preview's origin and thumbnail URL and as the src in the page's
            // HTML.
            String srcs = app.getImgurl() + article.getPicList().get(i).getImageUrl();
            ImageInfo info=new ImageInfo();
            info.setOriginUrl(srcs);
            info.setThumbnailUrl(srcs);
            imageInfoList.add(info);//add到list
            View view = getLayoutInflater().inflate(R.layout.article_image_vp_items_layout, null);
            ImageView iv = (ImageView) view.findViewById(R.id.article_vp_items_image);//layout view id
            WebView wv = (WebView) view.findViewById(R.id.article_vp_items_wv);//layout webview id
            LinearLayout wv_level = (LinearLayout) view.findViewById(R.id.article_vp_items_wv_level);//webview layout
            //点击查看大图
            wv_level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initImageViewpager();
                }
            });
            // The URL is rebuilt here with the same parts as srcs.
            Picasso.with(this).load(app.getImgurl() + article.getPicList().get(i).getImageUrl())
                    .placeholder(R.drawable.defaultbg)
                    .error(R.drawable.defaultbg)
                    .fit()
                    .into(iv);
            wv.getSettings().setSupportMultipleWindows(true);
            wv.getSettings().setJavaScriptEnabled(true);
            wv.setWebViewClient(new WebViewClient());
            // Returning false leaves the touch unconsumed, so the WebView still handles it itself.
            wv.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // The black background matches the status bar colour, and the image is capped at the
            // page width. The URL goes through TextUtils.htmlEncode so quotes or angle brackets in
            // it cannot break out of the src attribute.
            String html = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"utf-8\">\n" +
                    "  <title>Swiper demo</title>" +
                    "<style>" +
                    "html, body {background-color:rgb(0,0,0);}" +
                    "* img{max-width:100%;display:block;margin:10px auto}" +
                    "</style>" +
                    "</head><body>" + "<img src=\"" + TextUtils.htmlEncode(srcs) + "\">" +
                    "</body></html>";
            wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            viewlist.add(view);

        }
        p.out(TAG + "vp.setAdapter", viewlist.size());
        // The page views are all built in advance and kept in viewlist. instantiateItem attaches
        // the stored view and returns it as the page key, which is why isViewFromObject is a plain
        // identity check. destroyItem only detaches the view, so it stays available in viewlist
        // for reuse.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewlist.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewlist.get(position));
                return viewlist.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewlist.get(position));
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        vp.setAdapter(adapter);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                p.out(TAG + "---onPageSelected", position);
                // position is 0-based and the counter is 1-based: selecting position 2 shows "3".
                imageCount.setText((position + 1) + "");//实时更新page count
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * BigImageView 显示
     */
    private void initImageViewpager() {
        //initBigImageView
        int index = Integer.parseInt(imageCount.getText().toString());
        // The counter is 1-based and ImagePreview's index is 0-based: a counter of "3" opens
        // imageInfoList entry 2. The download button is hidden, while the button for viewing the
        // original stays available.
        ImagePreview.getInstance()//BigViewImage
                .setContext(this)
                .setIndex(index - 1)//索引
                .setImageInfoList(imageInfoList)
                .setShowDownButton(false)//不显示下载按钮
                .setShowOriginButton(true)
                .setFolderName("BigImageViewDownload")
                .setScaleLevel(1, 3, 8)
                .setScaleMode(1001)
                .setZoomTransitionDuration(500)
                .start();
    }

    private void initView() {
        vp = (ViewPager) this.findViewById(R.id.article_image_viewpager);
        imageCount = (TextView) this.findViewById(R.id.article_image_count);
        imageTotalCount = (TextView) this.findViewById(R.id.article_image_total_count);
        imageDesc = (TextView) this.findViewById(R.id.article_image_desc);
        bottom_ll = (LinearLayout) this.findViewById(R.id.article_image_bottom_ll);
        backbtn = (ImageView) this.findViewById(R.id.artile_image_back);
    }

    /**
     * The View parameter gives this the signature Android requires for a handler named in a
     * layout's onClick attribute; it simply closes the screen.
     */
    public void backacitity(View view) {
        finish();
    }
}
