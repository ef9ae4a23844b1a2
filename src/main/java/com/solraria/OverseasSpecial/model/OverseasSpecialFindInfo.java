/*
 * Holds the discovery page: a background image string and a list of rows. Each row carries a
 * title, a showStyle, a categoryId and its own list of article entries, each with a thumbnail, a
 * title and a release URL. Every list stays null until set, so each level must be checked before
 * use.
 */
package com.solraria.OverseasSpecial.model;

import java.util.List;

/**
 * Overseas discovery page: background image and rows of articles.
 */
public class OverseasSpecialFindInfo {

    private String bgImg;
    private List<RowsBean> rows;

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * showStyle and categoryId are both strings, so any choice based on them compares text, not
     * numbers.
     */
    public static class RowsBean {

        private String title;
        private String showStyle;
        private String categoryId;
        private List<ListBean> list;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getShowStyle() {
            return showStyle;
        }

        public void setShowStyle(String showStyle) {
            this.showStyle = showStyle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Nested in RowsBean and distinct from OverseasSpecialNewsInfo.ListBean despite the shared
         * simple name, so code that uses both must qualify one of them. It has no send time or hit
         * count, unlike the news entry.
         */
        public static class ListBean {

            private String thumb;
            private String title;
            private String releaseUrl;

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
    }
}
