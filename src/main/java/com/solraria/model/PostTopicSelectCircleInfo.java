/*
 * Wraps a two-level tag tree in an outer object: the top holds one TimeLineJsonObjectBean, and
 * that holds a list of named tags, each with a list of child strings. Readers go through
 * getTimeLineJsonObject(), then getTimelineTags(), then each tag's getName() and getChildren().
 * Any link in that chain is null if it was never set, so each step needs a check.
 */
package com.solraria.model;

import java.util.List;

/**
 * Circle tags offered when posting a topic.
 */
public class PostTopicSelectCircleInfo {

    private TimeLineJsonObjectBean timeLineJsonObject;

    public TimeLineJsonObjectBean getTimeLineJsonObject() {
        return timeLineJsonObject;
    }

    public void setTimeLineJsonObject(TimeLineJsonObjectBean timeLineJsonObject) {
        this.timeLineJsonObject = timeLineJsonObject;
    }

    public static class TimeLineJsonObjectBean {

        private List<TimelineTagsBean> timelineTags;

        public List<TimelineTagsBean> getTimelineTags() {
            return timelineTags;
        }

        public void setTimelineTags(List<TimelineTagsBean> timelineTags) {
            this.timelineTags = timelineTags;
        }

        /**
         * A parent tag: name labels the group and children holds the plain-string sub-tags under
         * it.
         */
        public static class TimelineTagsBean {

            private String name;
            private List<String> children;

            public List<String> getChildren() {
                return children;
            }

            public void setChildren(List<String> children) {
                this.children = children;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
