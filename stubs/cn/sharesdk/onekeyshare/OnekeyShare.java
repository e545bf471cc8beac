// Stand-in for cn.sharesdk.onekeyshare.OnekeyShare (OnekeyShare): holds one share and opens the platform chooser; sends nothing anywhere.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    /** the share that the chooser screen is open for */
    static OnekeyShare pending;

    private final Platform.ShareParams params = new Platform.ShareParams();
    PlatformActionListener callback;
    ShareContentCustomizeCallback customizeCallback;

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** no authorization happens here */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    // comment, site and siteUrl only matter to a QZone client, which is never there: not carried
    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    /** the params for one platform: a copy of the set ones, changed by the customize callback */
    Platform.ShareParams paramsFor(Platform platform) {
        Platform.ShareParams p = new Platform.ShareParams();
        p.setTitle(params.getTitle());
        p.setText(params.getText());
        p.setUrl(params.getUrl());
        p.setImageUrl(params.getImageUrl());
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, p);
        }
        return p;
    }

    public void show(Context context) {
        pending = this;
        Intent intent = new Intent(context, ShareChooserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // context may be no activity
        context.startActivity(intent);
    }
}
