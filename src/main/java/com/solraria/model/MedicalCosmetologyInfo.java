/*
 * Groups the content of a channel page into three lists of small nested bean types, and each bean
 * holds only string properties behind plain getters and setters. The outer getters return the
 * stored list objects themselves, so adding to or removing from a returned list changes this
 * object's content. A list that was never set is null, not empty, so callers check before
 * iterating.
 */
package com.solraria.model;

import java.util.List;

/**
 * Channel page content: top banners, third-level categories and advertising slots.
 */
public class MedicalCosmetologyInfo {

    private List<TopBannerBean> topBanner;
    private List<CategoryLevel3Bean> categoryLevel3;
    private List<AdvertisementBean> advertisement;

    public List<AdvertisementBean> getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(List<AdvertisementBean> advertisement) {
        this.advertisement = advertisement;
    }

    public List<CategoryLevel3Bean> getCategoryLevel3() {
        return categoryLevel3;
    }

    public void setCategoryLevel3(List<CategoryLevel3Bean> categoryLevel3) {
        this.categoryLevel3 = categoryLevel3;
    }

    public List<TopBannerBean> getTopBanner() {
        return topBanner;
    }

    public void setTopBanner(List<TopBannerBean> topBanner) {
        this.topBanner = topBanner;
    }

    /**
     * Each banner entry pairs an icon with a url and an id, all kept as text.
     */
    public static class TopBannerBean {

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

    /**
     * A category entry keeps its id as a String, unlike the int ids of the case and news item
     * classes, so ids from the two cannot be compared directly.
     */
    public static class CategoryLevel3Bean {

        private String backgroundImage;
        private String name;
        private String id;

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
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
    }

    /**
     * AdvertisementBean has the same three properties as TopBannerBean but is a separate type. A
     * list of one cannot be passed where a list of the other is expected.
     */
    public static class AdvertisementBean {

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
}
