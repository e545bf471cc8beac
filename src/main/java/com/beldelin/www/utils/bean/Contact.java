/*
 * Plain holder for one person, filled by fastjson when a department's contactList is parsed, and
 * also used for the user's own contact.
 */
package com.beldelin.www.utils.bean;

// 通讯录联系人, also the user's contact (show: may open the address book)
public class Contact {
    private String id;
    private String name;
    private String avatar;
    private String post;
    /**
     * Read through getShow, which fastjson pairs with setShow under the JSON key show.
     */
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
