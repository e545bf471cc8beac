/*
 * Opens the ShareSDK one-key share panel for a title and a link. showShare first fills in common
 * fields, then registers a callback that runs once the user picks a platform and rewrites the
 * parameters for that platform, chosen by name, before sending. The same fixed image address
 * serves as the default picture and is set again for the WeChat favourite and moments targets.
 */
package com.beldelin.www.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qzone.QZone;

import java.util.HashMap;

public class ShareSdk {
    private static String imgurl="http://203.0.113.10/a/static/images/120.png";
    /**
     * title and url are captured by the per-platform callback, which is why they are final;
     * mContext is only needed to show the panel.
     */
    public static void showShare(Context mContext,final String title,final String url, String comment, String site) {
        OnekeyShare oks = new OnekeyShare();
        // Outcome callbacks start no retry and show nothing to the user; an error only prints its
        // stack trace.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
            }
            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The title doubles as text, comment and site name, and the url as both link and site URL,
        // so these defaults hold for any platform the callback leaves untouched.
        oks.setTitle(title);
        oks.setText(title);
        oks.setUrl(url);
        oks.setComment(title);
        oks.setSite(title);
        oks.setSiteUrl(url);
        oks.setImageUrl(imgurl);
        // Platform names are compared exactly, so a platform not matched below keeps the defaults
        // set above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("QZone".equals(platform.getName())) {
                    ShareSDK.getPlatform(QZone.NAME);
                    paramsToShare.setText(title);
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setTitle(title);
                }
                // QQ, SinaWeibo, Dingding and the three WeChat targets all set share type 4, while
                // QZone and ShortMessage leave the type unset here.
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setText(title);
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setTitle(title);
                    paramsToShare.setShareType(4);
                }
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setShareType(4);
                    paramsToShare.setText(title);
                    paramsToShare.setUrl(url);
                }
                if ("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(4);
                    paramsToShare.setText(title);
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                }
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setText(title);
                    paramsToShare.setTitle(title);
                    paramsToShare.setShareType(4);

                }
                if ("WechatFavorite".equals(platform.getName())) {
                    paramsToShare.setText(title);
                    paramsToShare.setTitle(title);
                    // Clearing the local image path leaves the remote image address as the picture
                    // for this target.
                    paramsToShare.setImagePath(null);
                    paramsToShare.setImageUrl(imgurl);
                    paramsToShare.setShareType(4);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setImagePath(null);
                    paramsToShare.setImageUrl(imgurl);
                    paramsToShare.setText(title);
                    paramsToShare.setTitle(title);
                    paramsToShare.setShareType(4);
                }
                if ("ShortMessage".equals(platform.getName())) {
                    paramsToShare.setImageUrl("");
                    // The link follows the title with no separator, so a title "News" and a url
                    // "u" give the text "Newsu".
                    paramsToShare.setText(title + url);
                    paramsToShare.setAddress("");
                }
            }
        });
        // 启动分享GUI
        oks.show(mContext);
    }

}
