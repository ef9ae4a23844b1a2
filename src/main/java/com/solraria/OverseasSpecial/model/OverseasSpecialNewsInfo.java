/*
 * Holds one page of articles as a list of entries, each with a thumbnail, title, send time, hit
 * count and release URL. The list is null until setList runs, so an empty page and an unset one
 * need separate checks.
 */
package com.solraria.OverseasSpecial.model;

import java.util.List;

/**
 * A page of overseas news/experience articles.
 */
public class OverseasSpecialNewsInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String thumb;
        private String title;
        /**
         * sendTime and hits are both stored as strings exactly as they were set. Sorting by time
         * or adding up hits therefore needs parsing first, and hits is not a numeric counter.
         */
        private String sendTime;
        private String hits;
        private String releaseUrl;

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getReleaseUrl() {
            return releaseUrl;
        }

        public void setReleaseUrl(String releaseUrl) {
            this.releaseUrl = releaseUrl;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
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
