/*
 * Holds the full data of one circle post as a flat, mutable bean whose fields are all Strings
 * apart from the image list. Beyond the fields also found in CircleInfo, it adds title, thumb,
 * releaseUrl and the collected and attention flags. Setters store values as given, without parsing
 * or checking.
 */
package com.solraria.model;

import java.util.List;

/**
 * Circle post details; liked, isCollected and isAttention are "0"/"1".
 */
public class CircleDetailsInfo {

    private String id;
    private String authorId;
    /**
     * Each flag is a String, so a check such as "1".equals(liked) stays false for null, while
     * liked.equals("1") would throw on null.
     */
    private String liked;
    private String isCollected;
    private String isAttention;
    /**
     * Counts are text too; turning one into a number with Integer.parseInt throws
     * NumberFormatException for null or for non-digit text.
     */
    private String commentCnt;
    private String likeCnt;
    /**
     * Null until set; the stored list is the one passed in, so a later change by whoever built it
     * shows here.
     */
    private List<String> images;
    private String avatar;
    private String author;
    private String content;
    private String createTime;
    private String thumb;
    private String title;
    private String releaseUrl;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(String isCollected) {
        this.isCollected = isCollected;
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

    public String getReleaseUrl() {
        return releaseUrl;
    }

    public void setReleaseUrl(String releaseUrl) {
        this.releaseUrl = releaseUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
