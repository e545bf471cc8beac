/*
 * Liked articles as StringToObject.dianzanlist parses them. Each Dianzan wraps one article, so
 * callers read getList().get(i).getArticle().
 */
package com.beldelin.www.utils.bean;

import java.util.ArrayList;
import java.util.List;

// 我的点赞: data {"list": [{"article": article}]}
public class DianzanDbs {
    private List<Dianzan> list = new ArrayList<>();

    public List<Dianzan> getList() {
        return list;
    }

    public void setList(List<Dianzan> list) {
        this.list = list;
    }

    public static class Dianzan {
        /**
         * The full article object nested under the key article.
         */
        private Articles article;

        public Articles getArticle() {
            return article;
        }

        public void setArticle(Articles article) {
            this.article = article;
        }
    }
}
