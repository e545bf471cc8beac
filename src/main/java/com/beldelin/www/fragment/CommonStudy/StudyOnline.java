package com.beldelin.www.fragment.CommonStudy;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.beldelin.www.activity.Learn.Learn_WebView_Content_Activity;
import com.beldelin.www.utils.adaper.UrlListPage;
import com.beldelin.www.utils.bean.Study;

/**
 * A study page ("study", "theme" or "yuanchewng"): the studies at url by title; a row opens the
 * study's content.
 */
public class StudyOnline extends UrlListPage<Study> {
    public StudyOnline() {
        super(Study.class);
    }

    @Override
    protected String title(Study study) {
        return study.getTitle();
    }

    @Override
    protected Intent open(Context context, Study study) {
        //跳转学习内容页
        Intent intent = new Intent(context, Learn_WebView_Content_Activity.class);
        intent.putExtra("content", JSON.toJSONString(study));
        return intent;
    }
}
