/*
 * Holds one notice as seven plain strings, stored and returned as set, with no parsing of type,
 * time or image list.
 */
package com.solraria.model;

/**
 * One like/comment notice; targetImg is a comma-separated list of URLs.
 */
public class LikeInfo {

    private String avatar;
    private String createTime;
    /**
     * Split it before use, e.g. "a,b".split(",") gives two entries; calling split on a null value
     * throws NullPointerException, so check first.
     */
    private String targetImg;
    /**
     * type is free text here; nothing in this class limits it to a fixed set of values.
     */
    private String type;
    private String nickName;
    private String fromNickName;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTargetImg() {
        return targetImg;
    }

    public void setTargetImg(String targetImg) {
        this.targetImg = targetImg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
