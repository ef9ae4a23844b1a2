/*
 * Holds one notice as two text properties, content and updateTime, with plain getters and setters.
 */
package com.solraria.model;

/**
 * One notice.
 */
public class NoticeInfo {

    /**
     * updateTime is stored as text, so ordering notices by it needs parsing.
     */
    private String updateTime;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
