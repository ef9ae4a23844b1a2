/*
 * Holds the list of ball entries for the overseas home screen, each with only a title string; the
 * list is null until setBallData runs.
 */
package com.solraria.OverseasSpecial.model;

import java.util.List;

/**
 * Overseas special home content.
 */
public class OverseasSpecialInfo {

    private List<BallDataBean> ballData;

    public List<BallDataBean> getBallData() {
        return ballData;
    }

    public void setBallData(List<BallDataBean> ballData) {
        this.ballData = ballData;
    }

    public static class BallDataBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
