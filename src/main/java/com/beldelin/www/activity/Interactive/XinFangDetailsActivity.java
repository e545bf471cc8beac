/*
 * Shows the details of one XinFang record, passed in as JSON text under the intent extra
 * "content": the poster's name and avatar, creation time, content, result and an audit state.
 * onCreate binds the views, parses the record and calls initData. initData fills the views,
 * configures the WebView through initWebView and then loads an HTML page of the record's pictures
 * into it. It also builds imageInfoList from the same picture URLs, and a tap on the picture area
 * opens that list in a full-screen preview through initImageViewpager. A private Picasso
 * transformation that bounds image size is declared alongside.
 */
package com.beldelin.www.activity.Interactive;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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
import com.beldelin.www.R;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.Utils;
import com.beldelin.www.utils.bean.XinFang;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class XinFangDetailsActivity extends AppCompatActivity {

    private final static String TAG = XinFangDetailsActivity.class.getSimpleName();
    @BindView(R.id.title_back)
    LinearLayout back;
    @BindView(R.id.title_bar)
    TextView title;
    @BindView(R.id.inter_active_main_ts_items_title)
    TextView username;
    @BindView(R.id.inter_active_main_ts_items_img)
    ImageView userlogo;
    @BindView(R.id.inter_active_main_tx_items_time)
    TextView times;
    @BindView(R.id.inter_active_main_ts_items_content)
    TextView contents;
    @BindView(R.id.inter_active_details_return_content_no)
    TextView contents_no;
    @BindView(R.id.inter_active_main_xf_items_status)
    LinearLayout status;
    @BindView(R.id.inter_active_main_xf_items_status_true)
    LinearLayout statusTrue;


    @BindView(R.id.inter_active_main_ts_items_img_content)
    LinearLayout inter_active_main_ts_items_img_content;
    @BindView(R.id.inter_active_details_return_content)
    TextView returnContent;
    @BindView(R.id.inter_active_video)
    LinearLayout inter_active_video;
    @BindView(R.id.inter_active_wv_level)
    LinearLayout inter_active_wv_level;
    @BindView(R.id.inter_active_wv)
    WebView wv;
    /**
     * Holds one entry per picture, in the order of getPicList, and is filled by initData;
     * initImageViewpager reads it when the picture area is tapped.
     */
    private List<ImageInfo> imageInfoList;
    private MyApplaction app;
    private Utils utils;
    private XinFang xf;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inter_active_details_layout);
        // Binding must come before initData, because initData dereferences the bound view fields.
        ButterKnife.bind(this);
        content = getIntent().getExtras().getString("content");
        // The whole record comes from this one JSON string, and every later field read goes
        // through xf.
        xf = JSON.parseObject(content, XinFang.class);
        app = (MyApplaction) getApplication();
        utils = new Utils();
        initData();
    }

    private void initData() {
        // The listener is attached before imageInfoList is filled. It can only fire after onCreate
        // returns, and by then the list is complete.
        inter_active_wv_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initImageViewpager();
            }
        });
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("信访详情");
        username.setText(xf.getUsers().getName());
        // The avatar path is appended to the application's image base URL. The default user logo
        // shows while loading and replaces a failed load, and fit sizes the image to the
        // ImageView.
        Picasso.with(this)
                .load(app.getImgurl() + xf.getUsers().getAvatar())
                .placeholder(R.drawable.user_main_user_logo)
                .error(R.drawable.user_main_user_logo)
                .fit()
                .into(userlogo);
        times.setText(Utils.timeformat(xf.getCreateDate(), "dot"));
        contents.setText(xf.getContent());
        returnContent.setText(xf.getResult());
        utils.out(TAG,xf.getPicList().size());
        // An audit flag of "0" shows the status view and the contents_no text, and any other value
        // shows statusTrue and hides contents_no. equals is called on the flag, so it must be
        // non-null.
        if (xf.getAuditFlag().equals("0")) {
            status.setVisibility(View.VISIBLE);
            contents_no.setVisibility(View.VISIBLE);
        } else {
            statusTrue.setVisibility(View.VISIBLE);
            contents_no.setVisibility(View.GONE);
        }
        // The settings are applied here so they take effect for the page loaded at the end of this
        // method.
        initWebView();
        String con = "";
        List<String> finalData = new ArrayList<>();
        List<String> h5Content = new ArrayList<>();
        imageInfoList = new ArrayList<>();
        // Each URL serves as both the preview's original and thumbnail. It is HTML-escaped before
        // going into the src attribute, so quotes or ampersands cannot break the tag. Two pictures
        // give two consecutive img elements in con.
        for (int i = 0; i < xf.getPicList().size(); i++) {
            String url = app.getImgurl()+xf.getPicList().get(i).getImageUrl();
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(url);
            imageInfo.setThumbnailUrl(url);
            imageInfoList.add(imageInfo);
            String img = "<img src=\"" + TextUtils.htmlEncode(url) + "\">";
            con += img;
        }
        // With no pictures there is nothing to show or tap, so both the WebView and its tappable
        // container are hidden; the empty page is still loaded below.
        if(xf.getPicList().size()==0){
            wv.setVisibility(View.GONE);
            inter_active_wv_level.setVisibility(View.GONE);
        }

        // The style caps each image at the page width, centres it and spaces images 10px apart on
        // a light grey background.
        String html = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"utf-8\">\n" +
                "  <title>Swiper demo</title><style>" +
                "html, body {background-color:rgb(250,250,250);}" +
                "* img{max-width:100%;display:block;margin:10px auto" +
                "}" +
                "</style></head>" +
                "<body>" + con + "</body></html>";
        wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);


    }

    private void initImageViewpager() {

        // The preview always opens on the first picture, with the download button hidden and the
        // original-image button shown; setScaleLevel is given 1, 3 and 8.
        ImagePreview.getInstance()
                .setContext(this)
                .setIndex(0)
                .setImageInfoList(imageInfoList)
                .setShowDownButton(false)
                .setShowOriginButton(true)
                .setFolderName("BigImageViewDownload")
                .setScaleLevel(1, 3, 8)
                .setScaleMode(1001)
                .setZoomTransitionDuration(500)
                .start();
    }

    private void initWebView() {

        // JavaScript, DOM storage and database storage are enabled, and LOAD_NO_CACHE skips the
        // cache, so each load fetches the images again. Setting a plain WebViewClient keeps
        // navigation inside this WebView.
        wv.getSettings().setSupportMultipleWindows(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient());
        wv.setWebChromeClient(new WebChromeClient());
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setAllowFileAccess(true);
        wv.getSettings().setAllowContentAccess(true);
        wv.getSettings().setSupportZoom(false);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setDatabaseEnabled(true);
    }

    // Scales landscape images to a 400px width and portrait images to a 500px width (height capped at 600px)
    private class CropSquareTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // A zero edge would make the ratio below infinite, so such bitmaps pass through
            // unchanged.
            if (source.getWidth() == 0 || source.getHeight() == 0) {
                return source;
            }
            int otherEdge = 500;
            int scaledEdge;
            Bitmap result;
            // Square images go to the else branch, since width must strictly exceed height here.
            if (source.getWidth() > source.getHeight()) {
                // Small landscape images, such as 400x300, are returned as they are.
                if (source.getHeight() < 500 && source.getWidth() <= 400) {
                    return source;
                }
                // Width exceeds height, so the ratio is above 1 and 500 times it always passes
                // 400, which triggers the cap. For example, 1000x500 has ratio 2.0 and becomes 400
                // wide and 400/2.0 = 200 high.
                double imgRatio = source.getWidth() / (double) source.getHeight();
                scaledEdge = (int) (500 * imgRatio);
                if (scaledEdge > 400) {
                    otherEdge = (int) (400 / imgRatio);
                    scaledEdge = 400;
                }
                // Very wide images can round the height down to zero: 10000x1 gives 400/10000 = 0.
                // createScaledBitmap rejects a zero size, so the source is kept.
                if (scaledEdge == 0 || otherEdge == 0) {
                    return source;
                }
                result = Bitmap.createScaledBitmap(source, scaledEdge, otherEdge, false);
            } else {
                if (source.getWidth() < 500 && source.getHeight() <= 600) {
                    return source;
                }
                // For a 600x1200 source the ratio is 2.0, and 500*2.0 = 1000 exceeds 600, giving
                // 300x600. An 800x1000 source has ratio 1.25, so 625 is capped to 600 and the
                // width becomes 480.
                double imgRatio = source.getHeight() / (double) source.getWidth();
                scaledEdge = (int) (500 * imgRatio);
                if (scaledEdge > 600) {
                    otherEdge = (int) (600 / imgRatio);
                    scaledEdge = 600;
                }
                if (scaledEdge == 0 || otherEdge == 0) {
                    return source;
                }
                result = Bitmap.createScaledBitmap(source, otherEdge, scaledEdge, false);
            }
            // createScaledBitmap can return the source itself when the size is unchanged, as with
            // a 500x550 portrait that scales to 500x550. Picasso expects the input to be recycled
            // only when a new bitmap is returned.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            // Picasso uses this string in the cache key for images produced by this
            // transformation.
            return "desiredWidth desiredHeight";
        }
    }
}
