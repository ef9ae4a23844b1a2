/*
 * Holds the projects of one shop category in two lists, plain and hot, and is itself
 * Java-serializable with serializable nested beans, because serializing the outer object writes
 * every list element too. HotProjectsBean is a reduced form of ProjectsBean: it has no organName
 * and no dist.
 */
package com.solraria.model;

import java.io.Serializable;
import java.util.List;

/**
 * Projects of a shop category. Serializable because the project lists travel in a Bundle.
 */
public class ShopsHomeCategoriesDetailsInfo implements Serializable {

    /**
     * Either list stays null until its setter runs. The getters return the stored list itself, so
     * changes a caller makes through it show up in this object.
     */
    private List<ProjectsBean> projects;
    private List<HotProjectsBean> hotProjects;

    public List<HotProjectsBean> getHotProjects() {
        return hotProjects;
    }

    public void setHotProjects(List<HotProjectsBean> hotProjects) {
        this.hotProjects = hotProjects;
    }

    public List<ProjectsBean> getProjects() {
        return projects;
    }

    public void setProjects(List<ProjectsBean> projects) {
        this.projects = projects;
    }

    /**
     * Must stay Serializable: each ProjectsBean in projects is written when the outer object is
     * serialized, and a non-serializable element makes that fail with NotSerializableException.
     */
    public static class ProjectsBean implements Serializable {

        private String thumb;
        private String name;
        private String organName;
        private double price;
        /**
         * dist and price read 0.0 and id reads 0 when never set, so a zero cannot be told apart
         * from a missing value.
         */
        private double dist;
        private int id;

        public double getDist() {
            return dist;
        }

        public void setDist(double dist) {
            this.dist = dist;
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

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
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

    /**
     * Has the same serialization requirement as ProjectsBean, here for the elements of
     * hotProjects.
     */
    public static class HotProjectsBean implements Serializable {

        private String name;
        private double price;
        private String thumb;
        private int id;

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
