/*
 * Robolectric tests for the article details screen and the picture gallery, run against the
 * AppServer from AppTest. Screens are opened with a cid extra and read back through their views:
 * texts, the HTML loaded into the WebView, the drawable resource behind an icon, toasts and the
 * next started Intent. Liking, collecting and commenting need a login through the login screen
 * first. What they change, like the view count, is kept by the server across visits within one
 * test. Sharing is checked by reflection on the share library, and read-aloud through
 * Robolectric's TextToSpeech shadow.
 */
package com.beldelin.www;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cc.shinichi.library.view.ImagePreviewActivity;
import cn.jzvd.JZVideoPlayerStandard;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareChooserActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldelin.www.activity.news.ArticleDetailsActivity;
import com.beldelin.www.activity.news.ImageViewActivity;
import com.beldelin.www.utils.Common_lv_Activity;
import com.beldelin.www.utils.Utils;
import com.beldelin.www.utils.bean.Articles;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class ArticleScreenTest extends AppTest {
    /**
     * This waits until the title text is non-empty, which shows that the article answer has been
     * applied. A cid the server refuses never fills the title, so such a case opens the screen
     * directly instead.
     */
    private static ArticleDetailsActivity article(String cid) {
        Bundle extras = new Bundle();
        extras.putString("cid", cid);
        ArticleDetailsActivity screen = open(ArticleDetailsActivity.class, new Intent().putExtras(extras));
        waitFor(() -> text(screen, R.id.article_title).length() > 0);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** the resource that the screen or Picasso (through its resized copies) put into the image view */
    private static int icon(Activity screen, int id) {
        Drawable d = ((ImageView) screen.findViewById(id)).getDrawable();
        // A drawable that is not a bitmap is read directly: no drawable gives 0, otherwise the
        // result is the resource it was made from.
        if (!(d instanceof BitmapDrawable)) return d == null ? 0 : shadowOf(d).getCreatedFromResId();
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        while (b != null && shadowOf(b).getCreatedFromResId() <= 0) b = shadowOf(b).getCreatedFromBitmap();
        return b == null ? 0 : shadowOf(b).getCreatedFromResId();
    }

    private static void tapAndToast(Activity screen, int id, String toast) {
        // The toast is cleared first, so an earlier tap's toast with the same text cannot satisfy
        // the wait.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        waitForToast(toast);
    }

    @Test
    public void showsTheArticleAndCountsEachVisit() {
        ArticleDetailsActivity screen = article("a01");
        assertEquals("新闻详情", text(screen, R.id.title_bar));
        assertEquals("果洛州召开经济工作会议", text(screen, R.id.article_title));
        // Only the date part is compared, formatted in the test's own time zone, because the text
        // may carry more after it.
        assertTrue(text(screen, R.id.article_date).startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(1739091600000L)));
        assertEquals("浏览:101次", text(screen, R.id.article_viewcount));
        WebView wv = screen.findViewById(R.id.article_webwiew);
        String html = shadowOf(wv).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<p>果洛州召开经济工作会议。</p>") && html.contains("发布人:编辑部 审核人:审核组"));
        assertEquals(View.VISIBLE, wv.getVisibility());
        // Opening the same article again shows one more view, so the server counts each open: 101,
        // then 102.
        assertEquals("浏览:102次", text(article("a01"), R.id.article_viewcount));
        // an answer with success false: its msg
        Bundle extras = new Bundle();
        extras.putString("cid", "nope");
        // No title arrives for this cid, so the screen is opened directly and the server's msg is
        // awaited as a toast.
        open(ArticleDetailsActivity.class, new Intent().putExtras(extras));
        waitForToast("文章不存在");
    }

    @Test
    public void likeAndCollectChangeTheIconsAndCollectTogglesBack() {
        // The user logs in first, because liking and collecting need one.
        login("13800000001");
        ArticleDetailsActivity screen = article("a01");
        // Both icons are awaited in their off drawables, since the like and collect state loads
        // after the article.
        waitFor(() -> icon(screen, R.id.article_dianzam_one_img) == R.drawable.dianzan
                && icon(screen, R.id.article_shoucang_one_img) == R.drawable.shoucang);
        tapAndToast(screen, R.id.article_dianzam_one, "点赞成功");
        waitFor(() -> icon(screen, R.id.article_dianzam_one_img) == R.drawable.dianzanon);
        // A second like is refused with a toast and the icon stays on. Collect, unlike like,
        // toggles.
        tapAndToast(screen, R.id.article_dianzam_one, "已经点过赞了");
        tapAndToast(screen, R.id.article_shoucang_one, "收藏成功");
        waitFor(() -> icon(screen, R.id.article_shoucang_one_img) == R.drawable.shouchangon);
        // Tapping collect again cancels it, and its icon returns to off while the like icon stays
        // on.
        tapAndToast(screen, R.id.article_shoucang_one, "取消收藏");
        waitFor(() -> icon(screen, R.id.article_shoucang_one_img) == R.drawable.shoucang);
        assertEquals(R.drawable.dianzanon, icon(screen, R.id.article_dianzam_one_img));
        // the next visit shows the like
        ArticleDetailsActivity again = article("a01");
        waitFor(() -> icon(again, R.id.article_dianzam_one_img) == R.drawable.dianzanon);
    }

    @Test
    public void loggedOutTheActionsAskForLogin() {
        ArticleDetailsActivity screen = article("a01");
        // Logged out, each of the four actions, like, collect and both comment entries, only
        // toasts 请先登录.
        for (int id : new int[]{R.id.article_dianzam_one, R.id.article_shoucang_one,
                R.id.article_comment_box, R.id.article_comment_box_1}) {
            tapAndToast(screen, id, "请先登录");
        }
        // None of those taps opened the comment dialog or started any other screen.
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag("comment"));
        assertEquals(null, nextStarted());
    }

    @Test
    public void theCommentDialogPostsAndTheListShowsIt() {
        login("13800000001");
        ArticleDetailsActivity screen = article("a01");
        // The comment box opens a DialogFragment tagged comment. The looper is idled so that the
        // fragment transaction has run before the lookup.
        screen.findViewById(R.id.article_comment_box).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("comment");
        ((EditText) dialog.getView().findViewById(R.id.edit_text)).setText("写得好");
        // Posting must toast success and then remove the dialog.
        dialog.getView().findViewById(R.id.comment_btn).performClick();
        waitForToast("评论成功");
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("comment") == null);
        // The second comment entry starts the shared list screen with type comment.
        screen.findViewById(R.id.article_comment_box_1).performClick();
        Intent list = nextStarted();
        assertEquals(Common_lv_Activity.class.getName(), list.getComponent().getClassName());
        assertEquals("comment", list.getStringExtra("type"));
        // Robolectric records a started activity but does not launch it, so the list screen is
        // built by hand from the captured Intent.
        Common_lv_Activity comments = Robolectric.buildActivity(Common_lv_Activity.class, list).setup().get();
        ListView lv = comments.findViewById(R.id.common_lv);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 4); // 3 rows + footer
        // The comment just posted is the first row.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("写得好", ((TextView) row.findViewById(R.id.user_pinglun_iv_item_content)).getText().toString());
    }

    @Test
    public void shareOpensTheChooserWithTitleAndAddress() throws Exception {
        ArticleDetailsActivity screen = article("a01");
        // Share starts the chooser screen. The parameters to be shared sit in OnekeyShare's static
        // pending field, read below with a null target.
        screen.findViewById(R.id.article_share_box).performClick();
        Intent chooser = nextStarted();
        assertEquals(ShareChooserActivity.class.getName(), chooser.getComponent().getClassName());
        Field pending = OnekeyShare.class.getDeclaredField("pending");
        pending.setAccessible(true);
        // paramsFor is private, so reflection builds the parameters that QQ would receive. They
        // must carry the article title and a share link holding the article id.
        Method paramsFor = OnekeyShare.class.getDeclaredMethod("paramsFor", Platform.class);
        paramsFor.setAccessible(true);
        Platform.ShareParams qq = (Platform.ShareParams) paramsFor.invoke(pending.get(null), ShareSDK.getPlatform("QQ"));
        assertEquals("果洛州召开经济工作会议", qq.getTitle());
        assertEquals("http://127.0.0.1:18080/share/index.html?id=a01", qq.getTitleUrl());
        Activity picker = Robolectric.buildActivity(ShareChooserActivity.class, chooser).setup().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(2).performClick(); // QQ
        // Choosing a platform closes the chooser.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void readAloudSpeaksThePiecesPausesResumesAndEnds() {
        ArticleDetailsActivity screen = article("a01");
        // The first tap only asks for the storage write permission. Granting it and feeding the
        // result back starts read-aloud with the start icon.
        screen.findViewById(R.id.article_audio_box).performClick();
        String[] perms = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, perms);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, perms,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(R.mipmap.audiostart, icon(screen, R.id.article_audio_img));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The init result is delivered by hand as SUCCESS. Speaking begins only after that, as the
        // loop below waits for the first spoken text.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (tts.getSpokenTextList().isEmpty()) main.runOneTask(); // the screen starts the speech
        main.runOneTask(); // piece 0 starts
        main.runOneTask(); // piece 1 starts
        screen.findViewById(R.id.article_audio_box).performClick(); // pause
        assertEquals(R.mipmap.audiostop, icon(screen, R.id.article_audio_img));
        // After the pause and an idle, the record holds all four pieces, each passed to speak
        // once, and the engine is stopped.
        main.idle();
        // Each expected piece ends at a 。, one sentence for each speak call.
        List<String> pieces = Arrays.asList("果洛州召开经济工作会议。", "本报讯 近日，有关部门召开专题会议，对相关工作进行了研究部署。",
                "会议要求，各单位要提高认识，明确责任，确保各项任务落到实处。", "会议还就下一步工作提出了具体要求，强调要加强督促检查，及时总结经验。");
        assertEquals(pieces, tts.getSpokenTextList());
        assertTrue(tts.isStopped());
        screen.findViewById(R.id.article_audio_box).performClick(); // resume from piece 1
        assertEquals(R.mipmap.audiostart, icon(screen, R.id.article_audio_img));
        main.idle();
        // Resuming speaks pieces 1 to 3 again, since piece 1 was in progress at the pause. They
        // are appended as entries 4 to 6 of the record.
        assertEquals(pieces.subList(1, 4), tts.getSpokenTextList().subList(4, 7));
        // Finishing the last piece ends read-aloud: the icon returns to stop and the engine is
        // shut down.
        assertEquals(R.mipmap.audiostop, icon(screen, R.id.article_audio_img));
        assertTrue(tts.isShutdown());
    }

    @Test
    public void aVideoArticleSetsUpThePlayer() {
        // A video article fills the player, which is shown with the article's video address and
        // title.
        ArticleDetailsActivity screen = article("a03");
        JZVideoPlayerStandard player = screen.findViewById(R.id.video_online);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("http://127.0.0.1:18080/upload/guoluo.mp4", player.getCurrentUrl());
        assertEquals("果洛州生态保护宣传片", player.titleTextView.getText().toString());
    }

    @Test
    public void picturesPageAndOpenThePreview() throws Exception {
        // The gallery Intent is built the way the list screens build it: Utils.getArticleType is
        // called on the second article of the data file, converted to Articles.
        String data = new String(Files.readAllBytes(Paths.get("stubs/localserver/data.json")), "UTF-8");
        JSONObject a02 = JSON.parseObject(data).getJSONArray("articles").getJSONObject(1);
        Intent intent = new Utils().getArticleType(RuntimeEnvironment.getApplication(), a02.toJavaObject(Articles.class));
        ImageViewActivity screen = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        ViewPager vp = screen.findViewById(R.id.article_image_viewpager);
        assertEquals(4, vp.getAdapter().getCount());
        // The counter is 1-based: page index 0 shows 1, and index 2 shows 3 below.
        assertEquals("1", text(screen, R.id.article_image_count));
        assertEquals("4", text(screen, R.id.article_image_total_count));
        assertEquals("阿尼玛卿雪山风光", text(screen, R.id.article_image_desc));
        vp.setCurrentItem(2);
        assertEquals("3", text(screen, R.id.article_image_count));
        // any page's tap opens the preview at the counter's picture
        vp.getChildAt(0).findViewById(R.id.article_vp_items_wv_level).performClick();
        Intent preview = nextStarted();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getIntExtra(ImagePreviewActivity.EXTRA_INDEX, -1));
        assertEquals("http://127.0.0.1:18080/upload/blue.png",
                preview.getStringArrayListExtra(ImagePreviewActivity.EXTRA_URLS).get(2));
        // The back control finishes the gallery.
        screen.findViewById(R.id.artile_image_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
