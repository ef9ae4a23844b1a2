/*
 * Describes one organ in a list together with the projects it offers, each project held in a
 * nested bean. The projects getter returns the stored list itself, and that list is null until one
 * is set.
 */
package com.solraria.model;

import java.util.List;

/**
 * One organ in an organ list; km is empty when no distance is known.
 */
public class MoreOrganListInfo {

    private String thumb;
    private String name;
    /**
     * Being text, km passes through unchanged. An empty km is the only sign of a missing distance,
     * so check isEmpty() before appending a unit.
     */
    private String km;
    /**
     * score defaults to 0.0, so a missing score and a real zero look the same.
     */
    private double score;
    private String intro;
    private int id;
    private List<ProjectsBean> projects;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * This ProjectsBean is a different type from OrganDetailsInfo.ProjectsBean despite the same
     * simple name. This one keeps id as a String and holds price, not earnestPrice.
     */
    public static class ProjectsBean {

        private String name;
        private double price;
        private String thumb;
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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
