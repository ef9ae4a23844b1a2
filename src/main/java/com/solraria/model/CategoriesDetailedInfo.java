/*
 * Holds a three-level category tree as plain mutable beans: the top category has a list of
 * ChildCategoryDTOBeanX, and each of those has a list of ChildCategoryDTOBean leaves that carry
 * only a name. Every setter stores the given reference as is, with no copy or check. A list set
 * here and later changed by its owner therefore changes the tree too.
 */
package com.solraria.model;

import java.io.Serializable;
import java.util.List;

/**
 * A category with two levels of children. Serializable because it travels in a Bundle to
 * CategoriesDetailedFragment.
 */
public class CategoriesDetailedInfo implements Serializable {

    private String name;
    private String id;
    /**
     * Null until set; the getter hands back the same list, not a copy.
     */
    private List<ChildCategoryDTOBeanX> childCategoryDTO;

    public List<ChildCategoryDTOBeanX> getChildCategoryDTO() {
        return childCategoryDTO;
    }

    public void setChildCategoryDTO(List<ChildCategoryDTOBeanX> childCategoryDTO) {
        this.childCategoryDTO = childCategoryDTO;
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

    /**
     * Each nested level also implements Serializable, because Java serialization of the outer
     * object throws NotSerializableException when it reaches any element that does not.
     */
    public static class ChildCategoryDTOBeanX implements Serializable {

        private String id;
        private String name;
        private List<ChildCategoryDTOBean> childCategoryDTO;

        public List<ChildCategoryDTOBean> getChildCategoryDTO() {
            return childCategoryDTO;
        }

        public void setChildCategoryDTO(List<ChildCategoryDTOBean> childCategoryDTO) {
            this.childCategoryDTO = childCategoryDTO;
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

        public static class ChildCategoryDTOBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
