package com.solraria.model;

/**
 * One block of a rich-text description: an image URL or a text.
 */
public class DetailsInfo {

    private String img;
    private String text;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
