/*
 * Describes the signed-in member as one object with scalar profile properties and four nested bean
 * types: sharing data, interaction counters, membership entries and the last order. Every getter
 * returns the stored field directly, and every setter replaces it with no check. Nested beans and
 * the vips list are therefore shared by reference with whoever set or read them. Int properties
 * read 0 and reference properties read null until they are set.
 */
package com.solraria.model;

import java.util.List;

/**
 * The signed-in member (users/current). Cached with Jackson by Session, so every property
 * keeps a getter and a setter; sex is 0 male, 1 female, 2 secret.
 */
public class MemberInfo {

    /**
     * id is an int here, while the nested LastOrderInfoBean keeps its id as a String.
     */
    private int id;
    private String avatar;
    private String nickName;
    private String mobile;
    private String openId;
    /**
     * Because an int field starts at 0, a member whose sex was never set reads the same as one set
     * to male.
     */
    private int sex;
    /**
     * birthday is a String, so no date format is enforced; any text the setter receives is stored
     * as is.
     */
    private String birthday;
    private String customWord;
    private String recordCode;
    private String shareUrl;
    /**
     * shareObj and interectCounter are null until set. Reading a nested property such as
     * getShareObj().getTitle() on a member without one throws NullPointerException.
     */
    private ShareObjBean shareObj;
    private InterectCounterBean interectCounter;
    /**
     * vips is null until set, so an empty list and an absent list are different states to check
     * for.
     */
    private List<VipsBean> vips;
    private LastOrderInfoBean lastOrderInfo;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCustomWord() {
        return customWord;
    }

    public void setCustomWord(String customWord) {
        this.customWord = customWord;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public InterectCounterBean getInterectCounter() {
        return interectCounter;
    }

    public void setInterectCounter(InterectCounterBean interectCounter) {
        this.interectCounter = interectCounter;
    }

    public LastOrderInfoBean getLastOrderInfo() {
        return lastOrderInfo;
    }

    public void setLastOrderInfo(LastOrderInfoBean lastOrderInfo) {
        this.lastOrderInfo = lastOrderInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public ShareObjBean getShareObj() {
        return shareObj;
    }

    public void setShareObj(ShareObjBean shareObj) {
        this.shareObj = shareObj;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<VipsBean> getVips() {
        return vips;
    }

    public void setVips(List<VipsBean> vips) {
        this.vips = vips;
    }

    /**
     * The sharing bundle keeps an icon, title, content and releaseUrl together as text.
     */
    public static class ShareObjBean {

        private String icon;
        private String title;
        private String content;
        private String releaseUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getReleaseUrl() {
            return releaseUrl;
        }

        public void setReleaseUrl(String releaseUrl) {
            this.releaseUrl = releaseUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * All four counters are Strings, so arithmetic on them needs parsing first.
     * Integer.parseInt("7") gives 7, and a null or non-numeric value throws NumberFormatException.
     */
    public static class InterectCounterBean {

        private String qa;
        private String watch;
        private String zan;
        private String score;

        public String getQa() {
            return qa;
        }

        public void setQa(String qa) {
            this.qa = qa;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getWatch() {
            return watch;
        }

        public void setWatch(String watch) {
            this.watch = watch;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }
    }

    /**
     * Each entry exposes only an int status, which is 0 when it was never set.
     */
    public static class VipsBean {

        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * expiredTime is kept as text in whatever form it arrived, so comparing it with the current
     * time needs parsing first.
     */
    public static class LastOrderInfoBean {

        private String projectThumbnail;
        private String expiredTime;
        private String id;

        public String getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProjectThumbnail() {
            return projectThumbnail;
        }

        public void setProjectThumbnail(String projectThumbnail) {
            this.projectThumbnail = projectThumbnail;
        }
    }
}
