/*
 * Holds one petition record as mutable data: its id, the Users who filed it, a creation time, the
 * content, the result text, a picture list and an audit flag string. Every accessor passes its
 * value straight through, and none of them checks or copies anything.
 */
package com.beldelin.www.utils.bean;

import java.util.ArrayList;
import java.util.List;

// 信访记录 (auditFlag "0": 待审核)
public class XinFang {
    private String id;
    private Users users;
    /**
     * The creation time is a Long rather than a long, so a record without one keeps null instead
     * of 0.
     */
    private Long createDate;
    private String content;
    private String result;
    /**
     * The list starts empty, so getPicList returns a list and not null until setPicList is called.
     * The setter stores the caller's list object itself, so later changes the caller makes to that
     * list show up here too.
     */
    private List<PicList> picList = new ArrayList<>();
    private String auditFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Users getUsers() {
        return users;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<PicList> getPicList() {
        return picList;
    }

    public void setPicList(List<PicList> picList) {
        this.picList = picList;
    }

    public String getAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(String auditFlag) {
        this.auditFlag = auditFlag;
    }
}
