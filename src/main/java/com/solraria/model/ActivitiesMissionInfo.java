/*
 * Plain holder for one mission, with getter and setter pairs and no logic.
 */
package com.solraria.model;

/**
 * One points mission; status 0 open, 1 done; eventKey picks the screen to open.
 */
public class ActivitiesMissionInfo {

    private String title;
    private int points;
    /**
     * An int here, unlike the String flags in AnswerInfo, so it is compared with 0 and 1 directly.
     */
    private int status;
    private String eventKey;

    public String getEventKey() {
        return eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
