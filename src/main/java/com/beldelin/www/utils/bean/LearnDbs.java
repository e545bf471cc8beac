/*
 * Study records as StringToObject.learnlist parses them. Each Learn wraps one Study under the key
 * study, and the list starts empty.
 */
package com.beldelin.www.utils.bean;

import java.util.ArrayList;
import java.util.List;

// 我的学习: data {"list": [{"study": study}]}
public class LearnDbs {
    private List<Learn> list = new ArrayList<>();

    public List<Learn> getList() {
        return list;
    }

    public void setList(List<Learn> list) {
        this.list = list;
    }

    public static class Learn {
        private Study study;

        public Study getStudy() {
            return study;
        }

        public void setStudy(Study study) {
            this.study = study;
        }
    }
}
