/*
 * Holds one organ review as four text properties, nickName, content, label and avatar, with plain
 * getters and setters.
 */
package com.solraria.model;

/**
 * One review of an organ.
 */
public class OrganCommentsInfo {

    private String nickName;
    private String content;
    /**
     * label is a single String and nothing here splits it, so any separator inside it stays part
     * of the text.
     */
    private String label;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
