/*
 * Shows one news article fetched by the id passed in the launching intent. onCreate binds views
 * and starts a GET request. Its success callback sets up the WebView, wires listeners and looks up
 * the text views, then fills them from the parsed Articles. Text articles render their HTML
 * content in a WebView, while type 2 articles show and start a video player instead. Logged-in
 * users can like, favorite, comment through a bottom dialog or open the comment list, and these
 * actions update the shared article object and its icons. A read-aloud button drives a Speaks
 * instance through two flags, while a main-thread Handler closes the loading dialog and resets the
 * audio icon.
 */
package com.beldelin.www.activity.news;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Pair;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.dalong.dialoglib.BottomDialog;
import com.githang.statusbar.StatusBarCompat;
import com.beldelin.www.R;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.spakutils.Speaks;
import com.beldelin.www.utils.Common_lv_Activity;
import com.beldelin.www.utils.Loadding;
import com.beldelin.www.utils.MjrPermission;
import com.beldelin.www.utils.ShareSdk;
import com.beldelin.www.utils.Utils;
import com.beldelin.www.utils.bean.Articles;
import com.beldelin.www.utils.bean.ResObject;
import com.beldelin.www.utils.bean.StringToObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Extends MjrPermission for performCodeWithPermission, which gates read-aloud on the storage
 * permission.
 */
