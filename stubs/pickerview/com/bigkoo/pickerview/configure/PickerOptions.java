// Stand-in for Android-PickerView 4.1.9 (not served): configure.PickerOptions.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Settings shared by the builders and picker views; callers may also fill the fields directly.
 */
public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;

    // options picker: initial indices
    public int option1;
    public int option2;
    public int option3;

    // time picker: which of year, month, day, hour, minute, second are shown
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String label_year, label_month, label_day, label_hours, label_minutes, label_seconds;
    public int x_offset_year, x_offset_month, x_offset_day, x_offset_hours, x_offset_minutes, x_offset_seconds;

    /** When set, the picker is laid over this view (e.g. the activity's content frame) instead of a dialog. */
    public ViewGroup decorView;

    /** Caller's layout used instead of the built-in content (0 = none). */
    public int layoutRes;
    public Context context;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";

    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;

    // sizes in sp (title bar) and dp (wheel text)
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;

    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    /** Colour over the screen behind the picker; -1 keeps the dialog's default dimming. */
    public int outSideColor = -1;

    public float lineSpacingMultiplier = 1.6f;
    public Typeface font = Typeface.MONOSPACE;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int itemsVisibleCount = 9;
    public boolean isAlphaGradient = false;

    /** Whether a touch outside the picker closes it. */
    public boolean cancelable = true;
    /** Label once beside the middle row instead of after every row. */
    public boolean isCenterLabel = false;
    /** Options picker: a change on an upper wheel moves the lower wheels back to their first item. */
    public boolean isRestoreItem = false;

    /**
     * buildType is TYPE_PICKER_OPTIONS or TYPE_PICKER_TIME; the picker view built from these
     * options decides its own content, so both start from the same defaults.
     */
    public PickerOptions(int buildType) {
    }
}
