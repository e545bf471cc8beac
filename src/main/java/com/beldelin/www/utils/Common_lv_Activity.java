/*
 * Shows one paged list chosen by the "type" Intent extra: the user's likes, the user's comments,
 * the comments on one article, or the user's study items. onCreate picks the endpoint and title in
 * initSource, then initdata fetches pages over HTTP and fills one of three BaseAdapter inner
 * classes. The page counter, the more-pages flag and the loaded lists are shared between initdata
 * and the pull-to-refresh callbacks. Refresh resets paging to the first page and replaces the
 * list, while load-more appends to it. Rows open article, gallery, video, web or study screens,
 * and in "comment" mode a bottom dialog posts a new comment.
 */
package com.beldelin.www.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalong.dialoglib.BottomDialog;
import com.beldelin.www.R;
import com.beldelin.www.activity.Learn.Learn_WebView_Content_Activity;
import com.beldelin.www.activity.Learn.Learning_WebView_Activity;
import com.beldelin.www.activity.User.UserShoucangActivity;
import com.beldelin.www.activity.news.ArticleDetailsActivity;
import com.beldelin.www.activity.news.ImageViewActivity;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.bean.Articles;
import com.beldelin.www.utils.bean.DianzanDbs;
import com.beldelin.www.utils.bean.LearnDbs;
import com.beldelin.www.utils.bean.PinglunDbs;
import com.beldelin.www.utils.bean.StringToObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.squareup.picasso.Picasso;
import com.xw.repo.refresh.PullToRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Common_lv_Activity extends AppCompatActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    /**
     * Log tag built from the simple name of UserShoucangActivity, not of this class; initdata
     * prefixes it to sourceType when logging the request URL.
     */
    private static final String TAG = UserShoucangActivity.class.getSimpleName();
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_back_txt)
    TextView title_back_txt;
    @BindView(R.id.title_line)
    View title_line;
    @BindView(R.id.titlebar)
    RelativeLayout titlemainbox;
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.title_back)
    LinearLayout back;
    @BindView(R.id.common_lv)
    ListView lv;
    @BindView(R.id.pullToRefreshLayout_common)
    PullToRefreshLayout pull;
    @BindView(R.id.common_article_bottom_coment)
    LinearLayout common_article_bottom_coment;

    /**
     * Holds the first page plus every appended page for "dianzan"; Mydianzan reads it directly by
     * position.
     */
    private DianzanDbs dianzanlist;
    /**
     * Shared by both "pinglun" and "comment" modes, since both parse the response with
     * strToObj.pinglunlist and render through myPinglunAdapter.
     */
    private PinglunDbs pinglunlist;
    private LearnDbs learnlist;
    private Mydianzan dianzanAdapter;
    private myPinglunAdapter pinglunAdapter;
    private MyLearnAdapter myLearnAdapter;
    private MyApplaction app;
    private Utils utils;
    /**
     * Page size read from the application; a page with exactly this many items is taken to mean
     * another page may exist.
     */
    private int limit;
    /**
     * Next page number to request. It starts at 1, grows by one after each full page, and is reset
     * to 1 by onRefresh.
     */
    private int pages = 1;
    /**
     * True only after a full page has arrived. Load-more therefore never runs before a first page
     * exists, and the append branch of initdata can rely on the list fields being set.
     */
    private Boolean ismorepage = false;//首页加载成功后才有更多数据
    /**
     * Last "no more data" footer inflated by initNoMoreData; it stays null until that first
     * happens.
     */
    private View footer;
    /**
     * Base list URL without the paging parameters, set by initSource. It is static, so it is
     * shared by every instance of this activity.
     */
    private static String url = null;
    private String sourceType;
    private String articleid;
    private StringToObject strToObj;
    /**
     * Never read in this class.
     */
    private String sourcetype2 = "";
    private EditText mEditText;
    private TextView mButton;
    /**
     * Kept as a field so the post callbacks in Comment can dismiss the dialog once the request
     * ends.
     */
    private BottomDialog comment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_header_layout);
        ButterKnife.bind(this);
        app = (MyApplaction) getApplication();
        limit = app.getPagelimit();
        utils = new Utils();

        pull.setOnRefreshListener(this);
        strToObj = new StringToObject();
        //获取列表类型
        sourceType = getIntent().getExtras().getString("type");
        // Article id, used only in "comment" mode as the articleId of a new comment.
        articleid = getIntent().getExtras().getString("aid");
        //获取数据源
        initSource(sourceType);
        initView();
        // First load: not triggered by a pull, and not appending.
        initdata(false, false);
    }

    /**
     * Maps the list type to an endpoint and a title. The user-based types need app.getUsers() to
     * be non-null. Any other type leaves url and the title as they were.
     */
    private void initSource(String ctType) {
        switch (ctType) {
            case "dianzan":
                url = app.getApi() + "/cms/article/myZan?userId=" + app.getUsers().getId();
                this.title_bar.setText("我的点赞");
                break;
            case "pinglun":
                url = app.getApi() + "/cms/article/comments?userId=" + app.getUsers().getId();//PinglunDbs
                this.title_bar.setText("我的评论");
                break;
            // Comments on one article are shown only in this mode, so the bar that opens the
            // comment dialog is revealed and wired to onClick here.
            case "comment":
                url = app.getApi() + "/cms/article/comments?articleId=" + getIntent().getExtras().getString("aid");
                this.title_bar.setText("评论列表");
                common_article_bottom_coment.setVisibility(View.VISIBLE);
                common_article_bottom_coment.setOnClickListener(this);
                break;
            case "learn":
                url = app.getApi() + "/study/myStudys?userId=" + app.getUsers().getId();//LearnDbs
                this.title_bar.setText("我的学习");
                break;
            default:
                break;
        }
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
    }

    /**
     * type is true when a pull-to-refresh started the call, so the refresh indicator must be
     * closed. ispagemore is true when the new page is appended instead of replacing the list. Each
     * branch sets pages and ismorepage from how many items came back.
     */
    private void initdata(final Boolean type, final Boolean ispagemore) {
        // Paging is added to a URL that already has a query, hence "&". Example with limit 10 on
        // the third page: url + "&pageSize=10&currentPage=3".
        final String getUrl = url + "&pageSize=" + limit + "&currentPage=" + pages;
        utils.out(TAG + sourceType, getUrl);
        OkHttpUtils.get(getUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The response is expected to carry a boolean "success" field; the test unboxes
                // it.
                Boolean rs = JSON.parseObject(s).getBoolean("success");
                if (rs) {
                    //首次加载或刷新
                    if (!ispagemore) {
                        // A footer added by an earlier short page is removed before the list is
                        // replaced.
                        lv.removeFooterView(footer);
                        if (sourceType.equals("dianzan")) {
                            dianzanlist = strToObj.dianzanlist(s);
                            // Worked example with limit 10: 10 items raise pages from 1 to 2 and
                            // allow load-more. With 7 items no further page is requested and the
                            // "no more data" footer is added.
                            if (dianzanlist.getList().size() == limit) {
                                pages += 1;
                                ismorepage = true;
                            } else {
                                ismorepage = false;
                                initNoMoreData();
                            }
                            // A new adapter is set on every first load or refresh, so the ListView
                            // is rebuilt from the freshly parsed list.
                            dianzanAdapter = new Mydianzan();
                            lv.setAdapter(dianzanAdapter);
                        } else if (sourceType.equals("pinglun")) {
                            pinglunlist = strToObj.pinglunlist(s);
                            if (pinglunlist.getList().size() == limit) {
                                pages += 1;
                                ismorepage = true;
                            } else {
                                ismorepage = false;
                                initNoMoreData();
                            }
                            pinglunAdapter = new myPinglunAdapter();
                            lv.setAdapter(pinglunAdapter);
                        } else if (sourceType.equals("comment")) {
                            pinglunlist = strToObj.pinglunlist(s);
                            if (pinglunlist.getList().size() == limit) {
                                pages += 1;
                                ismorepage = true;
                            } else {
                                ismorepage = false;
                                initNoMoreData();
                            }
                            pinglunAdapter = new myPinglunAdapter();
                            lv.setAdapter(pinglunAdapter);
                        } else if (sourceType.equals("learn")) {
                            learnlist = strToObj.learnlist(s);
                            if (learnlist.getList().size() == limit) {
                                pages += 1;
                                ismorepage = true;
                            } else {
                                ismorepage = false;
                                initNoMoreData();
                            }
                            myLearnAdapter = new MyLearnAdapter();
                            lv.setAdapter(myLearnAdapter);
                        }
                        // The success toast and the indicator close only apply to a user pull; the
                        // load from onCreate shows nothing.
                        if (type) {
                            pull.refreshFinish(true);
                            utils.toast(getBaseContext(), "更新成功");
                        }
                    } else {
                        // Append path. The new page is copied into the existing list and the
                        // existing adapter is notified. Example: 10 items held plus a page of 4
                        // gives 14 rows, and ismorepage turns false.
                        if (sourceType.equals("dianzan")) {
                            DianzanDbs dlist = strToObj.dianzanlist(s);
                            for (int i = 0; i < dlist.getList().size(); i++) {
                                dianzanlist.getList().add(dlist.getList().get(i));
                            }
                            if (dlist.getList().size() == limit) {
                                pages += 1;
                                ismorepage = true;
                            } else {
                                ismorepage = false;
                                initNoMoreData();
                            }
                            dianzanAdapter.notifyDataSetChanged();
                            // Closes the load-more indicator opened by onLoadMore.
                            pull.loadMoreFinish(true);
                        } else if (sourceType.equals("pinglun")) {
                            PinglunDbs plist = strToObj.pinglunlist(s);
                            for (int i = 0; i < plist.getList().size(); i++) {
                                pinglunlist.getList().add(plist.getList().get(i));
                            }
                            if (plist.getList().size() == limit) {
                                pages += 1;
                                ismorepage = true;
                            } else {
                                ismorepage = false;
                                initNoMoreData();
                            }
                            pinglunAdapter.notifyDataSetChanged();
                            pull.loadMoreFinish(true);
                        } else if (sourceType.equals("comment")) {
                            PinglunDbs plist = strToObj.pinglunlist(s);
                            for (int i = 0; i < plist.getList().size(); i++) {
                                pinglunlist.getList().add(plist.getList().get(i));
                            }
                            if (plist.getList().size() == limit) {
                                pages += 1;
                                ismorepage = true;
                            } else {
                                ismorepage = false;
                                initNoMoreData();
                            }
                            pinglunAdapter.notifyDataSetChanged();
                            pull.loadMoreFinish(true);
                        } else if (sourceType.equals("learn")) {
                            LearnDbs llist = strToObj.learnlist(s);
                            for (int i = 0; i < llist.getList().size(); i++) {
                                learnlist.getList().add(llist.getList().get(i));
                            }
                            if (llist.getList().size() == limit) {
                                pages += 1;
                                ismorepage = true;
                            } else {
                                ismorepage = false;
                                initNoMoreData();
                            }
                            myLearnAdapter.notifyDataSetChanged();
                            pull.loadMoreFinish(true);
                        }
                    }
                } else {
                    // On a false "success", only the indicator that was actually opened is closed.
                    // The first load from onCreate opens neither.
                    if (type) pull.refreshFinish(false);
                    if (ispagemore) pull.loadMoreFinish(false);
                    utils.toast(getApplicationContext(), "数据加载失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (type) pull.refreshFinish(false);
                if (ispagemore) pull.loadMoreFinish(false);
                utils.toast(getApplicationContext(), "数据加载失败");
            }
        });
    }

    /**
     * 显示没有更多数据的布局
     **/
    private void initNoMoreData() {
        // Inflates a new footer each time it runs and keeps only the newest in footer, which is
        // the one the next refresh removes.
        footer = getLayoutInflater().inflate(R.layout.no_moredata, null);
        lv.addFooterView(footer);
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // The reload runs 500 ms after the pull; pages is reset inside the runnable, just before
        // the request is built.
        pull.postDelayed(new Runnable() {
            @Override
            public void run() {
                pages = 1;
                // type true closes the refresh indicator when the request ends; ispagemore false
                // replaces the list and adapter.
                initdata(true, false);
            }
        }, 500);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // Waits 500 ms like onRefresh before deciding whether to fetch.
        pull.postDelayed(new Runnable() {
            @Override
            public void run() {
                // ismorepage is false until a first page has arrived and once a short page has;
                // the loading indicator still has to be closed here, otherwise it would stay open
                // because no request is made.
                if (!ismorepage) {
                    utils.toast(getBaseContext(), "没有更多数据");
                    pull.loadMoreFinish(true);
                } else {
                    // Requests the page number left by the last full page, appending its items.
                    initdata(false, true);
                }
            }
        }, 500);
    }

    @Override
    public void onClick(View view) {
        // Handles the back area and the comment bar; the bar is only clickable in "comment" mode.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.common_article_bottom_coment:
                // When the user is not logged in, the tap does nothing and no message is shown.
                if (app.getLogin()) {
                    showCommentDialog();
                }
                break;
        }
    }

    private void showCommentDialog() {
        // The bottom dialog inflates dialog_comment_view and hands the inflated view to Comment
        // through bindView. It dims the screen, is not dismissed by outside taps, and is stored in
        // comment.
        comment = BottomDialog.create(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_comment_view)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        Comment(view);
                    }
                })
                .setDimAmount(0.6f)
                .setCancelOutside(false)
                .setTag("comment")
                .show();

    }

    /**
     * Wires the dialog's send button. Each tap posts the typed text for the current article and
     * user, then dismisses the dialog whether the post succeeded or failed. The list is not
     * reloaded, so a new comment shows only after a refresh.
     */
    private void Comment(View v) {
        mEditText = (EditText) v.findViewById(R.id.edit_text);
        mButton = (TextView) v.findViewById(R.id.comment_btn);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String subUrl = app.getApi() + "/cms/article/addComment";
                Map<String, String> params = new HashMap<>();
                // articleid comes from the "aid" extra read in onCreate.
                params.put("articleId", articleid);
                params.put("userId", app.getUsers().getId());
                params.put("content", mEditText.getText().toString());
                PostRequest postRequest = OkHttpUtils.post(subUrl).params(params);
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject rs = JSON.parseObject(s);
                        if (rs.getBoolean("success")) {
                            utils.toast(getBaseContext(), "评论成功");
                        } else {
                            utils.toast(getBaseContext(), "评论失败");
                        }
                        comment.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        utils.toast(getBaseContext(), "评论失败");
                        comment.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Adapter for liked articles. getItem and getItemId are placeholders, so rows are addressed
     * only by position into dianzanlist, and every getView call inflates a new row.
     */
    private class Mydianzan extends BaseAdapter {

        @Override
        public int getCount() {
            return dianzanlist.getList().size();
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            View v = getLayoutInflater().inflate(R.layout.user_shoucang_lv_items, null);
            TextView t = (TextView) v.findViewById(R.id.user_shoucang_lv_items_title);
            t.setText(dianzanlist.getList().get(i).getArticle().getTitle());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转
                    if (!dianzanlist.getList().get(i).getArticle().getHref().equals("")) {
                        //跳转web
                        Intent url = new Intent(getBaseContext(), Learning_WebView_Activity.class);
                        url.putExtra("iurl", dianzanlist.getList().get(i).getArticle().getHref());
                        url.putExtra("webname", "新闻详情");
                        startActivity(url);
                    } else {
                        //判断类型
                        switch (dianzanlist.getList().get(i).getArticle().getType()) {
                            // Type 0 opens the article detail screen with the article id as "cid".
                            case 0:
                                Intent article = new Intent(getBaseContext(), ArticleDetailsActivity.class);
                                article.putExtra("cid", dianzanlist.getList().get(i).getArticle().getId());
                                startActivity(article);
                                break;
                            case 1:
                                Intent img = new Intent(getBaseContext(), ImageViewActivity.class);
                                img.putExtra("cid", dianzanlist.getList().get(i).getArticle().getId());
                                img.putExtra("data", JSON.toJSONString(dianzanlist.getList().get(i).getArticle()));
                                startActivity(img);
                                break;
                            // Type 2 reuses the article detail screen, marked with type "video".
                            case 2:
                                Intent video = new Intent(getBaseContext(), ArticleDetailsActivity.class);
                                String id = dianzanlist.getList().get(i).getArticle().getId();
                                video.putExtra("cid", id);
                                video.putExtra("type", "video");
                                startActivity(video);
                                break;
                            default:
                                utils.toast(getBaseContext(), "未知文章..");
                                break;
                        }
                    }
                }
            });
            return v;
        }
    }

    /**
     * Adapter for both comment modes, reading pinglunlist by position; every getView call inflates
     * a new row.
     */
    private class myPinglunAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pinglunlist.getList().size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(final int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            View v = getLayoutInflater().inflate(R.layout.user_pinglun_lv_items, null);
            TextView uname = (TextView) v.findViewById(R.id.user_pinglun_iv_item_name);
            TextView utime = (TextView) v.findViewById(R.id.user_pinglun_iv_item_time);
            TextView ucontent = (TextView) v.findViewById(R.id.user_pinglun_iv_item_content);
            TextView usource = (TextView) v.findViewById(R.id.user_pinglun_iv_item_source);
            //评论人头像
            ImageView uimg = (ImageView) v.findViewById(R.id.user_pinglun_iv_item_img);
            // In "pinglun" mode every row is the current user's own comment, so the user's avatar
            // is used. In "comment" mode each row uses its commenter's avatar and hides the line
            // naming the source article.
            String imgurl = app.getImgurl() + app.getUsers().getAvatar();
            if (sourceType.equals("comment")) {
                imgurl = app.getImgurl() + pinglunlist.getList().get(i).getAvatar();
                usource.setVisibility(View.GONE);
            }
            // The logged-out header image is shown when loading fails, and fit() scales the image
            // to the ImageView.
            Picasso.with(getBaseContext()).load(imgurl).error(R.drawable.user_header_logout).fit().into(uimg);
            //评论人
            uname.setText(pinglunlist.getList().get(i).getUsername());
            //时间
            utime.setText(utils.timeformat(pinglunlist.getList().get(i).getCreateDate(), "ms"));
            //评论内容
            ucontent.setText(pinglunlist.getList().get(i).getContent());
            //源文
            usource.setText("原文:" + pinglunlist.getList().get(i).getTitle());
            // The source extra defaults to "user", also when the key is missing; the catch only
            // covers getExtras() being null, where the default "user" is kept.
            String source = "user";
            try {
                source = getIntent().getExtras().getString("source", "user");
            } catch (Exception e) {
            }
            // Only when the source is "user" do rows get a click handler; other sources leave them
            // unclickable.
            if (source != null && source.equals("user")) {
                //跳转进文章网址
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The comment row holds only an article id, so the article is fetched
                        // first to learn its href and type before choosing the screen.
                        final String aid = pinglunlist.getList().get(i).getArticleId();
                        OkHttpUtils.get(app.getApi() + "/cms/article/detail?articleId=" + aid).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                if (JSON.parseObject(s).getBoolean("success")) {
                                    Articles data = strToObj.Article(s);
                                    // Same routing as in Mydianzan, except that the fetched
                                    // article provides href, type and the gallery JSON, while the
                                    // id sent as "cid" is the comment's article id.
                                    if (!data.getHref().equals("")) {
                                        Intent url = new Intent(getBaseContext(), Learning_WebView_Activity.class);
                                        url.putExtra("iurl", data.getHref());
                                        url.putExtra("webname", "新闻详情");
                                        startActivity(url);
                                    } else {
                                        switch (data.getType()) {
                                            //普通文章
                                            case 0:
                                                Intent article = new Intent(getBaseContext(), ArticleDetailsActivity.class);
                                                article.putExtra("cid", aid);
                                                startActivity(article);
                                                break;
                                            //图集
                                            case 1:
                                                Intent img = new Intent(getBaseContext(), ImageViewActivity.class);
                                                img.putExtra("cid", aid);
                                                img.putExtra("data", JSON.toJSONString(data));
                                                startActivity(img);
                                                break;
                                            //视频
                                            case 2:
                                                Intent video = new Intent(getBaseContext(), ArticleDetailsActivity.class);
                                                video.putExtra("cid", aid);
                                                video.putExtra("type", "video");
                                                startActivity(video);
                                                break;
                                            default:
                                                Toast.makeText(getBaseContext(), "无效文章", Toast.LENGTH_SHORT).show();
                                                break;
                                        }
                                    }
                                } else {
                                    Toast.makeText(getBaseContext(), "文章获取失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            // A network failure here shows nothing and opens nothing.
                            @Override
                            public void onError(Call call, Response response, Exception e) {

                            }
                        });

                    }
                });
            }
            return v;
        }
    }

    /**
     * Adapter for study items, reading learnlist by position and showing each study's title.
     */
    private class MyLearnAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return learnlist.getList().size();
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            View v = getLayoutInflater().inflate(R.layout.user_shoucang_lv_items, null);
            TextView t = (TextView) v.findViewById(R.id.user_shoucang_lv_items_title);
            t.setText(learnlist.getList().get(i).getStudy().getTitle());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转学习内容页
                    Intent learn_content = new Intent(getBaseContext(), Learn_WebView_Content_Activity.class);
                    // The whole study object is passed as JSON in the "content" extra, so the
                    // content screen gets it without another request.
                    learn_content.putExtra("content", JSON.toJSONString(learnlist.getList().get(i).getStudy()));
                    startActivity(learn_content);
                }
            });
            return v;
        }
    }

}
