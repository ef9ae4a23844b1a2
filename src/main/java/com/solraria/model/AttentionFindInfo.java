/*
 * Plain holder of three Strings, avatar, nickName and uid, with getter and setter pairs and no
 * logic.
 */
package com.solraria.model;

/**
 * One followed user.
 */
public class AttentionFindInfo {

    private String avatar;
    private String nickName;
    /**
     * uid is a String, not a number, so compare it with equals.
     */
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
