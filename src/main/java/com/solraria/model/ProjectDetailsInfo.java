/*
 * Holds everything one project page needs as a single object graph: the project's own text and
 * price fields, a nested organ, a comment summary with sample comments, case entries and share
 * data. The outer class and all six nested beans implement Serializable, because Java
 * serialization writes the whole reachable graph and throws NotSerializableException on any member
 * whose type does not. The List fields are written through whatever list instance they hold.
 * Callers read each branch through its getter and must null-check it, since nothing here fills in
 * defaults; primitive fields fall back to 0 or 0.0 instead.
 */
package com.solraria.model;

import java.io.Serializable;
import java.util.List;

/**
 * Project details. Serializable (nested beans too) because it travels in a Bundle to the
 * order screen; isCollect and isAttention are 0/1; the rich-text fields hold a JSON array of
 * DetailsInfo.
 */
public class ProjectDetailsInfo implements Serializable {

    /**
     * No serialVersionUID is declared in this class or its nested beans, so Java derives one from
     * each class's shape. Adding, removing or retyping a member changes that value, and a copy
     * written under the old shape then fails to read back.
     */
    private String id;
    private String name;
    /**
     * A single string kept beside the structured images list. Both describe pictures, a screen may
     * read either, and nothing here keeps the two in step.
     */
    private String pics;
    private List<ImagesBean> images;
    /**
     * Money held as double, and binary floating point cannot hold most decimal cents exactly: 0.1
     * + 0.2 gives 0.30000000000000004. Round to two places before display.
     */
    private double earnestPrice;
    private double lineatePrice;
    private String saledCnt;
    private String organType;
    private String intro;
    /**
     * These setters store any int with no bounds check. A never-set flag reads 0, the same value
     * as the cleared state.
     */
    private int isCollect;
    private int isAttention;
    /**
     * The fields from detail through announcements are held as raw strings and nothing here
     * decodes them. A caller that parses one must handle null and empty values itself.
     */
    private String detail;
    private String suitable;
    private String content;
    private String flow;
    private String travelRecommend;
    private String announcements;
    /**
     * The organ is a separate nested object, so a null organ leaves the project's own fields
     * usable; only the organ reads need a guard.
     */
    private OrganBean organ;
    private CommentInfoBean commentInfo;
    /**
     * Null until set. A screen that lists cases must check for null as well as for an empty list.
     */
    private List<CasesBean> cases;
    /**
     * Has the same four fields as PromotionProjectInfo.ShareObjBean but is a different type, and
     * only this one is Serializable. Neither can be assigned to the other.
     */
    private ShareObjBean shareObj;

    public String getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(String announcements) {
        this.announcements = announcements;
    }

    public List<CasesBean> getCases() {
        return cases;
    }

    public void setCases(List<CasesBean> cases) {
        this.cases = cases;
    }

    public CommentInfoBean getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfoBean commentInfo) {
        this.commentInfo = commentInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public double getEarnestPrice() {
        return earnestPrice;
    }

    public void setEarnestPrice(double earnestPrice) {
        this.earnestPrice = earnestPrice;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public double getLineatePrice() {
        return lineatePrice;
    }

    public void setLineatePrice(double lineatePrice) {
        this.lineatePrice = lineatePrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OrganBean getOrgan() {
        return organ;
    }

    public void setOrgan(OrganBean organ) {
        this.organ = organ;
    }

    public String getOrganType() {
        return organType;
    }

    public void setOrganType(String organType) {
        this.organType = organType;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getSaledCnt() {
        return saledCnt;
    }

    public void setSaledCnt(String saledCnt) {
        this.saledCnt = saledCnt;
    }

    public ShareObjBean getShareObj() {
        return shareObj;
    }

    public void setShareObj(ShareObjBean shareObj) {
        this.shareObj = shareObj;
    }

    public String getSuitable() {
        return suitable;
    }

    public void setSuitable(String suitable) {
        this.suitable = suitable;
    }

    public String getTravelRecommend() {
        return travelRecommend;
    }

    public void setTravelRecommend(String travelRecommend) {
        this.travelRecommend = travelRecommend;
    }

    /**
     * Wraps one picture address in its own object, so images is a list of these rather than of
     * strings; read each address with getPic().
     */
    public static class ImagesBean implements Serializable {

        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * The organ behind the project, with its contact and map fields. Serializable so the outer
     * object can still be written when this member is set.
     */
    public static class OrganBean implements Serializable {

        private String id;
        private String name;
        private String intro;
        private String address;
        private String contactTel;
        /**
         * Latitude and longitude are strings. A map or distance call needs them parsed to numbers
         * first, and Double.parseDouble throws on null or non-numeric text.
         */
        private String lat;
        private String lng;
        private String locationImg;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContactTel() {
            return contactTel;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLocationImg() {
            return locationImg;
        }

        public void setLocationImg(String locationImg) {
            this.locationImg = locationImg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A review summary beside a sample of reviews. commentCnt is a separate string and nothing
     * links it to list, so the sample may be shorter than the stated count.
     */
    public static class CommentInfoBean implements Serializable {

        private List<CommentInfo> list;
        private List<String> labels;
        /**
         * An int, so half-star ratings cannot be represented; it reads 0 when unset.
         */
        private int star;
        private String commentCnt;
        /**
         * A ready-made string; nothing here computes it from star or from list.
         */
        private String prefectRate;

        public String getCommentCnt() {
            return commentCnt;
        }

        public void setCommentCnt(String commentCnt) {
            this.commentCnt = commentCnt;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public List<CommentInfo> getList() {
            return list;
        }

        public void setList(List<CommentInfo> list) {
            this.list = list;
        }

        public String getPrefectRate() {
            return prefectRate;
        }

        public void setPrefectRate(String prefectRate) {
            this.prefectRate = prefectRate;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }

    /**
     * One sample comment. Its label is a single string, while the summary's labels field is a list
     * of strings.
     */
    public static class CommentInfo implements Serializable {

        private String nickName;
        private String content;
        private String label;
        private String avatar;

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

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * id is an int here, while the project and organ ids are strings, so any comparison across
     * them needs a conversion.
     */
    public static class CasesBean implements Serializable {

        private String pic;
        private String title;
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Four strings that are read together when sharing. Serializable like the other nested beans
     * so the project can travel whole.
     */
    public static class ShareObjBean implements Serializable {

        private String icon;
        private String releaseUrl;
        private String title;
        private String content;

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
}
