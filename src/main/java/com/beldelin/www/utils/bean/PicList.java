/*
 * One gallery image, held in Articles.picList and filled by fastjson into imageUrl.
 */
package com.beldelin.www.utils.bean;

// 图集中的一张图片 (relative path)
public class PicList {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
