// Stand-in for cn.sharesdk.onekeyshare.ShareContentCustomizeCallback (OnekeyShare): adjusts the share for the chosen platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
