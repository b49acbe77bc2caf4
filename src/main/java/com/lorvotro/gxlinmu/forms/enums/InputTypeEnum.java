/*
 * Maps each form input kind to a numeric code, a type name and the layout resource that renders
 * it. Constants are looked up by code with valueType or by name with parse. Both scan in
 * declaration order and fall back to TYPE_DATA_COLLECTION_FILLED_INFO when nothing matches, so an
 * unknown code or name never yields null.
 */
package com.lorvotro.gxlinmu.forms.enums;

import com.lorvotro.gxlinmu.R;

public enum InputTypeEnum {

    TYPE_SM_TEXT(5, "sm_text", R.layout.item_sm_text),

    TYPE_EMPTY(666, "empty", R.layout.item_empty_text),


    TYPE_DATA_COLLECTION_FILLED_INFO(18, "input", R.layout.item_data_collection_filled_info),

    TYPE_DATA_COLLECTION_FILLED_SELECT(19, "select", R.layout.item_data_collection_filled_select),

    TYPE_DATA_COLLECTION_FILLED_NUMBER(23, "input_number", R.layout.item_data_collection_filled_info),

    TYPE_DATA_COLLECTION_FILLED_HIDDEN(24, "hidden", R.layout.item_data_collection_filled_hidden),

    TYPE_DATA_COLLECTION_INPUT_SHOW_STR(25, "input_show", R.layout.item_data_collection_filled_info),

    TYPE_DATA_COLLECTION_SELECT_SHOW_STR(26, "select_show", R.layout.item_data_collection_filled_info),

    TYPE_DATA_COLLECTION_INPUT_NUMBER_SHOW(36, "input_number_show", R.layout.item_data_collection_filled_info),

    TYPE_DATA_COLLECTION_INPUT_LAT(38, "input_lat", R.layout.item_data_collection_filled_info),

    TYPE_DATA_COLLECTION_INPUT_LON(39, "input_lon", R.layout.item_data_collection_filled_info),

    TYPE_DATA_COLLECTION_INPUT_MULTI(40, "input_multi", R.layout.item_data_collection_input_multi),

    TYPE_DATA_COLLECTION_DATE(41, "date", R.layout.item_data_collection_date),

    TYPE_ADD_ITEM(42, "add_item", R.layout.item_add_item);

    /**
     * Several constants share item_data_collection_filled_info, so the layout alone does not
     * identify a constant, while codes and names are each unique.
     */
    private int type;
    private String typeName;
    private int layoutResId;

    InputTypeEnum(int type, String typeName, int layoutResId) {
        this.type = type;
        this.typeName = typeName;
        this.layoutResId = layoutResId;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getLayoutResId() {
        return layoutResId;
    }


    /**
     * Example: valueType(23) returns TYPE_DATA_COLLECTION_FILLED_NUMBER, while valueType(99)
     * matches nothing and returns TYPE_DATA_COLLECTION_FILLED_INFO.
     */
    public static InputTypeEnum valueType(int type) {
        for (InputTypeEnum typeEnum : InputTypeEnum.values()) {
            if (type == typeEnum.type) {
                return typeEnum;
            }
        }
        return TYPE_DATA_COLLECTION_FILLED_INFO;
    }

    /**
     * Matching is case-sensitive. A null typeName never equals a name, so it also gets the
     * fallback, as do "INPUT" and "text".
     */
    public static InputTypeEnum parse(String typeName) {
        for (InputTypeEnum typeEnum : InputTypeEnum.values()) {
            if (typeEnum.getTypeName().equals(typeName)) {
                return typeEnum;
            }
        }
        return TYPE_DATA_COLLECTION_FILLED_INFO;
    }

}
