package com.lorvotro.gxlinmu.modle.overlay;

/**
 * One stored overlay of a job design as a GeoJSON feature, with the overlay uuid and its task id.
 */
public class ProjectGis {

    private String uuid;
    private String tasksId;
    private GeoJsonModel geoJson;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTasksId() {
        return tasksId;
    }

    public void setTasksId(String tasksId) {
        this.tasksId = tasksId;
    }

    public GeoJsonModel getGeoJson() {
        return geoJson;
    }

    public void setGeoJson(GeoJsonModel geoJson) {
        this.geoJson = geoJson;
    }
}
