/*
 * Holds two lists of label entries, each entry a one-field bean with a name. Callers read names
 * through getCategoryList() or getOrganList() and then getName() on each entry. Either list is
 * null until set, so check it before iterating.
 */
package com.solraria.model;

import java.util.List;

/**
 * Popular category and organ names offered as search labels.
 */
public class SearchInfo {

    private List<CategoryListBean> categoryList;
    private List<OrganListBean> organList;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public List<OrganListBean> getOrganList() {
        return organList;
    }

    public void setOrganList(List<OrganListBean> organList) {
        this.organList = organList;
    }

    public static class CategoryListBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same shape as CategoryListBean but a distinct type, so the two lists cannot share one
     * element type.
     */
    public static class OrganListBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
