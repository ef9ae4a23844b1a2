/*
 * Holds the shop tab's whole payload as a tree: an AdvBean with three picture lists, a category
 * list, and organs that each carry a few projects. Each leaf holds only display data (an icon or
 * thumb, a name, an id, and sometimes a url). Nothing here links the branches, so each section of
 * the tab reads its own getter and must handle a null or empty list itself. The three picture-slot
 * beans share one shape but are distinct types, so code cannot treat them as one list without
 * copying.
 */
package com.solraria.model;

import java.util.List;

/**
 * Shop tab content: advertising slots, top-level categories and recommended organs.
 */
public class ShopexHomeInfo {

    /**
     * Null until set. A caller reading getAdv().getSliders() must check adv first or it throws
     * NullPointerException.
     */
    private AdvBean adv;
    private List<CategoriesBean> categories;
    private List<OrgansBean> organs;

    public AdvBean getAdv() {
        return adv;
    }

    public void setAdv(AdvBean adv) {
        this.adv = adv;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoriesBean> categories) {
        this.categories = categories;
    }

    public List<OrgansBean> getOrgans() {
        return organs;
    }

    public void setOrgans(List<OrgansBean> organs) {
        this.organs = organs;
    }

    /**
     * Groups the three picture slots. sliders, banners and limitTimeBuy are parallel lists with no
     * shared index, so position 0 in one says nothing about position 0 in another.
     */
    public static class AdvBean {

        private List<SlidersBean> sliders;
        private List<BannersBean> banners;
        private List<LimitTimeBuyBean> limitTimeBuy;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public List<LimitTimeBuyBean> getLimitTimeBuy() {
            return limitTimeBuy;
        }

        public void setLimitTimeBuy(List<LimitTimeBuyBean> limitTimeBuy) {
            this.limitTimeBuy = limitTimeBuy;
        }

        public List<SlidersBean> getSliders() {
            return sliders;
        }

        public void setSliders(List<SlidersBean> sliders) {
            this.sliders = sliders;
        }

        /**
         * An icon to draw, a url and an id. A tap handler picks between url and id itself, because
         * nothing here says which one to prefer.
         */
        public static class SlidersBean {

            private String icon;
            private String url;
            private String id;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Field for field the same as SlidersBean, yet a separate class, so a helper written for
         * one does not accept the other.
         */
        public static class BannersBean {

            private String icon;
            private String url;
            private String id;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * The third copy of the icon/url/id shape, for the limited-time slot. A change to one
         * slot's fields has to be repeated in the other two if they are to stay alike.
         */
        public static class LimitTimeBuyBean {

            private String icon;
            private String url;
            private String id;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * A category tile. id is an int here while the organ and project ids in this tree are strings,
     * so a shared id handler needs both forms.
     */
    public static class CategoriesBean {

        private String icon;
        private String name;
        private int id;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * An organ entry with its own nested project list. projects may be null or empty, and a card
     * that shows a fixed number of projects must bound its loop by the list size.
     */
    public static class OrgansBean {

        private String name;
        private String intro;
        private String id;
        private List<ProjectsBean> projects;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public List<ProjectsBean> getProjects() {
            return projects;
        }

        public void setProjects(List<ProjectsBean> projects) {
            this.projects = projects;
        }

        /**
         * A project thumbnail nested inside an organ. It is a different type from
         * SearchProjectOrOganInfo.ProjectsBean despite the same simple name, so imports must be
         * qualified when both are used.
         */
        public static class ProjectsBean {

            private String thumb;
            private String name;
            private String id;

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
    }
}
