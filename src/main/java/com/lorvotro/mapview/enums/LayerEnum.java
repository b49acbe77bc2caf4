/*
 * Lists the selectable map layers, each tagged with a position number and whether it is a base map
 * or a service overlay, and maps a position-and-type pair back to its constant.
 */
package com.lorvotro.mapview.enums;

public enum LayerEnum {

    TILE_SERVICE_SATELLITE(0x01, TypeEnum.BASE_MAP),
    TILE_SERVICE_ROAD(0x02, TypeEnum.BASE_MAP),
    TILE_SERVICE_TREEAIN(0x03, TypeEnum.BASE_MAP),
    TILE_SERVICE_CONTOUR(0x04, TypeEnum.BASE_MAP),
    TILE_SERVICE_SATELLITE8(0x05, TypeEnum.BASE_MAP),

    /**
     * Service positions restart at zero, so the same number appears in both groups, for example
     * 0x01 is SATELLITE as a base map but ADMINISTRATION_CITY as a service; only the type tells
     * them apart.
     */
    TILE_SERVICE_ADMINISTRATION_PROVINCE(0X00, TypeEnum.SERVICE),
    TILE_SERVICE_ADMINISTRATION_CITY(0X01, TypeEnum.SERVICE),
    TILE_SERVICE_ADMINISTRATION_COUNTY(0X02, TypeEnum.SERVICE),
    TILE_SERVICE_RIVER(0X03, TypeEnum.SERVICE),
    TILE_SERVICE_HABITATION(0X04, TypeEnum.SERVICE),
    TILE_SERVICE_FOREST_DISTRIBUTION(0X05, TypeEnum.SERVICE),
    TILE_SERVICE_JURISDICTION(0X06, TypeEnum.SERVICE),
    TILE_SERVICE_TEAM_MEMBERS(0X07, TypeEnum.SERVICE),
    TILE_SERVICE_FOREST_RESOURCES(0X08, TypeEnum.SERVICE),
    TILE_SERVICE_CUTTING_DADA(0X09, TypeEnum.SERVICE),
    TILE_SERVICE_AFFORESTATION_DADA(0X0A, TypeEnum.SERVICE),
    TILE_SERVICE_PRECIOUS_TREES_DADA(0X0B, TypeEnum.SERVICE),
    TILE_SERVICE_FIREFIGHTING_TEAM(0X0C, TypeEnum.SERVICE);


    public enum TypeEnum {
        SERVICE,
        BASE_MAP
    }

    private int position;

    private TypeEnum type;

    public int getPosition() {
        return position;
    }

    public TypeEnum getType() {
        return type;
    }

    LayerEnum(int position, TypeEnum type) {
        this.position = position;
        this.type = type;
    }

    /**
     * Scans every constant and returns the first one matching both position and type, or null when
     * none does, for example parse(0x00, BASE_MAP) is null because base-map positions start at
     * 0x01. A null type matches nothing.
     */
    public static LayerEnum parse(int position, TypeEnum type) {
        LayerEnum[] values = values();
        for (LayerEnum val : values) {
            if (val.getPosition() == position && val.getType().equals(type))
                return val;
        }
        return null;
    }
}
