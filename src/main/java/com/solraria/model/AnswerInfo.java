/*
 * Plain holder for one answer, with getter and setter pairs and no logic. Counts and flags arrive
 * as Strings, so any arithmetic or toggle happens outside this class.
 */
package com.solraria.model;

import java.util.List;

/**
 * One answer to a question; liked and isAttention are "0"/"1", likeCnt a numeric string.
 */
public class AnswerInfo {

    private String id;
    private String authorId;
    private String author;
    private String avatar;
    private String sendTime;
    private String content;
    /**
     * getImages returns this same list object, so a caller that changes it changes the answer. The
     * field stays null when never set.
     */
    private List<String> images;
    private String liked;
    /**
     * To bump likeCnt, parse it, add one and store the text back; for example, "12" becomes "13".
     * Integer.parseInt throws on null or non-numeric text.
     */
    private String likeCnt;
    /**
     * commentCnt is also a String, with the same parsing needs as likeCnt.
     */
    private String commentCnt;
    /**
     * Toggling isAttention or liked means writing the text back rather than an int.
     */
    private String isAttention;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(String commentCnt) {
        this.commentCnt = commentCnt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
