/*
 * One node of a department tree: id, name and parent id as strings, plus a list of child nodes of
 * the same type, so a whole tree nests through childers.
 */
package com.torrirex.ims.httprespbean;

import java.util.List;

public class DepartmentData {
    private String orgId;
    private String orgName;
    private String parentOrgId;
    /**
     * Stays null until set, so code walking the tree checks it before iterating.
     */
    private List<DepartmentData> childers;

    public List<DepartmentData> getChilders() {
        return childers;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getParentOrgId() {
        return parentOrgId;
    }

    public DepartmentData setChilders(List<DepartmentData> childers) {
        this.childers = childers;
        return this;
    }

    public DepartmentData setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public DepartmentData setOrgName(String orgName) {
        this.orgName = orgName;
        return this;
    }

    public DepartmentData setParentOrgId(String parentOrgId) {
        this.parentOrgId = parentOrgId;
        return this;
    }
}
