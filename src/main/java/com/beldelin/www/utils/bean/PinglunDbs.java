/*
 * Comment list parsed by StringToObject.pinglunlist from data.list. Each Pinglun is one comment
 * with its author (userId, username, avatar), its text, and the article it belongs to (articleId
 * and that article's title).
 */
package com.beldelin.www.utils.bean;

import java.util.ArrayList;
import java.util.List;

// 评论列表: data {"list": [comment]}
public class PinglunDbs {
    /**
     * Starts empty, so a reply without list yields an empty list.
     */
    private List<Pinglun> list = new ArrayList<>();

    public List<Pinglun> getList() {
        return list;
    }

    public void setList(List<Pinglun> list) {
        this.list = list;
    }

    public static class Pinglun {
        private String id;
        private String articleId;
        // 原文标题
        private String title;
        private String userId;
        private String username;
        private String avatar;
        private String content;
        /**
         * Boxed, so a missing date stays null rather than 0.
         */
        private Long createDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Long createDate) {
            this.createDate = createDate;
        }
    }
}
