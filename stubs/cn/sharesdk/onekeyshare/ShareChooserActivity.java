// Stand-in for the platform chooser of cn.sharesdk.onekeyshare (OnekeyShare): lists the platforms; a tap completes the share locally.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class ShareChooserActivity extends Activity {
    static final String[] NAMES = {"QZone", "QQ", "SinaWeibo", "Dingding", "Wechat", "WechatFavorite",
            "WechatMoments", "ShortMessage"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final OnekeyShare share = OnekeyShare.pending;
        if (share == null) { // nothing to share (e.g. recreated after the app was gone)
            finish();
            return;
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView head = new TextView(this);
        head.setText("分享到");
        head.setTextSize(18);
        head.setPadding(40, 40, 40, 20);
        list.addView(head);
        for (final String name : NAMES) {
            TextView row = new TextView(this);
            row.setText(name);
            row.setTextSize(16);
            row.setPadding(40, 30, 40, 30);
            row.setOnClickListener(v -> {
                Platform platform = ShareSDK.getPlatform(name);
                share.paramsFor(platform); // nothing is sent anywhere
                if (share.callback != null) {
                    // Any tap counts as success with an empty result map, unlike OnekeyShare,
                    // which calls onComplete only once the platform reports the share done.
                    share.callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
                }
                OnekeyShare.pending = null;
                finish();
            });
            list.addView(row);
        }
        setContentView(list);
    }
}
