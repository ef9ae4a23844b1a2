package com.solraria.model;

/**
 * Share request sent by the campaign web page through the JS bridge: type "0" shares a web
 * page, "1" a mini program, "2" opens the mini program. Filled by Gson, which sets the fields.
 */
public class MillionRedEnvelopeCampaignWebViewInfo {

    private String eventKey;
    private String type;
    private String url;
    private String title;
    private String content;
    private String bitmap;
    private String path;

    public String getBitmap() {
        return bitmap;
    }

    public String getContent() {
        return content;
    }

    public String getEventKey() {
        return eventKey;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
