/*
 * Holds one interaction notice as plain mutable properties. Each getter returns the stored value
 * unchanged, and each setter overwrites it without any check.
 */
package com.solraria.model;

/**
 * One interaction notice; eventType 2 is a like.
 */
public class LikeInteractionInfo {

    private String avatar;
    private String targetImg;
    /**
     * eventType and type are separate ints that start at 0. A notice whose value was never
     * supplied therefore reads as 0, not as any absent marker.
     */
    private int eventType;
    private String content;
    private String nickName;
    private String createTime;
    private int type;
    /**
     * toId is kept as a String, so compare it with equals rather than ==.
     */
    private String toId;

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

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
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

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
