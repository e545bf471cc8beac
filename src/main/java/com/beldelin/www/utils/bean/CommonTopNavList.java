/*
 * Plain holder for one column entry as the JSON gives it: id, display name, icon and a show flag.
 * The boolean getter is named getShow, which fastjson still maps to the show property.
 */
package com.beldelin.www.utils.bean;

// 栏目
public class CommonTopNavList {
    private String id;
    private String name;
    private String icon;
    private boolean show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
