/*
 * One node of the department tree as StringToObject.department parses it from data. The tree
 * recurses: each child in departmentList is itself a DepartmentListDbs with its own children and
 * contacts.
 */
package com.beldelin.www.utils.bean;

import java.util.ArrayList;
import java.util.List;

// 部门: its children (each a department) and its contacts
public class DepartmentListDbs {
    private String id;
    private String name;
    /**
     * Both lists start empty, so a leaf node or a reply without contacts yields empty lists rather
     * than null.
     */
    private List<DepartmentListDbs> departmentList = new ArrayList<>();
    private List<Contact> contactList = new ArrayList<>();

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

    public List<DepartmentListDbs> getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(List<DepartmentListDbs> departmentList) {
        this.departmentList = departmentList;
    }

    public List<Contact> getContactList() {
        return contactList;
    }

    public void setContactList(List<Contact> contactList) {
        this.contactList = contactList;
    }
}
