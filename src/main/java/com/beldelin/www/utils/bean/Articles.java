/*
 * Holds one article as the JSON replies carry it, read and written by fastjson through the getter
 * and setter pairs. Utils.getArticleType checks href first and type second to choose the screen.
 * For type 1, ImageViewActivity receives the whole object serialized back to JSON.
 */
package com.beldelin.www.utils.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

// 文章 (type 0 文章, 1 图集, 2 视频)
public class Articles {
    private String id;
    private String title;
    private String summary;
    private String content;
    /**
     * Starts empty, so an article whose reply has no href is routed by type. Any non-empty value
     * sends it to the web page instead.
     */
    private String href = "";
    /**
     * Any value other than 1 or 2 opens the article page, the same as 0.
     */
    private int type;
    private String coverImageUrl;
    private String coverMp4Url;
    /**
     * Starts as an empty list, so a reply without picList leaves no null to check. Each entry is
     * one image of a gallery.
     */
    private List<PicList> picList = new ArrayList<>();
    /**
     * Boxed, so a missing date stays null rather than 0.
     */
    private Long createDate;
    // 浏览次数: the list reads getViewCount, the detail getView_count
    private int viewCount;
    private String publisher;
    private String verifier;
    private int is_zan;
    private int is_collect;
    private String columnId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getCoverMp4Url() {
        return coverMp4Url;
    }

    public void setCoverMp4Url(String coverMp4Url) {
        this.coverMp4Url = coverMp4Url;
    }

    public List<PicList> getPicList() {
        return picList;
    }

    public void setPicList(List<PicList> picList) {
        this.picList = picList;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Excluded from serialization, so JSON.toJSONString writes the count only once, as viewCount,
     * and not also as view_count.
     */
    @JSONField(serialize = false)
    public int getView_count() {
        return viewCount;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getVerifier() {
        return verifier;
    }

    public void setVerifier(String verifier) {
        this.verifier = verifier;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
}
