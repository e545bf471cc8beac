/*
 * Department path parsed by StringToObject.parentdepartment. Each step is a ParentDepartment with
 * an id and a name, kept in the order the JSON gives them.
 */
package com.beldelin.www.utils.bean;

import java.util.List;

// 部门路径: from the root (id "0") down to the department itself
public class ParentDepartmentDbs {
    /**
     * Unlike the other list holders, this one has no empty default, so a reply without
     * parentDepartments leaves it null.
     */
    private List<ParentDepartment> parentDepartments;

    public List<ParentDepartment> getParentDepartments() {
        return parentDepartments;
    }

    public void setParentDepartments(List<ParentDepartment> parentDepartments) {
        this.parentDepartments = parentDepartments;
    }

    public static class ParentDepartment {
        private String id;
        private String name;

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
    }
}
