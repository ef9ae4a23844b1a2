/*
 * Holds the overseas cases home data as two lists. The first holds slider entries that carry only
 * an icon string. The second holds case categories, each with a string id and a name. Both lists
 * are null until their setters run, so readers must check them before iterating.
 */
package com.solraria.OverseasSpecial.model;

import java.util.List;

/**
 * Overseas cases home: sliders and case categories.
 */
public class OverseasSpecialCasesInfo {

    private List<SlidersBean> sliders;
    private List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoriesBean> categories) {
        this.categories = categories;
    }

    public List<SlidersBean> getSliders() {
        return sliders;
    }

    public void setSliders(List<SlidersBean> sliders) {
        this.sliders = sliders;
    }

    public static class SlidersBean {

        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    public static class CategoriesBean {

        /**
         * The id is a string, so comparisons need equals rather than ==.
         */
        private String id;
        private String name;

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
}
