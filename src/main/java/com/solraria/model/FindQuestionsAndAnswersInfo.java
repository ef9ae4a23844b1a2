/*
 * Holds one question of a list as a flat, mutable bean: text fields, numeric counts kept as
 * strings, and two separate string lists for images and thumbs. Setters store what they receive,
 * with no link enforced between the two lists.
 */
package com.solraria.model;

import java.util.List;

/**
 * One question in a question list.
 */
public class FindQuestionsAndAnswersInfo {

    private String id;
    private String authorId;
    private String title;
    private String content;
    /**
     * answerCnt and hits are text; parse them before comparing, since as strings "10" sorts before
     * "9".
     */
    private String answerCnt;
    private String hits;
    private List<String> images;
    /**
     * Independent of images; nothing keeps the two lists the same size, so reading thumbs.get(i)
     * for each index of images can throw IndexOutOfBoundsException.
     */
    private List<String> thumbs;
    private String avatar;
    private String sendTime;

    public String getAnswerCnt() {
        return answerCnt;
    }

    public void setAnswerCnt(String answerCnt) {
        this.answerCnt = answerCnt;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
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

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
