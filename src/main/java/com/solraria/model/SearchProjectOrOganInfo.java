/*
 * Holds one search hit that is either a project or an organ, using one flat set of fields for
 * both, and type tells a caller which fields apply. Organ-style fields such as address,
 * contactTel, doctorCnt and projects sit beside the shared name, thumb and id. Any field a hit
 * lacks stays null, or 0.0 for score, by default.
 */
package com.solraria.model;

import java.util.List;

/**
 * One project/organ search hit; type "1" is a project, anything else an organ.
 */
public class SearchProjectOrOganInfo {

    private String thumb;
    private String name;
    private String serveNum;
    private String doctorCnt;
    private String address;
    /**
     * A double rating. When unset it reads 0.0, the same as a genuine zero score.
     */
    private double score;
    private String contactTel;
    private String id;
    /**
     * Compare with "1".equals(type). Any other value, including null, falls to the organ branch,
     * so "2" and null both count as an organ.
     */
    private String type;
    private List<ProjectsBean> projects;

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

    public String getDoctorCnt() {
        return doctorCnt;
    }

    public void setDoctorCnt(String doctorCnt) {
        this.doctorCnt = doctorCnt;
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

    public List<ProjectsBean> getProjects() {
        return projects;
    }

    public void setProjects(List<ProjectsBean> projects) {
        this.projects = projects;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getServeNum() {
        return serveNum;
    }

    public void setServeNum(String serveNum) {
        this.serveNum = serveNum;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A project listed under an organ hit, with a double price and a string id.
     */
    public static class ProjectsBean {

        private String name;
        private double price;
        private String id;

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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
