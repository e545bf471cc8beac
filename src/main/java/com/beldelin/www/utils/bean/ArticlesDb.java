/*
 * Filled by StringToObject.Articlelist. The list starts empty, so a reply without list yields no
 * null.
 */
package com.beldelin.www.utils.bean;

import java.util.ArrayList;

// 分页文章列表 data: {"list": [...]}
public class ArticlesDb {
    private ArrayList<Articles> list = new ArrayList<>();

    public ArrayList<Articles> getList() {
        return list;
    }

    public void setList(ArrayList<Articles> list) {
        this.list = list;
    }
}
