/*
 * Holds one user's profile as mutable data: id, name, avatar, user type, phone, a score and a
 * Contact object. Every accessor passes its value straight through without validation, so a caller
 * can store null or any string in any field.
 */
package com.beldelin.www.utils.bean;

// 用户; an empty one stands for the logged-out user
public class Users {
    private String id;
    private String name;
    private String avatar;
    // "member" | "user"
    private String userType;
    private String phone;
    /**
     * The score is an Integer rather than an int, so an unset score stays null instead of reading
     * as 0.
     */
    private Integer score;
    // empty while logged out, so the address book answers "no permission"
    private Contact contact = new Contact();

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

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Contact getContact() {
        return contact;
    }

    /**
     * This replaces the default empty Contact. Passing null makes getContact return null rather
     * than an empty Contact, which ends the logged-out state that the field's comment describes.
     */
    public void setContact(Contact contact) {
        this.contact = contact;
    }
}
