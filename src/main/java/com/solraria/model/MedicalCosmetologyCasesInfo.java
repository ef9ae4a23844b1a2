/*
 * Carries one case as plain properties; getters return what the setters stored, with no conversion
 * or validation.
 */
package com.solraria.model;

/**
 * One case shown on a channel page.
 */
public class MedicalCosmetologyCasesInfo {

    private String thumb;
    private String title;
    private String patientName;
    /**
     * pageViews is text, not a number, so counting or sorting needs parsing. For example,
     * Integer.parseInt("128") gives 128, while an empty or null value makes parseInt throw
     * NumberFormatException.
     */
    private String pageViews;
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPageViews() {
        return pageViews;
    }

    public void setPageViews(String pageViews) {
        this.pageViews = pageViews;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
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
