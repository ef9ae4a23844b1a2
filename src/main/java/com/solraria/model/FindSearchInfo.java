/*
 * Groups three kinds of search hits, each wrapped in a bean that holds a records list: NewsBean
 * with RecordsBeanX, QuestionListBean with RecordsBean, and TimelinesBean with RecordsBeanXX. A
 * reader goes from the top object to a section, then to its records, and each step can be null if
 * that part was never set. Every class down the tree implements Serializable, since Java
 * serialization throws NotSerializableException when it meets an element class that does not.
 */
package com.solraria.model;

import java.io.Serializable;
import java.util.List;

/**
 * Community search result: news, questions and circle posts. Serializable because the record
 * lists travel in Bundles to the result fragments.
 */
public class FindSearchInfo implements Serializable {

    /**
     * Each section may be null when unset; check the section and then its records list before use,
     * e.g. getNews() != null && getNews().getRecords() != null.
     */
    private NewsBean news;
    private QuestionListBean questionList;
    private TimelinesBean timelines;

    public NewsBean getNews() {
        return news;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }

    public QuestionListBean getQuestionList() {
        return questionList;
    }

    public void setQuestionList(QuestionListBean questionList) {
        this.questionList = questionList;
    }

    public TimelinesBean getTimelines() {
        return timelines;
    }

    public void setTimelines(TimelinesBean timelines) {
        this.timelines = timelines;
    }

    /**
     * A wrapper with only a records list, so an empty news result can arrive as either a null
     * records list or an empty one, and readers should handle both.
     */
    public static class NewsBean implements Serializable {

        /**
         * Null until set; getRecords returns the same list, not a copy.
         */
        private List<RecordsBeanX> records;

        public List<RecordsBeanX> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBeanX> records) {
            this.records = records;
        }

        public static class RecordsBeanX implements Serializable {

            private String thumb;
            private String title;
            private String hits;
            /**
             * The news id is an int, while question and post ids in this file are Strings; an
             * unset int reads as 0 rather than null.
             */
            private int id;

            public String getHits() {
                return hits;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

    /**
     * Question hits carry only id, authorId, title, content and images; counts such as answerCnt
     * on FindQuestionsAndAnswersInfo are not part of a search record.
     */
    public static class QuestionListBean implements Serializable {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean implements Serializable {

            private String id;
            private String authorId;
            private String title;
            private String content;
            /**
             * Null until set; the list given to setImages is kept as the same reference.
             */
            private List<String> images;

            public String getAuthorId() {
                return authorId;
            }

            public void setAuthorId(String authorId) {
                this.authorId = authorId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Post hits use RecordsBeanXX, which has the same eleven fields as CircleInfo but no type
     * relation, so code written for CircleInfo cannot take one without copying.
     */
    public static class TimelinesBean implements Serializable {

        private List<RecordsBeanXX> records;

        public List<RecordsBeanXX> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBeanXX> records) {
            this.records = records;
        }

        public static class RecordsBeanXX implements Serializable {

            /**
             * A String id, unlike the int id of news records, so compare it with equals.
             */
            private String id;
            private String authorId;
            private String avatar;
            private String author;
            private String content;
            private String tag;
            private List<String> images;
            /**
             * liked and likeCnt are independent strings; updating one leaves the other as it was,
             * so a caller changing a like must set both.
             */
            private String liked;
            private String likeCnt;
            private String commentCnt;
            /**
             * Kept as the raw string set on it; nothing here parses or formats the time.
             */
            private String createTime;

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getAuthorId() {
                return authorId;
            }

            public void setAuthorId(String authorId) {
                this.authorId = authorId;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCommentCnt() {
                return commentCnt;
            }

            public void setCommentCnt(String commentCnt) {
                this.commentCnt = commentCnt;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public String getLikeCnt() {
                return likeCnt;
            }

            public void setLikeCnt(String likeCnt) {
                this.likeCnt = likeCnt;
            }

            public String getLiked() {
                return liked;
            }

            public void setLiked(String liked) {
                this.liked = liked;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }
}