public class ArticleDetailsActivity extends MjrPermission implements View.OnClickListener {
    private String TAG = ArticleDetailsActivity.class.getSimpleName();
    private MyApplaction app;
    private Articles article;
    private StringToObject strToObj;
    private Context mContext;
    private Utils utils;
    private JZVideoPlayerStandard videobox;
    /**
     * Static handle to the most recently created instance; onDestroy clears it only if it still
     * points to this instance, so destroying an older instance does not clear a newer one.
     */
    public static ArticleDetailsActivity articleDetails_Activity;
    @BindView(R.id.article_navbar)
    RelativeLayout article_navbar;
    // 标题
    private TextView title;
    // 日期
    private TextView dt;
    // 作者
    private TextView author;
    // 加载dialog
    private Dialog mDialog;
    // 浏览次数
    private TextView viewcount;
    // webview
    private WebView wv;
    //评论对话框
    @BindView(R.id.article_bottom_coment)
    LinearLayout  article_bottom_coment;
    @BindView(R.id.article_comment_box)
    LinearLayout article_comment_box;
    private BottomDialog comment;
    private TextView mButton;
    private EditText mEditText;
    //分享按钮
    @BindView(R.id.article_share)
    LinearLayout article_share;
    // 评论列表
    @BindView(R.id.article_comment_box_1)
    LinearLayout article_comment_box_1;
    // 标题 图标
    @BindView(R.id.title_back)
    LinearLayout title_back;
    @BindView(R.id.title_back_txt)
    TextView title_back_txt;
    @BindView(R.id.title_bar)
    TextView title_bar;
    //收藏
    @BindView(R.id.article_shoucang_one)
    LinearLayout article_shoucang_one;
    //点赞
    @BindView(R.id.article_dianzam_one)
    LinearLayout article_dianzam_one;
    //收藏、点赞图标
    @BindView(R.id.article_shoucang_one_img)
    ImageView article_shoucang_one_img;
    @BindView(R.id.article_dianzam_one_img)
    ImageView article_dianzam_one_img;
    /**
     * Handler message code for the end of speech; the other handled code, 1, closes the loading
     * dialog.
     */
    private static final int AUDIOEND = 200;
    // 播放声音布局
    @BindView(R.id.article_audio_box)
    LinearLayout article_audio_box;
    // 分享
    @BindView(R.id.article_share_box)
    LinearLayout article_share_box;
    @BindView(R.id.article_audio_img)
    ImageView article_audio_img;
    private Speaks speaks;
    /**
     * Text pairs for speech, built when read-aloud starts and passed to startspeak by
     * callBackSpeak.
     */
    private List<Pair<String, String>> speaktxt;
    /**
     * Article id taken from the launching intent and sent as articleId in the detail request.
     */
    private String cid;
    /**
     * Created on the main thread, so messages from audioend or the delayed close in onCreate are
     * handled on the UI thread, where views may be changed.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUDIOEND:
                    article_audio_img.setImageDrawable(getResources().getDrawable(R.mipmap.audiostop));
                    break;
                case 1:
                    Loadding.closeDialog(mDialog);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Audio state: isAudioStart false means there is no Speaks session yet, so the next tap asks
     * for permission and creates one; when it is true, isAudioStop tells whether speech is paused
     * (true) or playing (false).
     */
    private boolean isAudioStop = true;
    private boolean isAudioStart = false;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_details_layout);
        // Must follow setContentView, since the binding looks up the @BindView ids in the window's
        // view tree.
        ButterKnife.bind(this);
        mContext = this;
        articleDetails_Activity = this;
        utils = new Utils();
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.white));
        app = (MyApplaction) this.getApplicationContext();
        strToObj = new StringToObject();
        // The intent must carry a 'cid' extra; any type works, since only its toString is used.
        cid = getIntent().getExtras().get("cid").toString();
        // Starts the detail request; the success callback relies on videobox, which is assigned a
        // few lines below, and on the views bound above.
        initServerData();
        // 清理缓存
        clearSpeakCache();
        videobox = (JZVideoPlayerStandard) findViewById(R.id.video_online);
        mDialog = Loadding.createLoadingDialog(this,"加载中...");
        // Closes the loading dialog after a fixed 800 ms, whether or not the article has arrived
        // yet.
        mHandler.sendEmptyMessageDelayed(1, 800);
    }
    private void initServerData(){
        // 声明变量
        String serverData_url = app.getApi()+"/cms/article/detail?articleId="+cid;
        if(app.getUsers() != null) {
            serverData_url += "&userId="+app.getUsers().getId();
        }
        System.out.println(serverData_url);
        OkHttpUtils
                .get(serverData_url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The raw body is wrapped in a ResObject, and getIshave decides between
                        // parsing its data as an Articles and toasting the server's message.
                        ResObject resObject = utils.IsDataArticle(s);
                        if (resObject.getIshave()) {
                            article = JSON.parseObject(resObject.getData(), Articles.class);
                            // Order matters: initView sets wv visible, so wv must exist first, and
                            // initData writes to title, dt and viewcount, which initView looks up.
                            initWebView();
                            // 初始页面视图
                            initView();
                            // 返回视图数据
                            initData();
                        } else {
                            Toast.makeText(getBaseContext(), resObject.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure only a toast appears; click listeners are attached in
                        // initView, so without a successful response none of the buttons react.
                        Toast.makeText(getBaseContext(), getResources().getString(R.string.apierror), Toast.LENGTH_SHORT).show();
                    }

                });
    }
    private void initWebView(){
        // webview
        wv = (WebView) findViewById(R.id.article_webwiew);
        // JavaScript and DOM storage are enabled so scripts inside the article content can run.
        wv.getSettings().setSupportMultipleWindows(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient());
        wv.setWebChromeClient(new WebChromeClient());
        // Always fetches from the network rather than the WebView cache.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setAllowFileAccess(true); //设置可以访问文件
        wv.getSettings().setAllowContentAccess(true);
        wv.getSettings().setSupportZoom(false); //是否可以缩放，默认true
        wv.getSettings().setDomStorageEnabled(true);//缓存
        wv.getSettings().setDatabaseEnabled(true);//缓存
    }
    // 初始化页面视图
    private void initData() {
        // The comment bar becomes visible only after an article has loaded.
        article_bottom_coment.setVisibility(View.VISIBLE);
        title.setText(article.getTitle());
        dt.setText(Utils.timeformat(article.getCreateDate(),"none"));
        author.setVisibility(View.GONE);
        viewcount.setText("浏览:"+article.getView_count() + "次");
        // Wraps the article HTML in a page that loads a font from the app's assets, sets 12px text
        // on a white background and caps images at the page width, then appends the publisher and
        // verifier in grey.
        String html = "<!DOCTYPE html>"
                + "<html lang=\"en\">"
                + "<head>"
                + "<meta charset=\"utf-8\">\n"
                + "  <title>Swiper demo</title><style>@font-face{font-family:'宋体'; src:url('file:///android_asset/fonts/simsun.ttf');} html, body {background-color:rgb(255,255,255);font-size:12px; line-height:24px;}* img{max-width:100%}</style>"
                + "</head>"
                + "<body>"
                + article.getContent()
                + "<div style='font-size:12px;color:rgb(153,153,153);float:right'>发布人:"+article.getPublisher()+" 审核人:"+article.getVerifier()+"</div>"
                +"<image src='' /> "
                +"</body>"
                +"</html>";
        // Adds an inline width cap to every img tag, e.g. <img src=a> becomes <img
        // style='max-width:100%' src=a>; the template's own <image tag does not match.
        html = html.replaceAll("<img", "<img style='max-width:100%'");
        // Base URL and history URL are null; the content is passed as a UTF-8 HTML string.
        wv.loadDataWithBaseURL(null, html, "text/html", "utf-8",null);
        // Type 2 marks a video article, the same check initView uses to show the player instead of
        // the WebView.
        if(article.getType() == 2){
            // 初始话video box
            VideoViewFullORIENTATION();
        }
        // 收藏，和点赞图标换色
        initShoucangIco();
    }
    /**
     * Only the value 1 selects the highlighted icon and any other value shows the plain one;
     * Picasso falls back to defaultbg if a drawable fails to load.
     */
    private void initShoucangIco(){
        //收藏，和点赞图标换色
        if(article.getIs_collect() == 1){
            Picasso.with(this).load(R.drawable.shouchangon).error(R.drawable.defaultbg).fit().into(article_shoucang_one_img);
        }else{
            Picasso.with(this).load(R.drawable.shoucang).error(R.drawable.defaultbg).fit().into(article_shoucang_one_img);
        };
        if(article.getIs_zan() == 1){
            Picasso.with(this).load(R.drawable.dianzanon).error(R.drawable.defaultbg).fit().into(article_dianzam_one_img);
        }else{
            Picasso.with(this).load(R.drawable.dianzan).error(R.drawable.defaultbg).fit().into(article_dianzam_one_img);
        };
    }
    // 视频播放
    private void VideoViewFullORIENTATION(){
        // A static library setting, so it applies to every JZ player in the process, not only this
        // one.
        JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Picasso.with(this).load(R.drawable.defaultbg).into(videobox.thumbImageView);
        // The stream URL is the image host prefix plus the article's mp4 path, and playback starts
        // right away.
        videobox.setUp(app.getImgurl() + article.getCoverMp4Url(), 0, article.getTitle());
        videobox.startVideo();
    }
    // 初始化视图
    private void initView(){
        // 标题
        title_back.setVisibility(View.VISIBLE);
        title_back_txt.setVisibility(View.VISIBLE);
        title_bar.setText("新闻详情");
        // 添加监听
        title_back.setOnClickListener(this);
        article_audio_box.setOnClickListener(this);
        article_comment_box.setOnClickListener(this);
        article_comment_box_1.setOnClickListener(this);
        article_shoucang_one.setOnClickListener(this);
        article_dianzam_one.setOnClickListener(this);
        article_share_box.setOnClickListener(this);
        // 分支分享
        article_share.setVisibility(View.VISIBLE);
        // 标题栏
        title = (TextView) findViewById(R.id.article_title);
        // 时间
        dt = (TextView) findViewById(R.id.article_date);
        author = (TextView) findViewById(R.id.article_author);
        // 浏览次数
        viewcount = (TextView) findViewById(R.id.article_viewcount);
        // 视频显示播放器，否则显示网页
        if(article.getType() == 2){
            videobox.setVisibility(View.VISIBLE);
        }else{
            wv.setVisibility(View.VISIBLE);
        }
    }
    // OnClickListenr 监听 1,onClick(View v)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.article_share_box:
                String share_title = article.getTitle();
                // The same share page URL, built from the image host and the article id, serves as
                // both the link and the text.
                String share_titleUrl= app.getImgurl()+"/share/index.html?id="+article.getId();
                String share_text=app.getImgurl()+"/share/index.html?id="+article.getId();
                ShareSdk.showShare(getBaseContext(), share_title, share_titleUrl, share_text, "分享");
                break;
            case R.id.article_audio_box:
                // The first tap starts a session after the storage permission check; later taps
                // toggle between pause and resume until audioend resets isAudioStart.
                if(!isAudioStart){
                    performCodeWithPermission(null, new PermissionCallback() {
                        @Override
                        public void hasPermission() {
                            speaks = new Speaks();
                            speaks.initSpak(getApplicationContext(), getBaseContext());
                            // 播放样式
                            article_audio_img.setImageDrawable(getResources().getDrawable(R.mipmap.audiostart));
                            // 播放状态
                            isAudioStart = true;
                            isAudioStop = false;
                            // The article content goes through formatHtml and then
                            // speakStringFromat, and the resulting pairs are kept for
                            // callBackSpeak.
                            speaktxt = utils.speakStringFromat(utils.formatHtml(article.getContent()));
                        }

                        @Override
                        public void noPermission() {
                            Toast.makeText(getBaseContext(), "无权限无法朗读内容", Toast.LENGTH_SHORT).show();
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }else{
                    // isAudioStop true means paused, so this resumes and shows the playing icon;
                    // otherwise it pauses and shows the stopped icon.
                    if (isAudioStop) {
                        isAudioStop = false;
                        // 播放
                        speaks.resume();
                        article_audio_img.setImageDrawable(getResources().getDrawable(R.mipmap.audiostart));
                    } else {
                        isAudioStop = true;
                        article_audio_img.setImageDrawable(getResources().getDrawable(R.mipmap.audiostop));
                        speaks.pause();
                    }
                }
                break;
            // 弹出评论栏
            case R.id.article_comment_box:
                // Commenting, the comment list, liking and favoriting all require login, and their
                // handlers then read the user id from app.getUsers().
                if(app.getLogin()){
                    showCommentDialog();
                }else{
                    utils.toast(mContext,"请先登录");
                }
                break;
            // 评论列表
            case R.id.article_comment_box_1:
                if(app.getLogin()){
                    Intent intent = new Intent(this, Common_lv_Activity.class);
                    intent.putExtra("type", "comment");
                    intent.putExtra("source", "artcile");
                    // The list activity receives the article id under 'aid', with type 'comment'
                    // and source 'artcile' as given.
                    intent.putExtra("aid",article.getId());
                    startActivity(intent);
                }else{
                    utils.toast(mContext,"请先登录");
                }
                break;
            // 点赞
            case R.id.article_dianzam_one:
                if(app.getLogin()){
                    String url = app.getApi() + "/cms/article/addZan";
                    HashMap params = new HashMap<>();
                    params.put("articleId",article.getId());
                    params.put("userId",app.getUsers().getId());
                    OkHttpUtils.post(url).params(params).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                            // On success is_zan is set to 1 rather than toggled, so the like icon
                            // stays highlighted.
                            if (jsonObject.getBoolean("success")) {
                                article.setIs_zan(1);
                                initShoucangIco();
                                utils.toast(mContext,jsonObject.getString("msg"));
                            } else {
                                utils.toast(mContext,jsonObject.getString("msg"));
                            }
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            utils.toast(mContext,"点赞失败");
                        }

                    });
                }else{
                    utils.toast(mContext,"请先登录");
                }
                break;
            // 收藏
            case R.id.article_shoucang_one:
                if(app.getLogin()){
                    String url = app.getApi() + "/cms/article/addCollect";
                    HashMap params = new HashMap<>();
                    params.put("articleId",article.getId());
                    params.put("userId",app.getUsers().getId());
                    OkHttpUtils.post(url).params(params).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                            // Unlike liking, favoriting flips is_collect: 1 becomes 0 and anything
                            // else becomes 1, then the icon is redrawn.
                            if (jsonObject.getBoolean("success")) {
                                if(article.getIs_collect() == 1){
                                    article.setIs_collect(0);
                                }else{
                                    article.setIs_collect(1);
                                }
                                utils.toast(mContext,jsonObject.getString("msg"));
                                initShoucangIco();
                            } else {
                                utils.toast(mContext,jsonObject.getString("msg"));
                            }
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            utils.toast(mContext,"收藏失败");
                        }

                    });
                }else{
                    utils.toast(mContext,"请先登录");
                }
                break;
        }
    }
    /**
     * Each call builds a new dialog and overwrites comment, which the send callbacks dismiss.
     */
    private void showCommentDialog() {
        comment = BottomDialog.create(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_comment_view)//dialog布局
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        Comment(v);
                    }
                })
                .setDimAmount(0.6f)//灰度深浅
                .setCancelOutside(false)//点击外部不dismiss
                .setTag("comment")
                .show();
    }
    //评论
    private void Comment(View v) {
        mEditText = (EditText) v.findViewById(R.id.edit_text);
        mButton = (TextView) v.findViewById(R.id.comment_btn);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is sent as is, including an empty string; login was checked
                // before the dialog opened.
                String url = app.getApi() + "/cms/article/addComment";
                HashMap params = new HashMap<>();
                params.put("articleId",article.getId());
                params.put("userId",app.getUsers().getId());
                params.put("content",mEditText.getText().toString());
                OkHttpUtils.post(url).params(params).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getBoolean("success")) {
                            utils.toast(mContext,"评论成功");
                        } else {
                            utils.toast(mContext,"评论失败");
                        }
                        // The dialog closes after any server reply or error, so a comment that
                        // failed must be typed again.
                        comment.dismiss();
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        utils.toast(mContext,"评论失败");
                        comment.dismiss();
                    }

                });
            }
        });
    }
    //语音
    public void callBackSpeak(){
        // Does nothing until a read-aloud session exists; speaktxt is set together with speaks in
        // the permission callback.
        if (speaks != null) {
            speaks.startspeak(speaktxt);
        }
    }
    // 清理缓存
    public void clearSpeakCache(){
        // Speech is stopped before speaks is nulled; afterwards callBackSpeak and audioend find no
        // session.
        if (speaks != null) {
            speaks.stopaudio();
            speaks = null;
        }
    }
    // 播放结束
    public void audioend(){
            System.out.println("audioend");
            // Runs only for an active session: the flags reset so the next tap starts over, the
            // icon change goes through mHandler on the main thread, and then the session is
            // released.
            if (speaks != null) {
                isAudioStop = true;
                isAudioStart = false;
                // 播放状态更改
                Message message = new Message();
                message.what = AUDIOEND;
                mHandler.sendMessage(message);
                clearSpeakCache();
            }
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onPause() {
        // webview 在数据返回前尚未初始化
        if (wv != null) {
            wv.onPause();
            wv.pauseTimers();
        }
        // Stops any video player when the page leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
        // 判断如果是播放状态，锁屏，暂停播放
        if(isAudioStart && !isAudioStop){
            isAudioStop = true;
            article_audio_img.setImageDrawable(getResources().getDrawable(R.mipmap.audiostop));
            speaks.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (wv != null) {
            // Undoes the onPause calls; pauseTimers and resumeTimers act on all WebViews in the
            // process.
            wv.onResume();
            wv.resumeTimers();
        }
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        // 销毁语音缓存
        clearSpeakCache();
        if (articleDetails_Activity == this) articleDetails_Activity = null;
        super.onDestroy();
        // The WebView is cleared and destroyed after super.onDestroy; it is null if the article
        // never loaded.
        if (wv != null) {
            // 清理webiview 缓存
            wv.clearCache(true);
            wv.clearHistory();
            // 销毁webview对象，
            wv.destroy();
        }
    }
}
