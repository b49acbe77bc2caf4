/*
 * Loads overlay rows from the local gxlm.sqlite database and turns each row's stored point, line
 * or polygon JSON text into a ProjectGis that holds a GeoJSON model. getProjectGisList runs the
 * query and the conversion. saveGeometryGeoJson calls it and reduces the results to one geometry:
 * either the only one found, or a MultiPolygon built from all of them in row order. Both methods
 * are static and keep no state between calls.
 */
package com.lorvotro.gxlinmu.modle.overlay;

import android.content.Context;

import com.google.gson.JsonArray;
import com.lorvotro.gxlinmu.SQLite.DatabaseHandler;
import com.lorvotro.mapview.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProjectGisModel {

    /**
     * 获取地块几何图形
     */
    public static GeometryModel saveGeometryGeoJson(Context context, String itemName,String itemValue) {
        try {
            List<GeometryModel> geometryModelList = new ArrayList<>();
            ProjectGisList projectGisList = getProjectGisList(context, itemName, itemValue);
            if (CommonUtils.isCollectionEmpty(projectGisList.getProjectGisVoList())) {
                return null;
            }

            for (ProjectGis projectGis : projectGisList.getProjectGisVoList()) {
                GeometryModel geometryModel = projectGis.getGeoJson().getGeometry();
                geometryModelList.add(geometryModel);
            }

            //一个面
            if (geometryModelList.size() == 1) {
                return geometryModelList.get(0);
            }

            GeometryModel mutiPolygon = new GeometryModel();
            mutiPolygon.setType("MultiPolygon");
            JsonArray jsonArray = new JsonArray();
            // Each geometry's coordinates array becomes one element as it is, and the member types
            // are not checked here.
            for (GeometryModel item : geometryModelList) {
                jsonArray.add(item.getCoordinates());
            }
            //多个面
            mutiPolygon.setCoordinates(jsonArray);
            return mutiPolygon;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 根据字段名称和値
     *
     * @param itemName  字段名称 project_id
     * @param itemValue 字段値 1
     */
    public static ProjectGisList getProjectGisList(Context context, String itemName, String itemValue) {
        ProjectGisList projectGisList = new ProjectGisList();
        List<ProjectGis> projectGisArray = new ArrayList<>();
        List<Overlay> lmAnnotationList;
        if (StringUtils.isEmpty(itemName)) {
            lmAnnotationList = DatabaseHandler.obtain(context, "gxlm.sqlite").selectByColumnSql(null, null);
        } else {
            lmAnnotationList = DatabaseHandler.obtain(context, "gxlm.sqlite").selectByColumnSql(itemName, itemValue);
        }

        for (Overlay model : lmAnnotationList) {
            // 操作类型为0的记录不参与
            if (model.getOperationType() == 0) {
                continue;
            }
            ProjectGis projectGis = new ProjectGis();
            //设置点Id-uuid
            projectGis.setUuid(model.getUuid());
            projectGis.setTasksId(model.getTaskId());
            String pJsonText = model.getPointJsonText();
            String lJsonText = model.getLineJsonText();
            String polg = model.getPolygonJsonText();
            // The three checks do not exclude each other. When a row holds more than one text,
            // each later check overwrites the GeoJSON, so polygon wins over line and line wins
            // over point.
            if (StringUtils.isNotEmpty(pJsonText)) {
                GeoJsonModel geoJsonModel = OverlayTransform.getGeoJsonString(pJsonText, false);
                projectGis.setGeoJson(geoJsonModel);
            }
            if (StringUtils.isNotEmpty(lJsonText)) {
                GeoJsonModel geoJsonModel = OverlayTransform.getGeoJsonString(lJsonText, false);
                projectGis.setGeoJson(geoJsonModel);
            }
            if (StringUtils.isNotEmpty(polg)) {
                GeoJsonModel geoJsonModel = OverlayTransform.getGeoJsonString(polg, false);
                projectGis.setGeoJson(geoJsonModel);
            }
            //所有图形
            projectGisArray.add(projectGis);
        }
        projectGisList.setProjectGisVoList(projectGisArray);
        return projectGisList;
    }
}
