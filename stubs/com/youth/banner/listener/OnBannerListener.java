// Stand-in for com.youth.banner.listener.OnBannerListener (banner): a tap on a banner page, 0-based.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
