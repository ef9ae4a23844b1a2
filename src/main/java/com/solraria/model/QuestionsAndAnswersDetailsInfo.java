/*
 * Holds one review and a batch of its replies as one Serializable graph, so the reply screen
 * receives the whole object at once. Counts and ids are ints, while times and pictures are
 * strings. replyNum and likeNum are stored apart from replyList and isLike, and nothing here keeps
 * them in step, so a screen that changes one must also change the other.
 */
package com.solraria.model;

import java.io.Serializable;
import java.util.List;

/**
 * A project review with its replies. Serializable (replies too) because it travels in a Bundle
 * to MoreRepliesActivity; isLike is 0/1 and pics a comma-separated list of URLs.
 */
public class QuestionsAndAnswersDetailsInfo implements Serializable {

    private int id;
    private int userId;
    private String avatar;
    private String nickName;
    private String content;
    private String createTime;
    /**
     * likeNum and isLike have to move together when a like is toggled. For example, liking from
     * likeNum 5 and isLike 0 should leave 6 and 1, and no method here does either update.
     */
    private int likeNum;
    private int isLike;
    /**
     * Splitting pics on commas gives the URLs: "a.jpg,b.jpg" yields two entries. Splitting an
     * empty string yields one empty entry, and a null value must be checked before splitting.
     */
    private String pics;
    /**
     * replyNum is the total count carried with the review, and nothing here ties it to the size of
     * replyList, which may hold fewer entries.
     */
    private int replyNum;
    private List<ReplyListBean> replyList;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * One reply, with two nickname fields, nickName and fromNickName, that are stored and read
     * separately. Serializable so the outer replyList can be written.
     */
    public static class ReplyListBean implements Serializable {

        /**
         * id and userId are ints, matching the int ids of the outer review.
         */
        private int id;
        private int userId;
        private String nickName;
        private String fromNickName;
        private String avatar;
        private String content;
        private String createTime;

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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
