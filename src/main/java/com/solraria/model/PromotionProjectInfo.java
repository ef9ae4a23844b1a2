/*
 * Holds one promotable project: display strings, an id, and a nested ShareObjBean read when the
 * user shares it. Price and award percent are strings, so any arithmetic on them needs parsing
 * first, and a null value cannot be parsed.
 */
package com.solraria.model;

/**
 * One project offered for promotion with its share data.
 */
public class PromotionProjectInfo {

    private String name;
    private String organName;
    private String price;
    /**
     * A percentage stored as text. For example, "10" with a price of "200" must first be parsed to
     * 10 and 200.0, and price * percent / 100 then gives 20.0.
     */
    private String awardPercent;
    private String thumb;
    private String id;
    /**
     * Null until set, so check it before reading the share fields.
     */
    private ShareObjBean shareObj;

    public String getAwardPercent() {
        return awardPercent;
    }

    public void setAwardPercent(String awardPercent) {
        this.awardPercent = awardPercent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public ShareObjBean getShareObj() {
        return shareObj;
    }

    public void setShareObj(ShareObjBean shareObj) {
        this.shareObj = shareObj;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Has the same four fields as ProjectDetailsInfo.ShareObjBean but is a separate type that is
     * not Serializable. It cannot go into a Bundle as a Serializable, and it cannot be passed
     * where the other type is expected.
     */
    public static class ShareObjBean {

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
