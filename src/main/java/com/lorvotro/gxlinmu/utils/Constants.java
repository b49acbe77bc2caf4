package com.lorvotro.gxlinmu.utils;

import com.google.gson.Gson;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * Shared Gson for request bodies.
     */
    public static final Gson GSON = new Gson();
}
