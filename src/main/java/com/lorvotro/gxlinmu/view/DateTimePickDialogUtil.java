package com.lorvotro.gxlinmu.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker that writes the chosen date into a TextView in the given pattern.
 */
public class DateTimePickDialogUtil {

    /**
     * Called after the picked date has been written into the TextView.
     */
    public interface OnPickedListener {
        void onPicked();
    }

    private final Activity activity;
    private final String initDateTime;
    private final SimpleDateFormat format;

    public DateTimePickDialogUtil(Activity activity, String initDateTime, String pattern) {
        this.activity = activity;
        this.initDateTime = initDateTime;
        this.format = new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * Opens the picker at the date already in the TextView, else at the initial date, else
     * today.
     */
    public DatePickerDialog dateTimePicKDialogListener(TextView inputDate, OnPickedListener listener) {
        Calendar calendar = Calendar.getInstance();
        String current = inputDate.getText() == null ? "" : inputDate.getText().toString().trim();
        if (!parseInto(current, calendar)) {
            parseInto(initDateTime, calendar);
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth, 0, 0, 0);
            inputDate.setText(format.format(picked.getTime()));
            if (listener != null) {
                listener.onPicked();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        return dialog;
    }

    private boolean parseInto(String text, Calendar calendar) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            calendar.setTime(format.parse(text));
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
