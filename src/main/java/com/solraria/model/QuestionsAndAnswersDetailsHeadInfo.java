/*
 * Holds one question's header: ids, title, body, author name and avatar, send time, hit count, a
 * follow flag and image URLs. Every scalar is a string, including hits and the follow flag.
 * Callers therefore compare isAttention with "1".equals(...) rather than ==, and parse hits before
 * any arithmetic.
 */
package com.solraria.model;

import java.util.List;

/**
 * Question details shown above its answers; isAttention is "0"/"1".
 */
public class QuestionsAndAnswersDetailsHeadInfo {

    private String id;
    private String authorId;
    private String title;
    private String content;
    private String author;
    private String sendTime;
    private String hits;
    private String avatar;
    /**
     * A string flag. A null value, as it is before being set, matches neither "0" nor "1", so a
     * check written as "1".equals(isAttention) treats it as not followed.
     */
    private String isAttention;
    private List<String> images;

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

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
