/*
 * Holds the whole home tab payload as plain mutable beans: five lists of entries plus a title and
 * subtitle for three of the sections. TopBannersBean, MicroPostTopicsBean and TimeWindowGiftBean
 * have identical icon, url and id fields, yet they are separate classes. One adapter therefore
 * cannot take all three without copying or a shared type. CasesBean and HotProjectsBean carry
 * richer data, with an int id and a double price respectively. Setters keep values as given, with
 * no check that a list and its titles are both present.
 */
package com.solraria.model;

import java.util.List;

/**
 * Home tab content: banners, topic and gift entries, cases and hot projects with their titles.
 */
public class HomeInfo {

    /**
     * Each list is null until set; a section should check for null and empty before indexing,
     * since get(0) on an empty list throws IndexOutOfBoundsException.
     */
    private List<TopBannersBean> topBanners;
    private List<MicroPostTopicsBean> microPostTopics;
    /**
     * Like topBanners, this list has no title or subtitle field; only topics, hot projects and
     * cases get one.
     */
    private List<TimeWindowGiftBean> timeWindowGift;
    private List<CasesBean> cases;
    private List<HotProjectsBean> hotProjects;
    /**
     * Titles are paired with their lists by name only, e.g. microPostTopicsTitle heads
     * microPostTopics; nothing else links them.
     */
    private String microPostTopicsTitle;
    private String microPostTopicsSubTitle;
    private String hotProjectsTitle;
    private String hotProjectsSubTitle;
    private String casesTitle;
    private String casesSubTitle;

    public List<CasesBean> getCases() {
        return cases;
    }

    public void setCases(List<CasesBean> cases) {
        this.cases = cases;
    }

    public String getCasesSubTitle() {
        return casesSubTitle;
    }

    public void setCasesSubTitle(String casesSubTitle) {
        this.casesSubTitle = casesSubTitle;
    }

    public String getCasesTitle() {
        return casesTitle;
    }

    public void setCasesTitle(String casesTitle) {
        this.casesTitle = casesTitle;
    }

    public List<HotProjectsBean> getHotProjects() {
        return hotProjects;
    }

    public void setHotProjects(List<HotProjectsBean> hotProjects) {
        this.hotProjects = hotProjects;
    }

    public String getHotProjectsSubTitle() {
        return hotProjectsSubTitle;
    }

    public void setHotProjectsSubTitle(String hotProjectsSubTitle) {
        this.hotProjectsSubTitle = hotProjectsSubTitle;
    }

    public String getHotProjectsTitle() {
        return hotProjectsTitle;
    }

    public void setHotProjectsTitle(String hotProjectsTitle) {
        this.hotProjectsTitle = hotProjectsTitle;
    }

    public List<MicroPostTopicsBean> getMicroPostTopics() {
        return microPostTopics;
    }

    public void setMicroPostTopics(List<MicroPostTopicsBean> microPostTopics) {
        this.microPostTopics = microPostTopics;
    }

    public String getMicroPostTopicsSubTitle() {
        return microPostTopicsSubTitle;
    }

    public void setMicroPostTopicsSubTitle(String microPostTopicsSubTitle) {
        this.microPostTopicsSubTitle = microPostTopicsSubTitle;
    }

    public String getMicroPostTopicsTitle() {
        return microPostTopicsTitle;
    }

    public void setMicroPostTopicsTitle(String microPostTopicsTitle) {
        this.microPostTopicsTitle = microPostTopicsTitle;
    }

    public List<TimeWindowGiftBean> getTimeWindowGift() {
        return timeWindowGift;
    }

    public void setTimeWindowGift(List<TimeWindowGiftBean> timeWindowGift) {
        this.timeWindowGift = timeWindowGift;
    }

    public List<TopBannersBean> getTopBanners() {
        return topBanners;
    }

    public void setTopBanners(List<TopBannersBean> topBanners) {
        this.topBanners = topBanners;
    }

    /**
     * Same three string fields as MicroPostTopicsBean and TimeWindowGiftBean; a change to one
     * class does not reach the others.
     */
    public static class TopBannersBean {

        private String icon;
        /**
         * A plain string, stored as received; nothing here checks that it is a well-formed URL.
         */
        private String url;
        private String id;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class MicroPostTopicsBean {

        private String icon;
        private String url;
        private String id;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class TimeWindowGiftBean {

        private String icon;
        private String url;
        private String id;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class CasesBean {

        /**
         * pic and thumb are separate image strings; nothing requires both to be set.
         */
        private String pic;
        private String thumb;
        /**
         * title, thumb and releaseUrl match same-named fields of CircleDetailsInfo, but the two
         * classes are unrelated.
         */
        private String title;
        private String releaseUrl;
        /**
         * An int id, where the banner-like beans and HotProjectsBean use String ids; an unset
         * value reads as 0.
         */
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

    public static class HotProjectsBean {

        /**
         * A single String; nothing here splits it, so splitting it into several pictures is left
         * to the reader.
         */
        private String pics;
        private String name;
        private String organName;
        /**
         * A double, so sums can pick up binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004;
         * round or format to two places before display.
         */
        private double earnestPrice;
        /**
         * A String id here, while CasesBean uses an int.
         */
        private String id;

        public double getEarnestPrice() {
            return earnestPrice;
        }

        public void setEarnestPrice(double earnestPrice) {
            this.earnestPrice = earnestPrice;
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

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }
    }
}
