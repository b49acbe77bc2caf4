/*
 * Wraps text in a SpannableStringBuilder and colours each occurrence of the given keys, pairing
 * keys and colours by index.
 */
package com.lorvotro.gxlinmu.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds coloured text.
 */
public class StringDesignUtil {

    /**
     * Colours every occurrence of keys[i] in text with colors[i].
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String text, String[] keys, int[] colors) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null || keys == null || colors == null) {
            return builder;
        }
        // Stops at the shorter array, so keys without a colour stay plain.
        for (int i = 0; i < keys.length && i < colors.length; i++) {
            String key = keys[i];
            // An empty key would match at every index without advancing, looping forever.
            if (key == null || key.length() == 0) {
                continue;
            }
            int index = text.indexOf(key);
            while (index >= 0) {
                builder.setSpan(new ForegroundColorSpan(colors[i]), index, index + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Resumes after the match, so "aaa" with key "aa" colours only the first two
                // characters.
                index = text.indexOf(key, index + key.length());
            }
        }
        return builder;
    }
}
