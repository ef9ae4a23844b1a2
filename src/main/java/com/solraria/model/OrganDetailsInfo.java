/*
 * Describes one organ in full: scalar text properties, two int flags and three lists of nested
 * beans for images, doctors and projects. Getters return stored values and list objects directly,
 * so changes to a returned list alter this object, and lists that were never set are null. Numeric
 * data such as score, lat and lng arrives as text and has to be parsed by the caller.
 */
package com.solraria.model;

import java.util.List;

/**
 * Organ details; lat/lng are numeric strings, aptitude a comma-separated list of image URLs,
 * isCollect and isAttention 0/1.
 */
public class OrganDetailsInfo {

    private String id;
    private String name;
    private String thumb;
    private String intro;
    private String address;
    /**
     * score is text here, while MoreOrganListInfo keeps its score as a double;
     * Double.parseDouble("4.5") gives 4.5 when a number is needed.
     */
    private String score;
    private String contactTel;
    /**
     * Double.parseDouble("31.23") gives 31.23 for map use. An empty string throws
     * NumberFormatException, and null throws NullPointerException.
     */
    private String lat;
    private String lng;
    /**
     * Splitting on commas yields one image URL per entry. A value with no comma gives a single
     * URL, and an empty value gives a single empty string.
     */
    private String aptitude;
    private String feature;
    /**
     * With 0/1 flags, toggling can be written as 1 - isCollect, which turns 0 into 1 and 1 into 0;
     * an unset flag reads 0.
     */
    private int isCollect;
    private int isAttention;
    private List<ImagesBean> images;
    private List<DoctorsBean> doctors;
    private List<ProjectsBean> projects;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAptitude() {
        return aptitude;
    }

    public void setAptitude(String aptitude) {
        this.aptitude = aptitude;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public List<DoctorsBean> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<DoctorsBean> doctors) {
        this.doctors = doctors;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProjectsBean> getProjects() {
        return projects;
    }

    public void setProjects(List<ProjectsBean> projects) {
        this.projects = projects;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Each image entry carries only a pic String.
     */
    public static class ImagesBean {

        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * A doctor entry pairs a name with a pic String, and both are null until set.
     */
    public static class DoctorsBean {

        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * This ProjectsBean is distinct from MoreOrganListInfo.ProjectsBean: it has an int id,
     * earnestPrice rather than price, and a text saledCnt. Code handling both must name the outer
     * class.
     */
    public static class ProjectsBean {

        private String thumb;
        private String name;
        private double earnestPrice;
        /**
         * saledCnt is text, so parse it before any arithmetic.
         */
        private String saledCnt;
        private int id;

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
    }
}
