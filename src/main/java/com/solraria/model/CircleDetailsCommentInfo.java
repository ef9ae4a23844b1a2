/*
 * Carries one comment and its flat list of replies as plain mutable beans, with every value kept
 * as a String, counts and flags included. The comment and each ReplyListBean share the same id,
 * author, content, time and like fields, and a reply adds fromNickName beside nickName. Nothing
 * here parses or checks the strings, so code that counts or toggles likes must convert likeNum and
 * isLike itself.
 */
package com.solraria.model;

import java.util.List;

/**
 * One comment with its replies; ids, userId and likeNum are numeric strings, isLike "0"/"1".
 */
public class CircleDetailsCommentInfo {

    private String id;
    private String userId;
    private String nickName;
    private String avatar;
    private String content;
    private String createTime;
    /**
     * Held as text, so any arithmetic needs a parse and a write-back; for example "12" is parsed,
     * one is added, and "13" is stored. Integer.parseInt throws on null or non-digit text.
     */
    private String likeNum;
    private String isLike;
    /**
     * Null until set, and the getter returns the same list reference, so check for null before
     * iterating.
     */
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * A reply is flat: it holds no list of its own, so replies to replies are not nested below it.
     */
    public static class ReplyListBean {

        private String id;
        private String userId;
        private String nickName;
        /**
         * A second nickname kept beside nickName; the two are plain strings, set and read
         * independently.
         */
        private String fromNickName;
        private String avatar;
        private String content;
        private String createTime;
        private String likeNum;
        /**
         * Same kind of text flag as the comment's isLike; compare it with equals, not ==, since
         * the value is a String.
         */
        private String isLike;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
