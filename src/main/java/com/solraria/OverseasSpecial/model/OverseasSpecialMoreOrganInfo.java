/*
 * Wraps one page of organs two levels deep: the organs object holds the records list, and each
 * record carries an organ's thumbnail, name, intro, score and id. Either level can be null until
 * set, so reading records needs a null check on getOrgans() first.
 */
package com.solraria.OverseasSpecial.model;

import java.util.List;

/**
 * Overseas organs, paged.
 */
public class OverseasSpecialMoreOrganInfo {

    private OrgansBean organs;

    public OrgansBean getOrgans() {
        return organs;
    }

    public void setOrgans(OrgansBean organs) {
        this.organs = organs;
    }

    public static class OrgansBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String thumb;
            private String name;
            /**
             * A double here, while OverseasSpecialOrganDetailsInfo keeps the score as a string, so
             * copying a score between the two needs a conversion.
             */
            private double score;
            private String intro;
            /**
             * An int here but a string in OverseasSpecialOrganDetailsInfo; an unset id reads as 0.
             */
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
