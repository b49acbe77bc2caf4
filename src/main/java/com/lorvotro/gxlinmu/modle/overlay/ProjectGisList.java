/*
 * Holds one list of ProjectGis items behind a getter and setter; it stays null until
 * setProjectGisVoList is called.
 */
package com.lorvotro.gxlinmu.modle.overlay;

import java.util.List;

public class ProjectGisList {

    private List<ProjectGis> projectGisVoList;

    public List<ProjectGis> getProjectGisVoList() {
        return projectGisVoList;
    }

    public void setProjectGisVoList(List<ProjectGis> projectGisVoList) {
        this.projectGisVoList = projectGisVoList;
    }
}
