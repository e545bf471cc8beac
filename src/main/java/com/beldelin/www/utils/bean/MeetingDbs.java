/*
 * Meeting list from StringToObject.meeting, kept as raw JSONObject entries with no fields mapped.
 */
package com.beldelin.www.utils.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

// 会议通知列表 (only its size is shown)
public class MeetingDbs {
    private List<JSONObject> list = new ArrayList<>();

    public List<JSONObject> getList() {
        return list;
    }

    public void setList(List<JSONObject> list) {
        this.list = list;
    }
}
