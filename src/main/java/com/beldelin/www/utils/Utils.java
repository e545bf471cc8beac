package com.beldelin.www.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Pair;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldelin.www.activity.Learn.Learning_WebView_Activity;
import com.beldelin.www.activity.news.ArticleDetailsActivity;
import com.beldelin.www.activity.news.ImageViewActivity;
import com.beldelin.www.utils.bean.Articles;
import com.beldelin.www.utils.bean.ResObject;

import java.util.ArrayList;
import java.util.List;

// 工具类
public class Utils {
    // 朗读时每段的最大长度
    private static final int SPEAK_PIECE_MAX = 200;
    private final PrintString print = new PrintString();

    public void toast(Context context, String text) {
        print.toast(context, text);
    }

    public void out(String tag, Object content) {
        print.out(tag, content);
    }

    // 全屏 (隐藏状态栏)
    public void hidewindowtop(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // 详情接口的返回: ishave when success is true and data is there
    public ResObject IsDataArticle(String s) {
        JSONObject json = JSON.parseObject(s);
        JSONObject data = json.getJSONObject("data");
        ResObject resObject = new ResObject();
        resObject.setIshave(Boolean.TRUE.equals(json.getBoolean("success")) && data != null);
        if (data != null) {
            resObject.setData(data.toJSONString());
        }
        resObject.setMessage(json.getString("msg"));
        return resObject;
    }

    // HTML -> 纯文本 (images become nothing)
    @SuppressWarnings("deprecation")
    public String formatHtml(String html) {
        return Html.fromHtml(html).toString().replace("\uFFFC", "").trim();
    }

    /**
     * Splits the text into numbered pieces for the speech engine: a piece ends at 。！？!?；; or a
     * line break, or when it reaches SPEAK_PIECE_MAX characters. Pair = (index, text).
     */
    public List<Pair<String, String>> speakStringFromat(String text) {
        List<Pair<String, String>> pieces = new ArrayList<>();
        StringBuilder piece = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\n') {
                piece.append(c);
            }
            if ("。！？!?；;\n".indexOf(c) >= 0 || piece.length() >= SPEAK_PIECE_MAX) {
                addPiece(pieces, piece);
            }
        }
        addPiece(pieces, piece);
        return pieces;
    }

    private void addPiece(List<Pair<String, String>> pieces, StringBuilder piece) {
        String text = piece.toString().trim();
        if (!text.isEmpty()) {
            pieces.add(new Pair<>(String.valueOf(pieces.size()), text));
        }
        piece.setLength(0);
    }

    /**
     * The screen that opens an article, as the lists route it: a link opens the web page, else
     * type 1 the gallery and type 2 (video) or 0 the article page.
     */
    public Intent getArticleType(Context context, Articles article) {
        Intent intent;
        if (!article.getHref().equals("")) {
            intent = new Intent(context, Learning_WebView_Activity.class);
            intent.putExtra("iurl", article.getHref());
            intent.putExtra("webname", "新闻详情");
            return intent;
        }
        switch (article.getType()) {
            case 1://组图
                intent = new Intent(context, ImageViewActivity.class);
                intent.putExtra("cid", article.getId());
                intent.putExtra("data", JSON.toJSONString(article));
                break;
            case 2://视频
                intent = new Intent(context, ArticleDetailsActivity.class);
                intent.putExtra("cid", article.getId());
                intent.putExtra("type", "video");
                break;
            default://文章
                intent = new Intent(context, ArticleDetailsActivity.class);
                intent.putExtra("cid", article.getId());
                break;
        }
        return intent;
    }

    // kinds: see FormatDateTime.stringToDate
    public static String timeformat(long time, String kind) {
        return FormatDateTime.stringToDate(time, kind);
    }
}
