/*
 * Holds one search hit's name and id plus an int msgType that a caller switches on. Values outside
 * the listed ones are stored unchanged.
 */
package com.solraria.model;

/**
 * One community search hit; msgType 1 news, 2 question, 3 circle post.
 */
public class SearchFindInfo {

    private String name;
    private int msgType;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
