/*
 * Holds everything shown for one organ: scalar fields kept as strings, plus four lists of nested
 * entries for images, projects, doctors and cases. Every field is a string or a list that stays
 * null until set, so each must be checked before use. Numeric values such as casesCnt, doctorCnt
 * and score must be parsed before any arithmetic. The nested types are separate from the similar
 * top-level models and do not convert to them.
 */
package com.solraria.OverseasSpecial.model;

import java.util.List;

/**
 * Overseas organ details; score is a numeric string, isAttention "0"/"1", aptitude a
 * comma-separated list of image URLs.
 */
public class OverseasSpecialOrganDetailsInfo {

    /**
     * A string id, unlike the int id of an organ record in OverseasSpecialMoreOrganInfo.
     */
    private String id;
    private String name;
    private String intro;
    private String thumb;
    private String score;
    private String isAttention;
    /**
     * Splitting it on commas gives a list of URL strings of the kind AptitudeAdapter holds, one
     * image per entry.
     */
    private String aptitude;
    /**
     * A single image string, unlike images, which is a list of entries that each hold one pic.
     */
    private String locationImg;
    /**
     * Kept as text, like doctorCnt: a count of "12" must be parsed before it can be compared or
     * added, and null means the field was never set.
     */
    private String casesCnt;
    private String doctorCnt;
    private String nature;
    private String establishTime;
    private String specialProject;
    private String glory;
    private String address;
    /**
     * Each entry wraps a single pic string, so an image strip such as
     * InstitutionalEnvironmentAdapter, which takes plain strings, needs each entry mapped to
     * getPic() first.
     */
    private List<ImagesBean> images;
    private List<ProjectsBean> projects;
    private List<DoctorsBean> doctors;
    private List<CasesBean> cases;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAptitude() {
        return aptitude;
    }

    public void setAptitude(String aptitude) {
        this.aptitude = aptitude;
    }

    public List<CasesBean> getCases() {
        return cases;
    }

    public void setCases(List<CasesBean> cases) {
        this.cases = cases;
    }

    public String getCasesCnt() {
        return casesCnt;
    }

    public void setCasesCnt(String casesCnt) {
        this.casesCnt = casesCnt;
    }

    public String getDoctorCnt() {
        return doctorCnt;
    }

    public void setDoctorCnt(String doctorCnt) {
        this.doctorCnt = doctorCnt;
    }

    public List<DoctorsBean> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<DoctorsBean> doctors) {
        this.doctors = doctors;
    }

    public String getEstablishTime() {
        return establishTime;
    }

    public void setEstablishTime(String establishTime) {
        this.establishTime = establishTime;
    }

    public String getGlory() {
        return glory;
    }

    public void setGlory(String glory) {
        this.glory = glory;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getLocationImg() {
        return locationImg;
    }

    public void setLocationImg(String locationImg) {
        this.locationImg = locationImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public List<ProjectsBean> getProjects() {
        return projects;
    }

    public void setProjects(List<ProjectsBean> projects) {
        this.projects = projects;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSpecialProject() {
        return specialProject;
    }

    public void setSpecialProject(String specialProject) {
        this.specialProject = specialProject;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public static class ImagesBean {

        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * Has the same fields as OverseasSpecialProjectInfo except organName, but it is a distinct
     * type.
     */
    public static class ProjectsBean {

        private String thumb;
        private String name;
        /**
         * A double, so an unset price reads as 0.0 and cannot be told apart from a real zero.
         */
        private double earnestPrice;
        private String id;

        public double getEarnestPrice() {
            return earnestPrice;
        }

        public void setEarnestPrice(double earnestPrice) {
            this.earnestPrice = earnestPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * A doctor of this organ: picture, name and intro, all strings that may be null.
     */
    public static class DoctorsBean {

        private String pic;
        private String name;
        private String intro;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * Has the same four string fields as OverseasSpecialCasesListInfo but is a separate type, so a
     * list of these cannot be passed where a list of that class is expected.
     */
    public static class CasesBean {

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
}
