/*
 * Turns a whole reply string into a typed holder. Each of the eight methods parses the text, takes
 * the data object and lets fastjson map it onto the target class; only the class differs. When the
 * reply has no data, getJSONObject returns null and the following toJavaObject call throws a
 * NullPointerException.
 */
package com.beldelin.www.utils.bean;

import com.alibaba.fastjson.JSON;

// 接口返回的整段字符串 -> 实体类 (每个方法取 "data")
public class StringToObject {

    public ArticlesDb Articlelist(String s) {
        return JSON.parseObject(s).getJSONObject("data").toJavaObject(ArticlesDb.class);
    }

    public Articles Article(String s) {
        return JSON.parseObject(s).getJSONObject("data").toJavaObject(Articles.class);
    }

    public DepartmentListDbs department(String s) {
        return JSON.parseObject(s).getJSONObject("data").toJavaObject(DepartmentListDbs.class);
    }

    public ParentDepartmentDbs parentdepartment(String s) {
        return JSON.parseObject(s).getJSONObject("data").toJavaObject(ParentDepartmentDbs.class);
    }

    public MeetingDbs meeting(String s) {
        return JSON.parseObject(s).getJSONObject("data").toJavaObject(MeetingDbs.class);
    }

    public DianzanDbs dianzanlist(String s) {
        return JSON.parseObject(s).getJSONObject("data").toJavaObject(DianzanDbs.class);
    }

    public PinglunDbs pinglunlist(String s) {
        return JSON.parseObject(s).getJSONObject("data").toJavaObject(PinglunDbs.class);
    }

    public LearnDbs learnlist(String s) {
        return JSON.parseObject(s).getJSONObject("data").toJavaObject(LearnDbs.class);
    }
}
