/*
 * Holds one case entry's thumbnail, title, patient name and release URL as strings, each null
 * until set. OverseasSpecialOrganDetailsInfo.CasesBean has the same four fields, but the two are
 * separate types and cannot stand in for each other.
 */
package com.solraria.OverseasSpecial.model;

/**
 * One overseas case.
 */
public class OverseasSpecialCasesListInfo {

    private String thumb;
    private String title;
    private String patientName;
    private String releaseUrl;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getReleaseUrl() {
        return releaseUrl;
    }

    public void setReleaseUrl(String releaseUrl) {
        this.releaseUrl = releaseUrl;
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
