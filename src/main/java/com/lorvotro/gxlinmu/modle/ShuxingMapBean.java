/*
 * Mirrors a GeoJSON FeatureCollection as nested plain holders. The outer object carries the
 * collection type and its features, and each feature carries a type, an id and a properties
 * object.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

/**
 * GeoServer WFS answer (GeoJSON FeatureCollection) with the forest attributes of the features
 * at a point.
 */
public class ShuxingMapBean {

    private String type;
    /**
     * Holds one entry for each feature the query returned. Callers should allow for an empty or
     * unset list when nothing was found.
     */
    private List<FeaturesBean> features;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<FeaturesBean> getFeatures() {
        return features;
    }

    public void setFeatures(List<FeaturesBean> features) {
        this.features = features;
    }

    /**
     * One GeoJSON feature: its type string, its id and its properties. All three are set
     * independently.
     */
    public static class FeaturesBean {
        private String type;
        private String id;
        private PropertiesBean properties;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public PropertiesBean getProperties() {
            return properties;
        }

        public void setProperties(PropertiesBean properties) {
            this.properties = properties;
        }
    }
}
