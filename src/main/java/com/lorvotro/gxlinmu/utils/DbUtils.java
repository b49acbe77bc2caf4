package com.lorvotro.gxlinmu.utils;

/**
 * Maps bean classes and field types to SQLite table names and column types.
 */
public class DbUtils {

    /**
     * The table of a bean class is named after the class, e.g. ZuoyeBean → "ZuoyeBean".
     */
    public static String getTableName(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    /**
     * True for String, the primitive number/boolean types and their wrappers.
     */
    public static boolean isBasicType(String typeName) {
        switch (typeName) {
            case "java.lang.String":
            case "int":
            case "java.lang.Integer":
            case "long":
            case "java.lang.Long":
            case "short":
            case "java.lang.Short":
            case "double":
            case "java.lang.Double":
            case "float":
            case "java.lang.Float":
            case "boolean":
            case "java.lang.Boolean":
                return true;
            default:
                return false;
        }
    }

    /**
     * Column type with a leading space, ready to follow the column name: " text", " integer"
     * or " real".
     */
    public static String getColumnType(String typeName) {
        switch (typeName) {
            case "int":
            case "java.lang.Integer":
            case "long":
            case "java.lang.Long":
            case "short":
            case "java.lang.Short":
            case "boolean":
            case "java.lang.Boolean":
                return " integer";
            case "double":
            case "java.lang.Double":
            case "float":
            case "java.lang.Float":
                return " real";
            default:
                return " text";
        }
    }
}
