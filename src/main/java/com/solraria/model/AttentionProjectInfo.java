/*
 * Plain holder for one project, with getter and setter pairs. The star rating sits one level down,
 * in the nested CommentInfoBean.
 */
package com.solraria.model;

/**
 * One followed project.
 */
public class AttentionProjectInfo {

    private String name;
    private String organName;
    /**
     * saledCnt is a String while earnestPrice below is a double, so only the price can be used in
     * arithmetic without parsing.
     */
    private String saledCnt;
    private double earnestPrice;
    private String thumb;
    private String organIcon;
    /**
     * Null until set, so reading the star needs a null check on getCommentInfo() first.
     */
    private CommentInfoBean commentInfo;
    /**
     * An int id, unlike the String ids in AddressListInfo and AnswerInfo.
     */
    private int id;

    public CommentInfoBean getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfoBean commentInfo) {
        this.commentInfo = commentInfo;
    }

    public double getEarnestPrice() {
        return earnestPrice;
    }

    public void setEarnestPrice(double earnestPrice) {
        this.earnestPrice = earnestPrice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganIcon() {
        return organIcon;
    }

    public void setOrganIcon(String organIcon) {
        this.organIcon = organIcon;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getSaledCnt() {
        return saledCnt;
    }

    public void setSaledCnt(String saledCnt) {
        this.saledCnt = saledCnt;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Static, so it can be created without an AttentionProjectInfo instance.
     */
    public static class CommentInfoBean {

        /**
         * Defaults to 0 when never set.
         */
        private int star;

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }
}
