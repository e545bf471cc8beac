/*
 * Holds one study item as plain data: a string id, a title, HTML content and an integer type. Each
 * field is read and written through its own getter and setter, with no checks.
 */
package com.beldelin.www.utils.bean;

// 学习内容 (content is HTML)
public class Study {
    private String id;
    private String title;
    private String content;
    private int type;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
