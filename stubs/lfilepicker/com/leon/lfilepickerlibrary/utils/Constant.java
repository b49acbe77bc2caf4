// Stand-in for LFilePicker (not served): utils.Constant.
package com.leon.lfilepickerlibrary.utils;

/**
 * Extra keys of the file picker.
 */
public class Constant {

    /** Key of the ArrayList<String> of chosen file paths in the result Intent. */
    public static final String RESULT_INFO = "paths";

    public static final String TITLE = "title";
    public static final String TITLE_COLOR = "title_color";
    public static final String BACKGROUND_COLOR = "background_color";
    public static final String MUTILY_MODE = "mutily_mode";
    public static final String ADD_TEXT = "add_text";
    public static final String FILE_FILTER = "file_filter";
}
