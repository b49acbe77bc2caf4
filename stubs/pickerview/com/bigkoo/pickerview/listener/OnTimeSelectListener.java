// Stand-in for Android-PickerView 4.1.9 (not served): listener.OnTimeSelectListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called by TimePickerView.returnData with the chosen date.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
