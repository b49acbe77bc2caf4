package com.lorvotro.gxlinmu.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Builds a toast whose text may span several lines.
 */
public class MultiLineToast {

    /**
     * isCenter centres each line of the text (long messages wrap into several lines).
     */
    public static Toast initToast(Context context, CharSequence text, boolean isCenter, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        if (isCenter) {
            View view = toast.getView();
            if (view != null) {
                TextView message = view.findViewById(android.R.id.message);
                if (message != null) {
                    message.setGravity(Gravity.CENTER);
                }
            }
        }
        return toast;
    }
}
